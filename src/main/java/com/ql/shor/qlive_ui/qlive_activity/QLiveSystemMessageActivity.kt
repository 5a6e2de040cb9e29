/*
 * Shows the user's system messages in a paged list that supports pull-to-refresh and load-more.
 * `lastId` is the paging cursor that ties the flow together. An empty cursor marks a first-page
 * request, and a refresh resets it to empty. Each non-empty page either replaces or extends
 * `allLists`, depending on that cursor, and then moves the cursor to the last message's id. The
 * list's layout, divider and adapter are set up lazily on the first non-empty page. Later pages
 * only resubmit the accumulated list.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.shor.R
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_model.qlive_entity.QLiveSystemMeaasge
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSystemMessageAdapter
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.VerticalDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlin.jvm.JvmField

class QLiveSystemMessageActivity : QLiveBase2Activity() {

    /**
     * Stays null until the first non-empty page arrives, and its null state decides whether the
     * RecyclerView still needs its one-time setup.
     */
    var mQLiveSystemMessageAdapter: QLiveSystemMessageAdapter? = null
    var cvSystemMessage: RecyclerView? = null
    var rlNothing: RelativeLayout? = null
    /**
     * Paging cursor. An empty value means the next response is a first page, which replaces the
     * list rather than appending to it.
     */
    var lastId = ""
    /**
     * Messages collected across every page loaded so far. Item clicks index into this list by
     * adapter position.
     */
    var allLists: MutableList<QLiveSystemMeaasge> = ArrayList()

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null


    override fun getContentLayout(): Int {
        return R.layout.activity_system_message
    }

    override fun initData() {
        setBaseTitle("系统消息")
        cvSystemMessage = findViewById(R.id.cv_system_message)
        rlNothing = findViewById(R.id.rl_nothing)
        // Load-more keeps the current cursor so the next page is appended. Refresh clears the
        // cursor first so the response replaces everything.
        refreshLayout?.setOnLoadMoreListener(OnLoadMoreListener {
            loadData()
        })
        refreshLayout?.setOnRefreshListener(OnRefreshListener {
            lastId = ""
            loadData()
        })
        loadData()
    }

    private fun loadData() {
        HttpUtils.getInstance().getSystemMsg(
            lastId,
            object : StringCallback() {
                // Network failure stops both indicators and shows the empty view, even when
                // earlier pages are still on screen.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    refreshLayout?.finishRefresh(true)
                    refreshLayout?.finishLoadMore(true)
                    rlNothing?.visibility = View.VISIBLE;
                }

                override fun onSuccess(response: Response<String>) {
                    // Drops late responses once the activity is going away, so no views are
                    // touched after that.
                    if (isDestroyed || isFinishing) {
                        return
                    }
                    refreshLayout?.finishRefresh(true)
                    refreshLayout?.finishLoadMore(true)

                    val jsonObject: JSONObject? =
                        HttpUtils.getInstance().check(response)

                    // Parsing only happens when the status check passes and a `data` array exists.
                    // Otherwise both indicators have already stopped and nothing else changes.
                    if (HttpUtils.getInstance()
                            .swtichStatus(jsonObject) &&
                        jsonObject?.getJSONArray("data") != null
                    ) {
                        try {
                            val messages = JSON.parseArray(
                                jsonObject?.getJSONArray("data")
                                    ?.toJSONString(), QLiveSystemMeaasge::class.java
                            )

                            // An empty first page shows the empty view. An empty later page means
                            // there is nothing more, so the list and cursor stay as they are. Any
                            // non-empty page hides the empty view.
                            if (messages?.isEmpty() == true && TextUtils.equals(lastId, "")) {
                                rlNothing?.visibility = View.VISIBLE;
                                return
                            } else if (messages?.isEmpty() == true && !TextUtils.equals(lastId, "")) {
                                return
                            } else {
                                rlNothing?.visibility = View.GONE;
                            }

                            // A first page, whether from the initial load or a refresh, discards
                            // the previous pages before appending.
                            if (TextUtils.equals(lastId, "")) {
                                allLists.clear()
                            }
                            messages?.let {
                                allLists.addAll(it)
                            }

                            if (null != mQLiveSystemMessageAdapter) {
                                mQLiveSystemMessageAdapter?.submitList(allLists)
                            } else {
                                // One-time setup. The divider is added only when no decoration
                                // exists, so it cannot stack if this block runs again.
                                cvSystemMessage?.layoutManager = LinearLayoutManager(
                                    this@QLiveSystemMessageActivity
                                )
                                if ((cvSystemMessage?.itemDecorationCount
                                        ?: 0) <= 0
                                ) {
                                    cvSystemMessage?.addItemDecoration(
                                        VerticalDecoration(
                                            this@QLiveSystemMessageActivity,
                                            R.drawable.bg_decoration_05
                                        )
                                    )
                                }
                                mQLiveSystemMessageAdapter = QLiveSystemMessageAdapter()
                                mQLiveSystemMessageAdapter?.submitList(allLists)

                                // The click position maps straight into `allLists`, which is the
                                // list handed to the adapter.
                                mQLiveSystemMessageAdapter?.setOnItemClickListener { _, _, position ->
                                    QLiveMessageDetailActivity.startSystemMessage(
                                        context, allLists[position]
                                    )
                                }
                                cvSystemMessage?.adapter = mQLiveSystemMessageAdapter
                            }

                            // 以最后一条消息的 id 作为下一页的起点
                            lastId = if (messages == null) {
                                ""
                            } else {
                                // For example, a page whose last message has id "57" makes the
                                // next load-more request start from "57". A null id resets the
                                // cursor to empty, so the next load is treated as a first page.
                                messages[messages.size - 1]?.id ?: ""
                            }
                        } catch (e: Exception) {
                            // Parse errors are only logged. The indicators were already finished
                            // above.
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        // Cancels requests tagged `getSystemMsg` so their callbacks don't arrive after teardown.
        HttpUtils.getInstance().cancelByTag("getSystemMsg")
        super.onDestroy()
    }
}
