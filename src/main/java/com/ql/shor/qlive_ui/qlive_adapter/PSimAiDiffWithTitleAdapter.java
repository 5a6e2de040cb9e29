/*
 * Binds one date group of difference matches. The group row hosts its own RecyclerView filled by a
 * new PSimAiDiffAdapter, a header that collapses or expands that list, and a summary of how many
 * predictions in the group hit. Taps on a nested match are refused with a toast until a visitor
 * login exists, then passed to the listener set through setOnClickSingleItem. The summary counts
 * the three predict statuses over the group and colors the numbers inside the text with spans.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.PSimDiffMatchData;
import com.ql.shor.qlive_model.qlive_entity.PSimDiffMatchTitle;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PSimAiDiffWithTitleAdapter extends BaseQuickAdapter<PSimDiffMatchTitle, QuickViewHolder> {
    /**
     * Receives the tapped nested match; while it is null, taps that pass the login check do
     * nothing.
     */
    onClickSingleItem itemClickListener;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable PSimDiffMatchTitle data) {
        ArrayList<PSimDiffMatchData> list = data.getList();

        RecyclerView recyclerView = ((RecyclerView) holder.getView(R.id.rv_index));
        // A fresh child adapter and layout manager are created on every bind, so nothing from the
        // previous group carries over through the nested list.
        PSimAiDiffAdapter adapter = new PSimAiDiffAdapter();
        adapter.submitList(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getContext().getResources().getString(R.string.no_login_tip));
                return;
            }
            if (itemClickListener != null) {
                // position1 indexes the same list that was submitted to the child adapter, so it
                // picks the tapped match.
                itemClickListener.onClick(list.get(position1));
            }
        });
        recyclerView.setAdapter(adapter);
        // Each tap first sets the collapsed label and up triangle, then hides the list if it was
        // visible or, if not, switches to the other label and icon and shows it.
        holder.getView(R.id.v_history_titl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextView) holder.getView(R.id.tv_operate)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.up_triangle_psim, 0);
                holder.setText(R.id.tv_operate, "展开");
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_operate, "收起");
                    ((TextView) holder.getView(R.id.tv_operate)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_collapse, 0);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.setText(R.id.tv_date, data.getDate());

        // 统计
        if (list==null || list.isEmpty()){
            // An empty or null group returns before the summary, so tv_content and tv_corner are
            // cleared on this bind.
            holder.setText(R.id.tv_content, "");
            holder.setText(R.id.tv_corner, "");
            return;
        }
        int size = list.size();
        int wdl = 0;
        int corner = 0;
        int tl = 0;
        // Matches without predict_info still count toward size but add no hits, which lowers the
        // rate.
        for (PSimDiffMatchData matchData : list) {
            if (matchData.getPredict_info()!=null){
                if ("1".equals(matchData.getPredict_info().getWdl_predict_status())) {
                    wdl += 1;
                }
                if ("1".equals(matchData.getPredict_info().getConner_predict_status())) {
                    corner += 1;
                }
                if ("1".equals(matchData.getPredict_info().getTl_predict_status())) {
                    tl += 1;
                }
            }
        }
        // size is never 0 at this point; e.g. 5 win-draw-loss hits in 12 give 41.666..., which the
        // "#.##" pattern prints as "41.67", and 3 in 4 prints "75" with no decimals.
        float rate = (float) wdl / (float) size * 100F;
        DecimalFormat df = new DecimalFormat("#.##");
        String format = df.format(rate) + "%";
        String developPrice = "推荐" + list.size() + "场 胜平负命中" + wdl + "场 命中率" + format;
        SpannableString spannableString = new SpannableString(developPrice);
        // These offsets mark the three colored runs, and begin is 2 to skip the two-character
        // prefix; with 12 matches and 5 hits the text is 23 characters long and the runs cover 2
        // to 4, 11 to 12 and 17 to 23.
        int begin = 2;
        int end = (""+list.size()).length() + begin;
        int begin2 = ("推荐" + list.size() + "场 胜平负命中").length();
        int end2 = ("" + wdl).length() + begin2;
        int begin3 = ("推荐" + list.size() + "场 胜平负命中" + wdl + "场 命中率").length();
        int end3 = format.length() + begin3;
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FF7517)), begin, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FF7517)), begin2, end2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FF7517)), begin3, end3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_content, spannableString);
        // Corner and total-goal hits are shown as plain counts, with no rate and no coloring.
        holder.setText(R.id.tv_corner, "角球：命中" + corner + "场 " + "大小球：命中" + tl + "场");
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.layout_diff_with_title_psim, parent);
    }

    public void setOnClickSingleItem(onClickSingleItem itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for a tapped match inside any group, called only after the login check passes.
     */
    public interface onClickSingleItem {
        void onClick(PSimDiffMatchData matchData);
    }
}
