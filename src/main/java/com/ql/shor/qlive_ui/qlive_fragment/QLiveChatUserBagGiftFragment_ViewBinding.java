/*
 * Binds the chat user bag gift fragment's pager and empty-state frame using optional lookups,
 * which yield null for an id missing from the layout. unbind nulls both fields once and throws on
 * any later call.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveChatUserBagGiftFragment_ViewBinding implements Unbinder {
  private QLiveChatUserBagGiftFragment target;

  @UiThread
  public QLiveChatUserBagGiftFragment_ViewBinding(QLiveChatUserBagGiftFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QLiveChatUserBagGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}
