// Stand-in for the TUIKit chat UI kit (the app's customised copy): what a chat screen offers (ChatLayoutUI
// implements it).
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IChatLayout {
    void initDefault();

    void setChatInfo(ChatInfo chatInfo);

    ChatInfo getChatInfo();

    void loadMessages();

    void sendMessage(MessageInfo msg, boolean sendImmediately);

    InputLayout getInputLayout();

    MessageLayout getMessageLayout();

    NoticeLayout getNoticeLayout();

    TitleBarLayout getTitleBar();

    void exitChat();

    void setParentLayout(Object parent);
}
