/*
 * Butter Knife view binder for HotLiveListActivity. The constructor finds the refresh layout, the
 * grid and the empty placeholder by id and type and stores them in the activity's fields; unbind
 * clears them.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotLiveListActivity_ViewBinding implements Unbinder {

    private HotLiveListActivity target;


    @UiThread
    public HotLiveListActivity_ViewBinding(HotLiveListActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotLiveListActivity_ViewBinding(HotLiveListActivity target, View source) {
        this.target = target;
        // Throws if the view is missing or is not of the requested class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_living = Utils.findRequiredViewAsType(source, R.id.rv_living, "field 'rv_living'", RecyclerView.class);
        target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HotLiveListActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.rv_living = null;
        target.rl_null = null;

    }
}
