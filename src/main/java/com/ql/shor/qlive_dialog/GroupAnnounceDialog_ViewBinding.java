/*
 * Injects GroupAnnounceDialog's three display views into its fields and routes close-icon and
 * background clicks to its onViewClicked. unbind clears those fields and the two listeners and
 * throws if it is called a second time. The fields are null until this constructor runs, so the
 * dialog can only use them after binding.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class GroupAnnounceDialog_ViewBinding implements Unbinder {
    private GroupAnnounceDialog target;

    private View iv_close;
    private View v_bg;

    @UiThread
    public GroupAnnounceDialog_ViewBinding(final GroupAnnounceDialog dialog, View source) {
        target = dialog;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // class, so layout and field types have to agree.
        dialog.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        dialog.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        dialog.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        iv_close = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_bg, "method 'onViewClicked'");
        v_bg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The dialog is copied into a local so that its fields can still be cleared after
        // this.target is set to null.
        GroupAnnounceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any code in the dialog that touches these fields will meet null.
        target.tv_name = null;
        target.tv_content = null;
        target.iv_img = null;

        iv_close.setOnClickListener(null);
        iv_close = null;
        v_bg.setOnClickListener(null);
        v_bg = null;
    }
}
