/*
 * Fills three QLiveFanMangActivity fields from a view tree and nulls them again in unbind. There
 * are no click listeners here, so binding only assigns and unbinding only clears. Every lookup is
 * optional, so a layout lacking an id leaves that field null instead of failing construction.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class QLiveFanMangActivity_ViewBinding implements Unbinder {
    private QLiveFanMangActivity target;

    @UiThread
    public QLiveFanMangActivity_ViewBinding(QLiveFanMangActivity target) {
        // Looks up views from the decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QLiveFanMangActivity_ViewBinding(QLiveFanMangActivity target, View source) {
        this.target = target;

        target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
        target.rvFollow = Utils.findOptionalViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
        // The found view is cast to the RefreshLayout interface, so the widget under this id must
        // implement it.
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        QLiveFanMangActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlNothing = null;
        target.rvFollow = null;
        target.refreshLayout = null;
    }
}
