// Stand-in for the TUIKit chat UI kit (the app's customised copy): the chat's message list (a RecyclerView fed
// by MessageListAdapter).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onReplyMessageClick(View view, int position, MessageInfo messageInfo);
    }

    /** Font size and colours of message text; 0 keeps the layout's own (this app sets none). */
    public static class Properties {
        int chatContextFontSize;
        int rightChatContentFontColor;
        int leftChatContentFontColor;

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }
    }

    private final Properties properties = new Properties();
    private OnItemClickListener onItemClickListener;
    private boolean groupChat;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public Properties getProperties() {
        return properties;
    }

    /** Group chats show the sender's name above others' messages. */
    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

    public boolean isGroupChat() {
        return groupChat;
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }
}
