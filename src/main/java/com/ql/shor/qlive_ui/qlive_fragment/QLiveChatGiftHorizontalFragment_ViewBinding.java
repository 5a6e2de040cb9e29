/*
 * Binds the horizontal chat gift fragment's pager and empty-state frame through optional lookups,
 * which leave a field null when its id is absent from the layout. unbind clears target first, then
 * nulls both fields, and a repeat call throws.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveChatGiftHorizontalFragment_ViewBinding implements Unbinder {
  private QLiveChatGiftHorizontalFragment target;

  @UiThread
  public QLiveChatGiftHorizontalFragment_ViewBinding(QLiveChatGiftHorizontalFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QLiveChatGiftHorizontalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}
