/*
 * ButterKnife binding for the open dialog: it looks up the five required display views and writes
 * them into the dialog's fields. It also wires iv_open and iv_close to target.onClick through
 * DebouncingOnClickListener, so that repeated taps that come too quickly reach the handler only
 * once. The two clickable views are kept in fields so that unbind can remove their listeners.
 * unbind clears the display fields and the listeners, and throws if called a second time.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QLiveRedpacketOpenDialog_ViewBinding implements Unbinder {
  private QLiveRedpacketOpenDialog target;

  private View viewIvClose;

  private View viewIvOpen;

  @UiThread
  public QLiveRedpacketOpenDialog_ViewBinding(QLiveRedpacketOpenDialog target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    // Kept in viewIvOpen so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onClick'");
    viewIvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QLiveRedpacketOpenDialog target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivLogo = null;
    target.tvCount = null;
    target.tvValue = null;

    // Removing the listeners stops taps after unbind from reaching a dialog whose fields are now
    // null.
    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
