/*
 * Shows balance records as rows with a signed amount, the creation time and a description. Type
 * "0" is shown as a black amount with a minus sign, and type "1" as an amount with a plus sign in
 * the accent color.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.MoneyProfit;

public class BalanceAdapter extends BaseQuickAdapter<MoneyProfit, QuickViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, MoneyProfit bal) {
        // Types other than "0" and "1" match no case, so this bind sets neither the amount text
        // nor its color; a null type throws NullPointerException from the string switch.
        switch (bal.getType()) {
            case "0":
                holder.setText(R.id.tv_money, "-" + bal.getAmount());
                holder.setTextColor(R.id.tv_money, holder.itemView.getResources().getColor(R.color.black));
                break;
            case "1":
                holder.setText(R.id.tv_money, "+" + bal.getAmount());
                holder.setTextColor(R.id.tv_money, holder.itemView.getResources().getColor(R.color.color_EC5C69));
                break;
        }
        holder.setText(R.id.tv_time, bal.getCreate_time());
        holder.setText(R.id.tv_type,bal.getContent());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_balance, parent);
    }
}
