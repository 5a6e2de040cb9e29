/*
 * Holds a member's uid and five level values, each stored as nullable text. Each level's setter
 * stores the raw string, and its getter reads it back as an Int. Being Serializable, an instance
 * can go through Java serialization.
 */
package com.ql.lib.model

import android.text.TextUtils
import java.io.Serializable

class ThirdMember:Serializable {
    var uid: String ? = null
    /*第三方账号---乐玩等级*/
    private var lw_level: String? = null
    /**
     * Null or empty text reads as 0; otherwise the string is parsed, so "12" gives 12, while text
     * such as "x" makes toInt throw NumberFormatException.
     */
    fun getLw_level(): Int {
        if (TextUtils.isEmpty(lw_level))
            return 0
        return lw_level!!.toInt()
    }

    fun setLw_level(lw_level: String?) {
        this.lw_level = lw_level
    }

    /*第三方账号---拼趣等级*/
    private var ql_level: String? = null
    fun getQl_level(): Int {
        if (TextUtils.isEmpty(ql_level))
            return 0
        return ql_level!!.toInt()
    }

    fun setQl_level(ql_level: String?) {
        this.ql_level = ql_level
    }

    /*第三方账号---寻觅等级*/
    private var qm_level: String? = null
    fun getQm_level(): Int {
        if (TextUtils.isEmpty(qm_level))
            return 0
        return qm_level!!.toInt()
    }

    fun setQm_level(qm_level: String?) {
        this.qm_level = qm_level
    }

    /**
     * 第三方账号---桃花等级
     */
    private var th_level: String? = null

    /**
     * Same rule as the other level getters: null or "" yields 0.
     */
    fun getTh_level(): Int {
        if (TextUtils.isEmpty(th_level))
            return 0
        return th_level!!.toInt()
    }

    /*第三方账号---优版战队等级*/
    private var ued_level: String? = null
    fun getUed_level(): Int {
        if (TextUtils.isEmpty(ued_level))
            return 0
        return ued_level!!.toInt()
    }

    fun setUed_level(ued_level: String?) {
        this.ued_level = ued_level
    }
    fun setTh_level(th_level:String?){
        this.th_level=th_level
    }
}
