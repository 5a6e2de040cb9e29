/*
 * Passes user profiles fetched from the IM SDK to the fragment's chat list adapter. Failures are
 * only logged.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.util.Log
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class UsersInfoCallback(
    private val fragment: QLivePrivateChatFragment
) : V2TIMValueCallback<List<V2TIMUserFullInfo?>?> {

    override fun onError(code: Int, desc: String) {
        Log.e("imsdk", "getUsersInfo fail code:$code  desc:$desc")
    }

    override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo?>?) {
        // A null list is ignored, while an empty list is still handed to the adapter.
        if (v2TIMUserFullInfos != null) {
            Log.e("imsdk", "getUsersInfo success size:" + v2TIMUserFullInfos.size)
            if (fragment.chatListAdapter != null && fragment.chatListAdapter != null) {
                fragment.chatListAdapter!!.setUserData(v2TIMUserFullInfos)
            }
        }
    }

}
