/*
 * Binds one Enquity per card into item_user_enquity, choosing a display name and an expiry line.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.Enquity;

/**
 * Cards of the "you received coupons" pop-up: coupon name (with its duration) and the expiry.
 */
public class PSimCouponNoticedapter extends BaseQuickAdapter<Enquity, QuickViewHolder> {

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_user_enquity, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Enquity item) {
        if (item == null) {
            return;
        }
        // The coupon name wins when non-empty, otherwise the plain name is used; a duration D is
        // then appended, giving "name D".
        String name = TextUtils.isEmpty(item.getCoupon_name()) ? item.getName() : item.getCoupon_name();
        if (!TextUtils.isEmpty(item.getDuration())) {
            name = name + " " + item.getDuration();
        }
        holder.setText(R.id.tv_name, name == null ? "" : name);
        // The expiry value is shown as given after the fixed label, without date parsing.
        holder.setText(R.id.tv_expire, "使用截至：" + item.getValid_until());
    }
}
