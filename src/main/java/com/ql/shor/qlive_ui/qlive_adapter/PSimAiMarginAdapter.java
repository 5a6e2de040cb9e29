/*
 * Binds one PSimMarginMatchData per row into the same item_ai_match_psim layout as the upset-index
 * adapter, reusing its score, index and tip fields for margin picks. Every field that the other
 * adapter fills is set here too, so a recycled row does not keep stale values.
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
import com.ql.shor.qlive_model.qlive_entity.PSimMarginMatchData;
import com.ql.shor.qlive_util.DateUtil;

/**
 * One match row of the margin model: league and round, teams, score with the half-time score
 * (VS while there is no score), the star rating and whether the pick hit.
 */
public class PSimAiMarginAdapter extends BaseQuickAdapter<PSimMarginMatchData, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable PSimMarginMatchData data) {
        if (data == null) {
            return;
        }
        String league = data.getTournament_name() == null ? "" : data.getTournament_name();
        // The round is appended only when present, so round "12" gives "<league> 第12轮"; a missing
        // league name leaves just the round part.
        if (!TextUtils.isEmpty(data.getRound())) {
            league = league + " 第" + data.getRound() + "轮";
        }
        holder.setText(R.id.match_name, league);
        holder.setText(R.id.hometeam_tv, data.getHome_team_name() == null ? "主队" : data.getHome_team_name());
        holder.setText(R.id.awayteam_tv, data.getAway_team_name() == null ? "客队" : data.getAway_team_name());
        // Both full-time scores must be non-empty before any score shows; if either is missing,
        // the half-time line is cleared too.
        if (TextUtils.isEmpty(data.getHome_team_score()) || TextUtils.isEmpty(data.getAway_team_score())) {
            holder.setText(R.id.score_tv, "VS");
            holder.setText(R.id.tv_sub_score, "");
        } else {
            holder.setText(R.id.score_tv, data.getHome_team_score() + ":" + data.getAway_team_score());
            // With 2:1 at full time and 1:0 at half time, the row reads "2:1" over "(1:0)".
            holder.setText(R.id.tv_sub_score, "(" + data.getHome_team_half_time_score() + ":" + data.getAway_team_half_time_score() + ")");
        }
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.moren);
        Glide.with(getContext()).applyDefaultRequestOptions(options).load(data.getHome_logo_url()).into((ImageView) holder.getView(R.id.hometeam_iv));
        Glide.with(getContext()).applyDefaultRequestOptions(options).load(data.getAway_logo_url()).into((ImageView) holder.getView(R.id.awayteam_iv));
        // The index block shows only when a star rating exists.
        holder.setGone(R.id.ll_index, TextUtils.isEmpty(data.getStar()));
        holder.setText(R.id.tv_index_data1, "推荐指数 " + data.getStar());
        // The second and third index fields belong to the odds layout and are blanked here.
        holder.setText(R.id.tv_index_data2, "");
        holder.setText(R.id.tv_index_data3, "");
        String hit = "";
        // Hit status "1" shows a hit and "2" a miss; any other value, null included, leaves the
        // tip empty.
        if ("1".equals(data.getHit_status())) {
            hit = "命中";
        } else if ("2".equals(data.getHit_status())) {
            hit = "未中";
        }
        holder.setText(R.id.tv_tip, hit);
        // As in the upset-index rows, the parsed match time is multiplied by 1000 before
        // formatting.
        long time = DateUtil.date2TimeStamp3(data.getMatch_time()) * 1000L;
        holder.setText(R.id.match_date_tv, DateUtil.getOldTime(time, "MM-dd HH:mm"));
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_ai_match_psim, parent);
    }
}
