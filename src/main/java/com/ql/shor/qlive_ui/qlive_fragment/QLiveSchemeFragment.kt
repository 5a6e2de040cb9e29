/*
 * Shows a list of expert plans for one sport and match, and opens a purchase screen when a
 * logged-in visitor taps a plan. initView attaches a QLiveHomePresenter, reads the ids from the
 * arguments, sets up the list and requests data. The presenter answers through
 * getLiveExpertPlanList or onQLiveErrorCathed. mQLiveGetExpertPlans backs both the adapter and the
 * click handler, so list positions index it directly.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpLazyFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_model.qlive_entity.QLiveGetExpertPlan
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.QLiveSchemeBuyActivity
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSchemeExpertPlanAdapter
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.VerticalDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus

class QLiveSchemeFragment : QLiveMvpLazyFragment<QLiveHomePresenter>(), QLiveHomeContract.View {

    @BindView(R.id.rv)
    @JvmField
    var rv: RecyclerView? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: FrameLayout? = null

    var redFormExpertPlanAdapter: QLiveSchemeExpertPlanAdapter? = null

    var sportId: String? = ""
    var matchId: String? = ""

    /**
     * Filled only by getLiveExpertPlanList; the click handler reads plan ids from it by adapter
     * position.
     */
    private val mQLiveGetExpertPlans = ArrayList<QLiveGetExpertPlan>()
    private fun initAdapter() {
        rv?.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Adds the divider only when none exists, so running this again on the same RecyclerView
        // does not stack spacing.
        val itemDecorationCount = rv?.itemDecorationCount ?: 0
        if (itemDecorationCount <= 0) {
            rv?.addItemDecoration(VerticalDecoration(context))
        }
        // The adapter is created and wired only the first time this runs.
        if (redFormExpertPlanAdapter == null) {
            redFormExpertPlanAdapter = QLiveSchemeExpertPlanAdapter()
            redFormExpertPlanAdapter?.submitList(mQLiveGetExpertPlans)
            redFormExpertPlanAdapter?.setOnItemClickListener { _, _, position ->
                val instance = MyUserInstance.getInstance()
                // Taps from visitors who are not logged in are ignored; no event is posted and no
                // screen opens.
                if (instance != null && instance.visitorIsLogin()) {
                    EventBus.getDefault().post(LiveItemCliclEvent())
                    startActivity(
                        Intent(context, QLiveSchemeBuyActivity::class.java)
                            .putExtra("plan_id", "" + mQLiveGetExpertPlans[position].id)
                    )
                }
            }
            rv?.adapter = redFormExpertPlanAdapter
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_scheme
    }

    override fun initView(view: View) {

        presenter = QLiveHomePresenter()
        presenter!!.attachView(this)

        // The empty view is visible until a non-empty result arrives.
        rlNothing?.visibility = View.VISIBLE

        sportId = arguments?.getString("sport_id")
        matchId = arguments?.getString("match_id")
        initAdapter()

        refreshLayout?.setEnableLoadMore(false)
        // Pull-to-refresh repeats the same request with the current sportId and matchId.
        refreshLayout?.setOnRefreshListener { getData() }
        getData()
    }

    fun getData() {

        // Null ids are sent as empty strings.
        presenter?.getLiveExpertPlanList(sportId ?: "", matchId ?: "")
    }

    override fun getLiveExpertPlanList(bean: ArrayList<QLiveGetExpertPlan>?) {

        if (activity != null) {
            // Skips view updates once the host activity is closing.
            if (activity?.isFinishing == true) {
                return
            }
            refreshLayout?.finishRefresh()
            // On a null or empty result, the empty view is shown but the previous plans stay in
            // the list.
            if (bean == null) {

                rlNothing?.visibility = View.VISIBLE

            } else {
                if (bean.size == 0) {

                    rlNothing?.visibility = View.VISIBLE

                } else {

                    rlNothing?.visibility = View.GONE

                    // Replaces the contents of the shared list rather than the list object, so the
                    // click handler sees the new items.
                    mQLiveGetExpertPlans.clear()
                    mQLiveGetExpertPlans.addAll(bean)
                    redFormExpertPlanAdapter?.submitList(mQLiveGetExpertPlans)
                }
            }
        }
    }

    override fun onQLiveErrorCathed(throwable: Throwable?) {

        // Stops the refresh spinner on failure; the current list and empty view are left
        // unchanged.
        refreshLayout?.finishRefresh()
        dismissQLiveLoading()
    }

    companion object {
        fun newInstance(sport_id: String?, match_id: String?): QLiveSchemeFragment {
            val bundle = Bundle()
            // These keys must match the ones initView reads.
            bundle.putString("sport_id", sport_id)
            bundle.putString("match_id", match_id)
            val fragment = QLiveSchemeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Replaces both ids and fetches again at once, which needs the presenter to be attached
     * already.
     */
    fun setParams(sport_id: String, match_id: String) {

        this.sportId = sport_id
        this.matchId = match_id
        getData()
    }
}
