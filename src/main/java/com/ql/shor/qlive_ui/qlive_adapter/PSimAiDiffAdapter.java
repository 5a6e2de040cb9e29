/*
 * Binds one match row for the AI difference list: league, score or VS, team names and logos, three
 * prediction-hit marker pairs, a report count and the kickoff time. When the match has not
 * started, the score slot shows VS and the half-time slot is cleared; otherwise both show
 * normal-time and half-time scores. The three marker pairs follow separate status fields in
 * predict_info, and all six views are hidden when predict_info is null.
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
import com.ql.shor.qlive_model.qlive_entity.PSimDiffMatchData;
import com.ql.shor.qlive_util.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PSimAiDiffAdapter extends BaseQuickAdapter<PSimDiffMatchData, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position,
                                    @Nullable PSimDiffMatchData data) {
        if (data.getTournament_name() != null) {
            holder.setText(R.id.match_name, data.getTournament_name());
        } else {
            holder.setText(R.id.match_name, "");
        }
        if ("1".equals(data.getIs_not_start())) {// 比赛还没开始
            holder.setText(R.id.score_tv, "VS");
            holder.setText(R.id.tv_sub_score, "");
        } else {// 比赛已开始
            // For a normal-time score of 2 and 1 with a half-time score of 1 and 0, the texts are
            // "2:1" and "(1:0)".
            holder.setText(R.id.score_tv, data.getHome_team_normal_time_score()
                    + ":"
                    + data.getAway_team_normal_time_score());
            holder.setText(R.id.tv_sub_score, "("
                    + data.getHome_team_half_time_score()
                    + ":" + data.getAway_team_half_time_score() + ")");
        }
        // Null team names fall back to fixed home and away labels instead of leaving the old text
        // in place.
        if (data.getHome_team_name() == null) {
            holder.setText(R.id.hometeam_tv, "主队");
        } else {
            holder.setText(R.id.hometeam_tv, data.getHome_team_name());
        }
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren)).load(data.getHome_logo_url()).into(((CircleImageView) holder.getView(R.id.hometeam_iv)));
        if (data.getAway_team_name() == null) {
            holder.setText(R.id.awayteam_tv, "客队");
        } else {
            holder.setText(R.id.awayteam_tv, data.getAway_team_name());
        }
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren)).load(data.getAway_logo_url()).into(((CircleImageView) holder.getView(R.id.awayteam_iv)));
        if (data.getPredict_info() != null) {
            // Each pair is visible only when its status is exactly "1"; null or any other value
            // hides it.
            holder.setGone(R.id.tv_index1, "1".equals(data.getPredict_info().getWdl_predict_status()) ? false : true);
            holder.setGone(R.id.tv_index_data1, "1".equals(data.getPredict_info().getWdl_predict_status()) ? false : true);
            holder.setGone(R.id.tv_index2, "1".equals(data.getPredict_info().getTl_predict_status()) ? false : true);
            holder.setGone(R.id.tv_index_data2, "1".equals(data.getPredict_info().getTl_predict_status()) ? false : true);
            holder.setGone(R.id.tv_index3, "1".equals(data.getPredict_info().getConner_predict_status()) ? false : true);
            holder.setGone(R.id.tv_index_data3, "1".equals(data.getPredict_info().getConner_predict_status()) ? false : true);
        } else {
            holder.setGone(R.id.tv_index1, true);
            holder.setGone(R.id.tv_index_data1, true);
            holder.setGone(R.id.tv_index2, true);
            holder.setGone(R.id.tv_index_data2, true);
            holder.setGone(R.id.tv_index3, true);
            holder.setGone(R.id.tv_index_data3, true);
        }

        // The report count line is hidden for null or empty values and otherwise gets the count
        // plus a fixed suffix.
        if (!TextUtils.isEmpty(data.getReport_num())) {
            holder.setGone(R.id.tv_name, false);
            holder.setText(R.id.tv_name, data.getReport_num() + "条情报");
        } else {
            holder.setGone(R.id.tv_name, true);
        }

        // Two converters are used: date2TimeStamp decides whether the match is today, and
        // date2TimeStamp3, scaled from seconds to milliseconds, supplies the time that is
        // formatted.
        boolean today = DateUtil.isToday(DateUtil.date2TimeStamp(data.getMatch_time()));
        long time = DateUtil.date2TimeStamp3(data.getMatch_time()) * 1000L;
        if (today) {
            holder.setText(R.id.match_date_tv, "今天" + DateUtil.getOldTime(time, "HH:mm"));
        } else {
            holder.setText(R.id.match_date_tv, DateUtil.getOldTime(time, "yyyy-MM-dd HH:mm"));
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // PSimAiDiffWithTitleAdapter also creates this adapter fresh for each group it binds and
        // nests it inside that group.
        return new QuickViewHolder(R.layout.item_ai_diff_match_psim, parent);
    }

}
