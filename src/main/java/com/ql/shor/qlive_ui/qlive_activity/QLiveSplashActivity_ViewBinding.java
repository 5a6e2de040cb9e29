/*
 * Fills three optional view fields of QLiveSplashActivity by id when constructed and nulls them in
 * unbind. A missing id leaves its field null, but a view of the wrong type makes the lookup throw.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveSplashActivity_ViewBinding implements Unbinder {
  private QLiveSplashActivity target;

  @UiThread
  public QLiveSplashActivity_ViewBinding(QLiveSplashActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be in place or
    // every field stays null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveSplashActivity_ViewBinding(QLiveSplashActivity target, View source) {
    this.target = target;

    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_ad = Utils.findOptionalViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.iv_refresh = Utils.findOptionalViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    QLiveSplashActivity target = this.target;
    // A second unbind throws here, because the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_ad = null;
    target.iv_refresh = null;
  }
}
