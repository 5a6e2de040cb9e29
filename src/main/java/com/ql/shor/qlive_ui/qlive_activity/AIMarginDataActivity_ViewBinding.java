/*
 * Links AIMarginDataActivity's annotated view fields and its OnClick method to views in a layout,
 * in the form ButterKnife uses. The constructor looks up each required id under the source view,
 * assigns the target's fields and attaches debouncing click listeners for v_lock, tv_index2_more
 * and v_order. unbind later clears those fields and listeners, and it may be called only once.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AIMarginDataActivity_ViewBinding implements Unbinder {
    private AIMarginDataActivity target;

    /**
     * The three clickable views are kept here, not read back from the target, because unbind must
     * remove their listeners after it has nulled the target's fields.
     */
    private View viewVLock;
    private View viewMore;
    private View viewVOrder;

    @UiThread
    public AIMarginDataActivity_ViewBinding(AIMarginDataActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AIMarginDataActivity_ViewBinding(final AIMarginDataActivity target, View source) {
        this.target = target;

        View view;
        target.rg_category = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rg_category'", RadioGroup.class);
        target.btn_date0 = Utils.findRequiredViewAsType(source, R.id.btn_date0, "field 'btn_date0'", RadioButton.class);
        target.btn_date1 = Utils.findRequiredViewAsType(source, R.id.btn_date1, "field 'btn_date1'", RadioButton.class);
        target.btn_date2 = Utils.findRequiredViewAsType(source, R.id.btn_date2, "field 'btn_date2'", RadioButton.class);
        target.btn_date3 = Utils.findRequiredViewAsType(source, R.id.btn_date3, "field 'btn_date3'", RadioButton.class);
        target.btn_date4 = Utils.findRequiredViewAsType(source, R.id.btn_date4, "field 'btn_date4'", RadioButton.class);
        target.rv_margin_league = Utils.findRequiredViewAsType(source, R.id.rv_margin_league, "field 'rv_margin_league'", RecyclerView.class);
        target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
        // v_lock serves as both a field and a click target, so it is found as a plain View and
        // then has its listener attached.
        view = Utils.findRequiredView(source, R.id.v_lock, "field 'v_lock' and method 'OnClick'");
        target.v_lock = view;
        viewVLock = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, and passes
        // accepted clicks to the target's shared OnClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_index2_more, "field 'tv_index2_more' and method 'OnClick'");
        // castView checks that the view already found for the listener is a TextView before
        // storing it in the field.
        target.tv_index2_more = Utils.castView(view, R.id.tv_index2_more, "field 'tv_index2_more'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_index2 = Utils.findRequiredViewAsType(source, R.id.tv_index2, "field 'tv_index2'", TextView.class);
        target.tv_member_date = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tv_member_date'", TextView.class);
        target.tv_order_tip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tv_order_tip'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.rl_null = Utils.findRequiredView(source, R.id.rl_null, "field 'rl_null'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // v_order is bound only for clicks; it has no field on the activity.
        view = Utils.findRequiredView(source, R.id.v_order, "method 'OnClick'");
        viewVOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because the first call sets target to null.
        AIMarginDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg_category = null;
        target.btn_date0 = null;
        target.btn_date1 = null;
        target.btn_date2 = null;
        target.btn_date3 = null;
        target.btn_date4 = null;
        target.rv_margin_league = null;
        target.rv_index = null;
        target.v_lock = null;
        target.tv_index2_more = null;
        target.tv_info = null;
        target.tv_index2 = null;
        target.tv_member_date = null;
        target.tv_order_tip = null;
        target.tv_price = null;
        target.tv_money = null;
        target.rl_null = null;
        target.refreshLayout = null;

        // Removing the listeners stops the anonymous classes, which capture the target, from
        // keeping the activity alive through these views.
        viewVLock.setOnClickListener(null);
        viewVLock = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewVOrder.setOnClickListener(null);
        viewVOrder = null;
    }
}
