// Stand-in for the Tencent IM SDK (in-process IM): the logged-in user's conversations, kept in V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every operation reads and changes the conversation maps kept in V2TIMManager under that object's
 * lock, so no server is involved and conversations last only as long as the process.
 */
public class V2TIMConversationManager {
    private final V2TIMManager im;

    V2TIMConversationManager(V2TIMManager im) {
        this.im = im;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !im.conversationListeners.contains(listener)) {
            im.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        im.conversationListeners.remove(listener);
    }

    /** Pinned conversations first, then by last activity, newest first; nextSeq is the position to go on from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            List<V2TIMManager.Conv> all = new ArrayList<>(im.convsOf(im.loginUser).values());
            all.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderTime, a.orderTime));
            V2TIMConversationResult result = new V2TIMConversationResult();
            long end = Math.min(all.size(), Math.max(0, nextSeq) + (long) Math.max(0, count));
            for (long i = Math.max(0, nextSeq); i < end; i++) {
                result.conversationList.add(im.snapshot(im.loginUser, all.get((int) i)));
            }
            result.nextSeq = end;
            result.finished = end >= all.size();
            im.ok(callback, result);
        }
    }

    /** A conversation with no messages yet is answered as an empty, unpinned one. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            V2TIMManager.Conv c = im.convsOf(im.loginUser).get(conversationID);
            if (c == null) {
                c = im.newConv(conversationID);
            }
            if (c == null) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID");
                return;
            }
            im.ok(callback, im.snapshot(im.loginUser, c));
        }
    }

    /** Deletes the conversation with its messages (for the logged-in user only). */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            long before = im.totalUnread(im.loginUser);
            im.convsOf(im.loginUser).remove(conversationID);
            long after = im.totalUnread(im.loginUser);
            // Conversation listeners get no deletion event here, only a total-unread change, and
            // only when the removed conversation held unread messages.
            if (after != before) {
                im.notifyConversations(new ArrayList<>(), new ArrayList<>(), after);
            }
            im.ok(callback);
        }
    }

    /** Pinning a conversation that has no messages yet creates it. */
    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            Map<String, V2TIMManager.Conv> mine = im.convsOf(im.loginUser);
            boolean isNew = !mine.containsKey(conversationID);
            V2TIMManager.Conv c = im.convOrCreate(im.loginUser, conversationID);
            if (c == null) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID");
                return;
            }
            long before = im.totalUnread(im.loginUser);
            c.pinned = isPinned;
            im.notifyChanged(c, isNew, before);
            im.ok(callback);
        }
    }

    /** Marks all the conversation's messages read (the time and sequence bounds are not kept apart here). */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            V2TIMManager.Conv c = im.convsOf(im.loginUser).get(conversationID);
            if (c != null && c.unread > 0) {
                long before = im.totalUnread(im.loginUser);
                c.unread = 0;
                im.notifyChanged(c, false, before);
            }
            im.ok(callback);
        }
    }
}
