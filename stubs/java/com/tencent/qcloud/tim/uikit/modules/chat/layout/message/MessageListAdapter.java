// Stand-in for the TUIKit chat UI kit (the app's customised copy): makes the row holders of the message list by
// message type (text, custom, group invitation, online customer service card).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageOnlineCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.PsimMessageInviteHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageInfo> dataSource = new ArrayList<>();
    private MessageLayout messageLayout;

    public void setMessageLayout(MessageLayout messageLayout) {
        this.messageLayout = messageLayout;
    }

    public void setDataSource(List<MessageInfo> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /** The row at position, or null outside the list. */
    public MessageInfo getItem(int position) {
        return position >= 0 && position < dataSource.size() ? dataSource.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataSource.get(position).getMsgType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MessageInfo.MSG_TYPE_ONLINE_CUSTOMER) {
            return MessageOnlineCustomHolder.Factory.getInstance(parent, this);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tuikit_message_item, parent, false);
        MessageContentHolder holder;
        if (viewType == MessageInfo.MSG_TYPE_CUSTOM) {
            holder = new MessageCustomHolder(view);
        } else if (viewType == MessageInfo.MSG_TYPE_INVITE) {
            holder = new PsimMessageInviteHolder(view);
        } else {
            holder = new MessageTextHolder(view);
        }
        holder.initVariableViews();
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageInfo msg = getItem(position);
        if (holder instanceof MessageOnlineCustomHolder) {
            ((MessageOnlineCustomHolder) holder).layoutViews(position, msg);
        } else if (holder instanceof MessageEmptyHolder) {
            MessageEmptyHolder h = (MessageEmptyHolder) holder;
            if (messageLayout != null) {
                h.setup(messageLayout);
            }
            h.layoutViews(msg, position);
        }
    }
}
