/*
 * Binds the group settings activity's views to its fields and sends taps on fourteen of them to
 * the activity's single onClick through debouncing listeners. Each click-wired view is also kept
 * in a private field here, so unbind can detach every listener even for views the activity has no
 * field for. Binding happens once, in a constructor. unbind then clears the activity's fields and
 * the listeners, and it may run only once.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimGroupSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private PSimGroupSettingActivity target;

  /**
   * Each of these fields holds one view that got a click listener. For views bound only for
   * clicks, such as rl_clear_chat_record, this is the sole reference unbind can use.
   */
  private View view7f0905ae;

  private View view7f0904a4;

  private View view7f0904a5;

  private View view7f0904a2;

  private View view7f0903ff;

  private View view7f0903e7;

  private View view7f0903e9;

  private View view7f0903d4;

  private View view7f09055e;

  private View view7f090403;

  private View view7f090400;

  private View view7f0903e2;

  private View view7f0903e3;

  private View view7f0903e4;

  @UiThread
  public PSimGroupSettingActivity_ViewBinding(PSimGroupSettingActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSimGroupSettingActivity_ViewBinding(final PSimGroupSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description when the id is absent from
    // the layout, so a layout missing any listed view breaks binding at construction.
    view = Utils.findRequiredView(source, R.id.tv_manager_count, "field 'tv_manager_count' and method 'onClick'");
    // castView also fails if the found view is not a TextView, rather than leaving a wrongly typed
    // field.
    target.tv_manager_count = Utils.castView(view, R.id.tv_manager_count, "field 'tv_manager_count'", TextView.class);
    view7f0905ae = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards the tapped view to the same onClick, which must tell the views
        // apart by id.
        target.onClick(p0);
      }
    });
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_desc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tv_group_desc'", TextView.class);
    target.tv_group_annou = Utils.findRequiredViewAsType(source, R.id.tv_group_annou, "field 'tv_group_annou'", TextView.class);
    // The switches get a click listener, not a checked-change listener, so onClick runs on user
    // taps but not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.switch_opt, "field 'switch_opt' and method 'onClick'");
    target.switch_opt = Utils.castView(view, R.id.switch_opt, "field 'switch_opt'", Switch.class);
    view7f0904a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_top_opt, "field 'switch_top_opt' and method 'onClick'");
    target.switch_top_opt = Utils.castView(view, R.id.switch_top_opt, "field 'switch_top_opt'", Switch.class);
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_ban_opt, "field 'switch_ban_opt' and method 'onClick'");
    target.switch_ban_opt = Utils.castView(view, R.id.switch_ban_opt, "field 'switch_ban_opt'", Switch.class);
    view7f0904a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_manager = Utils.findRequiredViewAsType(source, R.id.rv_manager, "field 'rv_manager'", RecyclerView.class);
    // Bound as a plain View with no listener, so unbind only has to null the activity field.
    target.rl_ban_opt = Utils.findRequiredView(source, R.id.rl_ban_opt, "field 'rl_ban_opt'");
    view = Utils.findRequiredView(source, R.id.rl_rate_set, "field 'rl_rate_set' and method 'onClick'");
    target.rl_rate_set = view;
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rl_invite' and method 'onClick'");
    target.rl_invite = view;
    view7f0903e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kickout, "field 'rl_kickout' and method 'onClick'");
    target.rl_kickout = view;
    view7f0903e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_top_opt = Utils.findRequiredView(source, R.id.rl_top_opt, "field 'rl_top_opt'");
    // Bound for its click only: the activity has no field for this view, and just the private
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.rl_clear_chat_record, "method 'onClick'");
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    view7f09055e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_chat_record, "method 'onClick'");
    view7f090403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "method 'onClick'");
    view7f090400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_annou, "method 'onClick'");
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_desc, "method 'onClick'");
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_name, "method 'onClick'");
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PSimGroupSettingActivity target = this.target;
    // A second unbind call throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after unbind.
    target.tv_manager_count = null;
    target.tv_group_name = null;
    target.tv_group_desc = null;
    target.tv_group_annou = null;
    target.switch_opt = null;
    target.switch_top_opt = null;
    target.switch_ban_opt = null;
    target.rv_manager = null;
    target.rl_ban_opt = null;
    target.rl_rate_set = null;
    target.rl_invite = null;
    target.rl_kickout = null;
    target.rl_top_opt = null;

    // Each listener captured the final target, so clearing listeners keeps the views from holding
    // the activity.
    view7f0905ae.setOnClickListener(null);
    view7f0905ae = null;
    view7f0904a4.setOnClickListener(null);
    view7f0904a4 = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f0904a2.setOnClickListener(null);
    view7f0904a2 = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
    view7f09055e.setOnClickListener(null);
    view7f09055e = null;
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f090400.setOnClickListener(null);
    view7f090400 = null;
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
  }
}
