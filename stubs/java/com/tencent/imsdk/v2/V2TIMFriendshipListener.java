// Stand-in for the Tencent IM SDK (in-process IM): friend list changes of the logged-in user (nothing deletes
// friends here, so onFriendListDeleted is not fired).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMFriendshipListener {
    public void onFriendListAdded(List<V2TIMFriendInfo> users) {
    }

    public void onFriendListDeleted(List<String> userList) {
    }

    public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
    }
}
