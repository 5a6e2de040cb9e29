package com.ql.shor.qlive_ui.qlive_activity

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Result of joining a live-room IM group. The room works the same whether or not the join
 * succeeds (messages of a group not joined simply do not arrive), so the result is only logged.
 */
class JoinGroupCallback : V2TIMCallback {
    override fun onSuccess() {
        Log.i("JoinGroupCallback", "joinGroup success")
    }

    override fun onError(code: Int, desc: String?) {
        Log.i("JoinGroupCallback", "joinGroup error $code $desc")
    }
}
