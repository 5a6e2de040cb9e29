/*
 * Connects the five view fields of PSimAnnoucDetailActivity to the views with matching ids and
 * sets them back to null on unbind. The one-argument constructor searches the activity window; the
 * two-argument constructor searches a given root view.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimAnnoucDetailActivity_ViewBinding implements Unbinder {
  private PSimAnnoucDetailActivity target;

  @UiThread
  public PSimAnnoucDetailActivity_ViewBinding(PSimAnnoucDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSimAnnoucDetailActivity_ViewBinding(PSimAnnoucDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view has
    // another type.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PSimAnnoucDetailActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_nickname = null;
    target.iv_img = null;
  }
}
