/*
 * Binds the required RecyclerView rv_line into SettingApiLineActivity, throwing if the layout
 * lacks it. unbind nulls the field and may run only once.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class SettingApiLineActivity_ViewBinding implements Unbinder {
  private SettingApiLineActivity target;

  @UiThread
  public SettingApiLineActivity_ViewBinding(SettingApiLineActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingApiLineActivity_ViewBinding(SettingApiLineActivity target, View source) {
    this.target = target;

    target.rv_line = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'rv_line'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingApiLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_line = null;
  }
}
