/*
 * Connects the announcement-creation activity's view fields to views in its layout, and later
 * releases them, under ButterKnife's Unbinder contract. The constructor looks up each view once,
 * and unbind clears the fields so the activity stops referencing its views.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ql.shor.R;

public class PSimCreateAnnouceActivity_ViewBinding implements Unbinder {
  private PSimCreateAnnouceActivity target;

  @UiThread
  public PSimCreateAnnouceActivity_ViewBinding(PSimCreateAnnouceActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSimCreateAnnouceActivity_ViewBinding(PSimCreateAnnouceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the error
    // names the quoted field.
    target.npl_item_report_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_annouc_photos, "field 'npl_item_report_photos'", BGASortableNinePhotoLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sumbit = Utils.findRequiredViewAsType(source, R.id.tv_sumbit, "field 'tv_sumbit'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.et_announce = Utils.findRequiredViewAsType(source, R.id.et_announce, "field 'et_announce'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PSimCreateAnnouceActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npl_item_report_photos = null;
    target.tv_name = null;
    target.tv_sumbit = null;
    target.iv_avatar = null;
    target.et_announce = null;
  }
}
