/*
 * Butter Knife view binder for GroupIntroducActivity. The constructor looks up each annotated view
 * by id under a source view and assigns it to the activity's field; unbind nulls those fields and
 * the stored target, so it can succeed once only.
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

public class GroupIntroducActivity_ViewBinding implements Unbinder {

    private GroupIntroducActivity target;


    @UiThread
    public GroupIntroducActivity_ViewBinding(GroupIntroducActivity target) {
        // Searches the whole window's decor view, so it only finds the views after the activity's
        // content layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupIntroducActivity_ViewBinding(GroupIntroducActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error message.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        // iv_tag is declared as a plain View, so no type check is made here.
        target.iv_tag = Utils.findRequiredView(source, R.id.iv_tag, "field 'iv_tag'");

    }

    @Override
    @CallSuper
    public void unbind() {
        GroupIntroducActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_avatar = null;
        target.tv_content = null;
        target.tv_time = null;
        target.tv_nickname = null;
        target.iv_tag = null;

    }
}
