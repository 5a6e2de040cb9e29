/*
 * Binds QLiveSetSignActivity's etSign field to the EditText with id et_sign through ButterKnife
 * and clears it again in unbind. If the layout has no such view, the field stays null.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveSetSignActivity_ViewBinding implements Unbinder {
  private QLiveSetSignActivity target;

  @UiThread
  public QLiveSetSignActivity_ViewBinding(QLiveSetSignActivity target) {
    // Lookups start at the window's decor view, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveSetSignActivity_ViewBinding(QLiveSetSignActivity target, View source) {
    this.target = target;

    target.etSign = Utils.findOptionalViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
  }

  @Override
  public void unbind() {
    QLiveSetSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSign = null;
  }
}
