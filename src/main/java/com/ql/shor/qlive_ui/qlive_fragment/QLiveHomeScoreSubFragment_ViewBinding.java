/*
 * Binds the sub-score screen's view pager, its tab indicator and three calendar-area views into
 * the fragment. All five lookups are optional, so any of them may be null, and unbind clears them
 * once.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class QLiveHomeScoreSubFragment_ViewBinding implements Unbinder {
  private QLiveHomeScoreSubFragment target;

  @UiThread
  public QLiveHomeScoreSubFragment_ViewBinding(QLiveHomeScoreSubFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The field is typed as a CardView despite the ll prefix; a view of another class under this
    // id throws an IllegalStateException.
    target.mLLcalendar = Utils.findOptionalViewAsType(source, R.id.ll_calendar, "field 'mLLcalendar'", CardView.class);
    target.mFlcalendar = Utils.findOptionalViewAsType(source, R.id.fl_calendar, "field 'mFlcalendar'", FrameLayout.class);
    target.mIvCalendar = Utils.findOptionalViewAsType(source, R.id.iv_calendar, "field 'mIvCalendar'", ImageView.class);
  }

  @Override
  public void unbind() {
    QLiveHomeScoreSubFragment target = this.target;
    // A repeated unbind throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
    target.mLLcalendar = null;
    target.mFlcalendar = null;
    target.mIvCalendar = null;
  }
}
