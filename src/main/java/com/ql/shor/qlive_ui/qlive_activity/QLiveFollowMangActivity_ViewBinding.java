/*
 * Assigns five QLiveFollowMangActivity fields from a view tree and nulls them in unbind. No click
 * handlers are attached. All five lookups are optional, so a missing id yields a null field that
 * the activity must handle rather than an exception during binding. As with the other bindings,
 * unbind works once per instance.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class QLiveFollowMangActivity_ViewBinding implements Unbinder {
    private QLiveFollowMangActivity target;

    @UiThread
    public QLiveFollowMangActivity_ViewBinding(QLiveFollowMangActivity target) {
        // The decor view is the root for the search, so the activity's layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QLiveFollowMangActivity_ViewBinding(QLiveFollowMangActivity target, View source) {
        this.target = target;

        target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
        target.rvFollow = Utils.findOptionalViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
        // Cast to the RefreshLayout interface, so the view with this id must implement it or the
        // cast throws.
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // These two lookups are optional like the first three.
        target.rlNotify = Utils.findOptionalViewAsType(source, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
        target.tvNotify = Utils.findOptionalViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    }

    @Override
    public void unbind() {
        QLiveFollowMangActivity target = this.target;
        // target is nulled on the first unbind, so a repeat call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlNothing = null;
        target.rvFollow = null;
        target.refreshLayout = null;
        target.rlNotify = null;
        target.tvNotify = null;
    }
}
