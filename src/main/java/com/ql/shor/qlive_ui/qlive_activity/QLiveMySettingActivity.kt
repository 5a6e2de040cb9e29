/*
 * Runs a profile-editing screen. It fills the nickname, signature, age, account, phone and avatar
 * from the MyUserInstance singleton, lets the user pick and crop a new avatar, and lets them edit
 * the signature in another screen. A tap on tv_other shows a loading dialog. If no new picture was
 * picked, save runs at once. Otherwise uploadAvatar gets storage permission and temporary keys,
 * then hands them to upLoadImage, and the upload-finish listener set in initView stores the URL
 * and calls save. save posts the edits, and on success it broadcasts QLiveUpdateUserInfo and
 * closes the screen.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.ql.lib.base.BaseQLive1Dialog
import com.ql.lib.base.CommonDialog
import com.ql.lib.utils.PQUtils
import com.ql.lib.utils.PermissionUtils
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_eventbus.QLiveUpdateUserInfo
import com.ql.shor.qlive_model.qlive_entity.QLiveQCloudData
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_util.WordUtil
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import java.io.File

class QLiveMySettingActivity : QLiveBase2Activity(), View.OnClickListener {

    private var options: RequestOptions? = null
    /**
     * Path of the cropped image from the gallery result. It starts as "", so the save click goes
     * straight to save until a picture has been picked.
     */
    private var localPicPath: String? = ""
    /**
     * Avatar URL from the upload-finish listener. While empty, save falls back to the avatar
     * already stored for the user.
     */
    private var avatarUrl: String = ""
    var civAvatar: CircleImageView? = null
    var tvNickname: EditText? = null
    private var tvPhone: TextView? = null
    private var tvQianming: EditText? = null
    private var tvAge: EditText? = null
    private var tvAccount: TextView? = null

    /**
     * Binds the views, fills them from the stored user info and registers the click, upload and
     * text listeners, so it must run after the layout is set.
     */
    private fun initView() {
        civAvatar = findViewById(R.id.civ_avatar)
        tvNickname = findViewById(R.id.tv_nickname)
        tvQianming = findViewById(R.id.tv_qianming)
        tvPhone = findViewById(R.id.tv_phone)
        tvAge = findViewById(R.id.tv_age)
        tvAccount = findViewById(R.id.tv_account)

        if (tvQianming != null) {
            var signature = MyUserInstance.getInstance()?.userinfo?.profile?.signature
            signature = PQUtils.getInputText(signature, 100)
            tvQianming!!.setText(signature)
        }
        if (tvNickname != null) {
            // The 20 used here is the same limit the nickname TextWatcher below passes to
            // getEditLength.
            var nickName = PQUtils.getInputText(MyUserInstance.getInstance()?.userinfo?.nick_name, 20)
            tvNickname?.setText(nickName)
        }

        if (tvAge != null) {
            tvAge?.setText(MyUserInstance.getInstance()?.userinfo?.profile?.age)
        }
        var uid = MyUserInstance.getInstance()?.userinfo?.profile?.uid
        // The account field is written only for a non-empty uid; otherwise it keeps the text from
        // the layout.
        if (!TextUtils.isEmpty(uid)) {
            tvAccount?.setText(MyUserInstance.getInstance()?.userinfo?.profile?.uid)
        }

        var civAvatar = civAvatar
        if (civAvatar != null) {
            Glide.with(this@QLiveMySettingActivity).load(MyUserInstance.getInstance()?.userinfo?.avatar).into(civAvatar)
            civAvatar?.setOnClickListener(this)
        }
        var account = MyUserInstance.getInstance()?.userinfo?.account
        // Only an exact empty account shows the bind prompt and makes the phone row clickable.
        // onResume repeats this check each time the screen returns.
        if (TextUtils.equals(account, "")) {
            tvPhone?.text = "绑定手机号"
            tvPhone?.setOnClickListener(this)
        } else {
            tvPhone?.text = MyUserInstance.getInstance()?.userinfo?.account
        }
        tvRightMenu?.setOnClickListener(this)
        tvQianming?.setOnClickListener(this)

        //图片上传结果回调
        setOnUploadFinishListener { imgUrl ->
            avatarUrl = imgUrl ?: ""
            // A null or empty upload result keeps the current avatar, so save is still called and
            // the other fields are saved.
            if (TextUtils.isEmpty(imgUrl)) {
                avatarUrl = MyUserInstance.getInstance()?.userinfo?.avatar ?: ""
            }
            save()
        }
        //根据输入内容动态限制昵称长度
        tvNickname?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The length filter is rebuilt on every change. For example, 5 characters and a
            // getEditLength result of 15 give a LengthFilter of 20. On empty text the previous
            // filter stays in place.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().length > 0) {
                    var length = PQUtils.getEditLength(s.toString(), 20)
                    tvNickname?.setFilters(arrayOf<InputFilter>(object : InputFilter.LengthFilter(s.toString().length + length) {

                    }))
                }


            }

        })
    }

    //打开相册选择
    private fun openPicChoose() {

        // Explanation text shown by PermissionUtils when it asks for storage access.
        var content = getString(R.string.app_name) +
                "请求存储权限用于更新头像：\n1.读取相册图片"
        var callback: PermissionUtils.CheckPermissionCallBack = object : PermissionUtils.CheckPermissionCallBack {
            override fun onAgreen() {
                // Single, 1:1, cropped and compressed PNG selection. Request code 188 is the
                // branch onActivityResult handles for it.
                PictureSelector.create(this@QLiveMySettingActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)//单选
                        .imageFormat(".png")
                        .enableCrop(true)
                        .compress(true)
                        .minimumCompressSize(1024)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .showCropGrid(true)
                        .forResult(188, getString(R.string.select_avatar_camera_tip))
            }

            override fun onDenied(ifAlwayDenied: Boolean) {
                Logger.e("无相关权限 $ifAlwayDenied")
            }


        }

        PermissionUtils.checkPermission(content, callback, true, PQUtils.getStoragePermi())

    }

    //保存
    private fun save() {
        // The same avatar fallback as the upload listener, so a save without a new picture resends
        // the stored avatar.
        var avatar = avatarUrl
        if (TextUtils.equals(avatar, "")) {
            avatar = MyUserInstance.getInstance()?.userinfo?.avatar ?: ""
        }
        var nickname = tvNickname?.text?.toString() ?: ""
        var sign = tvQianming?.text?.toString() ?: ""
        var age = tvAge?.text.toString()

        // onError dismisses the loading dialog shown by onClick and reports the failure.
        HttpUtils.getInstance().editUserInfo(avatar, nickname, sign, age, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissQLiveLoading()
                ToastUtils.showT("保存失败")
            }

            override fun onSuccess(response: Response<String>?) {
                // Responses that arrive after the screen is closing are ignored.
                if (!isDestroyed && !isFinishing) {
                    response?.body() ?: return
                    try {
                        var requestInfo = JSON.parseObject(response.body())
                        dismissQLiveLoading()
                        // Status "0" means the edit was accepted: the event lets other screens
                        // refresh the user info before this one finishes.
                        if (TextUtils.equals(requestInfo?.getString("status"), "0")) {
                            ToastUtils.showT("保存成功")
                            EventBus.getDefault().post(QLiveUpdateUserInfo())
                            finish()
                        } else {
                            if (!TextUtils.isEmpty(requestInfo.getString("msg"))) {
                                var msg = requestInfo.getString("msg")
                                if (!TextUtils.isEmpty(msg)) {
                                    // Server messages containing "敏感" are shown in a confirm
                                    // dialog instead of a toast, and the method returns before the
                                    // toast.
                                    if (msg.contains("敏感")) {
                                        var commonDiaolog: BaseQLive1Dialog = CommonDialog.Builder().setTitle(msg).setConfirmBtn("知道了", null).build()
                                        commonDiaolog.setFillWidth(true)
                                        commonDiaolog.show(supportFragmentManager)
                                        return
                                    }
                                }
                                ToastUtils.showT(msg)
                            }
                        }
                    } catch (ex: Exception) {
                        // A body that fails to parse as JSON counts as a failed save.
                        ex.printStackTrace()
                        dismissQLiveLoading()
                        ToastUtils.showT("保存失败")
                    }
                }
            }
        })

    }

    /**
     * 获取临时密钥
     */
    private fun uploadAvatar(pic: String) {
        // The key is the app cache path plus "/temp/" plus the picked file name. For example,
        // crop1.png gives <cacheDir>/temp/crop1.png, and the same key is passed on to upLoadImage.
        val file = File(pic)
        var key = MyApp.getInstance().cacheDir.path + "/temp/" + file.name

        var content = getString(R.string.app_name) +
                "请求存储权限用于更新头像：\n1.读取相册图片"

        // Permission is checked again before uploading, because the upload reads the local file.
        var callback: PermissionUtils.CheckPermissionCallBack = object : PermissionUtils.CheckPermissionCallBack {
            override fun onAgreen() {
                HttpUtils.getInstance().getTempKeysForCos(false, "", key, object : StringCallback() {
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        dismissQLiveLoading()
                        ToastUtils.showT("保存失败")
                    }

                    override fun onSuccess(response: Response<String>) {
                        // If the screen is closing, only the loading dialog is closed and no
                        // upload starts.
                        if (isDestroyed || isFinishing) {
                            dismissQLiveLoading()
                        } else {
                            val check = HttpUtils.getInstance().check(response)
                            // A passing status turns the "data" object into QLiveQCloudData for
                            // upLoadImage. A failing status just closes the loading dialog.
                            if (HttpUtils.getInstance().swtichStatus(check)) {
                                check?.getJSONObject("data")?.let {
                                    var qcloudData = JSON.toJavaObject(it, QLiveQCloudData::class.java)
                                    upLoadImage(qcloudData, key, true)
                                }

                            } else {
                                dismissQLiveLoading()
                            }
                        }
                    }
                }, pic, 300, 300)
            }

            // Denial closes the loading dialog that onClick opened before this check.
            override fun onDenied(ifAlwayDenied: Boolean) {
                Logger.e("无相关权限 $ifAlwayDenied")
                dismissQLiveLoading()
            }


        }

        PermissionUtils.checkPermission(content, callback, true, PQUtils.getStoragePermi())

    }

    override fun getContentLayout(): Int {
        return R.layout.my_setting_activty
    }

    override fun initData() {
    }

    /**
     * Sets the title and shows the right menu with the save label before the views are bound.
     */
    override fun initViews() {
        setBaseTitle(WordUtil.getString(R.string.Edit_User_Info))
        tvRightMenu.text = WordUtil.getString(R.string.Save)
        tvRightMenu.visibility = View.VISIBLE

        options = RequestOptions().placeholder(R.mipmap.moren)

        //初始化view
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // The crop settings produce one entry, and its cutPath is the cropped file,
                    // not the original.
                    val selectList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    val list = ArrayList<String>()
                    for (index in selectList.indices) {
                        list.add(selectList[index].cutPath)
                    }
                    localPicPath = list[0]

                    var civAvatar = civAvatar
                    if (civAvatar != null) {
                        civAvatar.let {
                            // Only previews the local file; nothing is uploaded until save is
                            // tapped.
                            Glide.with(this@QLiveMySettingActivity).applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(localPicPath).into(it)
                        }
                    }
                }
                1007 -> {
                    // Signature returned by QLiveSetSignActivity for request 1007. A missing extra
                    // clears the field to "".
                    var sign = data?.getStringExtra("sign") ?: ""
                    tvQianming?.setText(sign)

                }
            }


        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_phone -> {
                var intent = Intent()
                intent.setClass(context, QLiveBindPhoneActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_other -> {
                // The loading dialog is opened here, and each branch of the upload and save chain
                // closes it on its own paths.
                showQLivePrgDlg()
                if (!TextUtils.isEmpty(localPicPath)) {
                    uploadAvatar(localPicPath!!)
                } else {
                    save()
                }
            }
            R.id.civ_avatar -> {
                //头像
                openPicChoose()
            }
            R.id.tv_qianming -> {
                var intent = Intent(this, QLiveSetSignActivity::class.java)
                // The editor gets the stored signature, not the text currently in the field.
                startActivityForResult(intent.putExtra("sign", MyUserInstance.getInstance()?.userinfo?.profile?.signature), 1007)

            }
        }
    }

    /**
     * Cancels in-flight requests by the tags named after the two calls, so their callbacks do not
     * touch a destroyed screen.
     */
    override fun onDestroy() {
        HttpUtils.getInstance().cancelByTag("getTempKeysForCos")
        HttpUtils.getInstance().cancelByTag("editUserInfo")
        super.onDestroy()
    }

    /**
     * Refreshes the phone row after returning, for example from QLiveBindPhoneActivity. A
     * non-empty account is shown and the method returns; otherwise the bind prompt and its click
     * handler are set again.
     */
    override fun onResume() {
        super.onResume()
        var account = MyUserInstance.getInstance()?.userinfo?.account
        if (account != null) {
            var account1 = MyUserInstance.getInstance()?.userinfo?.account
            if (!TextUtils.equals(account1, "")) {
                tvPhone?.text = MyUserInstance.getInstance()?.userinfo?.account
                return
            }
        }
        tvPhone?.text = "绑定手机号"
        tvPhone?.setOnClickListener {
            var intent = Intent()
            intent.setClass(context, QLiveBindPhoneActivity::class.java)
            startActivity(intent)
        }
    }
}
