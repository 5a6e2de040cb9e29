// Stand-in for the TUIKit chat UI kit (the app's customised copy): the rows of one chat list, kept in step with
// its adapter.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider {
    private final List<MessageInfo> dataSource = new ArrayList<>();
    private MessageListAdapter adapter;

    void setAdapter(MessageListAdapter adapter) {
        this.adapter = adapter;
        adapter.setDataSource(dataSource);
    }

    List<MessageInfo> getDataSource() {
        return dataSource;
    }

    /** Removes the row at position (a revoked message). */
    public boolean remove(int position) {
        if (position < 0 || position >= dataSource.size()) {
            return false;
        }
        dataSource.remove(position);
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
        return true;
    }

    void add(MessageInfo info) {
        dataSource.add(info);
        if (adapter != null) {
            adapter.notifyItemInserted(dataSource.size() - 1);
        }
    }

    void replaceAll(List<MessageInfo> infos) {
        dataSource.clear();
        dataSource.addAll(infos);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
