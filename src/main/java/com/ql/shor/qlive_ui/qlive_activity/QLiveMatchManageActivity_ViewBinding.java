/*
 * Binds three views of QLiveMatchManageActivity: an empty-state container, a ViewPager and a
 * MagicIndicator. All three are looked up optionally, so each may be null when its id is absent.
 * unbind nulls the same three fields and throws if it is called again.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class QLiveMatchManageActivity_ViewBinding implements Unbinder {
  private QLiveMatchManageActivity target;

  @UiThread
  public QLiveMatchManageActivity_ViewBinding(QLiveMatchManageActivity target) {
    // Uses the decor view as the search root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveMatchManageActivity_ViewBinding(QLiveMatchManageActivity target, View source) {
    this.target = target;

    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    QLiveMatchManageActivity target = this.target;
    // Throwing here marks a repeated unbind; target is cleared right after so this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNothing = null;
    target.mViewPager = null;
    target.magicIndicator = null;
  }
}
