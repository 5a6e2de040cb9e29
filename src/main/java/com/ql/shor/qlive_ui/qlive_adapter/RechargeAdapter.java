/*
 * Binds each money record to a row showing the signed, coloured amount chosen by type, the
 * creation time, and a status label chosen by status. Type "1" shows "+" in color_EC5C69 and type
 * "0" shows "-" in black. Statuses "1", "3" and "4" show a label, and any other status hides it.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.MoneyProfit;

public class RechargeAdapter extends BaseQuickAdapter<MoneyProfit, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, MoneyProfit item) {
        // Switching on a String throws NullPointerException when getType returns null. A type
        // other than "1" or "0" leaves tv_money unset. For example, type "1" with amount 50 shows
        // "+50".
        switch (item.getType()) {
            case "1":
                holder.setText(R.id.tv_money, "+" + item.getAmount());
                holder.setTextColor(R.id.tv_money, holder.itemView.getResources().getColor(R.color.color_EC5C69));
                break;
            case "0":
                holder.setText(R.id.tv_money, "-" + item.getAmount());
                holder.setTextColor(R.id.tv_money, holder.itemView.getResources().getColor(R.color.black));
                break;
        }

        holder.setText(R.id.tv_time, item.getCreate_time());

        // Each labelled case calls setGone(false) so that a recycled row hidden by the default
        // case becomes visible again. Any other status, such as "2", hides the label.
        switch (item.getStatus()) {
            case "1":
                holder.setText(R.id.tv_status, "进行中");
                holder.setGone(R.id.tv_status, false);
                break;
            case "3":
                holder.setText(R.id.tv_status, "交易关闭");
                holder.setGone(R.id.tv_status, false);

                break;
            case "4":
                holder.setText(R.id.tv_status, "交易异常");
                holder.setGone(R.id.tv_status, false);

                break;
            default:
                holder.setGone(R.id.tv_status, true);
                break;
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_recharge, viewGroup);
    }
}
