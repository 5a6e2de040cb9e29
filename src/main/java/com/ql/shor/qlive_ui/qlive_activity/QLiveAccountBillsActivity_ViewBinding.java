/*
 * Binds the account-bills activity's tab indicator, pager, empty-state frame and list container by
 * id. Every lookup is optional, so a layout missing one of these ids leaves that field null
 * instead of throwing, and the activity must check for null before use. unbind clears the four
 * fields once; a second call throws.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class QLiveAccountBillsActivity_ViewBinding implements Unbinder {
  private QLiveAccountBillsActivity target;

  @UiThread
  public QLiveAccountBillsActivity_ViewBinding(QLiveAccountBillsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveAccountBillsActivity_ViewBinding(QLiveAccountBillsActivity target, View source) {
    this.target = target;

    // An optional lookup returns null for an absent id but still throws if a view with this id has
    // a different type.
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", FrameLayout.class);
    target.llAccountBills = Utils.findOptionalViewAsType(source, R.id.ll_account_bills, "field 'llAccountBills'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QLiveAccountBillsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so they can be released
    // along with the layout.
    target.magicIndicator = null;
    target.viewPager = null;
    target.rlNothing = null;
    target.llAccountBills = null;
  }
}
