/*
 * Binds one PSimColdMatchData per row into the item_ai_match_psim layout, which the margin adapter
 * also uses. Each bind sets the score, odds block and tip on both branches, so a recycled row does
 * not keep the previous match's values.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.PSimColdMatchData;
import com.ql.shor.qlive_util.DateUtil;

/**
 * One match row of the "爆冷指数" model: league, teams, score (VS before kick-off), the current
 * home/draw/away odds and the upset index.
 */
public class PSimAiIndexAdapter extends BaseQuickAdapter<PSimColdMatchData, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable PSimColdMatchData data) {
        if (data == null) {
            return;
        }
        holder.setText(R.id.match_name, data.getTournament_name() == null ? "" : data.getTournament_name());
        holder.setText(R.id.hometeam_tv, data.getHome_team_name() == null ? "主队" : data.getHome_team_name());
        holder.setText(R.id.awayteam_tv, data.getAway_team_name() == null ? "客队" : data.getAway_team_name());
        // Only the exact string "1" counts as not started; null or any other value shows the
        // normal-time score, so 2 and 1 give "2:1".
        if ("1".equals(data.getIs_not_start())) {
            holder.setText(R.id.score_tv, "VS");
        } else {
            holder.setText(R.id.score_tv, data.getHome_team_normal_time_score() + ":" + data.getAway_team_normal_time_score());
        }
        // Both logos share the placeholder shown while loading.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.moren);
        Glide.with(getContext()).applyDefaultRequestOptions(options).load(data.getHome_logo_url()).into((ImageView) holder.getView(R.id.hometeam_iv));
        Glide.with(getContext()).applyDefaultRequestOptions(options).load(data.getAway_logo_url()).into((ImageView) holder.getView(R.id.awayteam_iv));
        PSimColdMatchData.OddsInfo odds = data.getOdds_info();
        // The whole odds block is hidden when there are no odds, and shown again on rows that have
        // them.
        holder.setGone(R.id.ll_index, odds == null);
        if (odds != null) {
            holder.setText(R.id.tv_index_data1, "主 " + odds.getCurrent_left());
            holder.setText(R.id.tv_index_data2, "平 " + odds.getCurrent_middle());
            holder.setText(R.id.tv_index_data3, "客 " + odds.getCurrent_right());
        }
        // An empty upset index clears the tip rather than showing a bare label.
        holder.setText(R.id.tv_tip, TextUtils.isEmpty(data.getCold_num()) ? "" : "爆冷指数 " + data.getCold_num());
        // The date2TimeStamp3 result is scaled by 1000 before getOldTime formats it as month-day
        // hour:minute.
        long time = DateUtil.date2TimeStamp3(data.getMatch_time()) * 1000L;
        holder.setText(R.id.match_date_tv, DateUtil.getOldTime(time, "MM-dd HH:mm"));
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_ai_match_psim, parent);
    }
}
