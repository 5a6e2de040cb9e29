/*
 * Connects PSimConversationMainFragment to its layout. It finds the search box and the three tab
 * labels in the source view and assigns them to the fragment's fields. Clicks on each view go to
 * onClickView through a DebouncingOnClickListener, which drops repeat clicks that arrive before
 * the previous one is handled. The views are also kept here so unbind can detach their listeners.
 * unbind may run only once; a second call throws.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.ql.shor.qlive_widget.ClearEditText;

public class PSimConversationMainFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private PSimConversationMainFragment target;

    private View etSearchView;
    private View chatView;
    private View friendsView;
    private View groupChatView;

    @UiThread
    public PSimConversationMainFragment_ViewBinding(final PSimConversationMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this ID, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClickView'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friends, "field 'tv_friends' and method 'onClickView'");
        target.tv_friends = Utils.castView(view, R.id.tv_friends, "field 'tv_friends'", TextView.class);
        friendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat_, "field 'tv_chat_' and method 'onClickView'");
        target.tv_chat_ = Utils.castView(view, R.id.tv_chat_, "field 'tv_chat_'", TextView.class);
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_chat, "field 'tv_group_chat' and method 'onClickView'");
        target.tv_group_chat = Utils.castView(view, R.id.tv_group_chat, "field 'tv_group_chat'", TextView.class);
        groupChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PSimConversationMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind fails at the check above instead of running a second
        // time.
        this.target = null;

        target.etSearch = null;
        target.tv_friends = null;
        target.tv_chat_ = null;
        target.tv_group_chat = null;

        // Removing the listeners stops clicks from reaching the fragment after its fields have
        // been nulled.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        friendsView.setOnClickListener(null);
        friendsView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        groupChatView.setOnClickListener(null);
        groupChatView = null;
    }
}
