// Stand-in for the TUIKit chat UI kit (the app's customised copy): the message cache of one chat layout.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.util.List;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatManagerKit {
    private final ChatProvider provider = new ChatProvider();

    public ChatProvider getCurrentProvider() {
        return provider;
    }

    /** Position of the row with this message ID, or -1. */
    public int findCacheMessageById(String msgId) {
        List<MessageInfo> list = provider.getDataSource();
        for (int i = 0; i < list.size(); i++) {
            if (msgId != null && msgId.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
