/*
 * Lists a match's sources as room-line rows or anchor rows and outlines the row whose key equals
 * selectName. getItemViewType picks type 2 for any item with an anchor and type 1 otherwise, and
 * onCreateViewHolder inflates the room-line layout for 1 and the anchor layout for anything else.
 * A room-line row's key is its type joined with type_name_nth, and an anchor row's key is the
 * anchor id. setSelectName stores the key and rebinds every row, so the old highlight clears and
 * the new one appears in a single pass.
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
import com.ql.shor.qlive_model.qlive_entity.QLiveVideoPlayBackBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchSource;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class QLiveVideoSourceAdapter extends BaseMultiItemAdapter<QLiveMatchSource> {
    /**
     * Stays null until setSelectName is called. While it is null, no room-line row matches,
     * because their key is built by string concatenation and is never null.
     */
    private String selectName;

    @Override
    protected int getItemViewType(int i, @NotNull List list) {
        QLiveMatchSource videoSource = (QLiveMatchSource) list.get(i);
        // Playback is not a separate type here: playback items become type 1, and onBindViewHolder
        // tells them apart by getType.
        if (videoSource.getAnchor() != null) {
            //主播
            return 2;
        }
        //房间线路资源
        return 1;
    }

    @Override
    protected void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder viewHolder,
            int i, QLiveMatchSource videoSource) {
        QuickViewHolder holder = (QuickViewHolder) viewHolder;

        QLiveVideoPlayBackBean videoBean = videoSource.getVideo();

        if (holder.getItemViewType() == 1) {
            //房间线路资源
            if (videoBean != null) {
                boolean isVip = false;

                // Playback VIP depends on a single user flag, and live VIP depends on the source
                // code. Any other type stays non-VIP.
                if ("playback".equals(videoBean.getType()) && MyUserInstance.getInstance().isShowPlaybackVideoVip()) {
                    //赛事录像回放
                    isVip = true;
                } else if ("live".equals(videoBean.getType())) {
                    //赛事直播
                    String source = videoBean.getSource();
                    if (("wa".equals(source) && MyUserInstance.getInstance().isShowWaleVideoVip()) ||
                            ("waf".equals(source) && MyUserInstance.getInstance().isShowWaleFreeVideoVip()) ||
                            ("na".equals(source) && MyUserInstance.getInstance().isShowNamiVideoVip())) {
                        //是否为VIP
                        isVip = true;
                    }
                }

                // For example, type "live" with type_name_nth "2" gives the key "live2". A null
                // type_name_nth gives "livenull", so the caller must build selectName the same
                // way.
                if (TextUtils.equals(selectName, videoBean.getType() + videoBean.getType_name_nth())) {
                    holder.getView(R.id.v_item).setBackgroundResource(R.drawable.shape_corner_white_stroke_6_psim);
                } else {
                    holder.getView(R.id.v_item).setBackgroundResource(R.drawable.md_transparent);
                }

                if (isVip) {
                    holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_FFF192));
                } else {
                    holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.white));
                }

                // Only "playback" uses the record-video wording. Every other type, including
                // "live" and unknown values, is labelled by getVideoSourceText.
                if ("playback".equals(videoBean.getType())) {
                    //赛事录像回放
                    if (TextUtils.isEmpty(videoBean.getType_name_nth())) {
                        holder.setText(R.id.tv_name, MatchUtils.getRecordVideoText(videoBean.getType_name()));
                    } else {
                        holder.setText(R.id.tv_name, MatchUtils.getRecordVideoText(videoBean.getType_name_nth()));
                    }
                } else {
                    //赛事直播
                    if (TextUtils.isEmpty(videoBean.getType_name_nth())) {
                        holder.setText(R.id.tv_name, MatchUtils.getVideoSourceText(videoBean.getType_name()));
                    } else {
                        holder.setText(R.id.tv_name, MatchUtils.getVideoSourceText(videoBean.getType_name_nth()));
                    }
                }

                // The icon depends on isVip and the raw type_name, whatever type_name_nth holds.
                holder.setImageResource(R.id.iv_avatar, MatchUtils.getVideoSourceImg(isVip, videoBean.getType_name()));
            }
        } else {
            //主播
            QLiveUserRegist anchorBean = videoSource.getAnchor();
            if (anchorBean != null) {
                holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.white));
                // Anchor ids and room-line keys are compared against the same selectName, so at
                // most one kind of row can be outlined for a given value, unless the two keys
                // happen to collide.
                if (TextUtils.equals(selectName, anchorBean.getId())) {
                    holder.getView(R.id.v_item).setBackgroundResource(R.drawable.shape_corner_white_stroke_6_psim);
                } else {
                    holder.getView(R.id.v_item).setBackgroundResource(R.drawable.md_transparent);
                }
                holder.setText(R.id.tv_name, anchorBean.getNick_name());

                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren)).
                        load(anchorBean.getAvatar()).into((CircleImageView) holder.getView(R.id.iv_avatar));
            }
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        // Any type other than 1 gets the anchor layout, which covers the 2 that getItemViewType
        // returns for anchors.
        if (i == 1) {
            //房间线路资源
            return new QuickViewHolder(R.layout.item_video_source, viewGroup);
        } else {
            //主播
            return new QuickViewHolder(R.layout.item_anchor_psim, viewGroup);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, because the row that lost the highlight is not
     * tracked separately.
     */
    public void setSelectName(String selectName) {
        this.selectName = selectName;
        notifyDataSetChanged();
    }

    public String getSelectName() {
        return selectName;
    }
}
