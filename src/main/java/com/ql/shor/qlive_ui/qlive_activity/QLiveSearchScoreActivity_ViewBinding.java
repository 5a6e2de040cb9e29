/*
 * Binds QLiveSearchScoreActivity's search field, ViewPager and MagicIndicator, and sends clicks on
 * the back arrow and cancel views to the activity's onClick. The two clickable views are required
 * and throw IllegalStateException if missing; the three fields are optional and stay null when
 * absent. unbind clears the fields and listeners, and may run only once.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class QLiveSearchScoreActivity_ViewBinding implements Unbinder {
  private QLiveSearchScoreActivity target;

  /**
   * Held only so unbind can remove the listener; the activity gets no field for either clickable
   * view.
   */
  private View backArrowView;

  private View cancelView;

  @UiThread
  public QLiveSearchScoreActivity_ViewBinding(QLiveSearchScoreActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveSearchScoreActivity_ViewBinding(final QLiveSearchScoreActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // A missing iv_back_arrow throws, naming "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "method 'onClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, so the activity tells them apart by view id; the
        // shared debounce flag also drops a cancel tap that follows a back tap before the main
        // thread re-enables clicks.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QLiveSearchScoreActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mViewPager = null;
    target.magicIndicator = null;

    // Removing the listeners keeps later taps from reaching the released activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
