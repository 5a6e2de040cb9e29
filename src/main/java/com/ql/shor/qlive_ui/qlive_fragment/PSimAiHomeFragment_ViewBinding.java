/*
 * Butter Knife binding that attaches a PSimAiHomeFragment's view fields and click handlers to
 * views found in an inflated layout, then detaches them. The constructor looks up each view by
 * resource id under `source` and stores it on the fragment, casting it where the field has a
 * specific type. For clickable ids it installs a DebouncingOnClickListener that forwards to the
 * fragment's `onClickView`, and keeps the view in a private field here. `unbind` uses those kept
 * views to remove the listeners and nulls the fragment's fields, so it must run after the
 * constructor and only once.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PSimAiHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; `unbind` sets it to null, and that null is how a repeated
   * `unbind` is detected.
   */
  private PSimAiHomeFragment target;

  /**
   * Each clickable view is kept here only so `unbind` can remove its listener; each of these
   * twelve fields is assigned once in the constructor.
   */
  private View tvIndex2MoreView;
  private View tvOffset2MoreView;
  private View tvMargin2MoreView;
  private View tvSbarr2MoreView;
  private View tvAiArrView;
  private View tvAiIndexView;
  private View tvAiOffsetView;
  private View tvAiMarginView;
  private View vArrView;
  private View vIndexView;
  private View vOffsetView;
  private View vMarginView;

  /**
   * Must run on the main thread with `source` as the root of the inflated layout. Every lookup is
   * required: a missing id or wrong view type throws IllegalStateException carrying the quoted
   * description. Fields bound before that point stay set on `target`.
   */
  @UiThread
  public PSimAiHomeFragment_ViewBinding(final PSimAiHomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Scratch variable reused for each view that needs both a field and a listener, or a listener
    // only.
    View view;
    // The description names both the field and the method, so an error message points at both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.tv_index2_more, "field 'tv_index2_more' and method 'onClickView'");
    // `castView` type-checks the view just found instead of searching the layout again.
    target.tv_index2_more = Utils.castView(view, R.id.tv_index2_more, "field 'tv_index2_more'", TextView.class);
    tvIndex2MoreView = view;
    // The same `onClickView` handles every clickable id bound here, so it has to tell views apart
    // by `v.getId()`. The anonymous listener captures `target`, which keeps the fragment reachable
    // from the view until `unbind` clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Same pattern as above: field, kept view and forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_offset2_more, "field 'tv_offset2_more' and method 'onClickView'");
    target.tv_offset2_more = Utils.castView(view, R.id.tv_offset2_more, "field 'tv_offset2_more'", TextView.class);
    tvOffset2MoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Same pattern for the margin "more" text view.
    view = Utils.findRequiredView(source, R.id.tv_margin2_more, "field 'tv_margin2_more' and method 'onClickView'");
    target.tv_margin2_more = Utils.castView(view, R.id.tv_margin2_more, "field 'tv_margin2_more'", TextView.class);
    tvMargin2MoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Same pattern for the sbarr "more" text view.
    view = Utils.findRequiredView(source, R.id.tv_sbarr2_more, "field 'tv_sbarr2_more' and method 'onClickView'");
    target.tv_sbarr2_more = Utils.castView(view, R.id.tv_sbarr2_more, "field 'tv_sbarr2_more'", TextView.class);
    tvSbarr2MoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // From here on the views are field-only bindings with no listener, so `unbind` only nulls
    // these fields.
    target.rv_vp_index = Utils.findRequiredViewAsType(source, R.id.rv_vp_index, "field 'rv_vp_index'", RecyclerView.class);
    target.rv_vp_margin = Utils.findRequiredViewAsType(source, R.id.rv_vp_margin, "field 'rv_vp_margin'", RecyclerView.class);
    target.rv_vp_offset = Utils.findRequiredViewAsType(source, R.id.rv_vp_offset, "field 'rv_vp_offset'", RecyclerView.class);
    target.rv_vp_sbarr = Utils.findRequiredViewAsType(source, R.id.rv_vp_sbarr, "field 'rv_vp_sbarr'", RecyclerView.class);
    target.vp_index = Utils.findRequiredViewAsType(source, R.id.vp_index, "field 'vp_index'", ViewPager.class);
    target.vp_margin = Utils.findRequiredViewAsType(source, R.id.vp_margin, "field 'vp_margin'", ViewPager.class);
    target.vp_sbarr = Utils.findRequiredViewAsType(source, R.id.vp_sbarr, "field 'vp_sbarr'", ViewPager.class);
    target.vp_offset = Utils.findRequiredViewAsType(source, R.id.vp_offset, "field 'vp_offset'", ViewPager.class);
    target.magic_indicator_offset = Utils.findRequiredViewAsType(source, R.id.magic_indicator_offset, "field 'magic_indicator_offset'", MagicIndicator.class);
    target.magic_indicator_margin = Utils.findRequiredViewAsType(source, R.id.magic_indicator_margin, "field 'magic_indicator_margin'", MagicIndicator.class);
    target.magic_indicator_index = Utils.findRequiredViewAsType(source, R.id.magic_indicator_index, "field 'magic_indicator_index'", MagicIndicator.class);
    target.magic_indicator_sbarr = Utils.findRequiredViewAsType(source, R.id.magic_indicator_sbarr, "field 'magic_indicator_sbarr'", MagicIndicator.class);
    target.rg_category = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rg_category'", RadioGroup.class);
    // `rl_null` is bound as a plain View with no cast, so any view type under that id is accepted.
    target.rl_null = Utils.findRequiredView(source, R.id.rl_null, "field 'rl_null'");
    target.tv_offset_data = Utils.findRequiredViewAsType(source, R.id.tv_offset_data, "field 'tv_offset_data'", TextView.class);
    target.tv_margin_data = Utils.findRequiredViewAsType(source, R.id.tv_margin_data, "field 'tv_margin_data'", TextView.class);
    target.tv_arr_data = Utils.findRequiredViewAsType(source, R.id.tv_arr_data, "field 'tv_arr_data'", TextView.class);
    target.tv_index_data = Utils.findRequiredViewAsType(source, R.id.tv_index_data, "field 'tv_index_data'", TextView.class);
    target.tv_margin2_sub = Utils.findRequiredViewAsType(source, R.id.tv_margin2_sub, "field 'tv_margin2_sub'", TextView.class);
    target.tv_offset2_sub = Utils.findRequiredViewAsType(source, R.id.tv_offset2_sub, "field 'tv_offset2_sub'", TextView.class);
    // The eight ids from here to the end get only a listener and no fragment field. The kept views
    // in this class are the only references made here.
    view = Utils.findRequiredView(source, R.id.tv_ai_arr, "method 'onClickView'");
    tvAiArrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ai_index, "method 'onClickView'");
    tvAiIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ai_offset, "method 'onClickView'");
    tvAiOffsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ai_margin, "method 'onClickView'");
    tvAiMarginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_arr, "method 'onClickView'");
    vArrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_index, "method 'onClickView'");
    vIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_offset, "method 'onClickView'");
    vOffsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_margin, "method 'onClickView'");
    vMarginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Subclasses that override this must call `super.unbind()`, or the fragment's fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for the clearing below after `this.target` is
    // nulled.
    PSimAiHomeFragment target = this.target;
    // A second call finds `target` already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null until a new binding is made, so fragment code
    // must not use them in between.
    target.refreshLayout = null;
    target.tv_index2_more = null;
    target.tv_offset2_more = null;
    target.tv_margin2_more = null;
    target.tv_sbarr2_more = null;
    target.rv_vp_index = null;
    target.rv_vp_margin = null;
    target.rv_vp_offset = null;
    target.rv_vp_sbarr = null;
    target.vp_index = null;
    target.vp_margin = null;
    target.vp_sbarr = null;
    target.vp_offset = null;
    target.magic_indicator_offset = null;
    target.magic_indicator_margin = null;
    target.magic_indicator_index = null;
    target.magic_indicator_sbarr = null;
    target.rg_category = null;
    target.rl_null = null;
    target.tv_offset_data = null;
    target.tv_margin_data = null;
    target.tv_arr_data = null;
    target.tv_index_data = null;
    target.tv_margin2_sub = null;
    target.tv_offset2_sub = null;

    // Removing each listener drops the captured `target` reference held by the view. Each view is
    // therefore nulled only after its listener is cleared, because reversing the order would throw
    // a NullPointerException.
    tvIndex2MoreView.setOnClickListener(null);
    tvIndex2MoreView = null;
    tvOffset2MoreView.setOnClickListener(null);
    tvOffset2MoreView = null;
    tvMargin2MoreView.setOnClickListener(null);
    tvMargin2MoreView = null;
    tvSbarr2MoreView.setOnClickListener(null);
    tvSbarr2MoreView = null;
    tvAiArrView.setOnClickListener(null);
    tvAiArrView = null;
    tvAiIndexView.setOnClickListener(null);
    tvAiIndexView = null;
    tvAiOffsetView.setOnClickListener(null);
    tvAiOffsetView = null;
    tvAiMarginView.setOnClickListener(null);
    tvAiMarginView = null;
    vArrView.setOnClickListener(null);
    vArrView = null;
    vIndexView.setOnClickListener(null);
    vIndexView = null;
    vOffsetView.setOnClickListener(null);
    vOffsetView = null;
    vMarginView.setOnClickListener(null);
    vMarginView = null;
  }
}
