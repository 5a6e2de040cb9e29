/*
 * Binds one PSimAIMarginLeague per card into item_margin_league_psim, turning nulls into empty
 * text.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.PSimAIMarginLeague;

/**
 * Horizontal strip of the best leagues of the margin model: league name, hit rate and its text.
 */
public class PSimMarginLeagueAdapter extends BaseQuickAdapter<PSimAIMarginLeague, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable PSimAIMarginLeague data) {
        if (data == null) {
            return;
        }
        holder.setText(R.id.tv_league_name, data.getTournament_name() == null ? "" : data.getTournament_name());
        // The hit rate is shown as given plus a percent sign, so "62" becomes "62%"; null leaves
        // the field empty rather than showing a bare sign.
        holder.setText(R.id.tv_hit_rate, data.getHit_rate() == null ? "" : data.getHit_rate() + "%");
        holder.setText(R.id.tv_hit_desc, data.getHit_rate_desc() == null ? "" : data.getHit_rate_desc());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_margin_league_psim, parent);
    }
}
