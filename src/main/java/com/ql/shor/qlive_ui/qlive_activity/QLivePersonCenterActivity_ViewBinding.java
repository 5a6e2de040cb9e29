/*
 * Binds the profile views of QLivePersonCenterActivity and routes clicks on four views (signature
 * text, white back icon, share icon and edit text) to one target.onClick method. That method
 * receives the clicked view and must tell the four apart itself. The display fields are optional
 * and may be null, but the four clickable views are required, so binding throws if any is missing.
 * Each clickable view is also kept in a binding field so unbind can remove its listener after
 * clearing the activity's fields.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class QLivePersonCenterActivity_ViewBinding implements Unbinder {
  private QLivePersonCenterActivity target;

  /**
   * Clickable views held by the binding alone, so unbind can detach their listeners.
   */
  private View tvSignatureView;

  private View ivBackWhiteView;

  private View ivShareView;

  private View tvEditView;

  @UiThread
  public QLivePersonCenterActivity_ViewBinding(QLivePersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLivePersonCenterActivity_ViewBinding(final QLivePersonCenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvFollow = Utils.findOptionalViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tv_age = Utils.findOptionalViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvFans = Utils.findOptionalViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivSex = Utils.findOptionalViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivUserLevel = Utils.findOptionalViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    // tv_signature serves twice: the required lookup supplies the click target, and castView also
    // stores it as a TextView field, failing if the view is another class.
    view = Utils.findRequiredView(source, R.id.tv_signature, "method 'onClick'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    tvSignatureView = view;
    // Each debounced listener forwards the clicked view to the same onClick; the wrapper drops
    // repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and share icons, and the edit view below, get listeners only; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "method 'onClick'");
    ivBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QLivePersonCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvFollow = null;
    target.tv_age = null;
    target.tvCoin = null;
    target.tvFans = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.ivUserLevel = null;
    target.tvSignature = null;

    // Listeners are detached after the fields are nulled, so no later click reaches the activity.
    tvSignatureView.setOnClickListener(null);
    tvSignatureView = null;
    ivBackWhiteView.setOnClickListener(null);
    ivBackWhiteView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
