/*
 * Lays out hot live rooms as two-column cover cards. Each cover is sized from the screen width
 * before its thumbnail is loaded with Glide, and the room title is shown beneath it.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ql.lib.model.QLiveHotLive;
import com.ql.shor.R;
import com.ql.shor.qlive_util.DpUtil;

public class HotLiveAdapter extends BaseQuickAdapter<QLiveHotLive, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, QLiveHotLive s) {
        // The two equal columns share the screen width minus 30dp of spacing, e.g. a 1080px screen
        // at density 3 gives (1080 - 90) / 2 = 495px.
        int width = (ScreenUtils.getScreenWidth(getContext()) - DpUtil.dp2px(30)) / 2;
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.iv_cover).getLayoutParams();
        layoutParams.width = width;
        // Keeps a 168:90 cover ratio using integer division, so a 495px width gives 44550 / 168 =
        // 265px of height.
        int height = width * 90 / 168;
        layoutParams.height = height;
        holder.getView(R.id.iv_cover).setLayoutParams(layoutParams);

        // A placeholder shows until the thumbnail arrives, and caching every version on disk lets
        // repeat scrolls reuse it.
        Glide.with(getContext())
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.zhanwei))
                .load(s.getThumb())
                .into((ImageView) holder.getView(R.id.iv_cover));

        ((TextView) holder.getView(R.id.tv_name)).setText(s.getTitle());

    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_hot_score_live, parent);
    }
}
