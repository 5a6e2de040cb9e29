/*
 * Loads the user's bag items on every resume through HttpUtils and shows them in a ViewPager. The
 * callback parses the response's "data" array into QLiveUserBag objects and builds a new pager
 * adapter over them. The adapter's item checks are passed on to an outer ActionListener, and the
 * request tagged "userbagList" is cancelled when the fragment is destroyed. The view fields are
 * filled by ButterKnife's BindView annotations.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.view.View
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat
import com.ql.shor.qlive_model.qlive_entity.QLiveChatGiftBean
import com.ql.shor.qlive_model.qlive_entity.QLiveUserBag
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveBagGiftPagerHorizontalAdapter
import com.ql.shor.qlive_util.HttpUtils

import kotlin.jvm.JvmField

class QLiveBagGiftHorizontalFragment : QLiveMvpFragment<QLiveSuperPlayerPresenter>(),
    QLiveSuperPlayerContrat.View, QLiveBagGiftPagerHorizontalAdapter.ActionListener {

    /**
     * ButterKnife assigns bound views to fields directly, so these are exposed as plain JVM
     * fields.
     */
    @JvmField
    @BindView(R.id.vp)
    public var viewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.rl_null)
    public var rlNull: FrameLayout? = null



    /**
     * The callback for whoever hosts this fragment; it is called with the item the pager adapter
     * reports as checked.
     */
    interface ActionListener {
        fun onItemChecked(bean: QLiveChatGiftBean?)
    }

    var mChatBagGiftPagerAdapter: QLiveBagGiftPagerHorizontalAdapter? = null

    /**
     * Builds a new adapter on each call, replacing any earlier one, and treats a null list as
     * empty. Nothing happens while the fragment has no context.
     */
    private fun showBagGift(list: List<QLiveUserBag>?) {
        context?.let { it ->
            mChatBagGiftPagerAdapter =
                QLiveBagGiftPagerHorizontalAdapter(
                    it,
                    list ?: ArrayList<QLiveUserBag>()
                )
            viewPager?.adapter = mChatBagGiftPagerAdapter
            mChatBagGiftPagerAdapter?.setActionListener(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_gift
    }

    override fun initView(view: View) {

    }

    override fun onDestroy() {
        HttpUtils.getInstance().cancelByTag("userbagList")
        super.onDestroy()
    }

    /**
     * With no listener set, checked items from the adapter are dropped.
     */
    private var mActionListener: ActionListener? = null
    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }


    override fun onItemChecked(bean: QLiveChatGiftBean?) {
        mActionListener?.onItemChecked(bean)
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }


    override fun onResume() {
        super.onResume()
        // A new request goes out on every resume, so the pager is rebuilt whenever the fragment
        // returns to the foreground.
        HttpUtils.getInstance().userbagList(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // Drops the response once the fragment has lost its view, is detached, or its
                // activity is gone or finishing, so views are not touched after that.
                if (view == null || activity == null || isDetached || activity?.isFinishing == true)
                    return

                var jsonObject: JSONObject? = HttpUtils.getInstance().check(response)
                var jarray: JSONArray? = jsonObject?.getJSONArray("data")
                // When the data array is present, the empty view is hidden even if the array is
                // empty. A parse exception is only printed, leaving both the pager and the empty
                // view as they were.
                jarray?.let {
                    try {
                        var list = JSON.parseArray(
                            jarray.toString(),
                            QLiveUserBag::class.java
                        )
                        list?.let {
                            showBagGift(it)
                        }
                        rlNull?.let {
                            it.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } ?: let {
                    // Runs when the response has no "data" array or check returned null, and shows
                    // the empty view.
                    rlNull?.let {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        })
    }


}
