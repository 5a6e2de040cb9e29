/*
 * Shows a paged list of followed anchors with the same refresh and load-more flow, built from
 * getAttentAnchors, plus unfollowing and a notification banner. Tapping a row's follow control
 * stores its id in attendId and opens a confirm dialog. Confirming sends attentAnchorFollow to the
 * presenter. The matching callback then removes the rows with that id and resubmits the list.
 * onResume checks whether notifications are enabled and shows rlNotify if not; tvNotify opens the
 * system notification settings.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ql.lib.utils.DipPxUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveAttentUser
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveFollowMangAdatper
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.SpacesItemDecoration
import com.ql.shor.qlive_util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.jvm.JvmField

class QLiveFollowMangActivity :
    QLiveMvpActivity<QLiveHomePresenter>(), QLiveHomeContract.View {
    @BindView(R.id.rv_follow)
    @JvmField
    var rvFollow: RecyclerView? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    @BindView(R.id.rl_notify)
    @JvmField
    var rlNotify: RelativeLayout? = null

    @BindView(R.id.tv_notify)
    @JvmField
    var tvNotify: TextView? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null

    var followAdapter: QLiveFollowMangAdatper? = null

    var page = 1
    var allLists = mutableListOf<QLiveAttentUser>()
    /**
     * Id of the row waiting to be unfollowed; set on tap, even if the dialog is then dismissed;
     * reset to "" after the response.
     */
    var attendId: String = ""

    private fun gotoSet() {
        val intent = Intent()
        // Both branches use the same action but different extras: the package extra key on API 26
        // and up, app_package and app_uid below.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else {
            // android 8.0以下
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        // Needed so the settings screen can be started as a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Returns false if the check throws, so the banner then shows.
     */
    private fun isNotificationEnabled(context: Context): Boolean {
        var flag = false
        try {
            val manager = NotificationManagerCompat.from(context)
            flag = manager.areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_user_follow_mang
    }

    override fun initData() {
        mQLitePresenter?.getAttentAnchors(page, 0)
    }

    override fun initViews() {
        setBaseTitle("关注管理")
        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter.attachView(this)
        rlNothing?.visibility = View.VISIBLE
        refreshLayout?.setOnLoadMoreListener {
            page++
            initData()
        }
        refreshLayout?.setOnRefreshListener {
            page = 1
            allLists.clear()
            // Pushes the emptied list to the adapter before the new request.
            followAdapter?.submitList(allLists)
            it.setEnableLoadMore(true)
            initData()
        }
        tvNotify?.setOnClickListener {
            gotoSet()
        }
    }

    override fun onDestroy() {
        // Cancels pending requests tagged "attentAnchorNotify".
        HttpUtils.getInstance().cancelByTag("attentAnchorNotify")
        super.onDestroy()
    }

    override fun attentAnchorFollow(response: QLiveBaseResponse<*>?) {
        // Every row whose id equals attendId is removed. Example: ids [a, b, a] with attendId a:
        // index 2 then 0 are removed, leaving [b].
        var size = allLists.size
        // walk backwards so removals do not shift the indices still to be checked
        for (i in size - 1 downTo 0) {
            if (allLists[i].id==attendId){
                allLists.removeAt(i)
            }
        }
        followAdapter?.submitList(allLists)
        // Cleared so a later response cannot remove rows again.
        attendId = ""
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        // Takes back the load-more increment; page stays at least 1.
        if (page > 1) {
            page--
        }
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        dismissQLiveLoading()
    }

    /**
     * Runs on every resume, so coming back from the settings screen updates the banner.
     */
    override fun onResume() {
        super.onResume()
        if (!isNotificationEnabled(context)) {
            rlNotify?.visibility = View.VISIBLE
        } else {
            rlNotify?.visibility = View.GONE
        }
    }

    override fun setAttentUser(data: ArrayList<QLiveAttentUser>?) {
        // Null data changes nothing here: the spinners are not finished and page is not moved
        // back.
        if (null != data) {
            if (page == 1) {
                refreshLayout?.finishRefresh()
                allLists.clear()
            } else {
                refreshLayout?.finishLoadMore()
            }
            if (data.size == 0 && page == 1) {
                rlNothing?.visibility = View.VISIBLE
            } else if (data.size == 0 && page > 1) {
                // An empty later page ends paging until the next refresh turns load-more on again.
                page--
                refreshLayout?.setEnableLoadMore(false)
            } else {
                rlNothing?.visibility = View.GONE
                allLists.addAll(data)
                if (followAdapter == null) {
                    val manager = LinearLayoutManager(context)
                    rvFollow?.layoutManager = manager
                    if ((rvFollow?.itemDecorationCount ?: 0) <= 0) {
                        rvFollow?.addItemDecoration(
                            SpacesItemDecoration(
                                DipPxUtils.dip2px(context, 12f)
                            )
                        )
                    }
                    followAdapter = QLiveFollowMangAdatper()
                    followAdapter?.submitList(allLists)
                    // Registered only once, when the adapter is first built.
                    followAdapter?.onAttendClickListener = (object : QLiveFollowMangAdatper.OnAttendClickListener {
                        override fun onAttendClick(item: QLiveAttentUser?) {
                            attendId = item?.id ?: ""
                            // The list changes only when the attentAnchorFollow callback arrives,
                            // not when the button is pressed.
                            AlertDialog.Builder(context).setTitle("取消关注").setMessage("将收不到开播消息，是否取消").setCancelable(true)
                                .setNegativeButton("否", DialogInterface.OnClickListener { dialogInterface, i ->
                                    dialogInterface.dismiss()
                                }).setPositiveButton(
                                    "取消关注",
                                    DialogInterface.OnClickListener { dialogInterface, i ->
                                        mQLitePresenter?.attentAnchorFollow(item?.id ?: "","0","")
                                        dialogInterface.dismiss()
                                    }).show()
                        }
                    })
                    rvFollow?.adapter = followAdapter
                } else {
                    // Later pages resubmit the same allLists after appending to it.
                    followAdapter?.submitList(allLists)
                }
            }

        }
    }

    override fun showMgs(msg: String?) {
        // Messages containing "参数" only stop the spinners; any other message is shown as a toast.
        if (msg?.contains("参数") == true) {
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
            return
        }
        msg?.let {
            ToastUtils.showT(it)
        }
    }
}
