// Stand-in for the Tencent IM SDK (in-process IM): the singleton that holds the whole IM state in memory
// (users' profiles, groups and members, each user's conversations with their messages and unread counts,
// receive options, friends, status subscriptions) and the logged-in user of this process. Results and events
// are posted to the main thread. A message is stored for every recipient; it is delivered to this process's
// message listeners when the logged-in user is a recipient other than the sender (the sender's own message
// comes back by its send callback only).
// The static methods at the end stand for the IM service's admin side: the stand-in server or a test uses them
// to register profiles, create groups, set member roles and mutes, remove members, count a member's messages and
// send messages as another user; reset() gives tests a fresh IM.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.group.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_MUTED = 10017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    static final class Profile {
        String nickName;
        String faceUrl;
        int role;
    }

    static final class Member {
        int role = GroupMemberInfo.MEMBER_ROLE_MEMBER;
        /** Seconds: the member may not send before then. */
        long mutedUntil;
    }

    static final class Group {
        String id;
        String name;
        String introduction;
        String faceUrl;
        boolean chatRoom;
        boolean allMuted;
        final Map<String, Member> members = new LinkedHashMap<>();
    }

    static final class Conv {
        String id;
        int type;
        String peer;
        int unread;
        boolean pinned;
        long orderTime;
        final List<V2TIMMessage> messages = new ArrayList<>();
    }

    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);

    boolean initialized;
    String loginUser;
    long msgSeq;
    final Map<String, Profile> profiles = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    /** owner user ID -> conversation ID -> conversation */
    final Map<String, Map<String, Conv>> convs = new HashMap<>();
    /** owner user ID + "|" + conversation ID -> receive option */
    final Map<String, Integer> recvOpts = new HashMap<>();
    /** owner user ID -> friend user ID -> remark */
    final Map<String, Map<String, String>> friends = new HashMap<>();
    final Map<String, Set<String>> subscriptions = new HashMap<>();

    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMFriendshipListener> friendshipListeners = new CopyOnWriteArrayList<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return INSTANCE.friendshipManager;
    }

    // ---- SDK and login ----

    /** Fails (false) for a missing app ID. */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID <= 0) {
            return false;
        }
        initialized = true;
        return true;
    }

    public synchronized void unInitSDK() {
        initialized = false;
        loginUser = null;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Needs initSDK first, a user ID and a non-empty signature. Logging in replaces the previous user. */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        ok(callback);
        // The synced conversations: those holding unread messages, and the total unread count.
        List<V2TIMConversation> unread = new ArrayList<>();
        for (Conv c : convsOf(userID).values()) {
            if (c.unread > 0) {
                unread.add(snapshot(userID, c));
            }
        }
        notifyConversations(Collections.emptyList(), unread, totalUnread(userID));
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        ok(callback);
    }

    public synchronized int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Seconds. */
    public long getServerTime() {
        return System.currentTimeMillis() / 1000;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    // ---- groups ----

    /** Creates the group on first join; joining a group one is already in succeeds. */
    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        Group group = groupOrCreate(groupID);
        if (!group.members.containsKey(loginUser)) {
            enter(group, groupID, loginUser);
        }
        ok(callback);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        Group group = groups.get(groupID);
        if (group == null) {
            fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (group.members.remove(loginUser) == null) {
            fail(callback, ERR_NO_PERMISSION, "not a group member");
            return;
        }
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) {
                l.onQuitFromGroup(groupID);
            }
        });
        ok(callback);
    }

    // ---- users ----

    /** Profiles as registered (setUserProfile); an unregistered user has its ID only. */
    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        if (userIDList != null) {
            for (String id : userIDList) {
                if (!TextUtils.isEmpty(id)) {
                    list.add(userFullInfo(id));
                }
            }
        }
        ok(callback, list);
    }

    public synchronized void subscribeUserStatus(List<String> userIDList, V2TIMCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        Set<String> set = subscriptions.get(loginUser);
        if (set == null) {
            set = new HashSet<>();
            subscriptions.put(loginUser, set);
        }
        if (userIDList != null) {
            set.addAll(userIDList);
        }
        ok(callback);
    }

    public synchronized void unsubscribeUserStatus(List<String> userIDList, V2TIMCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        Set<String> set = subscriptions.get(loginUser);
        if (set != null && userIDList != null) {
            set.removeAll(userIDList);
        }
        ok(callback);
    }

    /** The user logged in to this process is online; every other user is offline. */
    public synchronized void getUserStatus(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserStatus>> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        List<V2TIMUserStatus> list = new ArrayList<>();
        if (userIDList != null) {
            for (String id : userIDList) {
                V2TIMUserStatus status = new V2TIMUserStatus();
                status.userID = id;
                status.statusType = id != null && id.equals(loginUser)
                        ? V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE : V2TIMUserStatus.V2TIM_USER_STATUS_OFFLINE;
                list.add(status);
            }
        }
        ok(callback, list);
    }

    // ---- service (admin) side, for the stand-in server and tests ----

    /** Registers or changes a user's profile: nickname, face URL and profile role. */
    public static void setUserProfile(String userID, String nickName, String faceUrl, int role) {
        synchronized (INSTANCE) {
            Profile p = INSTANCE.profiles.get(userID);
            if (p == null) {
                p = new Profile();
                INSTANCE.profiles.put(userID, p);
            }
            p.nickName = nickName;
            p.faceUrl = faceUrl;
            p.role = role;
        }
    }

    /**
     * Creates a group, or changes its info. A chat room (like a live room) keeps no conversations and is not
     * listed among joined groups; its messages are only delivered.
     */
    public static void createGroup(String groupID, String name, String introduction, String faceUrl, boolean chatRoom) {
        synchronized (INSTANCE) {
            Group g = INSTANCE.groupOrCreate(groupID);
            g.name = name;
            g.introduction = introduction;
            g.faceUrl = faceUrl;
            g.chatRoom = chatRoom;
        }
    }

    /** Makes the user a member of the group with the role (GroupMemberInfo.MEMBER_ROLE_*). */
    public static void setGroupMemberRole(String groupID, String userID, int role) {
        synchronized (INSTANCE) {
            Group g = INSTANCE.groupOrCreate(groupID);
            Member m = g.members.get(userID);
            if (m == null) {
                m = INSTANCE.enter(g, groupID, userID);
            }
            boolean wasAdmin = m.role != GroupMemberInfo.MEMBER_ROLE_MEMBER;
            m.role = role;
            boolean isAdmin = role != GroupMemberInfo.MEMBER_ROLE_MEMBER;
            if (wasAdmin != isAdmin && INSTANCE.loginUser != null && g.members.containsKey(INSTANCE.loginUser)) {
                final List<V2TIMGroupMemberInfo> changed = new ArrayList<>();
                changed.add(INSTANCE.memberInfo(g, userID));
                INSTANCE.post(() -> {
                    for (V2TIMGroupListener l : INSTANCE.groupListeners) {
                        if (isAdmin) {
                            l.onGrantAdministrator(groupID, null, changed);
                        } else {
                            l.onRevokeAdministrator(groupID, null, changed);
                        }
                    }
                });
            }
        }
    }

    /** Mutes one member for the given seconds (0 unmutes): until then the member's sends fail with 10017. */
    public static void setGroupMemberMuted(String groupID, String userID, long seconds) {
        synchronized (INSTANCE) {
            Group g = INSTANCE.groups.get(groupID);
            Member m = g == null ? null : g.members.get(userID);
            if (m != null) {
                m.mutedUntil = INSTANCE.getServerTime() + seconds;
            }
        }
    }

    /** Removes (kicks) a member from the group; the group's members logged in here are told. */
    public static void removeGroupMember(String groupID, String userID) {
        synchronized (INSTANCE) {
            Group g = INSTANCE.groups.get(groupID);
            if (g == null || !g.members.containsKey(userID)) {
                return;
            }
            final List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
            kicked.add(INSTANCE.memberInfo(g, userID));
            boolean tell = INSTANCE.loginUser != null && g.members.containsKey(INSTANCE.loginUser);
            g.members.remove(userID);
            if (tell) {
                INSTANCE.post(() -> {
                    for (V2TIMGroupListener l : INSTANCE.groupListeners) {
                        l.onMemberKicked(groupID, null, kicked);
                    }
                });
            }
        }
    }

    /** How many messages the user has sent into the group (each counted once, whoever still keeps it). */
    public static int countGroupMessages(String groupID, String userID) {
        synchronized (INSTANCE) {
            Set<String> ids = new HashSet<>();
            for (Map<String, Conv> m : INSTANCE.convs.values()) {
                Conv c = m.get("group_" + groupID);
                if (c != null) {
                    for (V2TIMMessage msg : c.messages) {
                        if (userID.equals(msg.sender)) {
                            ids.add(msg.msgID);
                        }
                    }
                }
            }
            return ids.size();
        }
    }

    /**
     * Sends a custom message as another user (a system account such as "broadcast", or a second user): to the
     * user receiverID, or to the group groupID (created if missing). Returns the message ID.
     */
    public static String sendCustomMessageFrom(String senderID, String receiverID, String groupID, byte[] data) {
        synchronized (INSTANCE) {
            V2TIMMessage msg = INSTANCE.messageManager.createCustomMessage(data);
            boolean toGroup = !TextUtils.isEmpty(groupID);
            if (toGroup) {
                INSTANCE.groupOrCreate(groupID);
            }
            INSTANCE.store(msg, senderID, toGroup ? null : receiverID, toGroup ? groupID : null, false);
            return msg.msgID;
        }
    }

    /** Forgets everything (the service's data, the login, the SDK state and all listeners): a fresh start, for tests. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.initialized = false;
            INSTANCE.loginUser = null;
            INSTANCE.profiles.clear();
            INSTANCE.groups.clear();
            INSTANCE.convs.clear();
            INSTANCE.recvOpts.clear();
            INSTANCE.friends.clear();
            INSTANCE.subscriptions.clear();
            INSTANCE.sdkListeners.clear();
            INSTANCE.simpleMsgListeners.clear();
            INSTANCE.groupListeners.clear();
            INSTANCE.conversationListeners.clear();
            INSTANCE.friendshipListeners.clear();
        }
    }

    // ---- internals (called with the monitor held) ----

    Group groupOrCreate(String groupID) {
        Group g = groups.get(groupID);
        if (g == null) {
            g = new Group();
            g.id = groupID;
            groups.put(groupID, g);
        }
        return g;
    }

    Map<String, Conv> convsOf(String owner) {
        Map<String, Conv> m = convs.get(owner);
        if (m == null) {
            m = new LinkedHashMap<>();
            convs.put(owner, m);
        }
        return m;
    }

    /** The owner's conversation, created (empty) if missing; null for a malformed ID. */
    Conv convOrCreate(String owner, String convID) {
        Map<String, Conv> m = convsOf(owner);
        Conv c = m.get(convID);
        if (c == null) {
            c = newConv(convID);
            if (c != null) {
                m.put(convID, c);
            }
        }
        return c;
    }

    /** An empty conversation (not stored); null for a malformed ID. */
    Conv newConv(String convID) {
        Conv c = new Conv();
        if (convID != null && convID.startsWith("c2c_") && convID.length() > 4) {
            c.type = V2TIMConversation.V2TIM_C2C;
            c.peer = convID.substring(4);
        } else if (convID != null && convID.startsWith("group_") && convID.length() > 6) {
            c.type = V2TIMConversation.V2TIM_GROUP;
            c.peer = convID.substring(6);
        } else {
            return null;
        }
        c.id = convID;
        c.orderTime = getServerTime();
        return c;
    }

    int recvOpt(String owner, String convID) {
        Integer opt = recvOpts.get(owner + "|" + convID);
        return opt == null ? 0 : opt;
    }

    String remark(String owner, String userID) {
        Map<String, String> f = friends.get(owner);
        return f == null ? null : f.get(userID);
    }

    V2TIMUserFullInfo userFullInfo(String userID) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        Profile p = profiles.get(userID);
        if (p != null) {
            info.nickName = p.nickName;
            info.faceUrl = p.faceUrl;
            info.role = p.role;
        }
        return info;
    }

    /** Makes the user a member of the group; the group's members logged in here are told. */
    Member enter(Group g, String groupID, String userID) {
        Member m = new Member();
        g.members.put(userID, m);
        if (loginUser != null && g.members.containsKey(loginUser)) {
            final List<V2TIMGroupMemberInfo> entered = new ArrayList<>();
            entered.add(memberInfo(g, userID));
            post(() -> {
                for (V2TIMGroupListener l : groupListeners) {
                    l.onMemberEnter(groupID, entered);
                }
            });
        }
        return m;
    }

    V2TIMGroupMemberFullInfo memberInfo(Group g, String userID) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.userID = userID;
        Profile p = profiles.get(userID);
        if (p != null) {
            info.nickName = p.nickName;
            info.faceUrl = p.faceUrl;
        }
        if (loginUser != null) {
            info.friendRemark = remark(loginUser, userID);
        }
        Member m = g.members.get(userID);
        info.role = m != null ? m.role : GroupMemberInfo.MEMBER_ROLE_MEMBER;
        return info;
    }

    V2TIMGroupInfo groupInfo(Group g) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = g.id;
        info.groupName = g.name;
        info.introduction = g.introduction;
        info.faceUrl = g.faceUrl;
        info.allMuted = g.allMuted;
        if (loginUser != null) {
            info.recvOpt = recvOpt(loginUser, "group_" + g.id);
            Member m = g.members.get(loginUser);
            info.role = m != null ? m.role : 0;
        }
        return info;
    }

    V2TIMConversation snapshot(String owner, Conv c) {
        V2TIMConversation s = new V2TIMConversation();
        s.conversationID = c.id;
        s.type = c.type;
        s.unreadCount = c.unread;
        s.pinned = c.pinned;
        s.recvOpt = recvOpt(owner, c.id);
        s.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        if (c.type == V2TIMConversation.V2TIM_C2C) {
            s.userID = c.peer;
            Profile p = profiles.get(c.peer);
            String remark = remark(owner, c.peer);
            s.showName = !TextUtils.isEmpty(remark) ? remark
                    : p != null && !TextUtils.isEmpty(p.nickName) ? p.nickName : c.peer;
            s.faceUrl = p != null ? p.faceUrl : null;
        } else {
            s.groupID = c.peer;
            Group g = groups.get(c.peer);
            s.showName = g != null && !TextUtils.isEmpty(g.name) ? g.name : c.peer;
            s.faceUrl = g != null ? g.faceUrl : null;
        }
        return s;
    }

    long totalUnread(String owner) {
        long total = 0;
        Map<String, Conv> m = convs.get(owner);
        if (m != null) {
            for (Conv c : m.values()) {
                total += c.unread;
            }
        }
        return total;
    }

    /**
     * Stores a message for every recipient and tells the logged-in user's listeners. onlineOnly messages
     * are delivered without being stored.
     */
    void store(V2TIMMessage msg, String sender, String receiver, String groupID, boolean onlineOnly) {
        msg.sender = sender;
        msg.userID = receiver;
        msg.groupID = groupID;
        msg.timestamp = getServerTime();
        Map<String, String> owners = new LinkedHashMap<>(); // owner -> conversation ID
        Group group = null;
        if (groupID != null) {
            group = groups.get(groupID);
            if (!group.chatRoom) {
                for (String member : group.members.keySet()) {
                    owners.put(member, "group_" + groupID);
                }
            }
        } else {
            owners.put(sender, "c2c_" + receiver);
            owners.put(receiver, "c2c_" + sender);
        }
        final String me = loginUser;
        final List<V2TIMConversation> created = new ArrayList<>();
        final List<V2TIMConversation> changed = new ArrayList<>();
        long unreadBefore = me == null ? 0 : totalUnread(me);
        if (!onlineOnly) {
            for (Map.Entry<String, String> e : owners.entrySet()) {
                String owner = e.getKey();
                boolean isNew = convsOf(owner).get(e.getValue()) == null;
                Conv c = convOrCreate(owner, e.getValue());
                c.messages.add(msg);
                c.orderTime = msg.timestamp;
                if (!owner.equals(sender)) {
                    c.unread++;
                }
                if (owner.equals(me)) {
                    (isNew ? created : changed).add(snapshot(owner, c));
                }
            }
        }
        if (me != null) {
            notifyConversations(created, changed, unreadBefore != totalUnread(me) ? totalUnread(me) : -1);
        }
        boolean toMe = me != null && !me.equals(sender)
                && (groupID != null ? group.members.containsKey(me) : me.equals(receiver));
        if (toMe) {
            final String msgID = msg.msgID;
            final byte[] data = msg.customElem.getData();
            if (groupID != null) {
                final V2TIMGroupMemberInfo from = memberInfo(group, sender);
                post(() -> {
                    for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
                        l.onRecvGroupCustomMessage(msgID, groupID, from, data);
                    }
                });
            } else {
                final V2TIMUserInfo from = userFullInfo(sender);
                post(() -> {
                    for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
                        l.onRecvC2CCustomMessage(msgID, from, data);
                    }
                });
            }
        }
    }

    /** totalUnread < 0: unchanged. */
    void notifyConversations(List<V2TIMConversation> created, List<V2TIMConversation> changed, long totalUnread) {
        if (created.isEmpty() && changed.isEmpty() && totalUnread < 0) {
            return;
        }
        post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                if (!created.isEmpty()) {
                    l.onNewConversation(new ArrayList<>(created));
                }
                if (!changed.isEmpty()) {
                    l.onConversationChanged(new ArrayList<>(changed));
                }
                if (totalUnread >= 0) {
                    l.onTotalUnreadMessageCountChanged(totalUnread);
                }
            }
        });
    }

    /** Tells the listeners that the logged-in user's conversation c changed (unread count before the change given). */
    void notifyChanged(Conv c, boolean isNew, long unreadBefore) {
        List<V2TIMConversation> one = Collections.singletonList(snapshot(loginUser, c));
        long after = totalUnread(loginUser);
        notifyConversations(isNew ? one : Collections.emptyList(), isNew ? Collections.emptyList() : one,
                after != unreadBefore ? after : -1);
    }

    void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    boolean notLoggedIn(Object callback) {
        if (loginUser != null) {
            return false;
        }
        if (callback instanceof V2TIMCallback) {
            fail((V2TIMCallback) callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (callback instanceof V2TIMValueCallback) {
            fail((V2TIMValueCallback<?>) callback, ERR_NOT_LOGGED_IN, "not logged in");
        }
        return true;
    }

    void ok(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }
}
