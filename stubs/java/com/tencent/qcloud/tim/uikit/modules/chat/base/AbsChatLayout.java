// Stand-in for the TUIKit chat UI kit (the app's customised copy): the working chat on top of ChatLayoutUI. It
// shows the conversation's messages (the IM history, or the app server's history when given), marks them read,
// adds messages that arrive for this chat, and sends what the input layout gives it as the app's IM custom
// message (QLiveMessage JSON: Action "C2CRoomMessage" or "RoomMessage", Data {ID, time, chat {message, sender},
// quote}). A picked picture is handed to the OnSendImgListener for upload and sent as "pqimg(url)".
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.ql.lib.model.QLiveMessage;
import com.ql.lib.model.QLiveMessageData;
import com.ql.lib.model.QLiveUserRegist;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class AbsChatLayout extends ChatLayoutUI {
    private static final int HISTORY_COUNT = 50;

    /** Told the picture's URL once the app has uploaded it. */
    public interface UploadListener {
        void uploadSuccess(String url, MessageInfo messageInfo);
    }

    /** Asked to upload a picked picture (messageInfo.getDataPath() is the local file). */
    public interface OnSendImgListener {
        void onSendImg(MessageInfo messageInfo, UploadListener uploadListener);
    }

    private ChatManagerKit chatManager;
    private QLiveUserRegist userInfo;
    private String isAnchor;
    private String isRoomAdmin;
    private int type;
    private OnSendImgListener onSendImgListener;
    /** The conversation whose history is shown. */
    private String shownConversation;
    private V2TIMSimpleMsgListener msgListener;

    public AbsChatLayout(Context context) {
        super(context);
        setup(context);
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public AbsChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /** The app's chat_layout stacks its parts vertically (it may be a merge into this LinearLayout). */
    private void setup(Context context) {
        setOrientation(VERTICAL);
        TUIKit.init(context);
    }

    private void ensureSetup() {
        if (chatManager != null) {
            return;
        }
        chatManager = new ChatManagerKit();
        MessageListAdapter adapter = new MessageListAdapter();
        adapter.setMessageLayout(getMessageLayout());
        chatManager.getCurrentProvider().setAdapter(adapter);
        getMessageLayout().setAdapter(adapter);
        getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo != null && messageInfo.getData() != null) {
                    getInputLayout().setReplyInfo(messageInfo);
                }
            }

            @Override
            public void onReplyMessageClick(View view, int position, MessageInfo messageInfo) {
                int target = messageInfo == null ? -1 : chatManager.findCacheMessageById(messageInfo.getId());
                if (target >= 0) {
                    getMessageLayout().scrollToPosition(target);
                }
            }
        });
        msgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                ChatInfo info = getChatInfo();
                if (info != null && !isGroup() && sender != null && sender.getUserID().equals(info.getId())) {
                    received(msgID, sender.getUserID(), customData);
                }
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                ChatInfo info = getChatInfo();
                if (info != null && isGroup() && groupID != null && groupID.equals(info.getId())) {
                    received(msgID, sender == null ? null : sender.getUserID(), customData);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (msgListener != null) {
            V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void initDefault() {
        ensureSetup();
    }

    /** 1: one-to-one chat, 2: group chat (used while no chat info is set). */
    public void setType(int type) {
        this.type = type;
    }

    /** The logged-in app user, who sends from this layout. */
    public void setUserInfo(QLiveUserRegist userInfo) {
        this.userInfo = userInfo;
    }

    /** "1" when the user is an anchor (carried in the sent messages). */
    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    /** "1" when the user is an anchor's assistant (carried in the sent messages). */
    public void setIsRoomAdmin(String isRoomAdmin) {
        this.isRoomAdmin = isRoomAdmin;
    }

    public ChatManagerKit getChatManager() {
        ensureSetup();
        return chatManager;
    }

    public void setOnSendImgListener(OnSendImgListener listener) {
        onSendImgListener = listener;
    }

    @Override
    public void setChatInfo(ChatInfo chatinfo) {
        super.setChatInfo(chatinfo);
        ensureSetup();
        // The listener acts once a chat is set: set here (also after exitChat) and on each attach.
        if (isAttachedToWindow()) {
            V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        }
        getMessageLayout().setGroupChat(isGroup());
        if (chatinfo != null && !conversationID().equals(shownConversation)) {
            loadMessages();
        }
    }

    /** Redraws the header from the chat info without reloading the messages. */
    public void updateChatInfo(ChatInfo chatInfo) {
        if (chatInfo != null) {
            super.setChatInfo(chatInfo);
        }
    }

    /**
     * Fetches a single page of at most HISTORY_COUNT (50) messages, and no older page is ever
     * requested. The public TUIKit chat loads older pages as the list is pulled to its top.
     */
    @Override
    public void loadMessages() {
        final ChatInfo info = getChatInfo();
        if (info == null) {
            return;
        }
        ensureSetup();
        final String convID = conversationID();
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                if (getChatInfo() != info) {
                    return;
                }
                List<MessageInfo> rows = firstRows();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    V2TIMMessage m = messages.get(i);
                    MessageInfo row = MessageInfoUtil.fromCustomMessage(m.getMsgID(), m.getSender(), m.getTimestamp(),
                            m.getCustomElem().getData(), selfID(), !isGroup());
                    if (row != null) {
                        rows.add(row);
                    }
                }
                shownConversation = convID;
                chatManager.getCurrentProvider().replaceAll(rows);
                getMessageLayout().scrollToEnd();
            }

            @Override
            public void onError(int code, String desc) {
                chatManager.getCurrentProvider().replaceAll(firstRows());
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(info.getId(), HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), HISTORY_COUNT, null, callback);
        }
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(convID, 0, 0, null);
    }

    /** Shows the app server's history of this chat in place of the IM history. */
    public void setHistoryMessage(List<QLiveMessage> history) {
        ensureSetup();
        List<MessageInfo> rows = firstRows();
        if (history != null) {
            for (QLiveMessage message : history) {
                MessageInfo row = MessageInfoUtil.fromHistory(message, selfID());
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        chatManager.getCurrentProvider().replaceAll(rows);
        getMessageLayout().scrollToEnd();
    }

    @Override
    public void sendMessage(MessageInfo msg, boolean sendImmediately) {
        ChatInfo info = getChatInfo();
        if (info == null || msg == null) {
            return;
        }
        ensureSetup();
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            if (onSendImgListener == null) {
                ToastUtil.toastShortMessage("暂不能发送图片");
                return;
            }
            onSendImgListener.onSendImg(msg, (url, messageInfo) -> send("pqimg(" + url + ")", null, messageInfo));
            return;
        }
        send(msg.getExtra() == null ? "" : msg.getExtra().toString(), msg.getReplyInfo(), msg);
    }

    @Override
    public void exitChat() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        shownConversation = null;
    }

    private void send(String text, MessageInfo reply, MessageInfo source) {
        final boolean group = isGroup();
        final ChatInfo info = getChatInfo();
        QLiveMessageData.MessageChat.Sender sender = new QLiveMessageData.MessageChat.Sender();
        if (userInfo != null) {
            sender.setId(userInfo.getId());
            sender.setNick_name(userInfo.getNick_name());
            sender.setAvatar(userInfo.getAvatar());
            sender.setUser_level(userInfo.getUser_level());
            sender.setVip_level(String.valueOf(userInfo.getVip_levelValue()));
            sender.setVip_date(userInfo.getVip_date());
            sender.setIs_admin_expert(userInfo.is_admin_expert());
            sender.setIs_anchor(isAnchor != null ? isAnchor : userInfo.is_anchor());
            sender.setIs_anchor_admin(isRoomAdmin != null ? isRoomAdmin : userInfo.is_anchor_admin());
        } else {
            sender.setId(V2TIMManager.getInstance().getLoginUser());
        }
        if (group && info.isGroupAdmin()) {
            sender.setRole_in_group("Admin");
        }
        QLiveMessageData.MessageChat chat = new QLiveMessageData.MessageChat();
        chat.setMessage(text);
        chat.setSender(sender);
        chat.setNick_name(sender.getNick_name());
        chat.setAvatar(sender.getAvatar());
        QLiveMessageData data = new QLiveMessageData();
        data.setID(UUID.randomUUID().toString());
        data.setTime(V2TIMManager.getInstance().getServerTime());
        data.setChat(chat);
        if (reply != null && reply.getData() != null) {
            QLiveMessageData quote = new QLiveMessageData();
            quote.setID(reply.getData().getID());
            quote.setTime(reply.getData().getTime());
            quote.setChat(reply.getData().getChat());
            data.setQuote(quote);
        }
        QLiveMessage message = new QLiveMessage();
        message.setAction(group ? QLiveMessageData.ACTION_GROUP_MSG : QLiveMessageData.ACTION_C2C_MSG);
        message.setData(data);
        final byte[] bytes = new Gson().toJson(message).getBytes(StandardCharsets.UTF_8);
        V2TIMMessage imMessage = V2TIMManager.getMessageManager().createCustomMessage(bytes);
        V2TIMManager.getMessageManager().sendMessage(imMessage, group ? null : info.getId(), group ? info.getId() : null,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        getInputLayout().messageSent(source);
                        if (getChatInfo() != info) {
                            return;
                        }
                        MessageInfo row = MessageInfoUtil.fromCustomMessage(sent.getMsgID(), sent.getSender(), sent.getTimestamp(),
                                bytes, selfID(), !group);
                        if (row != null) {
                            chatManager.getCurrentProvider().add(row);
                            getMessageLayout().scrollToEnd();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (code == 10017) {
                            ToastUtil.toastShortMessage("您已被禁言");
                        } else if (code == 10007) {
                            ToastUtil.toastShortMessage("您不在该群组中，无法发送消息");
                        } else {
                            ToastUtil.toastShortMessage("发送失败 " + desc + "(" + code + ")");
                        }
                    }
                });
    }

    private void received(String msgID, String senderID, byte[] customData) {
        MessageInfo row = MessageInfoUtil.fromCustomMessage(msgID, senderID, V2TIMManager.getInstance().getServerTime(),
                customData, selfID(), !isGroup());
        if (row == null) {
            return;
        }
        chatManager.getCurrentProvider().add(row);
        getMessageLayout().scrollToEnd();
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationID(), 0, 0, null);
    }

    /** The rows before the messages: the online customer service card in a customer service chat. */
    private List<MessageInfo> firstRows() {
        List<MessageInfo> rows = new ArrayList<>();
        ChatInfo info = getChatInfo();
        if (info != null && info.isOnlineCustomer()) {
            rows.add(MessageInfoUtil.buildOnlineCustomerCard(info));
        }
        return rows;
    }

    private boolean isGroup() {
        ChatInfo info = getChatInfo();
        return (info != null ? info.getType() : type) == V2TIMConversation.V2TIM_GROUP;
    }

    private String conversationID() {
        ChatInfo info = getChatInfo();
        return (isGroup() ? "group_" : "c2c_") + (info == null ? "" : info.getId());
    }

    private String selfID() {
        return userInfo != null && userInfo.getId() != null ? userInfo.getId() : V2TIMManager.getInstance().getLoginUser();
    }
}
