/*
 * Loads the time of the newest message for each row on every resume and sets each row's dot by
 * comparing that time with the one stored for the row. System messages come through a direct
 * HttpUtils call. Interaction notices go through the presenter and come back in getNotifyMsg.
 * Tapping a row stores its current newest time, hides its dot and opens that list. Times are
 * compared only for equality, so any change in the newest time counts as news.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyMsg
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyPageInfo
import com.ql.shor.qlive_model.qlive_entity.QLiveSystemMeaasge
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_util.HttpUtils

/**
 * Message centre: one row for system messages, one for interaction notices. Each row shows the
 * time of the newest message and a dot while that message is newer than the one seen when the row
 * was last opened (kept in SharedPreferences).
 */
class QLiveAllMessageActivity : QLiveMvpActivity<QLiveHomePresenter>(), QLiveHomeContract.View {

    @BindView(R.id.iv_system_dot)
    @JvmField
    var ivSystemDot: ImageView? = null

    @BindView(R.id.tv_system_time)
    @JvmField
    var tvSystemTime: TextView? = null

    @BindView(R.id.iv_active_dot)
    @JvmField
    var ivActivemDot: ImageView? = null

    @BindView(R.id.tv_active_time)
    @JvmField
    var tvActiveTime: TextView? = null

    /**
     * Newest creation times from the last load; empty until a load succeeds, and empty again when
     * the list comes back empty.
     */
    private var latestSystemTime = ""
    private var latestActiveTime = ""

    override fun getContentLayout(): Int = R.layout.activity_all_message

    override fun initViews() {
        setBaseTitle("消息中心")
        hideOtherMenu(true)
        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter?.attachView(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the dots after the user comes back from a list.
        loadLatest()
    }

    private fun loadLatest() {
        HttpUtils.getInstance().getSystemMsg("", object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                if (isFinishing || isDestroyed) return
                val json = HttpUtils.getInstance().check(response) ?: return
                // Any status other than "0" leaves the row as it was.
                if (json.getString("status") != "0") return
                val data = json.getJSONArray("data") ?: return
                val list = JSON.parseArray(data.toJSONString(), QLiveSystemMeaasge::class.java)
                // The first entry is taken as the newest; an empty list gives an empty time, which
                // hides the dot.
                latestSystemTime = list?.firstOrNull()?.create_time ?: ""
                showRow(tvSystemTime, ivSystemDot, latestSystemTime, KEY_SYSTEM)
            }
        })
        // Only page 1 is asked for, since only its first notice is read.
        mQLitePresenter?.getNotifyMsg(1)
    }

    override fun getNotifyMsg(value: QLiveBaseResponse<QLiveNotifyPageInfo<QLiveNotifyMsg>>?) {
        if (isFinishing || value?.isSuccess != true) return
        latestActiveTime = value.data?.notifies?.firstOrNull()?.create_time ?: ""
        showRow(tvActiveTime, ivActivemDot, latestActiveTime, KEY_ACTIVE)
    }

    private fun showRow(timeView: TextView?, dot: ImageView?, latest: String, key: String) {
        timeView?.text = latest
        val seen = SPUtils.getInstance().getString(key)
        // The dot shows only for a non-empty time that differs from the stored one. A row never
        // opened shows it as soon as it has a message; a row opened since its newest message
        // arrived hides it.
        dot?.visibility = if (!TextUtils.isEmpty(latest) && latest != seen) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.lin_system_msg, R.id.lin_active_msg)
    fun onClick(view: View) {
        if (isFastClick()) return
        when (view.id) {
            R.id.lin_system_msg -> {
                // The time is stored before the list opens. If no load has finished yet, an empty
                // time is stored and the next load brings the dot back.
                SPUtils.getInstance().put(KEY_SYSTEM, latestSystemTime)
                ivSystemDot?.visibility = View.GONE
                startActivity(Intent(this, QLiveSystemMessageActivity::class.java))
            }
            R.id.lin_active_msg -> {
                SPUtils.getInstance().put(KEY_ACTIVE, latestActiveTime)
                ivActivemDot?.visibility = View.GONE
                startActivity(Intent(this, QLiveNotifyMessageActivity::class.java))
            }
        }
    }

    override fun onQLiveErrorCathed(e: Throwable?) {
        dismissQLiveLoading()
    }

    override fun onDestroy() {
        HttpUtils.getInstance().cancelByTag("getSystemMsg")
        super.onDestroy()
    }

    companion object {
        /**
         * Preference keys holding, for each row, the newest time the user has seen.
         */
        private const val KEY_SYSTEM = "seen_system_msg_time"
        private const val KEY_ACTIVE = "seen_active_msg_time"
    }
}
