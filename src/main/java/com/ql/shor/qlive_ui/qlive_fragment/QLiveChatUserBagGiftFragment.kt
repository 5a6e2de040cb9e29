/*
 * Shows the user's bag of owned gifts as pages in a ViewPager and reports a picked gift to the
 * host. Nothing loads in initView. Each onResume asks HttpUtils for the bag list, parses the
 * "data" array into QLiveUserBag entries and replaces the pager's adapter with a new
 * QLiveChatBagGiftPagerAdapter, so the bag is fetched again whenever the fragment resumes. Picks
 * come back from that adapter as QLiveChatGiftBean objects. Each pick gets localGiftType 1 and is
 * forwarded to the ActionListener given through setActionListener.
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
import com.ql.shor.qlive_model.qlive_entity.QLiveUserBag
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveChatBagGiftPagerAdapter
import com.ql.shor.qlive_util.HttpUtils
import kotlin.jvm.JvmField

class QLiveChatUserBagGiftFragment : QLiveMvpFragment<QLiveSuperPlayerPresenter>(), QLiveSuperPlayerContrat.View, QLiveChatBagGiftPagerAdapter.ActionListener {


    @JvmField @BindView(R.id.vp) var viewPager: ViewPager? = null
    @JvmField @BindView(R.id.rl_null) var rlNull: FrameLayout? = null
    /**
     * Replaced by a new adapter on each successful load; the previous one is dropped.
     */
    var mQLiveChatBagGiftPagerAdapter:QLiveChatBagGiftPagerAdapter?=null
    private var mActionListener: ActionListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_gift
    }

    override fun initView(view: View) {

    }

    private fun showBagGift(bagGiftList: List<QLiveUserBag>) {
        // If there is no context, the adapter becomes null and the pager loses its pages.
        mQLiveChatBagGiftPagerAdapter = context?.let { QLiveChatBagGiftPagerAdapter(it, bagGiftList) }
        viewPager?.adapter = mQLiveChatBagGiftPagerAdapter
        mQLiveChatBagGiftPagerAdapter?.setActionListener(this)
    }

    override fun onDestroy() {
        // Cancels any request HttpUtils holds under the userbagList tag.
        HttpUtils.getInstance().cancelByTag("userbagList")
        super.onDestroy()
    }

    override fun onItemChecked(bean: QLiveChatGiftBean?) {
        // 1 marks a bag gift; QLiveChatGiftFragment sets 0 on the same field.
        bean?.localGiftType = 1
        if (mActionListener != null && mActionListener != null) {
            mActionListener?.onItemChecked(bean) // 调用onItemChecked(bean:QLiveChatGiftBean?)
        }
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    interface ActionListener {
        fun onItemChecked(bean: QLiveChatGiftBean?)
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. Coming back to this fragment fetches the bag again, and the
        // response rebuilds the pages the user was viewing.
        HttpUtils.getInstance().userbagList(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // Returns if the fragment has no view or activity, is detached, or its activity is
                // finishing. The isFinishing check is also true when activity is null.
                if (this@QLiveChatUserBagGiftFragment.view == null || this@QLiveChatUserBagGiftFragment.activity == null || this@QLiveChatUserBagGiftFragment.isDetached || this@QLiveChatUserBagGiftFragment.activity?.isFinishing != false) {
                    return
                }
                val data = HttpUtils.getInstance().check(response)
                // A null body from check, or a body without a "data" array, shows the empty
                // placeholder instead.
                if (data?.getJSONArray("data") != null) {
                    try {
                        val bagGiftList = JSON.parseArray(data?.getJSONArray("data").toString(), QLiveUserBag::class.java)
                        if (bagGiftList != null) {
                            showBagGift(bagGiftList)
                        }
                        // The placeholder is hidden even when parseArray returns null. An
                        // exception leaves it as it was.
                        rlNull?.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    rlNull?.visibility = View.VISIBLE
                }
            }
        })
    }

}
