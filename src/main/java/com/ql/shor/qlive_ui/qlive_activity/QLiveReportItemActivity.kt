/*
 * Builds the reason choices at runtime and sends the report through one of three HttpUtils calls,
 * chosen by REPORT_TYPE. Each reason's button id is its index plus one, so submit maps the checked
 * id back to the reason text, which is sent as the title; the description is sent as the content.
 * One shared callback closes the screen on status "0" and otherwise shows the server's message or
 * a failure text. onDestroy cancels any pending report request by tag.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.shor.R
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils

/**
 * Report form for an anchor (REPORT_TYPE "1"), a moment ("2") or a short video ("3"); REPORT_ID
 * is the reported item. The user picks a reason and may add a description; the reason is sent as
 * the title. Reporting needs a logged-in user (HttpUtils sends nothing otherwise).
 */
class QLiveReportItemActivity : QLiveBase2Activity() {

    private var reportId: String = ""
    /**
     * A missing type falls back to "1", the same case as the else branch in submit.
     */
    private var reportType: String = "1"
    private var rgReason: RadioGroup? = null
    private var etContent: EditText? = null

    override fun getContentLayout(): Int = R.layout.activity_report_item

    override fun initData() {
        setBaseTitle("举报")
        hideOtherMenu(true)
        reportId = intent.getStringExtra("REPORT_ID") ?: ""
        reportType = intent.getStringExtra("REPORT_TYPE") ?: "1"
        rgReason = findViewById(R.id.rg_report_reason)
        etContent = findViewById(R.id.et_report_content)
        for ((i, reason) in REASONS.withIndex()) {
            val rb = RadioButton(this)
            // Ids start at 1 so that every reason id is positive and submit can read an id of 0 or
            // less as no choice; the third reason gets id 3.
            rb.id = i + 1
            rb.text = reason
            rgReason?.addView(rb)
        }
        findViewById<TextView>(R.id.tv_report_submit)?.setOnClickListener { submit() }
    }

    private fun submit() {
        if (isFastClick()) return
        // Opens the login screen for a guest; the report is sent only for a logged-in user.
        if (MyUserInstance.getInstance()?.visitorIsLogin() != true) return
        // RadioGroup returns -1 when nothing is checked; a missing group also gives -1.
        val checked = rgReason?.checkedRadioButtonId ?: -1
        if (checked <= 0) {
            ToastUtils.showT("请选择举报原因")
            return
        }
        if (TextUtils.isEmpty(reportId)) {
            ToastUtils.showT("举报对象不存在")
            return
        }
        // Maps the id back by subtracting one: id 3 gives REASONS[2].
        val title = REASONS[checked - 1]
        val content = etContent?.text?.toString()?.trim() ?: ""
        val callback = object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // A reply that arrives after the screen closes is ignored.
                if (isFinishing || isDestroyed) return
                dismissQLiveLoading()
                val json = HttpUtils.getInstance().check(response)
                // TextUtils.equals also accepts a null json, which counts as a failure.
                if (TextUtils.equals(json?.getString("status"), "0")) {
                    ToastUtils.showT("举报成功，我们会尽快处理")
                    finish()
                } else {
                    ToastUtils.showT(json?.getString("msg") ?: "举报失败")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissQLiveLoading()
                ToastUtils.showT("举报失败")
            }
        }
        // Shown before sending; both onSuccess and onError close it.
        showQLivePrgDlg()
        when (reportType) {
            "2" -> HttpUtils.getInstance().reoprtMoment(reportId, content, title, "", callback)
            "3" -> HttpUtils.getInstance().reoprtShortvideo(reportId, content, title, "", callback)
            else -> HttpUtils.getInstance().reoprtAnchor(reportId, content, title, "", callback)
        }
    }

    override fun onDestroy() {
        // All three tags are cancelled, since any one of them may be pending.
        HttpUtils.getInstance().cancelByTag("reoprtAnchor")
        HttpUtils.getInstance().cancelByTag("reoprtMoment")
        HttpUtils.getInstance().cancelByTag("reoprtShortvideo")
        super.onDestroy()
    }

    companion object {
        private val REASONS = arrayOf("色情低俗", "政治敏感", "违法犯罪", "广告引流", "辱骂攻击", "其他")
    }
}
