// Stand-in for the TUIKit chat UI kit (the app's customised copy): base of the message row holders.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageEmptyHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected MessageLayout.OnItemClickListener onItemClickListener;
    protected MessageLayout.Properties properties = new MessageLayout.Properties();
    protected boolean groupChat;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /** Takes the list's click listener and text properties before binding. */
    public void setup(MessageLayout layout) {
        onItemClickListener = layout.getOnItemClickListener();
        properties = layout.getProperties();
        groupChat = layout.isGroupChat();
    }

    public abstract void layoutViews(MessageInfo msg, int position);
}
