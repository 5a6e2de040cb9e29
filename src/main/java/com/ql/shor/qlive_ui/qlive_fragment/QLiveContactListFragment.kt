/*
 * Shows the user's IM friends in an indexed RecyclerView with sticky section headers, plus a
 * search overlay that filters those friends by remark or nickname. initView first builds the list
 * views, then loads friends through the V2TIMManager friendship manager. It also registers a
 * friend listener that reloads when friends are added, attaches a content-changed listener to the
 * search field, and merges online statuses from MyApp.userStatusList into the main adapter.
 * fetchData wraps each V2TIMFriendInfo in an IndexFriendInfo and refills the shared
 * indexFriendInfos list. It then updates the index bar, adapter and decoration and requests
 * statuses for the collected friend IDs. onDestroy unregisters the friend listener.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.ql.lib.base.BaseQLiveView
import com.ql.lib.base.QLiveBasePresenter
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_model.qlive_entity.IndexFriendInfo
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveContactItemAdapter
import com.ql.shor.qlive_util.ImUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_widget.ClearEditText
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar
import com.tencent.qcloud.tim.uikit.component.indexlib.suspension.SuspensionDecoration
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

import java.util.ArrayList

import kotlin.jvm.JvmField

/**
 * Acts as a BaseQLiveView under a presenter of any type; the only view callback it overrides,
 * onQLiveErrorCathed, just dismisses the loading indicator.
 */
class QLiveContactListFragment : QLiveMvpFragment<QLiveBasePresenter<*>>(), BaseQLiveView {

    /**
     * Created in initRecyclerView and then cleared and refilled in place by fetchData, so the
     * adapter, decoration and index bar that were handed this object keep referring to the current
     * friends.
     */
    private var indexFriendInfos: ArrayList<IndexFriendInfo>? = null
    private var chatListAdapter: QLiveContactItemAdapter? = null
    private var mManager: CustomLinearLayoutManager? = null
    /**
     * Replaced by a new adapter on every search text change, built from that change's results and
     * query.
     */
    private var searchAdapter: QLiveContactItemAdapter? = null

    @BindView(R.id.v_bg)
    @JvmField
    var vBg: View? = null

    @BindView(R.id.et_search)
    @JvmField
    var etSearch: ClearEditText? = null

    @BindView(R.id.tv_cancel)
    @JvmField
    var tvCancel: TextView? = null

    @BindView(R.id.rv_result)
    @JvmField
    var rv_search: RecyclerView? = null

    @BindView(R.id.v_search_result)
    @JvmField
    var v_search_result: View? = null

    @BindView(R.id.v_empty)
    @JvmField
    var v_search_empty: View? = null


    @BindView(R.id.rv_conversation)
    @JvmField
    var rvConversation: RecyclerView? = null


    @BindView(R.id.indexBar)
    @JvmField
    var mIndexBar: IndexBar? = null

    @BindView(R.id.tvSideBarHint)
    @JvmField
    var mTvSideBarHint: TextView? = null

    /**
     * A new list is allocated on each query change rather than cleared, so each search adapter
     * keeps the result list it was built with.
     */
    private var v2TIMFriendInfoResults: ArrayList<IndexFriendInfo>? = null


    /**
     * Stays null when the RecyclerView already had a decoration at setup, in which case fetchData
     * skips updating it.
     */
    var mDecoration: SuspensionDecoration? = null


    /**
     * Starts empty and is replaced by the first list emitted from MyApp.userStatusList; later
     * emissions are merged into it.
     */
    private var userStatusList: ArrayList<V2TIMUserStatus> = ArrayList()

    private var contentChangedListener: ClearEditText.onContentChangedListener? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_contact_list
    }

    private var v2TIMFriendshipListener: V2TIMFriendshipListener? = null

    override fun initView(view: View) {
        // Returns before anything is set up or registered when the activity is missing or
        // finishing.
        if (activity == null || (activity != null && activity!!.isFinishing)) {
            return
        }
        // Must run before fetchData, whose success callback updates the adapter and decoration
        // only if they already exist.
        initRecyclerView()
        fetchData()
        v2TIMFriendshipListener = object : V2TIMFriendshipListener() {
            override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo>?) {
                super.onFriendInfoChanged(infoList)
            }

            override fun onFriendListAdded(users: MutableList<V2TIMFriendInfo>?) {
                super.onFriendListAdded(users)
                // Only a non-empty addition triggers a full reload; info changes and deletions
                // just call the base implementation.
                if (users != null && !users.isEmpty()) {
                    fetchData()
                }
            }

            override fun onFriendListDeleted(userList: MutableList<String>?) {
                super.onFriendListDeleted(userList)
            }
        }
        V2TIMManager.getFriendshipManager().addFriendListener(v2TIMFriendshipListener)
        contentChangedListener = object : ClearEditText.onContentChangedListener {
            override fun onContentChanged() {


                // With no field, no loaded friends, or a blank trimmed query, the overlay
                // collapses to the idle look instead of showing an empty result page.
                if (etSearch == null || indexFriendInfos == null || indexFriendInfos!!.isEmpty() || TextUtils.isEmpty(
                        etSearch?.text?.toString()?.trim())
                ) {
                    SoftKeyBoardUtil.hideKeyBoard(etSearch)
                    v_search_result?.visibility = View.GONE
                    vBg?.setBackgroundColor(resources.getColor(R.color.color_F5F5F5))
                    etSearch?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_corner_white_20))
                    return
                }
                v2TIMFriendInfoResults = java.util.ArrayList<IndexFriendInfo>()
                // The query is trimmed for both the emptiness check above and the matching below.
                var searchStr = etSearch?.text.toString().trim()
                // Case-insensitive substring match, remark checked first and then nickname; for
                // example query "an" matches nickname "Anna" or remark "Dan". Entries without a
                // profile or nickname are skipped even if their remark would match.
                for (v2TIMFriendInfo in indexFriendInfos!!) {
                    if (v2TIMFriendInfo == null || v2TIMFriendInfo.v2TIMFriendInfos.userProfile == null || TextUtils.isEmpty(
                            v2TIMFriendInfo.v2TIMFriendInfos.userProfile.nickName)
                    ) {
                        continue
                    }
                    var isSearch = false
                    if (!TextUtils.isEmpty(v2TIMFriendInfo.v2TIMFriendInfos.friendRemark)) {
                        var remarkName = v2TIMFriendInfo.v2TIMFriendInfos.friendRemark
                        if (remarkName.lowercase()
                                .contains(searchStr.lowercase())
                        ) {
                            isSearch = true
                        }
                    }
                    if (isSearch || v2TIMFriendInfo.v2TIMFriendInfos.userProfile.nickName.lowercase()
                            .contains(searchStr.lowercase())) {
                        v2TIMFriendInfoResults?.add(v2TIMFriendInfo)
                    }

                }
                // Switches to the active-search look, which the blank-query branch and cancel()
                // revert.
                vBg?.setBackgroundColor(resources.getColor(R.color.white))
                etSearch?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_corner_gray_20))
                rv_search?.layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL,
                    false)
                // Without a context the adapter is null, and the result RecyclerView is then given
                // no adapter.
                searchAdapter = context?.let {
                    QLiveContactItemAdapter(
                        v2TIMFriendInfoResults,
                        it,
                        searchStr
                    )
                }
                // Gets the status list as it is at this moment; the status observer later updates
                // only chatListAdapter.
                searchAdapter?.setUserStatus(userStatusList)
                searchAdapter?.onClickListen = (object : QLiveContactItemAdapter.OnItemClickListener {
                    override fun onClick(conversation: V2TIMFriendInfo?) {
                        activity?.let { MyUserInstance.getInstance()?.startChatActivity(it, true, conversation?.userID ?: "", conversation?.userProfile?.nickName, false, QLiveChatActivity::class.java) }

                    }
                })
                rv_search?.adapter = searchAdapter
                // No matches shows the empty view in place of the list; the overlay itself is made
                // visible either way.
                if (v2TIMFriendInfoResults != null && v2TIMFriendInfoResults!!.isEmpty()) {
                    v_search_empty?.visibility = View.VISIBLE
                    rv_search?.visibility = View.GONE
                } else {
                    v_search_empty?.visibility = View.GONE
                    rv_search?.visibility = View.VISIBLE
                }
                v_search_result?.visibility = View.VISIBLE
            }
        }
        etSearch?.setListener(contentChangedListener!!)
        // Returning false leaves the touch unconsumed, so the field still handles it after the
        // cancel button is shown.
        etSearch?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                tvCancel?.visibility = View.VISIBLE
            }

            false
        }
        MyApp.userStatusList.observe(this) { v2TIMUserStatuses ->
            if (this.userStatusList!= null && !this.userStatusList.isEmpty()) {
                if (v2TIMUserStatuses != null && !v2TIMUserStatuses.isEmpty()) {
                    // Replace the stored status of a known user, otherwise append it
                    statusLoop@ for (v2TIMUserStatus in v2TIMUserStatuses) {
                        if (v2TIMUserStatus == null) {
                            continue
                        }
                        for (v2TIMUserFullInfo in this.userStatusList) {
                            if (TextUtils.equals(v2TIMUserFullInfo.userID, v2TIMUserStatus.userID)) {
                                // Replacement keeps the stored position; for example stored [A, B]
                                // with emitted [B', C] becomes [A, B', C].
                                this.userStatusList[this.userStatusList.indexOf(v2TIMUserFullInfo)] = v2TIMUserStatus
                                continue@statusLoop
                            }
                        }
                        this.userStatusList.add(v2TIMUserStatus)
                    }
                }
            } else {
                // The cast requires the emitted list to be an ArrayList.
                this.userStatusList = v2TIMUserStatuses as ArrayList<V2TIMUserStatus>
            }
            // Only the main list adapter is refreshed with statuses here.
            chatListAdapter?.setUserStatus(this.userStatusList)
        }
    }

    /**
     * Asynchronous; results arrive in the SDK callback and are pushed into views created by
     * initRecyclerView.
     */
    private fun fetchData() {
        V2TIMManager.getFriendshipManager().getFriendList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(v2TIMFriendInfos: List<V2TIMFriendInfo>?) {
                // An empty result returns before anything is posted or cleared, so the previously
                // shown friends stay as they are.
                if (v2TIMFriendInfos.isNullOrEmpty()) {
                    return
                }
                // Publishes the raw friend list app-wide; the cast requires the SDK to deliver an
                // ArrayList.
                MyApp.friendsList.postValue(v2TIMFriendInfos as ArrayList<V2TIMFriendInfo>?)
                if (indexFriendInfos == null) {
                    indexFriendInfos = java.util.ArrayList<IndexFriendInfo>()
                }
                // Cleared and refilled rather than replaced, because the adapter, decoration and
                // index bar hold this same list object.
                indexFriendInfos?.clear()
                for (v2TIMFriendInfo in v2TIMFriendInfos) {
                    val friendInfo = IndexFriendInfo()
                    friendInfo.v2TIMFriendInfos = v2TIMFriendInfo
                    indexFriendInfos?.add(friendInfo)
                }
                // Every wrapped friend's ID is collected in list order, including friends without
                // a profile; the profile check only gates the log line.
                val friendIds: MutableList<String> = java.util.ArrayList<String>()
                if (v2TIMFriendInfos != null && !v2TIMFriendInfos.isEmpty()) {
                    for (indexFriendInfo in indexFriendInfos!!) {
                        if (indexFriendInfo == null) {
                            continue
                        }
                        if (indexFriendInfo.v2TIMFriendInfos.userProfile != null) {
                            Log.i("imsdk",
                                "success showName:" + indexFriendInfo.v2TIMFriendInfos.userProfile.nickName)
                        }
                        friendIds.add(indexFriendInfo.v2TIMFriendInfos.userID)
                    }
                }

                if (mIndexBar != null) {
                    // The index bar is recomputed from the refilled list and redrawn even though
                    // initRecyclerView leaves it hidden.
                    mIndexBar?.setSourceDatas(indexFriendInfos)?.invalidate()
                }
                if (chatListAdapter != null) {
                    chatListAdapter?.setData(indexFriendInfos)
                }
                if (mDecoration != null) {
                    mDecoration?.setDatas(indexFriendInfos)
                }
                // Requests online status for all friend IDs collected above.
                ImUtils.getUserStatus(friendIds)

            }

            // Failures are only logged; the list keeps whatever it showed before.
            override fun onError(i: Int, s: String) {
                Log.i("imsdk",
                    "getFriendList onError i=$i s=$s")
            }
        })
    }

    private fun initRecyclerView() {
        // This instance becomes the shared list that fetchData later refills.
        indexFriendInfos = java.util.ArrayList<IndexFriendInfo>()
        chatListAdapter = context?.let { QLiveContactItemAdapter(indexFriendInfos, it) }

        mManager = CustomLinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,
            false)
        rvConversation?.layoutManager = mManager
        rvConversation?.adapter = chatListAdapter

        // Adds the sticky-header decoration only when the RecyclerView has none, so setting up the
        // same view again does not stack a second header decoration.
        if ((rvConversation?.getItemDecorationCount() ?: 0) <= 0) {
            mDecoration = SuspensionDecoration(activity, indexFriendInfos)
            rvConversation?.addItemDecoration(mDecoration!!)
            //如果add两个，那么按照先后顺序，依次渲染。
        }
        // Tapping a friend opens QLiveChatActivity with that friend's ID, or an empty ID when the
        // item is null.
        chatListAdapter?.onClickListen = (object : QLiveContactItemAdapter.OnItemClickListener {
            override fun onClick(conversation: V2TIMFriendInfo?) {
                activity?.let { MyUserInstance.getInstance()?.startChatActivity(it, true, conversation?.userID ?: "", conversation?.userProfile?.nickName, false, QLiveChatActivity::class.java) }

            }
        })

        // Hidden at start but still given the hint view, real-index mode and the layout manager.
        mIndexBar?.setVisibility(View.GONE)
        mIndexBar?.setPressedShowTextView(mTvSideBarHint)//设置HintTextView
            ?.setNeedRealIndex(true)?.setLayoutManager(mManager)
    }

    /**
     * Restores the same idle look as the blank-query branch of the search listener and also hides
     * the cancel button; the typed text is left unchanged.
     */
    @OnClick(R.id.tv_cancel)
    fun cancel() {
        tvCancel?.visibility = View.GONE
        SoftKeyBoardUtil.hideKeyBoard(etSearch)
        v_search_result?.visibility = View.GONE
        vBg?.setBackgroundColor(resources.getColor(R.color.color_F5F5F5))
        etSearch?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_corner_white_20))
    }

    /**
     * Shows the cancel button on a click, as the touch listener does on ACTION_DOWN.
     */
    @OnClick(R.id.et_search)
    fun clickSearch() {
        tvCancel?.visibility = View.VISIBLE
    }

    @OnClick(R.id.v_empty)
    fun onClickEmpty() {
    }

    /**
     * Removing the friend listener stops SDK additions from triggering fetchData after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        if (v2TIMFriendshipListener != null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(v2TIMFriendshipListener)
            v2TIMFriendshipListener = null

        }
        contentChangedListener = null
        super.onDestroy()
    }

    /**
     * Only hides the loading indicator; the error itself is not shown or logged here.
     */
    override fun onQLiveErrorCathed(t: Throwable?) {
        dismissQLiveLoading()

    }
}
