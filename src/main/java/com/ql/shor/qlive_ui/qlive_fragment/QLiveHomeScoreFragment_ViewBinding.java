/*
 * Binds the score screen's sport radio buttons and group, and three tappable rows with their text
 * and icon, into the fragment. Taps on all three rows go through one fragment onClick(View)
 * method. The constructor does the lookups and installs the listeners, and unbind must later run
 * once to clear the fields and detach the listeners. Radio buttons, labels and icons are optional
 * and may be null. The three rows are required, so a missing row aborts binding.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveHomeScoreFragment_ViewBinding implements Unbinder {
  private QLiveHomeScoreFragment target;

  /**
   * These three fields keep the clickable rows only for detaching listeners in unbind.
   */
  private View llAllView;

  private View llFcView;

  private View llSearchView;

  @UiThread
  public QLiveHomeScoreFragment_ViewBinding(final QLiveHomeScoreFragment target, View source) {
    this.target = target;

    // Field names end in 1 while the ids do not; the id picks the view and the field only receives
    // it.
    target.btn_basketball1 = Utils.findOptionalViewAsType(source, R.id.btn_basketball, "field 'btn_basketball1'", RadioButton.class);
    target.btn_football1 = Utils.findOptionalViewAsType(source, R.id.btn_football, "field 'btn_football1'", RadioButton.class);
    target.btn_hot1 = Utils.findOptionalViewAsType(source, R.id.btn_hot, "field 'btn_hot1'", RadioButton.class);
    target.btn_match_result1 = Utils.findOptionalViewAsType(source, R.id.btn_match_result, "field 'btn_match_result1'", RadioButton.class);
    target.btn_follow1 = Utils.findOptionalViewAsType(source, R.id.btn_follow, "field 'btn_follow1'", RadioButton.class);
    target.rgSport1 = Utils.findOptionalViewAsType(source, R.id.rg_sport, "field 'rgSport1'", RadioGroup.class);
    View view;
    // Required lookup followed by a cast: a missing id or a view that is not a LinearLayout throws
    // during construction.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    target.mLLall = Utils.castView(view, R.id.ll_all, "field 'mLLall'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call the same handler with the clicked view, so the fragment must branch
        // on the view's id (ll_all, ll_fc, ll_search).
        target.onClick(p0);
      }
    });
    // Optional lookup, so this label may be null even though its row was required.
    target.mTVall = Utils.findOptionalViewAsType(source, R.id.tv_all, "field 'mTVall'", TextView.class);
    target.mIVall = Utils.findOptionalViewAsType(source, R.id.iv_all, "field 'mIVall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fc, "method 'onClick'");
    target.mLLfc = Utils.castView(view, R.id.ll_fc, "field 'mLLfc'", LinearLayout.class);
    llFcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVfc = Utils.findOptionalViewAsType(source, R.id.tv_fc, "field 'mTVfc'", TextView.class);
    target.mIVfc = Utils.findOptionalViewAsType(source, R.id.iv_fc, "field 'mIVfc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    target.mLLsearch = Utils.castView(view, R.id.ll_search, "field 'mLLsearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVsearch = Utils.findOptionalViewAsType(source, R.id.tv_search, "field 'mTVsearch'", TextView.class);
    target.mIVsearch = Utils.findOptionalViewAsType(source, R.id.iv_search, "field 'mIVsearch'", ImageView.class);
    target.mLlFlex = Utils.findOptionalViewAsType(source, R.id.ll_flex, "field 'mLlFlex'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QLiveHomeScoreFragment target = this.target;
    // The target is cleared before any field, so a second call throws right here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_basketball1 = null;
    target.btn_football1 = null;
    target.btn_hot1 = null;
    target.btn_match_result1 = null;
    target.btn_follow1 = null;
    target.rgSport1 = null;
    target.mLLall = null;
    target.mTVall = null;
    target.mIVall = null;
    target.mLLfc = null;
    target.mTVfc = null;
    target.mIVfc = null;
    target.mLLsearch = null;
    target.mTVsearch = null;
    target.mIVsearch = null;
    target.mLlFlex = null;

    // Removing each listener breaks the row's reference to the listener object holding the
    // fragment.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llFcView.setOnClickListener(null);
    llFcView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
