/*
 * Binds the fragment's rv_result field to the list view in the inflated layout and clears it on
 * unbind. unbind works once: the target reference is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class LoginRecordListFragment_ViewBinding implements Unbinder {
    private LoginRecordListFragment target;

    @UiThread
    public LoginRecordListFragment_ViewBinding(LoginRecordListFragment target, View source) {
        this.target = target;

        target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginRecordListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_result = null;
    }
}
