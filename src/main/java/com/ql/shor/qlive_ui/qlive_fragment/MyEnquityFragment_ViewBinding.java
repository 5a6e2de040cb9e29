/*
 * Binds MyEnquityFragment's rv_index field to the list view in the inflated layout and sets it to
 * null on unbind. The target is cleared first, so a second unbind throws IllegalStateException
 * instead of touching the fragment.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class MyEnquityFragment_ViewBinding implements Unbinder {
    private MyEnquityFragment target;

    @UiThread
    public MyEnquityFragment_ViewBinding(MyEnquityFragment target, View source) {
        this.target = target;

        target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEnquityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_index = null;
    }
}
