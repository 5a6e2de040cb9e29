/*
 * Event for opening a chat window, built one of two ways: with a ChatInfo, which leaves
 * isAgentChat false, or with an agent-chat flag, which leaves chatInfo null. Both constructors set
 * fromType.
 */
package com.ql.shor.qlive_eventbus;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.Serializable;

/**
 * @ desc 打开聊天窗口事件
 */

public class OpenChatEvent implements Serializable {
    private ChatInfo chatInfo;
    private String fromType;
    private boolean isAgentChat;

    public OpenChatEvent(ChatInfo chatInfo,String fromType) {
        this.chatInfo = chatInfo;
        this.fromType = fromType;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public String getFromType() {
        return fromType;
    }

    public boolean isAgentChat() {
        return isAgentChat;
    }

    public void setAgentChat(boolean agentChat) {
        isAgentChat = agentChat;
    }

    /**
     * Events built here return null from getChatInfo unless setChatInfo is called afterwards, so
     * readers should check isAgentChat or null first.
     */
    public OpenChatEvent(boolean isAgentChat, String fromType) {
        this.isAgentChat = isAgentChat;
        this.fromType = fromType;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
