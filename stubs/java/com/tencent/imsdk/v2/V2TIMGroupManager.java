// Stand-in for the Tencent IM SDK (in-process IM): group info and members, kept in V2TIMManager.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.group.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    private final V2TIMManager im;

    V2TIMGroupManager(V2TIMManager im) {
        this.im = im;
    }

    /** One result per existing group; error 10010 when none of the groups exists. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            List<V2TIMGroupInfoResult> list = new ArrayList<>();
            if (groupIDList != null) {
                for (String id : groupIDList) {
                    V2TIMManager.Group g = im.groups.get(id);
                    if (g != null) {
                        V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
                        r.groupInfo = im.groupInfo(g);
                        list.add(r);
                    }
                }
            }
            if (list.isEmpty()) {
                im.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            im.ok(callback, list);
        }
    }

    /** Members among the given IDs; only a member of the group may ask. */
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        synchronized (im) {
            V2TIMManager.Group g = memberGroup(groupID, callback);
            if (g == null) {
                return;
            }
            List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
            if (memberList != null) {
                for (String id : memberList) {
                    if (g.members.containsKey(id)) {
                        list.add(im.memberInfo(g, id));
                    }
                }
            }
            im.ok(callback, list);
        }
    }

    /** filter 2: the owner and administrators; any other filter: all members. One page holds all. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        synchronized (im) {
            V2TIMManager.Group g = memberGroup(groupID, callback);
            if (g == null) {
                return;
            }
            V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
            for (String id : g.members.keySet()) {
                V2TIMGroupMemberFullInfo info = im.memberInfo(g, id);
                if (filter != 2 || info.role != GroupMemberInfo.MEMBER_ROLE_MEMBER) {
                    result.memberInfoList.add(info);
                }
            }
            im.ok(callback, result);
        }
    }

    /** Groups the logged-in user is in (chat rooms are not listed). */
    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            List<V2TIMGroupInfo> list = new ArrayList<>();
            for (V2TIMManager.Group g : im.groups.values()) {
                if (!g.chatRoom && g.members.containsKey(im.loginUser)) {
                    list.add(im.groupInfo(g));
                }
            }
            im.ok(callback, list);
        }
    }

    /** Only the owner or an administrator may mute or unmute all; muted members then cannot send. */
    public void muteAllGroupMembers(String groupID, boolean isMute, V2TIMCallback callback) {
        synchronized (im) {
            V2TIMManager.Group g = memberGroup(groupID, callback);
            if (g == null) {
                return;
            }
            if (g.members.get(im.loginUser).role == GroupMemberInfo.MEMBER_ROLE_MEMBER) {
                im.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "only the owner or an administrator may do this");
                return;
            }
            g.allMuted = isMute;
            im.post(() -> {
                for (V2TIMGroupListener l : im.groupListeners) {
                    l.onAllGroupMembersMuted(groupID, isMute);
                }
            });
            im.ok(callback);
        }
    }

    /** The group, if the logged-in user is in it; otherwise the callback gets the error and null is returned. */
    private V2TIMManager.Group memberGroup(String groupID, Object callback) {
        if (im.notLoggedIn(callback)) {
            return null;
        }
        V2TIMManager.Group g = im.groups.get(groupID);
        int code = g == null ? V2TIMManager.ERR_GROUP_NOT_FOUND : !g.members.containsKey(im.loginUser) ? V2TIMManager.ERR_NO_PERMISSION : 0;
        if (code == 0) {
            return g;
        }
        String desc = code == V2TIMManager.ERR_GROUP_NOT_FOUND ? "group not found" : "not a group member";
        if (callback instanceof V2TIMCallback) {
            im.fail((V2TIMCallback) callback, code, desc);
        } else {
            im.fail((V2TIMValueCallback<?>) callback, code, desc);
        }
        return null;
    }
}
