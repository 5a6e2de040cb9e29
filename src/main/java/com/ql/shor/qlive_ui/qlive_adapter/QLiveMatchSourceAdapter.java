/*
 * Turns each match source into one of three rows (playback, anchor or room line), inflates a
 * layout for each row type and fills it from the item's video bean or anchor. getItemViewType
 * tests playback before anchor, so an item that is playback and also has an anchor still becomes a
 * playback row. Binding reads VIP flags from the MyUserInstance singleton to choose padding,
 * background, icon and text colour, and MatchUtils builds the labels and icons. When the video
 * bean or anchor is null, no view in the row is set.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchSource;
import com.ql.shor.qlive_model.qlive_entity.QLiveVideoPlayBackBean;
import com.ql.shor.qlive_util.DpUtil;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Shows one match's sources in three row types: room line (1), anchor (2) and playback (3). The
 * numbers returned by getItemViewType must match the layouts that onCreateViewHolder picks.
 */
public class QLiveMatchSourceAdapter extends BaseMultiItemAdapter<QLiveMatchSource> {
    @Override
    protected int getItemViewType(int i, @NotNull List list) {
        QLiveMatchSource videoSource = (QLiveMatchSource) list.get(i);
        // This test comes first, so a playback item that also has an anchor gets type 3 and never
        // reaches the anchor check.
        if (videoSource.isPlayback()) {
            //录像回放
            return 3;
        }
        if (videoSource.getAnchor() != null) {
            //主播
            return 2;
        }
        //房间线路资源
        return 1;
    }

    /**
     * Branches on the holder's view type rather than on the item again, so it depends on getItemViewType and
     * onCreateViewHolder using the same numbers.
     */
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, QLiveMatchSource videoSource) {
        QuickViewHolder holder = (QuickViewHolder) viewHolder;

        QLiveVideoPlayBackBean videoBean = videoSource.getVideo();

        if (holder.getItemViewType() == 3) {
            //录像回放
            if (videoBean != null) {
                //是否显示VIP赛事录像
                if (MyUserInstance.getInstance().isShowPlaybackVideoVip()) {
                    // VIP playback rows get 16dp left and top padding, against 8dp and 6dp in the
                    // plain branch. Both branches set padding, background, icon and colour, so a
                    // recycled holder always takes the style of its new item.
                    holder.getView(R.id.v_item).setPadding(DpUtil.dp2px(16), DpUtil.dp2px(16), DpUtil.dp2px(8), DpUtil.dp2px(6));
                    holder.setBackgroundResource(R.id.v_item, R.mipmap.bg_record_item);

                    holder.setImageResource(R.id.iv_avatar, R.mipmap.ic_record_yellow);
                    holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_FFF192));
                } else {
                    holder.getView(R.id.v_item).setPadding(DpUtil.dp2px(8), DpUtil.dp2px(6), DpUtil.dp2px(8), DpUtil.dp2px(6));

                    holder.setImageResource(R.id.iv_avatar, R.mipmap.ic_record_white);
                    holder.setBackgroundResource(R.id.v_item, R.drawable.bg_stroke_fff_4);
                    holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.white));
                }

                // TextUtils.isEmpty is true for both null and "", so either case falls back to
                // getType_name before MatchUtils.getRecordVideoText formats the label.
                if (TextUtils.isEmpty(videoBean.getType_name_nth())) {
                    holder.setText(R.id.tv_name, MatchUtils.getRecordVideoText(videoBean.getType_name()));
                } else {
                    holder.setText(R.id.tv_name, MatchUtils.getRecordVideoText(videoBean.getType_name_nth()));
                }
            }
        } else if (holder.getItemViewType() == 1) {
            //房间线路资源
            if (videoBean != null) {
                boolean isVip = false;

                String source = videoBean.getSource();
                // A source counts as VIP only when its code matches one of these three literals
                // and the flag for that code is on. Calling equals on the literal means a null
                // source does not throw and stays non-VIP.
                if (("wa".equals(source) && MyUserInstance.getInstance().isShowWaleVideoVip()) ||
                        ("waf".equals(source) && MyUserInstance.getInstance().isShowWaleFreeVideoVip()) ||
                        ("na".equals(source) && MyUserInstance.getInstance().isShowNamiVideoVip())) {
                    //是否为VIP
                    isVip = true;
                }

                // The cast needs iv_avatar's parent to hand out MarginLayoutParams. VIP gives 0 +
                // 31dp and non-VIP gives 7dp + 24dp, so in both cases the icon's bottom edge sits
                // 31dp below the top of its slot.
                ViewGroup.MarginLayoutParams attr = (ViewGroup.MarginLayoutParams) holder.getView(R.id.iv_avatar).getLayoutParams();
                if (isVip) {
                    attr.height = DpUtil.dp2px(31);
                    attr.topMargin = 0;
                    holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_FFF192));
                } else {
                    attr.height = DpUtil.dp2px(24);
                    attr.topMargin = DpUtil.dp2px(7);
                    holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.white));
                }
                // The edited params are set back on the view, so the new height and margin are
                // applied on the next layout pass.
                holder.getView(R.id.iv_avatar).setLayoutParams(attr);

                if (TextUtils.isEmpty(videoBean.getType_name_nth())) {
                    holder.setText(R.id.tv_name, MatchUtils.getVideoSourceText(videoBean.getType_name()));

                } else {
                    holder.setText(R.id.tv_name, MatchUtils.getVideoSourceText(videoBean.getType_name_nth()));

                }

                // The icon is chosen from isVip and the raw type_name, even when the label above
                // came from type_name_nth.
                holder.setImageResource(R.id.iv_avatar, MatchUtils.getVideoSourceImg(isVip, videoBean.getType_name()));

            }
        } else {
            //主播
            QLiveUserRegist anchorBean = videoSource.getAnchor();
            // Anchor rows always reset the name colour to white, because a recycled holder may
            // have had a different colour.
            if (anchorBean != null) {
                holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.white));
                holder.setText(R.id.tv_name, anchorBean.getNick_name());

                // The moren placeholder shows while the avatar loads. The cast needs iv_avatar in
                // the anchor layout to be a CircleImageView.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren)).
                        load(anchorBean.getAvatar()).into((CircleImageView) holder.getView(R.id.iv_avatar));
            }
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        // Any type other than 1 or 2 gets the playback layout, which covers getItemViewType's value 3.
        if (i == 1) {
            //房间线路资源
            return new QuickViewHolder(R.layout.item_match_video_psim, viewGroup);
        } else if (i == 2) {
            //主播
            return new QuickViewHolder(R.layout.item_match_anchor_psim, viewGroup);
        } else {
            //录像回放
            return new QuickViewHolder(R.layout.item_match_record_psim, viewGroup);
        }
    }
}
