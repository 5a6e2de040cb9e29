/*
 * Binds the search fragment's views: the constructor looks up each view by id in the inflated
 * layout and assigns it to the matching fragment field. It also routes clicks on the back arrow,
 * cancel and clear views to the fragment's onClick. unbind clears those fields and removes the
 * listeners, and may run only once per binding.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.ql.shor.qlive_widget.ClearEditText;

public class PSimSearchContactFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null value marks the bindings as cleared.
   */
  private PSimSearchContactFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View backArrowView;

  private View cancelView;

  private View clearView;

  @UiThread
  public PSimSearchContactFragment_ViewBinding(final PSimSearchContactFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming this field when the layout lacks the id, so
    // every id here must exist in the layout.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.v_contact_root = Utils.findRequiredView(source, R.id.v_contact_root, "field 'v_contact_root'");
    target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
    target.v_search_result = Utils.findRequiredView(source, R.id.v_search_result, "field 'v_search_result'");
    target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
    target.fl_history = Utils.findRequiredView(source, R.id.fl_history, "field 'fl_history'");
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    // The R.id.ll_history view is stored in the ll_history_tiltle field.
    target.ll_history_tiltle = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history_tiltle'", LinearLayout.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.tv_hot_title = Utils.findRequiredView(source, R.id.tv_hot_title, "field 'tv_hot_title'");
    target.v_recommend_expert = Utils.findRequiredView(source, R.id.v_recommend_expert, "field 'v_recommend_expert'");
    target.rv_hot_expert = Utils.findRequiredViewAsType(source, R.id.rv_hot_expert, "field 'rv_hot_expert'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "method 'onClick'");
    backArrowView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, so a quick
    // double tap does not run the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PSimSearchContactFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after this sees null views, which is why onClick checks et_search
    // for null.
    target.et_search = null;
    target.v_contact_root = null;
    target.v_empty = null;
    target.v_search_result = null;
    target.rv_result = null;
    target.fl_history = null;
    target.rv_history = null;
    target.ll_history_tiltle = null;
    target.rv_hot = null;
    target.tv_hot_title = null;
    target.v_recommend_expert = null;
    target.rv_hot_expert = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listeners.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
