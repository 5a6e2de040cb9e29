/*
 * Binds the chat gift fragment's pager and empty-state frame through optional lookups, so either
 * field is null when its id is missing from the layout. unbind nulls both fields and throws if
 * called a second time.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveChatGiftFragment_ViewBinding implements Unbinder {
  private QLiveChatGiftFragment target;

  @UiThread
  public QLiveChatGiftFragment_ViewBinding(QLiveChatGiftFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QLiveChatGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}
