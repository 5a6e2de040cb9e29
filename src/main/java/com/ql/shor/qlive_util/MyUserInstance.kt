/*
 * Holds the signed-in user and the server-sent app configuration in companion fields shared by
 * every instance, mirrors both into SharedPreferences through SPUtils, and answers feature-switch
 * questions from them. setUserInfo and setUserConfig are the write path. They update the companion
 * fields, persist JSON, and then either register OkGo common request parameters or post the config
 * to configLiveData. The userinfo and userConfig getters are the read path. userinfo falls back to
 * a placeholder user, and userConfig re-parses the stored JSON when the in-memory copy is empty.
 * Per-user task counters are stored as JSON under a key built from the user id and
 * DateUtil.getNowTime(), and each increment may post a QLiveTaskRecord on the default EventBus.
 */
package com.ql.shor.qlive_util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.orhanobut.logger.Logger
import com.ql.lib.base.BaseSDK
import com.ql.lib.model.QLiveProfile
import com.ql.lib.model.QLiveUserRegist
import com.ql.lib.utils.AppManager
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.qlive_eventbus.QLiveTaskRecord
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveBadge
import com.ql.shor.qlive_model.qlive_entity.QLiveLoginConfig
import com.ql.shor.qlive_model.qlive_entity.QLiveMyTaskBean
import com.ql.shor.qlive_model.qlive_entity.QLiveSearchTimeBean
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity
import com.tencent.imsdk.group.GroupMemberInfo
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

import org.greenrobot.eventbus.EventBus

/**
 * Callers reach this through getInstance() in the companion. The user and config live in companion
 * fields, so every instance reads the same state, while selectSearchTimeBean belongs to one
 * instance.
 */
class MyUserInstance {

    var builder: AlertDialog.Builder? = null

    /**
     * Only the length is checked. Any string of exactly 11 characters returns true, and 10 or 12
     * characters return false, whatever they contain.
     */
    fun checkePhone2(phone: String): Boolean {
        if (phone.length != 11) {
            return false
        }
        return true
    }


    /**
     * Loads or creates the task counters for the current user under the key userInfo.id +
     * DateUtil.getNowTime(), so each new value of that time string starts from a zeroed record. It
     * returns null only when userInfo is null. Every read goes to SharedPreferences and may write
     * a fresh record, so two reads give two separate objects.
     */
    private val taskBean: QLiveMyTaskBean?
        get() {
            // Uses the raw companion userInfo rather than the userinfo getter, so the placeholder
            // user never gets task counters.
            if (userInfo == null) return null
            var task: QLiveMyTaskBean? = null
            val key = userInfo?.id + DateUtil.getNowTime()
            if (SPUtils.getInstance().getString(key) == null) {
                task = QLiveMyTaskBean()
                task.setDate(DateUtil.getNowTime())
                task.id = userInfo?.id
                task.setSendcomment(0)
                task.setSharelive(0)
                task.setReadinfo(0)
                task.setWatchlive(0)
                SPUtils.getInstance().put(key, JSON.toJSONString(task), false)
            } else if (!TextUtils.isEmpty(SPUtils.getInstance().getString(key))) {
                task = JSON.parseObject(SPUtils.getInstance().getString(key), QLiveMyTaskBean::class.java)
            }
            // Fallback when neither branch produced a task, for example for a stored empty string
            // or JSON that parses to null. A zeroed record is written with apply, which is what
            // the false flag selects, instead of commit.
            if (task == null) {
                task = QLiveMyTaskBean()
                task.setDate(DateUtil.getNowTime())
                task.id = userInfo?.id
                task.setSendcomment(0)
                task.setSharelive(0)
                task.setReadinfo(0)
                task.setWatchlive(0)
                SPUtils.getInstance().put(key, JSON.toJSONString(task), false)
            }
            return task
        }

    /**
     * Increments the read counter, saves it under the same per-user key and posts
     * QLiveTaskRecord(3). The guard and the assignment each call the taskBean getter, so
     * SharedPreferences is read twice, and the object from the second read is the one incremented
     * and saved.
     */
    fun setReadinfo() {
        if (userInfo == null || taskBean == null) {
            return
        }
        var task = taskBean
        if (task != null) {
            task.setReadinfo(task.getReadinfo() + 1)
            // The key is rebuilt here instead of being taken from taskBean. It must stay the same
            // expression as in the getter, or the increment lands on a different record.
            SPUtils.getInstance().put(userInfo?.id + DateUtil.getNowTime(), JSON.toJSONString(task), false)
            EventBus.getDefault().post(QLiveTaskRecord(3))
        }
    }

    /**
     * Same flow as setReadinfo for the comment counter, posting QLiveTaskRecord(1).
     */
    fun setSendComment() {
        if (userInfo == null || taskBean == null) {
            return
        }
        var task = taskBean
        if (task != null) {
            task.setSendcomment(task.getSendcomment() + 1)
            SPUtils.getInstance().put(userInfo?.id + DateUtil.getNowTime(), JSON.toJSONString(task), false)
            EventBus.getDefault().post(QLiveTaskRecord(1))
        }
    }

    /**
     * Same flow as setReadinfo for the share counter, posting QLiveTaskRecord(2).
     */
    fun setSharelive() {
        if (userInfo == null || taskBean == null) {
            return
        }
        var task = taskBean
        if (task != null) {
            task.setSharelive(task.getSharelive() + 1)
            SPUtils.getInstance().put(userInfo?.id + DateUtil.getNowTime(), JSON.toJSONString(task), false)
            EventBus.getDefault().post(QLiveTaskRecord(2))
        }
    }


    /**
     * Replaces the shared config and persists it under USER_CONFIG, writing an empty string when
     * null, which the userConfig getter treats as nothing stored. It then posts the config to
     * configLiveData. postValue may be called off the main thread, and observers see only the
     * latest value if several posts arrive before the main thread runs.
     */
    fun setUserConfig(config: QLiveUserConfig?) {
        MyUserInstance.config = config
        if (config != null) {
            SPUtils.getInstance().put("USER_CONFIG", JSON.toJSONString(config))
        } else {
            SPUtils.getInstance().put("USER_CONFIG", "")
        }
        configLiveData.postValue(config)
    }

    /**
     * Sets the shared user, stores it as JSON under USER_REGIST and adds device, version and
     * channel values as OkGo common parameters for later requests. The token and uid are added
     * only when logged in. A null argument clears only the in-memory user, so the stored JSON and
     * any common parameters already added stay as they were.
     */
    fun setUserInfo(info: QLiveUserRegist?) {
        userInfo = info
        if (info != null) {
            SPUtils.getInstance().put("USER_REGIST", JSON.toJSONString(info), false)
            val params = HttpParams()
            params.put("platform", "2")
            params.put("sp_source", "36")
            //设置app_version参数
            val version = StringUtil.getVersionCode(MyApp.getInstance())
            params.put("app_version", version)
            //设置手机型号参数
            val mobile_model = Build.BRAND + Build.MODEL
            params.put("mobile_model", mobile_model)

            //设置手机系统版本
            val system_ver = Build.VERSION.SDK_INT
            // SDK_INT is the integer API level, not the release name.
            params.put("system_ver", system_ver)
            //设置渠道号
            val channelCode = SPUtils.getInstance().getString("flavor_qlite")
            params.put("channel_code", channelCode)
            // userinfo reads the userInfo assigned just above, so the token and uid added here are
            // those of the passed-in info. Without a non-empty token, both are left out.
            if (visitorIsLogin2() && userinfo != null) {
                //设置token参数
                params.put("token", userinfo?.token)
                //设置uid参数
                params.put("uid", userinfo?.id)
            }
            OkGo.getInstance().addCommonParams(params) // 设置全局公共参数
        }

    }

    /**
     * Same flow for the watch counter, but the event is posted only when the new count is a
     * non-zero multiple of 30. Going from 29 to 30, or 59 to 60, posts QLiveTaskRecord(4), while
     * reaching 31 posts nothing.
     */
    fun setWatchlive() {
        if (userInfo == null || taskBean == null) {
            return
        }
        var task = taskBean
        if (task != null) {
            task.setWatchlive(task.getWatchlive() + 1)
            SPUtils.getInstance().put(userInfo?.id + DateUtil.getNowTime(), JSON.toJSONString(task), false)
            val watchLive: Int = task.getWatchlive()
            if (watchLive != 0 && watchLive % 30 == 0) {
                EventBus.getDefault().post(QLiveTaskRecord(4))
            }
        }
    }

    /**
     * Builds a ChatInfo and starts the activity class c from inside an IM SDK callback, so the
     * start is asynchronous and context is held until the callback runs. C2C chats look up the
     * peer's profile to set VIP fields, and group chats look up the current user's membership to
     * set isGroupAdmin. FLAG_ACTIVITY_NEW_TASK is added on every start so that a non-Activity
     * context can launch it.
     */
    fun startChatActivity(context: Context, isC2c: Boolean, id: String, name: String?, isPlatformOrAgent: Boolean, c: Class<*>?) {
        val info = ChatInfo()
        info.id = id
        info.isPlatformOrAgent = isPlatformOrAgent
        info.chatName = name
        // userinfo never returns null, so with no user set, the placeholder's admin fields decide
        // this value.
        info.isPlatFormAdmin = "1" == userinfo?.is_anchor_admin || "1" == userinfo?.is_admin_expert
        var ids: MutableList<String> = ArrayList<String>()
        if (isC2c) {
            info.setType(V2TIMConversation.V2TIM_C2C)
            ids.add("" + id)
            V2TIMManager.getInstance().getUsersInfo(ids, object : V2TIMValueCallback<List<V2TIMUserFullInfo>?> {
                override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>?) {
                    // A successful call with a null or empty list starts no activity, whereas
                    // onError below still opens the chat, only without VIP data.
                    if (v2TIMUserFullInfos != null && !v2TIMUserFullInfos.isEmpty()) {
                        // A peer role of 1 is treated as VIP here, and only then are vip_level and
                        // isShowVideoVip copied into the ChatInfo.
                        if (v2TIMUserFullInfos[0].role == 1) {//判断是否是vip
                            info.vip_level = 1
                            info.isShowVideoVip = isShowVideoVip
                        }
                        val intent = Intent(context, c)
                        intent.putExtra("chatInfo", info)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }

                override fun onError(code: Int, desc: String) {
                    Logger.e("获取im用户信息errcode " + code + desc)
                    val intent = Intent(context, c)
                    intent.putExtra("chatInfo", info)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            })
        } else {
            info.setType(V2TIMConversation.V2TIM_GROUP)
            // The current user's own membership in group id is queried; a null user id is sent as
            // an empty string.
            ids.add(userinfo?.id ?: "")
            V2TIMManager.getGroupManager().getGroupMembersInfo(id, ids, object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>?> {
                override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo>?) {
                    if (v2TIMGroupMemberFullInfos == null || v2TIMGroupMemberFullInfos.isEmpty()) {
                        info.isGroupAdmin = false
                    } else {
                        // Any role other than GroupMemberInfo.MEMBER_ROLE_MEMBER marks the current
                        // user as group admin.
                        info.isGroupAdmin = v2TIMGroupMemberFullInfos[0].role != GroupMemberInfo.MEMBER_ROLE_MEMBER
                    }
                    val intent = Intent(context, c)
                    intent.putExtra("chatInfo", info)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }

                override fun onError(code: Int, desc: String) {
                    Logger.e("getGroupMembersInfo err $code$desc")
                    // For these three error codes, the local conversation named group_ plus the id
                    // is deleted and no chat is opened. Any other error opens the chat with
                    // isGroupAdmin left unset by this code.
                    if (code == 10007 || code == 10010 || code == 10015) {
                        V2TIMManager.getConversationManager().deleteConversation("group_$id", null)
                    } else {
                        val intent = Intent(context, c)
                        intent.putExtra("chatInfo", info)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            })
        }
    }

    /**
     * Checks for a non-empty token. When the token is missing, it opens QLivePhoneLoginActivity
     * through AppManager and returns false, so callers stop their action on false.
     */
    fun visitorIsLogin(): Boolean {
        if (userinfo?.token == null || TextUtils.isEmpty(userinfo?.token)) {
            AppManager.getAppManager().startActivity(QLivePhoneLoginActivity::class.java)
            return false
        }
        return true
    }

    /**
     * Same token check with no side effect. setUserInfo and the login-gated flags use this form,
     * so reading a flag never opens the login screen.
     */
    fun visitorIsLogin2(): Boolean {
        return if (userinfo == null || userinfo?.token == null || TextUtils.isEmpty(userinfo?.token)) {
            false
        } else true
    }

    /**
     * Activity variant that launches login with startActivityForResult and request code 1111, so
     * the caller's onActivityResult receives that code.
     */
    fun visitorIsLogin(activity: Activity): Boolean {
        if (userinfo?.token == null || TextUtils.isEmpty(userinfo?.token)) {
            activity.startActivityForResult(Intent(activity, QLivePhoneLoginActivity::class.java), 1111)
            return false
        }
        return true
    }

    val isFastClick: Boolean
        get() = false

    /**
     * These config getters read through userConfig, so each can trigger the lazy restore from
     * USER_CONFIG. The nullable ones pass null through when the config or field is missing, while
     * customerAppUrl, siteDoMain, topupAccount and txvodplayer_app_referer turn null into an empty
     * string.
     */
    val cos_bucket: String?
        get() = userConfig?.config?.getCos_bucket()

    val cos_folder_image: String?
        get() = userConfig?.config?.getCos_folder_image()

    val cos_region: String?
        get() = userConfig?.config?.getCos_region()
    val customerAppUrl: String
        get() = userConfig?.config?.getCustomer_app_url() ?: ""
    val dl_michat_url: String?
        get() = userConfig?.config?.getDl_michat_url()
    val qcloud_appid: String?
        get() = userConfig?.config?.getQcloud_appid()
    val room_input_placeholder: String?
        get() = userConfig?.config?.getRoom_input_placeholder()
    val room_player_contact_text: String?
        get() = userConfig?.config?.getRoom_player_contact_text()
    val siteDoMain: String
        get() = userConfig?.config?.getSite_domain() ?: ""
    val switch_anchorroom: String?
        get() = userConfig?.config?.getSwitch_anchorroom()
    val topupAccount: String
        get() = if (userConfig?.config?.getTopup_account() == null) {
            ""
        } else userConfig?.config?.getTopup_account() ?: ""
    val txvodplayer_app_referer: String
        get() = userConfig?.config?.getTxvodplayer_app_referer() ?: ""
    val update_info_android: String?
        get() = userConfig?.config?.getUpdate_info_android()

    /**
     * Returns the shared config, re-parsing USER_CONFIG from SharedPreferences when the in-memory
     * copy is null and a non-empty string is stored. A parse failure is printed and null is
     * returned, and the next read tries again. Every read first calls
     * BaseSDK.getInstance().finish() when BaseSDK.isIs_check() is false.
     */
    val userConfig: QLiveUserConfig?
        get() {
            if (!BaseSDK.isIs_check()) {
                BaseSDK.getInstance().finish()
            }
            if (config == null && !TextUtils.isEmpty(SPUtils.getInstance().getString("USER_CONFIG"))) {
                Logger.e("USER_CONFIG==null")
                try {
                    // The result is cached in the companion field, so later reads and getBadgeBean
                    // use it without touching SharedPreferences.
                    config = JSON.parseObject(SPUtils.getInstance().getString("USER_CONFIG"), QLiveUserConfig::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return config
        }

    /**
     * Never returns null, because the userInfo_null placeholder is returned when no user is set.
     * Null checks on userinfo in this class therefore never fire, and a signed-out state has to be
     * detected through the token instead.
     */
    val userinfo: QLiveUserRegist?
        get() {
            if (!BaseSDK.isIs_check()) {
                BaseSDK.getInstance().finish()
            }
            return if (userInfo != null) {
                userInfo
            } else userInfo_null
        }
    /**
     * True only for a signed-in user whose config has switch_activity equal to "1". An empty or
     * missing value, or any other string, gives false.
     */
    val isShowActivity: Boolean
        get() = if (visitorIsLogin2()) {
            if (TextUtils.isEmpty(userConfig?.config?.getSwitch_activity())) {
                false
            } else "1" == userConfig?.config?.getSwitch_activity()
        } else false
    /**
     * The checks run in order. No config gives false, and a special user gives true. Then
     * room_polling_ad_show_enable must be "1", and a user_level_2 at or above the ul threshold
     * gives true; failing that, any of the five third_member levels at or above the al threshold
     * does. With both thresholds at 3, a user_level_2 of 2 with a ql_level of 3 gives true, while
     * all levels at 2 give false.
     */
    val isShowAdHistory: Boolean
        get() {
            if (userinfo == null || userConfig == null || userConfig!!.config == null) {
                return false
            } else if (userinfo != null && userinfo!!.isSpecialUser) {
                return true
            }
            val config: QLiveLoginConfig? = userConfig!!.config
            if ("1" != config!!.getRoom_polling_ad_show_enable()) {
                return false
            } else if (userinfo!!.user_level_2 >= config.getUl_room_polling_ad_show_enable()) {
                return true
            }
            // third_member is read from the raw companion userInfo, so with only the placeholder
            // user this is null and the result is false.
            val threeMember = userInfo?.third_member
            return if (threeMember != null
                    && (threeMember.getQl_level() >= config.getAl_room_polling_ad_show_enable()
                            || threeMember.getQm_level() >= config.getAl_room_polling_ad_show_enable()
                            || threeMember.getTh_level() >= config.getAl_room_polling_ad_show_enable()
                            || threeMember.getLw_level() >= config.getAl_room_polling_ad_show_enable()
                            || threeMember.getUed_level() >= config.getAl_room_polling_ad_show_enable())) {
                true
            } else false
        }
    /**
     * Same ladder as isShowAdHistory, except that the enable flag room_user_read_limit is an
     * integer that must equal 1, and the thresholds are the ul and al room_user_read_limit values.
     */
    val isShowAdminMsg: Boolean
        get() {
            if (userinfo == null || userConfig == null || userConfig!!.config == null) {
                return false
            } else if (userinfo != null && userinfo!!.isSpecialUser) {
                return true
            }
            val config: QLiveLoginConfig? = userConfig!!.config
            if (config != null && config.getRoom_user_read_limit() == 1) {
                if (userinfo!!.user_level_2 >= config.getUl_room_user_read_limit()) {
                    return true
                }
                val threeMember = userInfo?.third_member
                return if (threeMember != null && (threeMember.getQl_level() >= config.getAl_room_user_read_limit()
                                || threeMember.getQm_level() >= config.getAl_room_user_read_limit()
                                || threeMember.getTh_level() >= config.getAl_room_user_read_limit()
                                || threeMember.getLw_level() >= config.getAl_room_user_read_limit()
                                || threeMember.getUed_level() >= config.getAl_room_user_read_limit())) {
                    true
                } else false
            }
            return false
        }
    /**
     * Most string flags from here on follow one rule: a null or empty value gives false, and only
     * the exact string "1" gives true, so values like "true" or " 1" count as off.
     */
    val isShowAnchorLive: Boolean
        get() = if (TextUtils.isEmpty(userConfig?.config?.getSwitch_anchorroom())) {
            false
        } else "1" == userConfig?.config?.getSwitch_anchorroom()
    val isShowAnchorPrivateChat: Boolean
        get() = if (TextUtils.isEmpty(userConfig?.config?.getSwitch_room_operate())) {
            false
        } else "1" == userConfig?.config?.getSwitch_room_operate()
    val isShowAnimation: Boolean
        get() = if (TextUtils.isEmpty(userConfig?.config?.getSwitch_animations_enable())) {
            false
        } else "1" == userConfig?.config?.getSwitch_animations_enable()
    /**
     * Unlike most flags, this one also requires a signed-in user. The null check lets an empty
     * string through, but an empty string is not "1", so the result is still false.
     */
    val isShowBalance: Boolean
        get() = if (visitorIsLogin2()) {
            if (userConfig?.config?.getSwitch_balance() != null) {
                "1" == userConfig?.config?.getSwitch_balance()
            } else {
                false
            }
        } else {
            false
        }
    val isShowBottomAd: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_room_bottom_ad())) {
                false
            } else "1" == userConfig?.config?.getSwitch_room_bottom_ad()
        }
    /**
     * Requires a signed-in user as well as switch_cast_android equal to "1".
     */
    val isShowCast: Boolean
        get() {
            if (visitorIsLogin2()) {
                return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_cast_android())) {
                    false
                } else "1" == userConfig?.config?.getSwitch_cast_android()
            } else {
                return false
            }
        }
    /**
     * Same ladder as isShowAdminMsg, with switch_userchat_to_expert as the integer enable flag and
     * its own ul and al thresholds.
     */
    val isShowExpertChatUser: Boolean
        get() {
            if (userinfo == null || userConfig == null || userConfig!!.config == null) {
                return false
            } else if (userinfo!!.isSpecialUser) {
                return true
            }
            val config: QLiveLoginConfig? = userConfig!!.config
            if (config != null && 1 == config.getSwitch_userchat_to_expert()) {
                if (userinfo!!.user_level_2 >= config.getUl_switch_userchat_to_expert()) {
                    return true
                }
                val threeMember = userInfo?.third_member
                return if (threeMember != null && (threeMember.getQl_level() >= config.getAl_switch_userchat_to_expert()
                                || threeMember.getQm_level() >= config.getAl_switch_userchat_to_expert()
                                || threeMember.getTh_level() >= config.getAl_switch_userchat_to_expert()
                                || threeMember.getLw_level() >= config.getAl_switch_userchat_to_expert()
                                || threeMember.getUed_level() >= config.getAl_switch_userchat_to_expert())) {
                    true
                } else false
            }
            return false
        }
    /**
     * Requires a signed-in user as well as switch_groupchat equal to "1".
     */
    val isShowGroupChat: Boolean
        get() {
            if (visitorIsLogin2()) {
                return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_groupchat())) {
                    false
                } else "1" == userConfig?.config?.getSwitch_groupchat()
            } else {
                return false
            }
        }

    /**
     * Integer switch: only a switch_helper_check of 1 gives true, and a missing config or field
     * gives false.
     */
    val isShowHelper: Boolean
        get() {

            if (userConfig?.config == null) {
                return false
            } else if (userConfig?.config?.getSwitch_helper_check() != null && 1 == userConfig?.config?.getSwitch_helper_check()) {
                return true
            }
            return false
        }

    val isShowHotLiveRoom: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_nomatchlive())) {
                false
            } else "1" == userConfig?.config?.getSwitch_nomatchlive()
        }

    /**
     * Needs three things: a non-empty switch_pop, the user's is_no_popad exactly "0", and
     * switch_pop equal to "1". A user value that is empty or anything other than "0" hides the
     * popup whatever the config says.
     */
    val isShowLiveRoomPop: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_pop())) {
                false
            } else if (TextUtils.isEmpty(userinfo?.is_no_popad)) {
                false
            } else if ("0" == userinfo?.is_no_popad) {
                "1" == userConfig?.config?.getSwitch_pop()
            } else {
                false
            }
        }
    /**
     * Gated on isShowVideoVip, so switch_vip_all must be "1" before switch_vip_nami_qingyuan is
     * examined. isShowPlaybackVideoVip and both wale variants use the same gate.
     */
    val isShowNamiVideoVip: Boolean
        get() {
            if (isShowVideoVip) {
                return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_vip_nami_qingyuan())) {
                    false
                } else "1" == userConfig?.config?.getSwitch_vip_nami_qingyuan()
            } else {
                return false
            }
        }
    /**
     * Inverted: the feature is shown when switch_android_hidden_info is "0", and an empty value
     * still hides it.
     */
    val isShowNews: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_android_hidden_info())) {
                false
            } else "0" == userConfig?.config?.getSwitch_android_hidden_info()
        }
    val isShowOnlineCustome: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_customer_entry())) {
                false
            } else "1" == userConfig?.config?.getSwitch_customer_entry()
        }
    val isShowPlayBack: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_playback_check())) {
                false
            } else "1" == userConfig?.config?.getSwitch_playback_check()
        }
    val isShowPlaybackVideoVip: Boolean
        get() {
            if (isShowVideoVip) {
                return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_vip_playback())) {
                    false
                } else "1" == userConfig?.config?.getSwitch_vip_playback()
            } else {
                return false
            }
        }
    val isShowQrAd: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getAd_noqr_enable())) {
                false
            } else "1" == userConfig?.config?.getAd_noqr_enable()
        }
    /**
     * Reads the user rather than the config, and is true only when is_no_qrad is exactly "0".
     */
    val isShowQrCode: Boolean
        get() {
            return if (TextUtils.isEmpty(userinfo?.is_no_qrad)) {
                false
            } else "0" == userinfo?.is_no_qrad
        }

    val isShowRaceAnalysis: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_race_analysis())) {
                false
            } else "1" == userConfig?.config?.getSwitch_race_analysis()
        }
    val isShowRaceIndex: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_race_index())) {
                false
            } else "1" == userConfig?.config?.getSwitch_race_index()
        }
    val isShowRaceLeftPic: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getRaceroom_scroll_left_pic_enable())) {
                false
            } else "1" == userConfig?.config?.getRaceroom_scroll_left_pic_enable()
        }
    val isShowRaceLineup: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_race_lineup())) {
                false
            } else "1" == userConfig?.config?.getSwitch_race_lineup()
        }
    val isShowRaceListIndex: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_race_list_index())) {
                false
            } else "1" == userConfig?.config?.getSwitch_race_list_index()
        }
    val isShowRaceQuiz: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_race_quiz_check())) {
                false
            } else "1" == userConfig?.config?.getSwitch_race_quiz_check()
        }
    val isShowRaceRank: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_room_rank())) {
                false
            } else "1" == userConfig?.config?.getSwitch_room_rank()
        }
    val isShowRaceRightPic: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getRaceroom_scroll_right_pic_enable())) {
                false
            } else "1" == userConfig?.config?.getRaceroom_scroll_right_pic_enable()
        }
    val isShowRaceScrollText: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getRaceroom_scroll_text_enable())) {
                false
            } else "1" == userConfig?.config?.getRaceroom_scroll_text_enable()
        }
    val isShowRaceStatus: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_race_status())) {
                false
            } else "1" == userConfig?.config?.getSwitch_race_status()
        }

    /**
     * The explicit null checks on userConfig and its config come before the usual empty-and-"1"
     * test, and the outcome matches the common rule.
     */
    val isShowRecharge: Boolean
        get() {
            return if (userConfig != null && userConfig!!.config != null
                    && !TextUtils.isEmpty(userConfig?.config?.getSwitch_topup())) {
                "1" == userConfig?.config?.getSwitch_topup()
            } else {
                false
            }
        }
    val isShowRedForm: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_redform_check())) {
                false
            } else "1" == userConfig?.config?.getSwitch_redform_check()
        }
    val isShowRobotLive: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_robotroom())) {
                false
            } else "1" == userConfig?.config?.getSwitch_robotroom()
        }
    val isShowRoomContact: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_room_player_contact())) {
                false
            } else "1" == userConfig?.config?.getSwitch_room_player_contact()
        }
    val isShowRoomLeftBtn: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getRoom_left_button_enable())) {
                false
            } else "1" == userConfig?.config?.getRoom_left_button_enable()
        }
    val isShowRoomRightBtn: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getRoom_right_button_enable())) {
                false
            } else "1" == userConfig?.config?.getRoom_right_button_enable()
        }
    val isShowShortVideo: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_shortvideo_check())) {
                false
            } else "1" == userConfig?.config?.getSwitch_shortvideo_check()
        }
    /**
     * Only null is tested first. An empty value reaches the comparison and gives false.
     */
    val isShowUsage: Boolean
        get() {
            return if (userConfig?.config?.getSwitch_usage() == null) {
                false
            } else "1" == userConfig?.config?.getSwitch_usage()
        }
    val isShowUserPrivateChat: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_userchat())) {
                false
            } else "1" == userConfig?.config?.getSwitch_userchat()
        }
    /**
     * Master switch for the video VIP flags below and for the VIP field copied into ChatInfo in
     * startChatActivity.
     */
    val isShowVideoVip: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_vip_all())) {
                false
            } else "1" == userConfig?.config?.getSwitch_vip_all()
        }
    val isShowVipCardChat: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_unlimited_vip())) {
                false
            } else "1" == userConfig?.config?.getSwitch_unlimited_vip()
        }
    val isShowWaleFreeVideoVip: Boolean
        get() {
            if (isShowVideoVip) {
                return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_vip_wale_free_qingyuan())) {
                    false
                } else "1" == userConfig?.config?.getSwitch_vip_wale_free_qingyuan()
            } else {
                return false
            }
        }
    val isShowWaleVideoVip: Boolean
        get() {
            if (isShowVideoVip) {
                return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_vip_wale_qingyuan())) {
                    false
                } else "1" == userConfig?.config?.getSwitch_vip_wale_qingyuan()
            } else {
                return false
            }
        }
    val isUserSelfStorage: Boolean
        get() {
            return if (TextUtils.isEmpty(userConfig?.config?.getSwitch_self_storage())) {
                false
            } else "1" == userConfig?.config?.getSwitch_self_storage()
        }

    /**
     * Reads the login-mode flag from the application object. The cast throws ClassCastException if
     * MyApp.getInstance() is not a MyApp.
     */
    fun loginMode(): Boolean {
        return (MyApp.getInstance() as MyApp).isLogin_mode()
    }

    /**
     * Linear search of config.live_badge for the first badge whose id equals badgeId. It returns
     * null when there is no config, the list is empty or nothing matches. It reads the companion
     * config directly, so unlike userConfig it does not restore from USER_CONFIG and finds nothing
     * until the config has been loaded. Any exception is printed and null is returned.
     */
    fun getBadgeBean(badgeId: Int): QLiveLiveBadge? {
        var bean: QLiveLiveBadge? = null
        try {
            if (config != null && config?.live_badge != null) {
                if (config?.live_badge != null && (config?.live_badge?.size ?: 0) > 0) {
                    val liveBadge = config?.live_badge
                    for (i in liveBadge!!.indices) {
                        if (liveBadge[i]?.id != null && badgeId == liveBadge[i]?.id) {
                            bean = liveBadge[i]
                            break
                        }
                        if (i == liveBadge.size - 1) {
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bean
    }


    /**
     * Maps a level string from "1" to "20" to its lv icon resource. Null, "0", "21" or any other
     * text falls back to lv1. The BaseSDK check runs first, as in the userinfo and userConfig
     * getters.
     */
    fun getLevel(lv: String?): Int {
        if (!BaseSDK.isIs_check()) {
            BaseSDK.getInstance().finish()
        }
        return when (lv) {
            "1" -> R.mipmap.lv1
            "2" -> R.mipmap.lv2
            "3" -> R.mipmap.lv3
            "4" -> R.mipmap.lv4
            "5" -> R.mipmap.lv5
            "6" -> R.mipmap.lv6
            "7" -> R.mipmap.lv7
            "8" -> R.mipmap.lv8
            "9" -> R.mipmap.lv9
            "10" -> R.mipmap.lv10
            "11" -> R.mipmap.lv11
            "12" -> R.mipmap.lv12
            "13" -> R.mipmap.lv13
            "14" -> R.mipmap.lv14
            "15" -> R.mipmap.lv15
            "16" -> R.mipmap.lv16
            "17" -> R.mipmap.lv17
            "18" -> R.mipmap.lv18
            "19" -> R.mipmap.lv19
            "20" -> R.mipmap.lv20
            else -> R.mipmap.lv1
        }
    }

    /**
     * Same test as visitorIsLogin2, with no navigation.
     */
    fun hasToken(): Boolean {
        return userinfo?.token != null && !TextUtils.isEmpty(userinfo?.token)
    }

    /**
     * Customer id from the config, or an empty string when the config or field is missing.
     */
    val onlineCustomId: String
        get() = userConfig?.config?.getCustomer_id() ?: ""

    /**
     * Companion state is shared by the whole process. Only getInstance takes a lock, and the other
     * fields are plain vars read and written without locking.
     */
    companion object {

        @JvmField
        var configLiveData: MutableLiveData<QLiveUserConfig?> = MutableLiveData<QLiveUserConfig?>()

        /**
         * The raw current user, null when none is set. Most reads go through userinfo, which
         * substitutes userInfo_null.
         */
        var userInfo: QLiveUserRegist? = null
        /**
         * Placeholder returned by userinfo when no user is set. It is one shared object, built
         * once with the companion.
         */
        var userInfo_null: QLiveUserRegist = QLiveUserRegist("", "", "", null, "1", "0", "", "", "", "", "", "",
                "0", "0", 0, "", "", "1", "", "", "", "", "", "", QLiveProfile())

        /**
         * Cached config, filled by setUserConfig or lazily by the userConfig getter.
         */
        var config: QLiveUserConfig? = null

        @JvmField
        var instance: MyUserInstance? = null

        /**
         * Creates the instance on the first call under a lock on the class object. The instance
         * field is public, so assigning it directly bypasses this method.
         */
        @JvmStatic
        fun getInstance(): MyUserInstance? {
            synchronized(MyUserInstance::class.java) {
                if (instance == null) {
                    instance = MyUserInstance()
                }
                return instance
            }
        }
    }

    /**
     * Kept on this instance only and never written to SharedPreferences.
     */
    var selectSearchTimeBean: QLiveSearchTimeBean? = null

}
