/*
 * Injects the two views EnquityCenterActivity uses for its pager and tab strip. Each view is
 * looked up by id under a root view and cast to its field type, and a missing or mistyped view
 * throws at binding time. unbind() clears both fields and throws if it is called a second time.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnquityCenterActivity_ViewBinding implements Unbinder {
  private EnquityCenterActivity target;

  @UiThread
  public EnquityCenterActivity_ViewBinding(EnquityCenterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquityCenterActivity_ViewBinding(EnquityCenterActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mi_category = Utils.findRequiredViewAsType(source, R.id.mi_category, "field 'mi_category'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquityCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mi_category = null;
  }
}
