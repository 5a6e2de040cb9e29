/*
 * Handles the temporary-key response and starts the real upload through the hosting
 * QLiveMvpActivity. With self storage, the response's data object is passed on as raw JSON to
 * upLoadToSelfStorage. Otherwise it is mapped to QLiveQCloudData for upLoadPic. Both calls get the
 * cache path chosen earlier.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_model.qlive_entity.QLiveQCloudData
import com.ql.shor.qlive_util.HttpUtils

class UploadResponseCallback(
    private val fragment: QLivePrivateChatFragment,
    private val view: View?,
    private val isSelfStorage: Boolean,
    private val path: String
) : StringCallback() {

    override fun onSuccess(response: Response<String>) {
        // Stops when the fragment is detached, has no view, or its activity is gone or finishing,
        // so no upload starts for a closed screen.
        if (fragment.isDetached || view == null) return
        if (fragment.activity == null || fragment.activity!!.isFinishing) return
        var temp: JSONObject? = HttpUtils.getInstance().check(response)
        if (HttpUtils.getInstance().swtichStatus(temp)) {
            temp = if (temp != null) temp.getJSONObject("data") else null
            // A missing data object, or a host that is not a QLiveMvpActivity, ends the call with
            // no upload.
            if (temp != null && fragment.activity is QLiveMvpActivity<*>) {
                if (isSelfStorage) {
                    (fragment.activity as QLiveMvpActivity<*>).upLoadToSelfStorage(
                        temp,
                        path,
                        true
                    )
                } else {
                    (fragment.activity as QLiveMvpActivity<*>).upLoadPic(
                        JSON.toJavaObject(
                            temp,
                            QLiveQCloudData::class.java
                        ), path, true
                    )
                }
            }
        }
    }

}
