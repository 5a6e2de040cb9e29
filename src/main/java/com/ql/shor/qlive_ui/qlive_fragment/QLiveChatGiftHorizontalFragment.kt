/*
 * Horizontal counterpart of the gift catalogue. It loads the gift list once in initView, parses
 * the "data" array into QLiveChatGiftBean objects and shows them in a ViewPager through a
 * QLiveChatGiftPagerHorizontalAdapter. The rl_null placeholder is shown when the array is missing.
 * Picks from the adapter come back through onItemChecked and go on unchanged to the host's
 * ActionListener; unlike the portrait fragment, this one does not set localGiftType. onDestroy
 * cancels the getGiftList tag but leaves the host listener in place.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat
import com.ql.shor.qlive_model.qlive_entity.QLiveChatGiftBean
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveChatGiftPagerHorizontalAdapter
import com.ql.shor.qlive_util.HttpUtils
import kotlin.jvm.JvmField

class QLiveChatGiftHorizontalFragment : QLiveMvpFragment<QLiveSuperPlayerPresenter>(), QLiveSuperPlayerContrat.View, QLiveChatGiftPagerHorizontalAdapter.ActionListener {

    @JvmField
    @BindView(R.id.vp) var viewPager: ViewPager? = null
    @JvmField
    @BindView(R.id.rl_null) var rlNull: FrameLayout? = null
    var mLiveGiftPagerAdapter: QLiveChatGiftPagerHorizontalAdapter? = null
    /**
     * The host sets this through setActionListener. It stays set after onDestroy, so clearing it
     * is left to the host.
     */
    private var mActionListener: ActionListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_gift
    }

    override fun initView(view: View) {
        HttpUtils.getInstance().getGiftList(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // Returns if the fragment is detached, has no activity or view, or its activity is
                // finishing, so a late response does not touch a torn-down layout.
                if (this@QLiveChatGiftHorizontalFragment.isDetached
                        || this@QLiveChatGiftHorizontalFragment.activity == null || this@QLiveChatGiftHorizontalFragment.view == null || this@QLiveChatGiftHorizontalFragment.activity?.isFinishing != false ) {
                    return
                }
                val data = HttpUtils.getInstance().check(response)
                // The body from check may be null or may lack a "data" array. Either case skips
                // parsing and shows the empty placeholder.
                if (data?.getJSONArray("data") != null) {
                    try {
                        val giftList = JSON.parseArray(data.getJSONArray("data").toString(), QLiveChatGiftBean::class.java)
                        if (giftList != null) {
                            showGiftList(giftList)
                        }
                        // This runs after parsing even when parseArray returned null, so the
                        // placeholder is hidden then too. A thrown exception skips it.
                        if (rlNull != null) {
                            rlNull?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    if (rlNull != null) {
                        rlNull?.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        HttpUtils.getInstance().cancelByTag("getGiftList")
        super.onDestroy()
    }

    /**
     * The bean is forwarded as the adapter sent it, so any localGiftType it already carries is
     * kept.
     */
    override fun onItemChecked(bean: QLiveChatGiftBean?) {
        if (mActionListener != null && mActionListener != null) {
            mActionListener?.onItemChecked(bean)
        }
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    private fun showGiftList(giftList: List<QLiveChatGiftBean>) {
        // With no context the method does nothing, and any adapter already on the pager stays in
        // place.
        if (context != null) {
            mLiveGiftPagerAdapter = context?.let { QLiveChatGiftPagerHorizontalAdapter(it, giftList) }
            if (mLiveGiftPagerAdapter != null) {
                mLiveGiftPagerAdapter?.setActionListener(this)
            }
            if (viewPager != null) {
                viewPager?.adapter = mLiveGiftPagerAdapter
            }
        }
    }

    interface ActionListener {
       fun onItemChecked(bean:QLiveChatGiftBean?)
    }


    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }
}
