/*
 * Starts a message file upload once permission is granted. It shows a progress dialog, then
 * requests temporary upload keys for the file. UploadResponseCallback carries the upload on from
 * there. A denial does nothing.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.view.View
import com.ql.lib.utils.PermissionUtils
import com.ql.shor.common.MyApp
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import java.io.File

class PermissionAgreeCallback(
    private val fragment: QLivePrivateChatFragment,
    private val info: MessageInfo,
    private val view: View?
) : PermissionUtils.CheckPermissionCallBack {

    override fun onAgreen() {
        fragment.showQLivePrgDlg()
        val file = File(info.dataPath)
        // Only the file name is kept, so a source ending in a.jpg maps to the cache directory's
        // temp/a.jpg.
        val path = MyApp.getInstance().cacheDir.path + "/temp/" + file.name
        //判断是否使用自有存储
        val isSelfStorage: Boolean = MyUserInstance.instance?.isUserSelfStorage ?: false
        HttpUtils.getInstance().getTempKeysForCos(isSelfStorage, "chatAndroid", path,
            UploadResponseCallback(fragment, view, isSelfStorage, path), info.dataPath, 1200, 0)
    }

    override fun onDenied(isAlwayDenied: Boolean) {

    }

}
