/*
 * Asks the Tencent IM SDK for user online statuses and for the friend list, and posts non-empty
 * results to LiveData fields on MyApp. postValue may be called from any thread. Errors are only
 * logged, so observers keep their previous value.
 */
package com.ql.shor.qlive_util;

import com.orhanobut.logger.Logger;
import com.ql.shor.common.MyApp;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ImUtils {

    public static void getUserStatus(List<String> userId) {
        // A null or empty id list returns without calling the SDK.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        V2TIMManager.getInstance().getUserStatus(userId, new V2TIMValueCallback<List<V2TIMUserStatus>>() {

            @Override
            public void onSuccess(List<V2TIMUserStatus> v2TIMUserStatuses) {
                // An empty result posts nothing, so the status LiveData keeps its last value.
                if (v2TIMUserStatuses == null || v2TIMUserStatuses.isEmpty()) {
                    return;
                }
                Logger.e("getUserStatus onSuccess :");
                MyApp.userStatusList.postValue((ArrayList) v2TIMUserStatuses);
            }

            @Override
            public void onError(int i, String s) {
                Logger.e("getUserStatus onError :" + i + " desc:" + s);
            }
        });
    }

    public static void getFriends() {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // An empty friend list posts nothing, so observers never receive an empty list
                // from here.
                if (v2TIMFriendInfos == null || v2TIMFriendInfos.isEmpty()) {
                    return;
                }
                Logger.e("getFriendList onSuccess :");
                MyApp.friendsList.postValue((ArrayList) v2TIMFriendInfos);
            }

            @Override
            public void onError(int i, String s) {
                Logger.e("getFriendList onError :" + i + " desc:" + s);
            }
        });
    }
}
