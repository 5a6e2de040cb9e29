/*
 * Shows the gift catalogue as pages in a ViewPager and passes the user's pick on to a host
 * listener. initView asks HttpUtils for the gift list once. The success callback parses the "data"
 * array into QLiveChatGiftBean objects, builds a QLiveChatGiftPagerAdapter with this fragment as
 * its listener, and toggles the rl_null placeholder. When the adapter reports a checked item, the
 * fragment sets localGiftType to 0 on it and hands it to the ActionListener given through
 * setActionListener. onDestroy drops that listener and cancels the getGiftList tag.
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
import com.ql.shor.qlive_ui.qlive_adapter.QLiveChatGiftPagerAdapter
import com.ql.shor.qlive_util.HttpUtils
import kotlin.jvm.JvmField

class QLiveChatGiftFragment : QLiveMvpFragment<QLiveSuperPlayerPresenter>(), QLiveSuperPlayerContrat.View, QLiveChatGiftPagerAdapter.ActionListener {



    @JvmField
    @BindView(R.id.vp) var viewPager: ViewPager? = null
    @JvmField
    @BindView(R.id.rl_null) var rlNull: FrameLayout? = null
    var mLiveGiftPagerAdapter: QLiveChatGiftPagerAdapter? = null
    /**
     * Host callback. It is null until setActionListener is called and null again after onDestroy,
     * and while it is null, picks are dropped.
     */
    private var mActionListener: ActionListener? = null



    private fun showGiftList(giftList: List<QLiveChatGiftBean>) {
        // If the fragment has no context, the adapter becomes null and the pager is given a null
        // adapter, which clears any earlier pages.
        mLiveGiftPagerAdapter = context?.let { QLiveChatGiftPagerAdapter(it, giftList) }
        mLiveGiftPagerAdapter?.setActionListener(this)
        viewPager?.adapter = mLiveGiftPagerAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_gift
    }

    override fun initView(view: View) {
        HttpUtils.getInstance().getGiftList(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The response can arrive after the user has left. activity?.isFinishing != false
                // is also true when activity is null, so a missing activity returns here too.
                if (this@QLiveChatGiftFragment.isDetached
                        || this@QLiveChatGiftFragment.view == null || this@QLiveChatGiftFragment.activity?.isFinishing != false) {
                    return
                }
                val data = HttpUtils.getInstance().check(response)
                if (data?.getJSONArray("data") != null) {
                    try {
                        val giftList = JSON.parseArray(data.getJSONArray("data").toString(), QLiveChatGiftBean::class.java)
                        if (giftList != null) {
                            showGiftList(giftList)
                        }
                        // This runs even when parseArray returns null or an empty list. A parse
                        // exception skips it, so the placeholder keeps its last state.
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

    override fun onDestroy() {
        mActionListener = null
        HttpUtils.getInstance().cancelByTag("getGiftList")
        super.onDestroy()
    }


    override fun onItemChecked(bean: QLiveChatGiftBean?) {
        // 0 marks a catalogue gift; QLiveChatUserBagGiftFragment sets 1 on the same field.
        bean?.localGiftType = 0
        if (mActionListener != null && mActionListener != null) {
            mActionListener?.onItemChecked(bean)
        }
    }


    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }


    interface ActionListener {
       fun onItemChecked(bean:QLiveChatGiftBean?)
    }


    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }


}
