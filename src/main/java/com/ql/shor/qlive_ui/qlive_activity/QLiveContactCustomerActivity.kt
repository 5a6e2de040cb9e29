/*
 * Shows the customer service email address taken from the cached user config, under the title set
 * in initData.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.widget.TextView

import com.ql.shor.R
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_util.MyUserInstance

class QLiveContactCustomerActivity : QLiveBase2Activity() {

    private var tvEmail: TextView? = null

    override fun getContentLayout(): Int {
        return R.layout.activity_contact_customer_service
    }


    override fun initData() {
        setBaseTitle("联系客服")
        tvEmail = findViewById(R.id.tv_email)

        // Falls back to empty text when the user instance, config or email is missing.
        tvEmail?.text = MyUserInstance.getInstance()?.userConfig?.config?.service_email ?: ""
    }

}
