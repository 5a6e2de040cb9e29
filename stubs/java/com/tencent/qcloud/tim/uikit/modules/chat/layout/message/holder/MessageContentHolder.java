// Stand-in for the TUIKit chat UI kit (the app's customised copy): a message row with the sender's avatar (left
// for others, right for oneself), the sender's name in group chats, and a bubble (tail + content frame) into
// which the subclass's own layout (getVariableLayout) is inflated. initVariableViews runs after construction.
// Tapping an avatar posts ImUserInfoEvent; tapping the bubble calls onClickItem; a long press reports
// onMessageLongClick.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ql.lib.event.ImUserInfoEvent;
import com.ql.lib.model.QLiveMessageData;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.greenrobot.eventbus.EventBus;

public abstract class MessageContentHolder extends MessageEmptyHolder {
    protected View vMsgContent;
    protected FrameLayout msgContentFrame;
    protected ImageView ivLeftTriangle;
    protected ImageView ivRightTriangle;
    protected ImageView leftUserIcon;
    protected ImageView rightUserIcon;
    protected TextView usernameText;
    private final LinearLayout column;

    public MessageContentHolder(View itemView) {
        super(itemView);
        leftUserIcon = itemView.findViewById(R.id.tuikit_left_avatar);
        rightUserIcon = itemView.findViewById(R.id.tuikit_right_avatar);
        usernameText = itemView.findViewById(R.id.tuikit_sender_name);
        column = itemView.findViewById(R.id.tuikit_message_column);
        vMsgContent = itemView.findViewById(R.id.tuikit_content);
        msgContentFrame = itemView.findViewById(R.id.tuikit_content_frame);
        ivLeftTriangle = itemView.findViewById(R.id.tuikit_left_tail);
        ivRightTriangle = itemView.findViewById(R.id.tuikit_right_tail);
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    /** A tap on the bubble. */
    public void onClickItem(int position, MessageInfo messageInfo) {
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        boolean self = msg.isSelf();
        QLiveMessageData.MessageChat.Sender sender = msg.getSender();
        ImageView avatar = self ? rightUserIcon : leftUserIcon;
        leftUserIcon.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
        column.setGravity(self ? Gravity.END : Gravity.START);
        ivLeftTriangle.setVisibility(self ? View.GONE : View.VISIBLE);
        ivRightTriangle.setVisibility(self ? View.VISIBLE : View.GONE);
        String name = sender == null ? null : sender.getNick_name();
        usernameText.setVisibility(groupChat && !self && !TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
        usernameText.setText(name);
        try {
            Glide.with(avatar).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.moren).placeholder(R.mipmap.moren))
                    .load(sender == null ? null : sender.getAvatar()).into(avatar);
        } catch (RuntimeException e) {
            avatar.setImageResource(R.mipmap.moren);
        }
        avatar.setOnClickListener(v -> {
            if (sender != null && !TextUtils.isEmpty(sender.getId())) {
                EventBus.getDefault().post(new ImUserInfoEvent(sender.getId(), groupChat, sender));
            }
        });
        msgContentFrame.setOnClickListener(v -> onClickItem(position, msg));
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(v, position, msg);
            }
            return true;
        });
        layoutVariableViews(msg, position);
    }
}
