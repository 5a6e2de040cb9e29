/*
 * Binds a tabbed home screen to a QLiveHomeActivity. It fills icon, selected-icon and label fields
 * and sends clicks on five tab containers to one onClick method. Only two of those containers,
 * video_tab and chat_tab, are also stored on the activity. The home, match and my containers are
 * held only in this class so their listeners can be removed. Construction stops at the first
 * missing required id, and unbind clears the nineteen activity fields and the five listeners, once
 * per instance.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveHomeActivity_ViewBinding implements Unbinder {
    private QLiveHomeActivity target;

    /**
     * These are references used only by unbind to detach listeners. home_tabView, match_tabView
     * and my_tabView have no counterpart field on the activity.
     */
    private View video_tabView;
    private View chat_tabView;
    private View home_tabView;
    private View match_tabView;
    private View my_tabView;

    @UiThread
    public QLiveHomeActivity_ViewBinding(QLiveHomeActivity target) {
        // The search starts at the window's decor view, so it needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QLiveHomeActivity_ViewBinding(final QLiveHomeActivity target, View source) {
        this.target = target;

        View view;
        // If this required id is absent, construction throws here and none of the fields after it
        // are assigned.
        view = Utils.findRequiredView(source, R.id.video_tab, "method 'onClick'");
        // This view is stored without castView, so any view type under this id fits the field.
        target.video_tab = view;
        video_tabView = view;
        // Debounced so that a fast double tap runs onClick once. Every tab forwards the clicked
        // view, so onClick must branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All the icon and label lookups are optional, and any that are missing stay null for the
        // activity to handle.
        target.videoTabIv = Utils.findOptionalViewAsType(source, R.id.video_tab_iv, "field 'videoTabIv'", ImageView.class);
        target.homeTabIv = Utils.findOptionalViewAsType(source, R.id.home_tab_iv, "field 'homeTabIv'", ImageView.class);
        target.matchTabIv = Utils.findOptionalViewAsType(source, R.id.match_tab_iv, "field 'matchTabIv'", ImageView.class);
        target.myTabIv = Utils.findOptionalViewAsType(source, R.id.my_tab_iv, "field 'myTabIv'", ImageView.class);
        target.homeTabIvSel = Utils.findOptionalViewAsType(source, R.id.home_tab_iv_sel, "field 'homeTabIvSel'", ImageView.class);
        target.videoTabIvSel = Utils.findOptionalViewAsType(source, R.id.video_tab_iv_sel, "field 'videoTabIvSel'", ImageView.class);
        target.matchTabIvSel = Utils.findOptionalViewAsType(source, R.id.match_tab_iv_sel, "field 'matchTabIvSel'", ImageView.class);
        target.myTabIvSel = Utils.findOptionalViewAsType(source, R.id.my_tab_iv_sel, "field 'myTabIvSel'", ImageView.class);
        target.tvRedHot = Utils.findOptionalViewAsType(source, R.id.tv_red_hot, "field 'tvRedHot'", TextView.class);
        target.matchTabTv = Utils.findOptionalViewAsType(source, R.id.match_tab_tv, "field 'matchTabTv'", TextView.class);
        target.homeTabTv = Utils.findOptionalViewAsType(source, R.id.home_tab_tv, "field 'homeTabTv'", TextView.class);
        target.videoTabTv = Utils.findOptionalViewAsType(source, R.id.video_tab_tv, "field 'videoTabTv'", TextView.class);
        target.myTabTv = Utils.findOptionalViewAsType(source, R.id.my_tab_tv, "field 'myTabTv'", TextView.class);
        target.chatTabTv = Utils.findOptionalViewAsType(source, R.id.chat_tab_tv, "field 'chatTabTv'", TextView.class);
        // This required lookup sits among the optional ones. If chat_tab is missing, the earlier
        // fields are already set but the later ones stay null when the exception propagates.
        view = Utils.findRequiredView(source, R.id.chat_tab, "method 'onClick'");
        target.chatTab = view;
        chat_tabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.chatTabIvSel = Utils.findOptionalViewAsType(source, R.id.chat_tab_iv_sel, "field 'chatTabIvSel'", ImageView.class);
        target.chatTabIv = Utils.findOptionalViewAsType(source, R.id.chat_tab_iv, "field 'chatTabIv'", ImageView.class);
        target.tvChatCount = Utils.findOptionalViewAsType(source, R.id.tv_chat_count, "field 'tvChatCount'", TextView.class);
        // This view is only a click target, not assigned to any activity field, so unbind clears
        // just its listener and the reference held here.
        view = Utils.findRequiredView(source, R.id.home_tab, "method 'onClick'");
        home_tabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.match_tab, "method 'onClick'");
        match_tabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_tab, "method 'onClick'");
        my_tabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        QLiveHomeActivity target = this.target;
        // unbind nulls target at its start, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These assignments null every activity field that the constructor filled, both required
        // and optional, nineteen in all.
        target.video_tab = null;
        target.videoTabIv = null;
        target.homeTabIv = null;
        target.matchTabIv = null;
        target.myTabIv = null;
        target.homeTabIvSel = null;
        target.videoTabIvSel = null;
        target.matchTabIvSel = null;
        target.myTabIvSel = null;
        target.tvRedHot = null;
        target.matchTabTv = null;
        target.homeTabTv = null;
        target.videoTabTv = null;
        target.myTabTv = null;
        target.chatTabTv = null;
        target.chatTab = null;
        target.chatTabIvSel = null;
        target.chatTabIv = null;
        target.tvChatCount = null;

        // All five tab listeners are detached so that the views no longer reference the activity
        // through the anonymous listener classes.
        video_tabView.setOnClickListener(null);
        video_tabView = null;
        chat_tabView.setOnClickListener(null);
        chat_tabView = null;
        home_tabView.setOnClickListener(null);
        home_tabView = null;
        match_tabView.setOnClickListener(null);
        match_tabView = null;
        my_tabView.setOnClickListener(null);
        my_tabView = null;
    }
}
