/*
 * Binds PSimGroupAnnouceListFragment's list and empty-state views from the source layout. It fails
 * if either ID is missing or if rv_result is not a RecyclerView. unbind releases both fields and
 * throws if called a second time.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimGroupAnnouceListFragment_ViewBinding implements Unbinder {
    private PSimGroupAnnouceListFragment target;

    @UiThread
    public PSimGroupAnnouceListFragment_ViewBinding(PSimGroupAnnouceListFragment target, View source) {
        this.target = target;

        target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
        target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PSimGroupAnnouceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind reach the exception above.
        this.target = null;

        target.v_empty = null;
        target.rv_result = null;
    }
}
