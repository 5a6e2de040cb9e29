/*
 * Binds the follow-center profile screen: thirteen fields covering the header, list and refresh
 * areas, plus four clickable views whose clicks all go to one onClick. Most field lookups are
 * optional and may leave nulls. The signature text and the attend layout double as click targets
 * and are therefore required, as are the back and report views, which have no field. unbind clears
 * every field and detaches all four listeners; the stored views exist only for that purpose.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class QLiveAnchorCenterFollowActivity_ViewBinding implements Unbinder {
  private QLiveAnchorCenterFollowActivity target;

  /**
   * The four view fields hold the clickable views in binding order: signature, attend layout, back
   * icon and report row.
   */
  private View view7f090626;

  private View view7f0903c2;

  private View view7f090208;

  private View view7f090400;

  @UiThread
  public QLiveAnchorCenterFollowActivity_ViewBinding(QLiveAnchorCenterFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveAnchorCenterFollowActivity_ViewBinding(final QLiveAnchorCenterFollowActivity target,
      View source) {
    this.target = target;

    View view;
    // Expects a CircleImageView; a view with this id of another type makes even this optional
    // lookup throw.
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvTend = Utils.findOptionalViewAsType(source, R.id.tv_tend, "field 'tvTend'", TextView.class);
    target.tvAttented = Utils.findOptionalViewAsType(source, R.id.tv_attented, "field 'tvAttented'", TextView.class);
    target.tvFans = Utils.findOptionalViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivSex = Utils.findOptionalViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findOptionalViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivUserLevel = Utils.findOptionalViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    // The lookup message names only the method, yet the same view is then cast and stored in
    // tvSignature. So a missing tv_signature fails binding, unlike the optional fields around it.
    view = Utils.findRequiredView(source, R.id.tv_signature, "method 'onClick'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view7f090626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the signature: one required view serves as both the rlAttendColor field and
    // a click target.
    view = Utils.findRequiredView(source, R.id.rl_attend_color, "method 'onClick'");
    target.rlAttendColor = Utils.castView(view, R.id.rl_attend_color, "field 'rlAttendColor'", RelativeLayout.class);
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional lookups resume here; tvAttendTitle, rv and refreshLayout may be null on layouts
    // that lack them.
    target.tvAttendTitle = Utils.findOptionalViewAsType(source, R.id.tv_attend_title, "field 'tvAttendTitle'", TextView.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back icon and the report row are click-only: the activity has no field for them and sees
    // them only as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "method 'onClick'");
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "method 'onClick'");
    view7f090400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QLiveAnchorCenterFollowActivity target = this.target;
    // The target being null means unbind already ran, so a repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvTend = null;
    target.tvAttented = null;
    target.tvFans = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.tvAge = null;
    target.ivUserLevel = null;
    target.tvSignature = null;
    target.rlAttendColor = null;
    target.tvAttendTitle = null;
    target.rv = null;
    target.refreshLayout = null;

    // Listeners are removed in binding order; each stored view is non-null here because its lookup
    // was required.
    view7f090626.setOnClickListener(null);
    view7f090626 = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f090400.setOnClickListener(null);
    view7f090400 = null;
  }
}
