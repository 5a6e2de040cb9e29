/*
 * Binds each Enquity to a row showing its name and its valid_until value after the prefix "使用截至：".
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.Enquity;

public class UserEnquityAdapter extends BaseQuickAdapter<Enquity, QuickViewHolder> {
    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_user_enquity, viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, Enquity item) {
        // A null item leaves the row unbound.
        if (item == null) {
            return;
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_expire)).setText("使用截至：" + item.getValid_until());

    }
}
