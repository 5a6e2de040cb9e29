/*
 * Binds the contact-list fragment's views into its fields and sends taps on the search box, cancel
 * label and empty-result view to the fragment's handlers. The constructor does every lookup
 * against the given root view, and unbind undoes it. Optional lookups leave a field null when the
 * layout lacks that id. The three clickable views are required, so construction fails if any of
 * them is missing. unbind may run only once per binding; it clears the fragment fields and the
 * three listeners installed here.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.ql.shor.qlive_widget.ClearEditText;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar;

public final class QLiveContactListFragment_ViewBinding implements Unbinder {
  private QLiveContactListFragment target;

  /**
   * Held only so unbind can detach its listener, since the fragment's own etSearch field is nulled
   * separately.
   */
  private View etSearchView;

  private View cancelView;

  private View emptyView;

  @UiThread
  public QLiveContactListFragment_ViewBinding(final QLiveContactListFragment target, View source) {
    this.target = target;

    // Optional lookup, so the field stays null when the layout has no such id and fragment code
    // must null-check it.
    target.rvConversation = Utils.findOptionalViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
    View view;
    // Required because a listener has to attach here; a missing id throws an IllegalStateException
    // that names clickSearch.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'clickSearch'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    etSearchView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    // Plain findViewById with no type check, so this is null if the id is absent.
    target.vBg = source.findViewById(R.id.v_bg);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.mTvSideBarHint = Utils.findOptionalViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findOptionalViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.v_search_result = source.findViewById(R.id.v_search_result);
    view = Utils.findRequiredView(source, R.id.v_empty, "method 'onClickEmpty'");
    // Kept as a bare View with no cast, so any view type under v_empty is accepted.
    target.v_search_empty = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty();
      }
    });
    target.rv_search = Utils.findOptionalViewAsType(source, R.id.rv_result, "field 'rv_search'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QLiveContactListFragment target = this.target;
    // The target is read and cleared first, so a second unbind hits this check and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConversation = null;
    target.etSearch = null;
    target.vBg = null;
    target.tvCancel = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
    target.v_search_result = null;
    target.v_search_empty = null;
    target.rv_search = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the fragment.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
