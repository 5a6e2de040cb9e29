/*
 * Binds next_tv into ResetPasswordSuccessActivity and forwards its clicks to the activity's
 * onClick through a debouncing listener. unbind clears the field and the listener and may run only
 * once.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class ResetPasswordSuccessActivity_ViewBinding implements Unbinder {
  private ResetPasswordSuccessActivity target;

  /**
   * Kept so unbind can detach the click listener from next_tv.
   */
  private View view2131297078;

  @UiThread
  public ResetPasswordSuccessActivity_ViewBinding(ResetPasswordSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordSuccessActivity_ViewBinding(final ResetPasswordSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no next_tv, since this binding is required.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onClick'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    view2131297078 = view;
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
    ResetPasswordSuccessActivity target = this.target;
    // target is nulled below, so any second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_tv = null;

    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
