/*
 * Binds PSimGroupUserFragment's rv_result from the source layout and throws if the ID is missing
 * or the view is not a RecyclerView. unbind clears the field and throws if called a second time.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimGroupUserFragment_ViewBinding implements Unbinder {
    private PSimGroupUserFragment target;

    @UiThread
    public PSimGroupUserFragment_ViewBinding(PSimGroupUserFragment target, View source) {
        this.target = target;

        target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PSimGroupUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat unbind reach the exception above.
        this.target = null;

        target.rv_result = null;
    }
}
