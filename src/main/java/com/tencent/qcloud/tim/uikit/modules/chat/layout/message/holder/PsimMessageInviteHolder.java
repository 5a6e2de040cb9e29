/*
 * Binds a group-invite card. The time label is aligned by sender side, and when the message has
 * extra content the bubble gets its triangle and white background, the group avatar loads from the
 * message, and the extra text becomes the body. Text and time are always grey whatever the color
 * properties hold; only a nonzero font size from properties is applied. A tap posts a
 * GroupInviteEvent carrying the group ids and the sender id on the default EventBus, but only when
 * the group id is non-empty.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ql.lib.event.GroupInviteEvent;
import com.ql.lib.utils.DipPxUtils;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PsimMessageInviteHolder extends MessageContentHolder {
    private EmojiTextView msgBodyText;
    private TextView tvTime;
    private ImageView iv_avatar;
    public int DEFAULT_MAX_SIZE = 540;
    private int maxWidth;
    private int timeMargin;
    private View v_img_item;


    public PsimMessageInviteHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_invite_psim;
    }

    @Override
    public void initVariableViews() {
        v_img_item = rootView.findViewById(R.id.v_img_item);
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        iv_avatar = rootView.findViewById(R.id.iv_group_avatar);
        tvTime = rootView.findViewById(R.id.tv_time);
        // The body width is capped at the screen width less 121dp, and only when that result is
        // positive.
        maxWidth = ScreenUtil.getScreenWidth(msgBodyText.getContext()) - DipPxUtils.dip2px(msgBodyText.getContext(), 121);
        timeMargin = DipPxUtils.dip2px(msgBodyText.getContext(), 62);
        if (maxWidth > 0) {
            msgBodyText.setMaxWidth(maxWidth);
        }
        // DEFAULT_MAX_SIZE becomes 150dp in pixels, replacing the 540 default.
        DEFAULT_MAX_SIZE = DipPxUtils.dip2px(msgBodyText.getContext(), 150);
    }


    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        Log.i("TAG", "layoutVariableViews text msgID:" + msg.getId());
        tvTime.setText(DateTimeUtil.getMsgTimeStr(new Date(msg.getMsgTime() * 1000L)));
        // Edited in place for the sender's side, removing the opposite rule a recycled bind may
        // have left, then written back with setLayoutParams so the change takes effect.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvTime.getLayoutParams();
        if (msg.isSelf()) {
            lp.leftMargin = 0;
            lp.rightMargin = timeMargin;
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.leftMargin = timeMargin;
            lp.rightMargin = 0;
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        tvTime.setLayoutParams(lp);

        if (msg.getExtra() != null) {
            if (msg.isSelf()) {
                ivRightTriangle.setVisibility(View.VISIBLE);
                ivLeftTriangle.setVisibility(View.GONE);
            } else {
                ivRightTriangle.setVisibility(View.GONE);
                ivLeftTriangle.setVisibility(View.VISIBLE);
            }
            msgContentFrame.setBackgroundResource(R.drawable.shape_corner_white5);

            // Glide is bound to the avatar view itself; a failed load shows the placeholder image.
            Glide.with(iv_avatar).applyDefaultRequestOptions(new RequestOptions().
                    error(R.mipmap.ic_placeholder)).load(msg.getAvatar()).into(iv_avatar);
            msgBodyText.setVisibility(View.VISIBLE);
            msgBodyText.setText(msg.getExtra().toString());

        }

        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        if (msg.isSelf()) {
            properties.getRightChatContentFontColor();
            msgBodyText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_666666));
            tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.color_666666));
        } else {
            properties.getLeftChatContentFontColor();
            msgBodyText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_666666));
            tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * Needs a non-null message with a non-empty group id; the sender id is added only when a
     * sender is present, so subscribers may receive the event without it.
     */
    @Override
    public void onClickItem(int position, MessageInfo messageInfo) {
        if (messageInfo != null) {
            if (!TextUtils.isEmpty(messageInfo.getGroup_id())) {
                GroupInviteEvent event = new GroupInviteEvent();
                event.setChat_group_id(messageInfo.getChat_group_id());
                event.setGroup_id(messageInfo.getGroup_id());
                if (messageInfo.getSender() != null) {
                    event.setSendUserId(messageInfo.getSender().getId());
                }
                EventBus.getDefault().post(event);
            }
        }
    }
}
