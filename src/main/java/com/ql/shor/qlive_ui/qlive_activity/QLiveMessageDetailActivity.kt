/*
 * Fills three text views from whichever message a starter put into the intent, and closes the
 * screen when there is none. The system message extra is checked first, so it wins if both are
 * present. A notice shows the user's nickname as its title and a fixed text chosen by its
 * category.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import butterknife.BindView
import com.ql.shor.R
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyMsg
import com.ql.shor.qlive_model.qlive_entity.QLiveSystemMeaasge

/**
 * One message in full: a system message (title, content, time) or an interaction notice (who did
 * what, and when), passed in as a Serializable extra by the two starters below.
 */
class QLiveMessageDetailActivity : QLiveBase2Activity() {

    @BindView(R.id.tv_msg_title)
    @JvmField
    var tvMsgTitle: TextView? = null

    @BindView(R.id.tv_msg_content)
    @JvmField
    var tvMsgContent: TextView? = null

    @BindView(R.id.tv_msg_time)
    @JvmField
    var tvMsgTime: TextView? = null

    override fun getContentLayout(): Int = R.layout.activity_message_detail

    override fun initData() {
        // Nullable casts make a missing extra come back as null instead of throwing.
        val system = intent.getSerializableExtra(EXTRA_SYSTEM) as QLiveSystemMeaasge?
        val notify = intent.getSerializableExtra(EXTRA_NOTIFY) as QLiveNotifyMsg?
        if (system != null) {
            setBaseTitle("系统消息")
            tvMsgTitle?.text = system.title ?: ""
            tvMsgContent?.text = system.content ?: ""
            tvMsgTime?.text = system.create_time ?: ""
        } else if (notify != null) {
            setBaseTitle("互动消息")
            tvMsgTitle?.text = notify.user?.nick_name ?: ""
            // Categories 1, 2 and 3 map to fixed texts; any other value leaves the content empty.
            tvMsgContent?.text = when (notify.category) {
                1 -> "点赞了你的动态"
                2 -> "评论你的动态"
                3 -> "点赞了你的评论"
                else -> ""
            }
            tvMsgTime?.text = notify.create_time ?: ""
        } else {
            // With neither extra there is nothing to show, so the screen closes at once.
            finish()
        }
    }

    companion object {
        private const val EXTRA_SYSTEM = "systemMessage"
        private const val EXTRA_NOTIFY = "notifyMsg"

        @JvmStatic
        fun startSystemMessage(context: Context?, message: QLiveSystemMeaasge?) {
            // A null context or a null message starts nothing, so callers need not check either
            // one.
            context ?: return
            message ?: return
            context.startActivity(Intent(context, QLiveMessageDetailActivity::class.java).putExtra(EXTRA_SYSTEM, message))
        }

        @JvmStatic
        fun startNotifyMsg(context: Context?, message: QLiveNotifyMsg?) {
            context ?: return
            message ?: return
            context.startActivity(Intent(context, QLiveMessageDetailActivity::class.java).putExtra(EXTRA_NOTIFY, message))
        }
    }
}
