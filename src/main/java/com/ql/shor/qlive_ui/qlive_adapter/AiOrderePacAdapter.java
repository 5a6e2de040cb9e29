/*
 * Binds purchasable packages into selectable cards showing the duration text and the discounted
 * price. When a discount rate exists, each card also shows the struck-through original price, the
 * rate and the saving in whole yuan. One card is highlighted: the one whose id equals selectId, or
 * the first row while selectId is empty. setSelectId changes that choice and redraws every row.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.PSimAIModelPac;

public class AiOrderePacAdapter extends BaseQuickAdapter<PSimAIModelPac, QuickViewHolder> {


    /**
     * Id of the highlighted package; null or empty means the first row is highlighted by default.
     */
    String selectId;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int i, PSimAIModelPac container) {
        if (TextUtils.equals(selectId, container.getId())) {
            holder.getView(R.id.v_bg).setSelected(true);
        } else {
            // With no selection made yet, position 0 acts as the default choice; a non-empty
            // selectId that matches no item leaves every card unselected.
            if (TextUtils.isEmpty(selectId)) {
                if (holder.getAbsoluteAdapterPosition() == 0) {
                    holder.getView(R.id.v_bg).setSelected(true);
                } else {
                    holder.getView(R.id.v_bg).setSelected(false);
                }
            } else {
                holder.getView(R.id.v_bg).setSelected(false);
            }
        }
        holder.setText(R.id.tv_pa_title, container.getDays_txt());
        holder.setText(R.id.tv_pac_price, container.getDiscount_price());
        ((TextView) holder.getView(R.id.tv_origin_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A non-empty discount rate is what turns on the three discount views; without it they are
        // all hidden and the original price is never parsed.
        if (!TextUtils.isEmpty(container.getDiscount_rate())) {
            holder.setGone(R.id.tv_discount, false);
            holder.setText(R.id.tv_discount, container.getDiscount_rate());
            holder.setGone(R.id.tv_origin_price, false);
            holder.setText(R.id.tv_origin_price, "￥" + container.getOriginal_price());
            holder.setGone(R.id.tv_discount_count, false);
            // Both prices are parsed as floats and their difference is truncated toward zero, e.g.
            // original "68" and discount "49.9" give 18.1, shown as 18; a price that fails to
            // parse throws NumberFormatException.
            holder.setText(R.id.tv_discount_count, String.format("省%s元", (int) (Float.parseFloat(container.getOriginal_price()) - Float.parseFloat(container.getDiscount_price()))));
        } else {
            holder.setGone(R.id.tv_discount, true);
            holder.setGone(R.id.tv_origin_price, true);
            holder.setGone(R.id.tv_discount_count, true);
        }

    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_ai_order_pac, parent);
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
        // Every row is rebound because the previously highlighted card, wherever it is, has to be
        // cleared.
        notifyDataSetChanged();
    }

}
