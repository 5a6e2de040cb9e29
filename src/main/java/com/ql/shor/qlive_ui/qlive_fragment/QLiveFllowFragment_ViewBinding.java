/*
 * Collects the follow screen's three lists, their count labels, the refresh layout and several
 * container and empty-state views into the fragment's fields. The constructor does every lookup,
 * and the fragment uses the fields until unbind nulls them all. No click handlers are wired here,
 * so unbind only clears fields.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QLiveFllowFragment_ViewBinding implements Unbinder {
  private QLiveFllowFragment target;

  @UiThread
  public QLiveFllowFragment_ViewBinding(QLiveFllowFragment target, View source) {
    this.target = target;

    // Each lookup is optional: a missing id leaves the field null, while a view of the wrong class
    // throws an IllegalStateException naming the field.
    target.rvLiving = Utils.findOptionalViewAsType(source, R.id.rv_living, "field 'rvLiving'", RecyclerView.class);
    target.rvNoLiving = Utils.findOptionalViewAsType(source, R.id.rv_no_living, "field 'rvNoLiving'", RecyclerView.class);
    target.rvFllowMatch = Utils.findOptionalViewAsType(source, R.id.rv_fllow_match, "field 'rvFllowMatch'", RecyclerView.class);
    target.tvLivingNum = Utils.findOptionalViewAsType(source, R.id.tv_living_num, "field 'tvLivingNum'", TextView.class);
    target.tvNoLivingNum = Utils.findOptionalViewAsType(source, R.id.tv_no_living_num, "field 'tvNoLivingNum'", TextView.class);
    target.tvBookingMatchNum = Utils.findOptionalViewAsType(source, R.id.tv_booking_match_num, "field 'tvBookingMatchNum'", TextView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The class checked here must match the layout; rl_null is looked up as a RelativeLayout here
    // but as a FrameLayout in the live-list binding.
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.llAll = Utils.findOptionalViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.rlFollow = Utils.findOptionalViewAsType(source, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    target.mTvMatchMore = Utils.findOptionalViewAsType(source, R.id.tv_match_more, "field 'mTvMatchMore'", TextView.class);
  }

  @Override
  public void unbind() {
    QLiveFllowFragment target = this.target;
    // Clearing the target before the fields means a repeated call throws rather than silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are torn down.
    target.rvLiving = null;
    target.rvNoLiving = null;
    target.rvFllowMatch = null;
    target.tvLivingNum = null;
    target.tvNoLivingNum = null;
    target.tvBookingMatchNum = null;
    target.refreshLayout = null;
    target.rlNull = null;
    target.llAll = null;
    target.rlFollow = null;
    target.mTvMatchMore = null;
  }
}
