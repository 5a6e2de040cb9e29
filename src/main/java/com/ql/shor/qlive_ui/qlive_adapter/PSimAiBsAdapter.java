/*
 * Binds one match row for the AI score-range list, showing league, team names and logos, a kickoff
 * time, and either a forecast ring for matches not yet started or hit markers for the others. The
 * is_not_start flag "1" drives both the prediction block and the centre text (VS versus the
 * normal-time score), so the two always switch together. Every branch sets or hides each view it
 * touches so recycled holders do not show stale values.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.PSimSBRangeHitData;
import com.ql.shor.qlive_util.DateUtil;
import com.ql.shor.qlive_widget.CircleProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PSimAiBsAdapter extends BaseQuickAdapter<PSimSBRangeHitData, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable PSimSBRangeHitData data) {
        // A null league name is written as an empty string rather than skipped, clearing text left
        // from a reused row.
        if (data.getTournament_name() != null) {
            holder.setText(R.id.match_name, data.getTournament_name());
        } else {
            holder.setText(R.id.match_name, "");
        }
        if (data.getHome_team_name() == null) {
            holder.setText(R.id.hometeam_tv, "主队");
        } else {
            holder.setText(R.id.hometeam_tv, data.getHome_team_name());
        }
        // The placeholder image shows while the logo request is pending; the same options are
        // repeated for the away logo.
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren)).load(data.getHome_logo_url()).into(((CircleImageView) holder.getView(R.id.hometeam_iv)));
        if (data.getAway_team_name() == null) {
            holder.setText(R.id.awayteam_tv, "客队");
        } else {
            holder.setText(R.id.awayteam_tv, data.getAway_team_name());
        }
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren)).load(data.getAway_logo_url()).into(((CircleImageView) holder.getView(R.id.awayteam_iv)));
        if ("1".equals(data.getIs_not_start())) {
            //没开盘
            holder.setGone(R.id.v_history_data, true);
            // The forecast ring shows only when predict_info exists and the highest rate is
            // non-empty and not "0"; otherwise both ring and caption are hidden.
            if (data.getPredict_info() != null && !TextUtils.isEmpty(data.getRec_score_highest_rate()) && !data.getRec_score_highest_rate().equals("0")) {
                // 有数据
                holder.setGone(R.id.tv_index_data, false);
                holder.setGone(R.id.tv_index_sub, false);
                if (!TextUtils.isEmpty(data.getRec_score_highest_num())) {
                    holder.setText(R.id.tv_index_sub, data.getRec_score_highest_num() + "球概率");
                } else {
                    holder.setText(R.id.tv_index_sub, "");
                }
                ((CircleProgressView) holder.getView(R.id.tv_index_data)).setProgress(Integer.parseInt(data.getRec_score_highest_rate()));
            } else {
                // 没数据
                holder.setGone(R.id.tv_index_data, true);
                holder.setGone(R.id.tv_index_sub, true);
            }
        } else {
            // Matches that have started hide the forecast ring and show the hit section; each hit
            // marker group appears only when its flag in predict_info is "1".
            holder.setGone(R.id.v_history_data, false);
            holder.setGone(R.id.tv_index_data, true);
            holder.setGone(R.id.tv_index_sub, true);
            if (data.getPredict_info() != null && "1".equals(data.getPredict_info().getRec_vs_hit())) {
                holder.setGone(R.id.tv_index2, false);
                holder.setGone(R.id.tv_index_data2, false);
                holder.setGone(R.id.tv_index_num, false);
                holder.setText(R.id.tv_index_num, data.getPredict_info().getRec_vs_hit_odds());
            } else {
                holder.setGone(R.id.tv_index2, true);
                holder.setGone(R.id.tv_index_data2, true);
                holder.setGone(R.id.tv_index_num, true);
            }
            if (data.getPredict_info() != null && "1".equals(data.getPredict_info().getRec_score_hit())) {
                holder.setGone(R.id.tv_index3, false);
                holder.setGone(R.id.tv_index_data3, false);
            } else {
                holder.setGone(R.id.tv_index3, true);
                holder.setGone(R.id.tv_index_data3, true);
            }
        }

        // The value is multiplied by 1000, so date2TimeStamp3 is treated as returning seconds and
        // time holds milliseconds for getOldTime.
        long time = DateUtil.date2TimeStamp3(data.getMatch_time()) * 1000L;
        if ("1".equals(data.getIs_not_start())) {
            holder.setText(R.id.tv_vs, "VS");
        } else {
            // Scores are joined with a hyphen, e.g. home 2 and away 1 give "2-1".
            holder.setText(R.id.tv_vs, data.getHome_team_normal_time_score() + "-" + data.getAway_team_normal_time_score());
        }
        // The today test uses date2TimeStamp, a different converter from the one feeding the
        // formatted time; today's matches show only HH:mm after a fixed prefix, other days the
        // full date.
        if (DateUtil.isToday(DateUtil.date2TimeStamp(data.getMatch_time()))) {
            holder.setText(R.id.match_date_tv, "今天" + DateUtil.getOldTime(time, "HH:mm"));
        } else {
            holder.setText(R.id.match_date_tv, DateUtil.getOldTime(time, "yyyy-MM-dd HH:mm"));
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_ai_arr_sb_match_psim, parent);
    }
}
