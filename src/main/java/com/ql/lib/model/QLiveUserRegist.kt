/*
 * Holds a serializable user record whose flags and levels arrive as strings, and derives checks
 * from them. Role flags count only when equal to "1", so null, "" or "0" all read as false.
 * isExpired and vip_levelValue parse a stored "yyyy-MM-dd HH:mm:ss" string and compare it with a
 * PQUtils time string in that format.
 */
package com.ql.lib.model

import android.text.TextUtils
import com.ql.lib.utils.PQUtils
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *  描述：用户信息
 */
data class QLiveUserRegist(
        var is_operate: String? = "", //是否运营人员 1：是，0：否
        var is_admin_expert: String? = "",  //是否专家
        var create_from_backend: String? = "",  //是否试用生成账号（0表示为普通账号，1表示为试用账号）
        var third_member: ThirdMember? = null, //第三方会员关联信息
        var is_no_popad: String? = null,
        var id: String? = "", //用户ID
        var nick_name: String? = null, //用户昵称
        var expire_time: String? = null,
        var account: String? = null, //账号
        var avatar: String? = null, //头像URL
        var token: String? = "", //Token
        var gold: String? = null, //金币余额
        var anchor_level: String? = "0", //主播等级
        var user_level: String? = "1", //用户等级
        var vip_level: Int? = 0, //VIP等级
        var is_anchor: String? = "0", //是否主播：1=是0＝否
        var is_anchor_admin: String? = null, //是否 助理
        var is_gift_sender: String? = null,
        var regist_time: String? = null, //注册时间
        var agentid: String? = null, //运营商id
        var attent_count: String? = null, //关注数
        var fans_count: String? = null, //粉丝数
        var txim_sign: String? = null, //腾讯云im签名
        var vip_date: String? = null,
        var profile: QLiveProfile? = null,
        var live: QLiveHotLive? = null,
        var login_action: String? = null,
        var is_no_qrad: String? = null,
        var money: String? = "", //余额
) : Serializable {


    /**
     * True when is_anchor_admin or is_admin_expert is "1"; is_operate is not consulted, unlike in
     * isSpecialUser.
     */
    val isExpertOrOperate: Boolean
        get() {
            if (TextUtils.equals("1", is_anchor_admin)) {
                return true
            }
            return if (TextUtils.equals("1", is_admin_expert)) {
                true
            } else false
        }

    fun isExpired(): Boolean {
        // A null or empty expire_time means no expiry, so the result is false.
        if (TextUtils.isEmpty(expire_time)) {
            return false
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        try {
            val date = format.parse(PQUtils.getGMT8TimeStr())
            // Both times are cut to whole seconds, and a null parse becomes 0. For example, now
            // 100 and expire 100 give false because equality still counts as valid, while now 101
            // gives true.
            val now = (date?.time ?: 0L) / 1000
            val date_exp = format.parse(expire_time)
            val expire = if (date_exp == null) 0 else date_exp.time / 1000

            if (now <= expire) {
                return false
            }
        } catch (e: ParseException) {
            // An unparsable date string makes the account count as expired.
            return true
        }

        return true
    }

    /**
     * Returns vip_level only while the PQUtils time is before vip_date. A missing vip_date, a date
     * already reached (the same millisecond included) or a parse failure all yield 0.
     */
    val vip_levelValue: Int
        get() {
            if (vip_level == null) {
                return 0
            }
            if (TextUtils.isEmpty(vip_date)) {
                return 0
            }
            // Uses the default locale, unlike the Locale.CHINA formatter in isExpired.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                var current = format.parse(PQUtils.getTimeStrGMT8())

                var currentTime = current.time

                var date = format.parse(vip_date)

                var time = date.time

                if (currentTime >= time) {
                    return 0
                }
            } catch (ex: ParseException) {
                return 0
            }

            return if (vip_level == null) 0 else vip_level!!
        }

    /**
     * True if any one of the five flags is "1".
     */
    val isSpecialUser: Boolean
        get() {
            if (TextUtils.equals("1", is_anchor)) {
                return true
            }
            if (TextUtils.equals("1", is_anchor_admin)) {
                return true
            }
            if (TextUtils.equals("1", is_admin_expert)) {
                return true
            }
            if (TextUtils.equals("1", is_operate)) {
                return true
            }
            return if (TextUtils.equals("1", create_from_backend)) {
                true
            } else false
        }
    /**
     * Null or "" give 0. Any other value goes through toInt(), which throws NumberFormatException
     * on text such as "a", and nothing here catches it.
     */
    val user_level_2: Int
        get() {
            if (user_level == null) {
                return 0
            }
            return if (TextUtils.equals(user_level, "")) {
                0
            } else user_level!!.toInt()
        }
}
