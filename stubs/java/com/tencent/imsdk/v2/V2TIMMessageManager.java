// Stand-in for the Tencent IM SDK (in-process IM): creating and sending custom messages, history, receive
// options; the messages are kept in V2TIMManager.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.group.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates custom messages and runs send, history, receive-option and clear-history calls against
 * the in-memory state kept in V2TIMManager, all under that manager's lock; every call but
 * createCustomMessage first checks for a logged-in user.
 */
public class V2TIMMessageManager {
    private final V2TIMManager im;

    V2TIMMessageManager(V2TIMManager im) {
        this.im = im;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        synchronized (im) {
            im.msgSeq++;
            return new V2TIMMessage("msg-" + im.getServerTime() + "-" + im.msgSeq, data == null ? new byte[0] : data);
        }
    }

    /**
     * Sends to the user receiver, or to the group groupID (which the sender must be in, and not be muted in).
     * The message is stored for each recipient and counted unread for them; onlineUserOnly messages are not
     * stored. Returns the message ID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and offlinePushInfo are ignored in this stub, unlike the Tencent IM SDK, which
        // uses the priority for group messages and the push info for offline notifications.
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return message == null ? null : message.msgID;
            }
            if (message == null || (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID))) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no message or no receiver");
                return message == null ? null : message.msgID;
            }
            if (!TextUtils.isEmpty(groupID)) {
                V2TIMManager.Group g = im.groups.get(groupID);
                V2TIMManager.Member me = g == null ? null : g.members.get(im.loginUser);
                if (g == null) {
                    im.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
                    return message.msgID;
                }
                if (me == null) {
                    im.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "not a group member");
                    return message.msgID;
                }
                if (me.mutedUntil > im.getServerTime() || (g.allMuted && me.role == GroupMemberInfo.MEMBER_ROLE_MEMBER)) {
                    im.fail(callback, V2TIMManager.ERR_MUTED, "muted");
                    return message.msgID;
                }
                im.store(message, im.loginUser, null, groupID, onlineUserOnly);
            } else {
                im.store(message, im.loginUser, receiver, null, onlineUserOnly);
            }
            im.ok(callback, message);
            return message.msgID;
        }
    }

    /** History with a user, newest first: count messages older than lastMsg (or the newest ones if null). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    /** History of a group, newest first, as getC2CHistoryMessageList. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    private void history(String convID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            V2TIMManager.Conv c = im.convsOf(im.loginUser).get(convID);
            List<V2TIMMessage> list = new ArrayList<>();
            if (c != null) {
                int end = lastMsg == null ? c.messages.size() : c.messages.indexOf(lastMsg);
                if (end < 0) {
                    end = c.messages.size();
                }
                list.addAll(c.messages.subList(Math.max(0, end - Math.max(0, count)), end));
                Collections.reverse(list);
            }
            im.ok(callback, list);
        }
    }

    /** opt: 0 receive, 2 receive without notification. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            if (userIDList != null) {
                for (String id : userIDList) {
                    setOpt("c2c_" + id, opt);
                }
            }
            im.ok(callback);
        }
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            List<V2TIMReceiveMessageOptInfo> list = new ArrayList<>();
            if (userIDList != null) {
                for (String id : userIDList) {
                    V2TIMReceiveMessageOptInfo info = new V2TIMReceiveMessageOptInfo();
                    info.userID = id;
                    info.c2CReceiveMessageOpt = im.recvOpt(im.loginUser, "c2c_" + id);
                    list.add(info);
                }
            }
            im.ok(callback, list);
        }
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            V2TIMManager.Group g = im.groups.get(groupID);
            if (g == null) {
                im.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (!g.members.containsKey(im.loginUser)) {
                im.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "not a group member");
                return;
            }
            setOpt("group_" + groupID, opt);
            im.ok(callback);
        }
    }

    /** Clears the group's messages for the logged-in user; the conversation stays. */
    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            V2TIMManager.Conv c = im.convsOf(im.loginUser).get("group_" + groupID);
            if (c != null) {
                long before = im.totalUnread(im.loginUser);
                c.messages.clear();
                c.unread = 0;
                im.notifyChanged(c, false, before);
            }
            im.ok(callback);
        }
    }

    private void setOpt(String convID, int opt) {
        im.recvOpts.put(im.loginUser + "|" + convID, opt);
        V2TIMManager.Conv c = im.convsOf(im.loginUser).get(convID);
        if (c != null) {
            im.notifyChanged(c, false, im.totalUnread(im.loginUser));
        }
    }
}
