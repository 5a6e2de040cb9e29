/*
 * Builds activity cards, each with a full-width cover sized from the screen, a status label, the
 * title, a horizontal strip of colored tags and a time-range line. The status comes from the
 * activity type or from its start and end times. Each bind recomputes the cover size, reads the
 * current clock and gives the nested tag list a new ActiTagAdapter over the item's tags. The
 * nested list keeps any divider it already has from an earlier bind. A spacer view is shown only
 * under the last card.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.NewAds;
import com.ql.shor.qlive_util.DateUtil;
import com.ql.shor.qlive_util.DpUtil;
import com.ql.shor.qlive_widget.RoundRectImageView;

public class ItemAcitivtyAdapter extends BaseQuickAdapter<NewAds, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, NewAds item) {
        // The spacer stays gone unless this holder is at the last position, e.g. with 5 items only
        // position 4 shows it; a null item list hides it as well.
        holder.setGone(R.id.v_space, getItems() == null || holder.getAbsoluteAdapterPosition() != getItems().size() - 1);
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.iv_cover).getLayoutParams();
        // The cover fills the screen width less 40dp at a 335:140 ratio, e.g. 1080px at density 3
        // gives 960px wide and 134400 / 335 = 401px high.
        int width = ScreenUtils.getScreenWidth(getContext()) - DpUtil.dp2px(40);
        int height = width * 140 / 335;
        layoutParams.height = height;
        layoutParams.width = width;
        holder.getView(R.id.iv_cover).setLayoutParams(layoutParams);

        // Read once so that every status comparison below uses the same instant.
        long curTimeMillis = System.currentTimeMillis();

        // Type "2" counts as in progress without looking at the dates.
        if ("2".equals(item.getType())) {
            holder.setText(R.id.tv_status, "进行中");
            holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.theme_bg));
        } else {
            // Otherwise the window, parsed by DateUtil.date2TimeStamp, includes the start and
            // excludes the end: a time before the start means not started, and a time at or after
            // the end means ended.
            if (curTimeMillis >= DateUtil.date2TimeStamp(item.getStart_time()) &&
                    curTimeMillis < DateUtil.date2TimeStamp(item.getEnd_time())) {
                holder.setText(R.id.tv_status, "进行中");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.theme_bg));
            } else if (curTimeMillis < DateUtil.date2TimeStamp(item.getStart_time())) {
                holder.setText(R.id.tv_status, "未开始");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_FF7517));
            } else if (curTimeMillis >= DateUtil.date2TimeStamp(item.getEnd_time())) {
                holder.setText(R.id.tv_status, "已结束");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_666666));
            }
        }

        // Overriding the request with the computed size makes Glide decode the image at the size
        // it is shown.
        Glide.with(getContext())
                .load(item.getThumb_url())
                .apply(new RequestOptions()
                        .override(layoutParams.width, layoutParams.height)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanwei))
                .into((RoundRectImageView) holder.getView(R.id.iv_cover));

        ((TextView) holder.getView(R.id.tv_name)).setText(item.getTitle());

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_tag);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // Holders are recycled, so the divider is added only when the nested list has none; adding
        // one on every bind would stack extra spacing between tags.
        if (recyclerView.getItemDecorationCount() <= 0) {
            RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(),
                    LinearLayoutManager.HORIZONTAL);
            Drawable divider = getContext().getResources().getDrawable(R.drawable.bg_divide_hor_5);
            ((DividerItemDecoration) itemDecoration).setDrawable(divider);
            recyclerView.addItemDecoration(itemDecoration);
        }

        // A new adapter on each bind makes the strip show only this item's tags, replacing
        // whatever the recycled holder showed before.
        ActiTagAdapter adapter = new ActiTagAdapter(item.getTags());
        recyclerView.setAdapter(adapter);

        // An empty start time is shown as a long-term activity; otherwise the start and end
        // strings are printed exactly as given.
        if (!TextUtils.isEmpty(item.getStart_time())) {
            holder.setText(R.id.tv_time, String.format("活动时间：%1$s 至 %2$s", item.getStart_time(), item.getEnd_time()));
        } else {
            holder.setText(R.id.tv_time, "活动时间：长期");
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_activity, parent);
    }


}
