// Stand-in for the Tencent IM SDK (in-process IM): the logged-in user's friend list (added directly, no
// approval step), kept in V2TIMManager.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Friend lists live in V2TIMManager.friends as one remark map per owner, changed under
 * V2TIMManager's lock with no server involved.
 */
public class V2TIMFriendshipManager {
    private final V2TIMManager im;

    V2TIMFriendshipManager(V2TIMManager im) {
        this.im = im;
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null && !im.friendshipListeners.contains(listener)) {
            im.friendshipListeners.add(listener);
        }
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        im.friendshipListeners.remove(listener);
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            List<V2TIMFriendInfo> list = new ArrayList<>();
            for (String id : mine().keySet()) {
                list.add(friendInfo(id));
            }
            im.ok(callback, list);
        }
    }

    /** checkType 1: only my list is looked at; 2: both directions (result 0 none, 1 mine, 2 theirs, 3 both). */
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            List<V2TIMFriendCheckResult> list = new ArrayList<>();
            if (userIDList != null) {
                for (String id : userIDList) {
                    Map<String, String> theirs = im.friends.get(id);
                    boolean inMine = mine().containsKey(id);
                    boolean inTheirs = checkType == 2 && theirs != null && theirs.containsKey(im.loginUser);
                    V2TIMFriendCheckResult r = new V2TIMFriendCheckResult();
                    r.userID = id;
                    r.resultType = (inMine ? 1 : 0) + (inTheirs ? 2 : 0);
                    list.add(r);
                }
            }
            im.ok(callback, list);
        }
    }

    /**
     * The real SDK answers addFriend through a value callback carrying an operation result; this
     * stub takes a plain V2TIMCallback, and adding an existing friend succeeds without any event.
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMCallback callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            String id = application == null ? null : application.userID;
            if (TextUtils.isEmpty(id) || id.equals(im.loginUser)) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid userID");
                return;
            }
            if (!mine().containsKey(id)) {
                // Only the requester's own list gains the entry, so checkFriend with type 2 for
                // the pair gives 1 until the other user adds back.
                mine().put(id, null);
                final List<V2TIMFriendInfo> added = Collections.singletonList(friendInfo(id));
                im.post(() -> {
                    for (V2TIMFriendshipListener l : im.friendshipListeners) {
                        l.onFriendListAdded(new ArrayList<>(added));
                    }
                });
            }
            im.ok(callback);
        }
    }

    /** Saves the remark of a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        synchronized (im) {
            if (im.notLoggedIn(callback)) {
                return;
            }
            if (info == null || !mine().containsKey(info.userID)) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "not a friend");
                return;
            }
            // The remark is always overwritten, so an info whose remark was never set clears the
            // stored remark to null.
            mine().put(info.userID, info.friendRemark);
            final List<V2TIMFriendInfo> changed = Collections.singletonList(friendInfo(info.userID));
            im.post(() -> {
                for (V2TIMFriendshipListener l : im.friendshipListeners) {
                    l.onFriendInfoChanged(new ArrayList<>(changed));
                }
            });
            im.ok(callback);
        }
    }

    private Map<String, String> mine() {
        Map<String, String> m = im.friends.get(im.loginUser);
        if (m == null) {
            m = new LinkedHashMap<>();
            im.friends.put(im.loginUser, m);
        }
        return m;
    }

    private V2TIMFriendInfo friendInfo(String id) {
        V2TIMFriendInfo f = new V2TIMFriendInfo();
        f.userID = id;
        f.friendRemark = mine().get(id);
        f.userProfile = im.userFullInfo(id);
        return f;
    }
}
