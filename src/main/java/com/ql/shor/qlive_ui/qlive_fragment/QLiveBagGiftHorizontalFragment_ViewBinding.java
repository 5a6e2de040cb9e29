/*
 * Binds two optional views, the pager and the empty-state frame, into the bag gift horizontal
 * fragment. The optional lookups yield null instead of failing when an id is absent, so the
 * fragment must tolerate null fields. unbind nulls both fields and may run only once.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveBagGiftHorizontalFragment_ViewBinding implements Unbinder {
  private QLiveBagGiftHorizontalFragment target;

  @UiThread
  public QLiveBagGiftHorizontalFragment_ViewBinding(QLiveBagGiftHorizontalFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QLiveBagGiftHorizontalFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}
