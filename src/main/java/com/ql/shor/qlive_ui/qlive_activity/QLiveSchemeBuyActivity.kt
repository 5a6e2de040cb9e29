/*
 * Shows one expert's paid plan for a match. The screen holds the plan's status badge, its unlock
 * price and countdown, the expert's profile and recent plans, the first predicted match with its
 * odds, and the plan text in a WebView once it may be seen. onResume asks the presenter for the
 * plan by the plan_id extra, and the presenter answers through getExpertPlan. getExpertPlan
 * redraws the whole screen and rewires every click listener from that response. Follow toggles go
 * to the presenter and come back through attentAnchor and attentMatch, which flip the cached
 * expert and prediction objects that those listeners read. The inner CountDownUtil counts down to
 * the due time, refetches when it ends, and is stopped in onPause.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.lib.model.QLiveUserRegist
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_dialog.QLiveCommDialog
import com.ql.shor.qlive_eventbus.AttendChangeEvent
import com.ql.shor.qlive_interfaces.QLiveOnCountDownTimerListener
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse
import com.ql.shor.qlive_model.qlive_entity.QLiveGetExpertPlan
import com.ql.shor.qlive_model.qlive_entity.QLiveRedFormExpert
import com.ql.shor.qlive_model.qlive_entity.QLiveRedFormPlan
import com.ql.shor.qlive_model.qlive_entity.QLiveRedFormPrediction
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_adapter.QLiveRedFormPlanAdapter
import com.ql.shor.qlive_util.CommonUtils
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import com.ql.shor.qlive_util.WebUtils
import com.ql.shor.qlive_widget.QLiveRedFormBasketBallStatus
import com.ql.shor.qlive_widget.QLiveRedFormFoodBallStatus
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmField

/**
 * Acts as the presenter's view. QLiveHomePresenter is created and attached in initViews, and its
 * results arrive through the overridden contract callbacks below. Each callback updates views held
 * in ButterKnife-bound nullable fields, so every view access here is null-safe.
 */
class QLiveSchemeBuyActivity : QLiveMvpActivity<QLiveHomePresenter>() ,
    QLiveHomeContract.View{
    /**
     * Asks HttpUtils to cancel requests tagged "unlockExpertPlan" before the base class teardown
     * runs.
     */
    override fun onDestroy() {
        HttpUtils.getInstance().cancelByTag("unlockExpertPlan")
        super.onDestroy()
    }

    /**
     * Any failed request only hides the loading indicator; the views keep whatever the last
     * successful response drew.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * Does not read the reply: it flips the match-follow button from the state cached before the
     * request. Example: is_attent_match "1" draws the unfollowed style and stores "0", so the next
     * tap on rl_attend_match_color sends "0" to the presenter. The flag must change here because
     * that click listener reads it at tap time.
     */
    override fun attentMatch(bean: QLiveBaseResponse<*>?) {
        if (QLiveRedFormPrediction.is_attent_match == "1") {
            rl_attend_match_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_3)
            tv_attend_match?.text = "+关注比赛"
            tv_attend_match?.setTextColor(Color.parseColor("#FFFFFF"))
            QLiveRedFormPrediction.is_attent_match = "0"
        } else {
            rl_attend_match_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_3)
            tv_attend_match?.text = "已关注比赛"
            tv_attend_match?.setTextColor(Color.parseColor("#319CFC"))
            QLiveRedFormPrediction.is_attent_match = "1"
        }
        // Posts AttendChangeEvent on the default EventBus so other subscribers can react to the
        // changed match-follow state; the expert toggle in attentAnchor posts nothing.
        EventBus.getDefault().post(AttendChangeEvent())
    }

    /**
     * Stores the returned user in the MyUserInstance singleton; a null bean is ignored and the
     * stored user is left as it was.
     */
    override fun setUserInfo(bean: QLiveUserRegist?) {
        if (bean != null) {
            MyUserInstance.getInstance()?.setUserInfo(bean)
        }
    }

    /**
     * Holds the most recent purchase confirmation builder so the next getExpertPlan reply can
     * dismiss its dialog; null until the pay area is first tapped.
     */
    private var builder: QLiveCommDialog.Builder? = null
    /**
     * Requests the plan for plan_id; the result comes back asynchronously through getExpertPlan.
     * Called from onResume and when the countdown finishes, so each call leads to a full redraw.
     */
    internal fun getData() {
        mQLitePresenter?.getExpertPlan(plan_id)
    }

    /**
     * Sets rv up as a horizontal list of the expert's recent plans and creates the adapter over
     * the shared qLiveRedFormPlans list.
     */
    private fun initRedFormPlanAdapter() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv?.layoutManager = manager
        // Adds the divider only when no decoration exists yet, so building the list again does not
        // stack several dividers between items.
        if ((rv?.itemDecorationCount ?: 0) <= 0) {
            val decoration = DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
            decoration.setDrawable(resources.getDrawable(R.drawable.bg_divide_hor_10))
            rv?.addItemDecoration(decoration)
        }
        // A fresh adapter is attached here; setRedFormPlanAdapter calls this only while
        // qLiveRedFormPlanAdapter is null, so later responses reuse this instance.
        qLiveRedFormPlanAdapter = QLiveRedFormPlanAdapter()
        qLiveRedFormPlanAdapter?.submitList(qLiveRedFormPlans)
        rv?.adapter = qLiveRedFormPlanAdapter
    }

    /**
     * Builds the adapter lazily on first use, then submits the current list; getExpertPlan calls
     * it after refilling qLiveRedFormPlans.
     */
    private fun setRedFormPlanAdapter() {
        if (null == qLiveRedFormPlanAdapter) {
            initRedFormPlanAdapter()
        }
        qLiveRedFormPlanAdapter?.submitList(qLiveRedFormPlans)
    }

    /**
     * Flips the expert follow button from the cached is_attent value without reading the response.
     * "1" goes back to the unfollowed style and becomes "0"; anything else shows the followed
     * style and becomes "1". The click listener set in getExpertPlan reads this flag to choose the
     * next request.
     */
    override fun attentAnchor(response: QLiveBaseResponse<*>?) {
        if (QLiveRedFormExpert.is_attent == "1") {
            rl_attend_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_30)
            tv_attend_title?.text = "+关注"
            tv_attend_title?.setTextColor(Color.parseColor("#FFFFFF"))
            QLiveRedFormExpert.is_attent = "0"
        } else {
            rl_attend_color?.background =
                resources.getDrawable(R.drawable.shape_corner_blue_light_30)
            tv_attend_title?.text = "已关注"
            tv_attend_title?.setTextColor(Color.parseColor("#319CFC"))
            QLiveRedFormExpert.is_attent = "1"
        }
    }

    /**
     * Renders one plan response; a null response leaves the screen as it was. Sections are drawn
     * in this order: status badge, then price and countdown, then status panels, then the unlock
     * override, then creation date and buyers, then the expert profile, and last the first
     * prediction. Later steps overwrite visibility set by earlier ones, so keep this order when
     * moving code.
     */
    @SuppressLint("SetTextI18n")
    override fun getExpertPlan(response: QLiveGetExpertPlan?) {
        // Closes the purchase dialog if one was opened, so a refetch after unlocking replaces the
        // prompt with the updated plan.
        builder?.dialog?.dismiss()
        if (response != null) {
            // Chooses the badge image from plan_status: "2" gives red_form, "3" gives black_form,
            // "4" gives guo_form, and any other status hides the badge at this step.
            when (response.plan_status) {
                "2" -> {
                    iv_color_form?.background = context.getDrawable(R.mipmap.red_form)
                }
                "3" -> {
                    iv_color_form?.background = context.getDrawable(R.mipmap.black_form)
                }
                "4" -> {
                    iv_color_form?.background = context.getDrawable(R.mipmap.guo_form)
                }
                else -> {
                    iv_color_form?.visibility = View.GONE
                }
            }
            if (TextUtils.isEmpty("" + response.unlock_price)) {
                tv_coin_num?.text = "0"
            } else {
                tv_coin_num?.text = "" + response.unlock_price
            }
            // Seconds left until due_time: the parsed due time is compared with the current time
            // in seconds. Example: a due time 90 minutes ahead gives 5400, stored as 5,400,000 ms,
            // which setSecond2 shows as 01:30:00.
            val time =
                (DateUtil.date2TimeStamp3(response.due_time) - System.currentTimeMillis() / 1000).toInt()
            // A due time that has passed sets the duration to zero. With no positive duration,
            // startDownTimer does nothing, so the countdown stays at its last shown digits.
            if ((time) > 0){
                countDownUtil?.setDownTime(time * 1000)
            } else {
                countDownUtil?.setDownTime(0)
            }
            // Replaces the finish listener on each render. When the countdown runs out, the
            // listener stops the timer and refetches the plan, so the screen moves to whatever
            // status the server reports next.
            countDownUtil?.setDownTimerListener(object : QLiveOnCountDownTimerListener {
                override fun onFinish() {
                    countDownUtil?.cancelDownTimer()
                    getData()
                }
            })
            // Shows the section that fits plan_status. "0" is the only status that wires the pay
            // area and starts the countdown. "1" shows the live card and the beginning panels.
            // Other statuses show the badge and, when present, the recommendation text.
            when (response.plan_status) {
                "0" -> {
                    wv_content?.visibility = View.GONE
                    iv_color_form?.visibility = View.GONE
                    ll_plan_status?.visibility = View.GONE
                    cv_live?.visibility = View.GONE
                    rl_match_beginning?.visibility = View.GONE
                    ll_match_beginning?.visibility = View.GONE
                    rl_match_ready?.visibility = View.VISIBLE
                    ll_match_ready?.visibility = View.VISIBLE
                    // The price shown in the confirmation message is captured once per render, so
                    // a tap uses the price of the response that wired the listener.
                    val coin = if (!TextUtils.isEmpty("" + response.unlock_price))
                        "" + response.unlock_price
                    else
                        "0"
                    // Each tap builds a new confirmation dialog and stores its builder in builder.
                    // QLiveUnlockExpertPlanListener gets this response and the activity; inside
                    // the lambda, this still refers to the activity because Kotlin lambdas do not
                    // rebind it.
                    rl_pay_for?.setOnClickListener {
                        // Taps for which isFastClick returns true are ignored, so a quick double
                        // tap does not open two dialogs.
                        if (isFastClick()) {
                            return@setOnClickListener
                        }
                        builder = QLiveCommDialog.Builder(context)
                        builder?.setTitle("温馨提示")
                        builder?.setMessage("查看专家方案需支付$coin" + "金币， 您确定购买吗？")
                        builder?.setOnFinishListener(QLiveUnlockExpertPlanListener(response, this))
                        val dialog = builder?.create()
                        dialog?.show()
                    }
                    countDownUtil?.startDownTimer()
                }
                "1" -> {
                    // Status "1" hides the pre-match and pay panels and stops the countdown, so a
                    // timer started by an earlier "0" render cannot fire and refetch.
                    iv_color_form?.visibility = View.GONE
                    ll_plan_status?.visibility = View.VISIBLE
                    cv_live?.visibility = View.VISIBLE
                    wv_content?.visibility = View.GONE
                    rl_match_beginning?.visibility = View.VISIBLE
                    ll_match_beginning?.visibility = View.VISIBLE
                    rl_match_ready?.visibility = View.GONE
                    ll_match_ready?.visibility = View.GONE
                    countDownUtil?.cancelDownTimer()
                }
                else -> {
                    // Any other status, including the badge statuses "2" to "4", hides rl_view
                    // together with the match panels and cancels the countdown.
                    iv_color_form?.visibility = View.VISIBLE
                    ll_plan_status?.visibility = View.GONE
                    cv_live?.visibility = View.GONE
                    rl_view?.visibility = View.GONE
                    rl_match_beginning?.visibility = View.GONE
                    ll_match_beginning?.visibility = View.GONE
                    rl_match_ready?.visibility = View.GONE
                    ll_match_ready?.visibility = View.GONE
                    // The recommendation HTML is loaded only when recommend_reason is non-empty;
                    // otherwise wv_content keeps its previous visibility.
                    if (!TextUtils.isEmpty(response.recommend_reason)) {
                        wv_content?.visibility = View.VISIBLE
                        CommonUtils.initH5WebView(context, wv_content)
                        WebUtils.showWebContent(response.recommend_reason, wv_content)
                    }
                    countDownUtil?.cancelDownTimer()
                }
            }
            // An unlocked plan overrides the status panels. Whatever plan_status chose, the pay
            // and match panels are hidden, the countdown stops and the recommendation text is
            // shown.
            if (response.is_unlock == 1) {
                rl_view?.visibility = View.GONE
                rl_match_beginning?.visibility = View.GONE
                ll_match_beginning?.visibility = View.GONE
                rl_match_ready?.visibility = View.GONE
                ll_match_ready?.visibility = View.GONE
                rl_view?.visibility = View.GONE
                if (!TextUtils.isEmpty(response.recommend_reason)) {
                    wv_content?.visibility = View.VISIBLE
                    CommonUtils.initH5WebView(context, wv_content)
                    WebUtils.showWebContent(response.recommend_reason, wv_content)
                }
                countDownUtil?.cancelDownTimer()
            }
            // Labels the creation day. When DateUtil.getTodayOrYesterday returns "0" for the
            // creation time in seconds, the text is the fixed today label; otherwise it is the
            // time formatted by allTimeToString2.
            day = if (DateUtil.getTodayOrYesterday(DateUtil.date2TimeStamp(response.create_time) / 1000) == "0") {
                "今天"
            } else {
                DateUtil.allTimeToString2(DateUtil.date2TimeStamp(response.create_time) / 1000)
            }
            tv_creat_time?.text = day
            // Buyer count followed by a fixed suffix, e.g. 12 gives "12人已购买".
            tv_bought?.text = "" + response.buy_count + "人已购买"
            if (!TextUtils.isEmpty(response.recommend_reason)) {
                CommonUtils.initH5WebView(context, wv_content)
                WebUtils.showWebContent(response.recommend_reason, wv_content)
            }
            tv_match_title?.text = response.title
            // Replaces the cached expert with the response's expert when one is present; a missing
            // expert keeps the one from the previous response along with its listeners.
            response.expert.let {
                if (it !== null) {
                    QLiveRedFormExpert = it
                    tv_name?.text = QLiveRedFormExpert.nick_name
                    tv_name_title?.text = QLiveRedFormExpert.title
                    Glide.with(context)
                        .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                        .load(QLiveRedFormExpert.avatar)
                        .into(civ_ava ?: return)
                    // A non-null is_attent other than "0" counts as followed; null and "0" both
                    // show the follow prompt.
                    if (QLiveRedFormExpert.is_attent !== null && !TextUtils.equals(
                            QLiveRedFormExpert.is_attent,
                            "0"
                        )
                    ) {
                        rl_attend_color?.background =
                            resources.getDrawable(R.drawable.shape_corner_blue_light_30)
                        tv_attend_title?.text = "已关注"
                        tv_attend_title?.setTextColor(Color.parseColor("#319CFC"))
                    } else {
                        rl_attend_color?.background =
                            resources.getDrawable(R.drawable.shape_corner_blue_30)
                        tv_attend_title?.text = "+关注"
                        tv_attend_title?.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    // Sends the opposite of the current state: followed sends "0" and unfollowed
                    // sends "1". The uid is sent as an empty string when the expert has none. The
                    // reply returns through attentAnchor.
                    rl_attend_color?.setOnClickListener {
                        if (QLiveRedFormExpert.is_attent !== null && !TextUtils.equals(
                                QLiveRedFormExpert.is_attent,
                                "0"
                            )
                        ) {
                            mQLitePresenter?.attentAnchor(QLiveRedFormExpert.uid ?: "", "0")
                        } else {
                            mQLitePresenter?.attentAnchor(QLiveRedFormExpert.uid ?: "", "1")
                        }
                    }
                    Log.e(className, "" + (QLiveRedFormExpert.win_rate * 100).toInt() + "%")
                    // win_rate is a fraction turned into a whole percent by truncation: 0.6789
                    // becomes 67.89, then 67, shown as "67%".
                    tv_win_rate?.text =
                        "" + ((QLiveRedFormExpert?.win_rate ?: 0.0f) * 100).toInt() + "%"
                    // recent_plans refills the shared list only when it has items; an empty or
                    // null list leaves the previous response's plans on screen.
                    var recent_plans = QLiveRedFormExpert?.recent_plans
                    if (null != recent_plans && recent_plans.isNotEmpty()) {

                        qLiveRedFormPlans.clear()
                        qLiveRedFormPlans.addAll(recent_plans)
                        setRedFormPlanAdapter()
                    }
                }
            }
            // Only the first prediction is rendered. It replaces the cached QLiveRedFormPrediction
            // that the live, follow and match click listeners read when tapped.
            var predictions = response?.predictions
            if (null != predictions && predictions.isNotEmpty()) {
                QLiveRedFormPrediction = predictions.get(0)
                // sport_id 1 gets the football tag; any other value gets the basketball tag.
                if (QLiveRedFormPrediction.sport_id == 1) {
                    tv_sport_type?.text = "[足球]"
                } else {
                    tv_sport_type?.text = "[篮球]"
                }
                // A prediction with a live object makes the card open the player; without one the
                // card is hidden.
                if (null != QLiveRedFormPrediction.live) {
                    cv_live?.setOnClickListener {
                        if (isFastClick()) {
                            return@setOnClickListener
                        }
                        // A null MyUserInstance counts as not logged in. A logged-in user posts
                        // LiveItemCliclEvent and opens QLiveSuperPlayerActivity with the live
                        // object under the extra "studio_info". Anyone else gets the no_login_tip
                        // toast.
                        if (MyUserInstance.getInstance()?.visitorIsLogin() ?: false) {

                            EventBus.getDefault().post(LiveItemCliclEvent())
                            startActivity(
                                Intent(context, QLiveSuperPlayerActivity::class.java).putExtra(
                                    "studio_info",
                                    QLiveRedFormPrediction.live
                                )
                            )
                        } else {
                            ToastUtils.showT(resources.getString(R.string.no_login_tip));
                        }
                    }
                } else {
                    cv_live?.visibility = View.GONE
                }
                // tv_day gets the weekday text and tv_time the full date and time, both from
                // match_timestamp; tv_time receives it as a string.
                tv_day?.text =
                    DateUtil.getWeekTen(QLiveRedFormPrediction.match_timestamp)
                tv_time?.text = DateUtil.YearMonthDayHourMs("" + QLiveRedFormPrediction.match_timestamp)
                tv_league?.text = QLiveRedFormPrediction.event_short_name_zh

                // The match-follow button counts as followed only when is_attent_match is exactly
                // "1", the same test that attentMatch uses to flip it.
                if (TextUtils.equals(QLiveRedFormPrediction.is_attent_match, "1")) {
                    rl_attend_match_color?.background =
                        resources.getDrawable(R.drawable.shape_corner_blue_light_3)
                    tv_attend_match?.text = "已关注比赛"
                    tv_attend_match?.setTextColor(Color.parseColor("#319CFC"))
                } else {
                    rl_attend_match_color?.background =
                        resources.getDrawable(R.drawable.shape_corner_blue_3)
                    tv_attend_match?.text = "+关注比赛"
                    tv_attend_match?.setTextColor(Color.parseColor("#FFFFFF"))
                }
                // Passes the match id as text, the sport id and the current is_attent_match, using
                // "" when the flag is null. attentMatch flips the cached flag once the presenter
                // answers.
                rl_attend_match_color?.setOnClickListener {
                    if (isFastClick()) {
                        return@setOnClickListener
                    }
                    mQLitePresenter?.attentMatch(
                        QLiveRedFormPrediction.match_id.toString(),
                        QLiveRedFormPrediction.sport_id,
                        QLiveRedFormPrediction.is_attent_match ?: ""
                    )
                }

                tv_home_team?.text = QLiveRedFormPrediction.home_short_name_zh
                Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                    .load(QLiveRedFormPrediction.home_logo)
                    .into(civ_home_logo ?: return)
                // Score as home:away, e.g. 2 and 1 give "2:1".
                tv_score?.text = "${QLiveRedFormPrediction.home_score}:${QLiveRedFormPrediction.away_score}"
                // The status name comes from the football table for sport_id 1 and the basketball
                // table for 2; any other sport leaves tv_match_type unchanged.
                when (QLiveRedFormPrediction.sport_id) {
                    1 -> {
                        tv_match_type?.text =
                            QLiveRedFormFoodBallStatus.getName(QLiveRedFormPrediction.match_status)
                    }
                    2 -> {
                        tv_match_type?.text =
                            QLiveRedFormBasketBallStatus.getName(QLiveRedFormPrediction.match_status)
                    }
                }
                tv_away_team?.text = QLiveRedFormPrediction.away_short_name_zh
                Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                    .load(QLiveRedFormPrediction.away_logo)
                    .into(civ_away_logo ?: return)
                // play_type picks the odds panel: 1 uses the home/draw/away row, 2 uses the
                // two-way row, and anything else hides both.
                when (QLiveRedFormPrediction.play_type) {
                    1 -> {
                        ll_rang_ball?.visibility = View.VISIBLE
                        ll_small_big_ball?.visibility = View.GONE
                        // play_data is split on commas with trailing empty parts dropped. The
                        // result is read as four fields in order: the tv_rang_ball_data value,
                        // then home, draw and away.
                        val strArr = QLiveRedFormPrediction.play_data.split(",".toRegex()).dropLastWhile { it.length == 0 }.toTypedArray()

                        // Fewer than four fields throws at the first missing index, and the
                        // exception is caught. Example: "a,b" fills the first two views and leaves
                        // draw and away showing their previous text.
                        try {
                            tv_rang_ball_data?.text = strArr[0]
                            tv_home_data?.text = strArr[1]
                            tv_draw_data?.text = strArr[2]
                            tv_away_data?.text = strArr[3]
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        Log.d(className, "redformPrediction:  " + QLiveRedFormPrediction.toString())

                        // Markers follow three cases. With no result yet, the predicted side gets
                        // the "推" tag on #319CFC, and only for unlocked plans. A result equal to
                        // the prediction marks that side with "已中", #EC5C69 and its iv_*_sign
                        // image. Otherwise the actual result is drawn in #EC5C69 with its image,
                        // and the predicted side in #939BAD with its image hidden.
                        if (TextUtils.isEmpty(QLiveRedFormPrediction.play_result)) {
                            if (response.is_unlock == 1) {
                                when (QLiveRedFormPrediction.play_prediction) {
                                    "home" -> {
                                        rl_home_sign?.visibility = View.VISIBLE
                                        tv_home_sign?.text = "推"
                                        rl_home_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                        tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "draw" -> {
                                        rl_draw_sign?.visibility = View.VISIBLE
                                        tv_draw_sign?.text = "推"
                                        rl_draw_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                        tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "away" -> {
                                        rl_away_sign?.visibility = View.VISIBLE
                                        tv_away_sign?.text = "推"
                                        rl_away_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                        tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }
                            }
                        } else {
                            if (TextUtils.equals(
                                    QLiveRedFormPrediction.play_prediction,
                                    QLiveRedFormPrediction.play_result
                                )
                            ) {
                                when (QLiveRedFormPrediction.play_prediction) {
                                    "home" -> {
                                        rl_home_sign?.visibility = View.VISIBLE
                                        tv_home_sign?.text = "已中"
                                        rl_home_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_home_sign?.visibility = View.VISIBLE
                                        tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "draw" -> {
                                        rl_draw_sign?.visibility = View.VISIBLE
                                        tv_draw_sign?.text = "已中"
                                        rl_draw_color?.setBackgroundColor(
                                            Color.parseColor(
                                                "#EC5C69"
                                            )
                                        )
                                        iv_draw_sign?.visibility = View.VISIBLE
                                        tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "away" -> {
                                        rl_away_sign?.visibility = View.VISIBLE
                                        tv_away_sign?.text = "已中"
                                        rl_away_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_away_sign?.visibility = View.VISIBLE
                                        tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }

                            } else {

                                // The actual result is painted first and the missed prediction
                                // afterwards; the two sides differ in this branch, so neither step
                                // overwrites the other.
                                when (QLiveRedFormPrediction.play_result) {
                                    "home" -> {
                                        rl_home_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_home_sign?.visibility = View.VISIBLE
                                        tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }

                                    "draw" -> {
                                        rl_draw_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_draw_sign?.visibility = View.VISIBLE
                                        tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }

                                    "away" -> {
                                        rl_away_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_away_sign?.visibility = View.VISIBLE
                                        tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }

                                when (QLiveRedFormPrediction.play_prediction) {
                                    "home" -> {
                                        rl_home_sign?.visibility = View.VISIBLE
                                        tv_home_sign?.text = "推"
                                        rl_home_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                        iv_home_sign?.visibility = View.GONE
                                        tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "draw" -> {
                                        rl_draw_sign?.visibility = View.VISIBLE
                                        tv_draw_sign?.text = "推"
                                        rl_draw_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                        iv_draw_sign?.visibility = View.GONE
                                        tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "away" -> {
                                        rl_away_sign?.visibility = View.VISIBLE
                                        tv_away_sign?.text = "推"
                                        rl_away_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                        iv_away_sign?.visibility = View.GONE
                                        tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }

                            }
                        }


                    }
                    // Two-way market with small and big sides. It follows the same three cases as
                    // play_type 1, plus one more: a result of "ow" shows only the rl_*_guo_sign
                    // marker on the predicted side and skips every colour change.
                    2 -> {
                        ll_rang_ball?.visibility = View.GONE
                        ll_small_big_ball?.visibility = View.VISIBLE
                        // Here play_data holds three values in the order line, big, small. A
                        // missing field leaves its text view blank.
                        val strArr = QLiveRedFormPrediction.play_data.split(",".toRegex()).dropLastWhile { it.length == 0 }.toTypedArray()
                        tv_small_big_num?.text = strArr.getOrNull(0)
                        tv_big_data?.text = strArr.getOrNull(1)
                        tv_small_data?.text = strArr.getOrNull(2)
                        if (TextUtils.isEmpty(QLiveRedFormPrediction.play_result)) {
                            if (response.is_unlock == 1) {
                                when (QLiveRedFormPrediction.play_prediction) {
                                    "small" -> {
                                        rl_small_sign?.visibility = View.VISIBLE
                                        tv_small_sign?.text = "推"
                                        rl_small_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                        tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "big" -> {
                                        rl_big_sign?.visibility = View.VISIBLE
                                        tv_big_sign?.text = "推"
                                        rl_big_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                        tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }
                            }
                        } else {
                            if (TextUtils.equals(
                                    QLiveRedFormPrediction.play_result,
                                    "ow"
                                )
                            ) {
                                when (QLiveRedFormPrediction.play_prediction) {
                                    "small" -> {
                                        rl_small_guo_sign?.visibility = View.VISIBLE
                                    }
                                    "big" -> {
                                        rl_big_guo_sign?.visibility = View.VISIBLE
                                    }
                                }

                            } else if (TextUtils.equals(
                                    QLiveRedFormPrediction.play_prediction,
                                    QLiveRedFormPrediction.play_result
                                )
                            ) {
                                when (QLiveRedFormPrediction.play_prediction) {
                                    "small" -> {
                                        rl_small_sign?.visibility = View.VISIBLE
                                        tv_small_sign?.text = "已中"
                                        rl_small_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_small_sign?.visibility = View.VISIBLE
                                        tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "big" -> {
                                        rl_big_sign?.visibility = View.VISIBLE
                                        tv_big_sign?.text = "已中"
                                        rl_big_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_big_sign?.visibility = View.VISIBLE
                                        tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }

                            } else {

                                // Same order as the play_type 1 miss case: result side first in
                                // #EC5C69, then the predicted side greyed with its image hidden.
                                when (QLiveRedFormPrediction.play_result) {
                                    "small" -> {
                                        rl_small_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_small_sign?.visibility = View.VISIBLE
                                        tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }

                                    "big" -> {
                                        rl_big_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_big_sign?.visibility = View.VISIBLE
                                        tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }

                                when (QLiveRedFormPrediction.play_prediction) {
                                    "small" -> {
                                        rl_small_sign?.visibility = View.VISIBLE
                                        tv_small_sign?.text = "推"
                                        rl_small_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                        iv_small_sign?.visibility = View.GONE
                                        tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "big" -> {
                                        rl_big_sign?.visibility = View.VISIBLE
                                        tv_big_sign?.text = "推"
                                        rl_big_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                        iv_big_sign?.visibility = View.GONE
                                        tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }

                            }
                        }
                    }
                    else -> {
                        ll_rang_ball?.visibility = View.GONE
                        ll_small_big_ball?.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Layout resource for this screen, supplied to the base activity.
     */
    override fun getContentLayout(): Int {
        return R.layout.activity_buy_scheme
    }

    override fun initData() {

    }

    /**
     * Creates and attaches the presenter, sets the screen title, reads plan_id and creates the
     * countdown helper once.
     */
    override fun initViews() {
        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter?.attachView(this)
        hideBaseTitle(false)
        setBaseTitle("方案详情")
       // A missing extra gives an empty id, which getData still sends to the presenter.
       plan_id = intent.getStringExtra("plan_id") ?: ""
        if (null == countDownUtil) {
            countDownUtil = CountDownUtil(context)
        }
        // Hides every outcome marker and status panel. getExpertPlan only turns markers on (the
        // grey case also hides the image), so this is the one place they are reset; markers drawn
        // for one response stay visible through later renders.
        rl_home_sign?.visibility = View.GONE;
        rl_draw_sign?.visibility = View.GONE;
        rl_away_sign?.visibility = View.GONE;
        iv_home_sign?.visibility = View.GONE;
        iv_away_sign?.visibility = View.GONE;
        iv_draw_sign?.visibility = View.GONE;
        rl_small_sign?.visibility = View.GONE;
        rl_big_sign?.visibility = View.GONE;
        iv_small_sign?.visibility = View.GONE;
        iv_big_sign?.visibility = View.GONE;
        rl_big_guo_sign?.visibility = View.GONE;
        rl_small_guo_sign?.visibility = View.GONE;
        wv_content?.visibility = View.GONE;
        ll_match_beginning?.visibility = View.GONE;
        ll_match_ready?.visibility = View.GONE;
        rl_match_beginning?.visibility = View.GONE;
        rl_match_ready?.visibility = View.GONE;

    }

    /**
     * Stops the countdown while the screen is not in front. onResume refetches, and the new
     * response restarts the countdown for status "0".
     */
    override fun onPause() {
        super.onPause()
        countDownUtil?.cancelDownTimer()
    }

    /**
     * Refetches on every resume, so returning to this screen always redraws it from the server.
     */
    override fun onResume() {
        super.onResume()
       getData()

    }

    /**
     * Created on first need by setRedFormPlanAdapter and then reused across responses.
     */
    private var qLiveRedFormPlanAdapter: QLiveRedFormPlanAdapter? = null
    /**
     * Backing list for the recent plans. getExpertPlan clears and refills it in place, and the
     * same instance is submitted to the adapter.
     */
    private val qLiveRedFormPlans: ArrayList<QLiveRedFormPlan> = ArrayList();
    /**
     * Cached first prediction of the last response. It shares its type's name, so inside this
     * class the identifier refers to this field. Click listeners read it when tapped, and
     * attentMatch writes is_attent_match on it.
     */
    private var QLiveRedFormPrediction: QLiveRedFormPrediction = QLiveRedFormPrediction()
    /**
     * Cached expert of the last response; attentAnchor flips its is_attent, and the follow click
     * reads it when tapped.
     */
    private var QLiveRedFormExpert: QLiveRedFormExpert = QLiveRedFormExpert()
    /**
     * Id taken from the intent in initViews and sent on every getData call.
     */
    private var plan_id: String = ""
    @BindView(R.id.ll_plan_status)
    @JvmField
    var ll_plan_status: LinearLayout? = null
    private val compareStr = "0.50"
    /**
     * Single countdown instance, created in initViews and driven by getExpertPlan, onPause and its
     * own finish callback.
     */
    internal var countDownUtil: CountDownUtil? = null

    @BindView(R.id.rl_view)
    @JvmField
    var rl_view: RelativeLayout? = null

    @BindView(R.id.tv_creat_time)
    @JvmField
    var tv_creat_time: TextView? = null

    @BindView(R.id.tv_match_title)
    @JvmField
    var tv_match_title: TextView? = null

    @BindView(R.id.tv_time)
    @JvmField
    var tv_time: TextView? = null

    @BindView(R.id.wv_content)
    @JvmField
    var wv_content: WebView? = null


    @BindView(R.id.tv_bought)
    @JvmField
    var tv_bought: TextView? = null
    /**
     * Last creation-day label written to tv_creat_time.
     */
    private var day: String = ""

    @BindView(R.id.iv_color_form)
    @JvmField
    var iv_color_form: ImageView? = null

    @BindView(R.id.cv_live)
    @JvmField
    var cv_live: CardView? = null

    /**
     * 专家信息
     */
    @BindView(R.id.civ_ava)
    @JvmField
    var civ_ava: CircleImageView? = null

    @BindView(R.id.tv_name)
    @JvmField
    var tv_name: TextView? = null

    @BindView(R.id.tv_name_title)
    @JvmField
    var tv_name_title: TextView? = null


    @BindView(R.id.tv_coin_num)
    @JvmField
    var tv_coin_num: TextView? = null

    @BindView(R.id.tv_attend_title)
    @JvmField
    var tv_attend_title: TextView? = null

    @BindView(R.id.rl_attend_color)
    @JvmField
    var rl_attend_color: RelativeLayout? = null

    @BindView(R.id.tv_attend_match)
    @JvmField
    var tv_attend_match: TextView? = null

    @BindView(R.id.rl_attend_match_color)
    @JvmField
    var rl_attend_match_color: RelativeLayout? = null

    @BindView(R.id.tv_win_rate)
    @JvmField
    var tv_win_rate: TextView? = null

    /**
     * 近期走势
     */
    @BindView(R.id.rv)
    @JvmField
    var rv: RecyclerView? = null

    /**
     * 赛事信息
     */
    @BindView(R.id.tv_day)
    @JvmField
    var tv_day: TextView? = null

    @BindView(R.id.tv_sport_type)
    @JvmField
    var tv_sport_type: TextView? = null

    @BindView(R.id.tv_league)
    @JvmField
    var tv_league: TextView? = null

    @BindView(R.id.ll_match_beginning)
    @JvmField
    var ll_match_beginning: LinearLayout? = null

    /**
     * 赛前、赛时、赛后
     */
    @BindView(R.id.ll_match_ready)
    @JvmField
    var ll_match_ready: LinearLayout? = null

    @BindView(R.id.rl_match_beginning)
    @JvmField
    var rl_match_beginning: RelativeLayout? = null

    @BindView(R.id.rl_match_ready)
    @JvmField
    var rl_match_ready: RelativeLayout? = null

    /**
     * 赛事
     */
    @BindView(R.id.tv_home_team)
    @JvmField
    var tv_home_team: TextView? = null

    @BindView(R.id.civ_home_logo)
    @JvmField
    var civ_home_logo: CircleImageView? = null

    @BindView(R.id.tv_away_team)
    @JvmField
    var tv_away_team: TextView? = null

    @BindView(R.id.tv_match_type)
    @JvmField
    var tv_match_type: TextView? = null

    @BindView(R.id.tv_score)
    @JvmField
    var tv_score: TextView? = null

    @BindView(R.id.civ_away_logo)
    @JvmField
    var civ_away_logo: CircleImageView? = null

    @BindView(R.id.ll_rang_ball)
    @JvmField
    var ll_rang_ball: LinearLayout? = null

    @BindView(R.id.ll_small_big_ball)
    @JvmField
    var ll_small_big_ball: LinearLayout? = null

    /**
     * 赔率
     */
    @BindView(R.id.tv_rang_ball_data)
    @JvmField
    var tv_rang_ball_data: TextView? = null

    @BindView(R.id.tv_home_data)
    @JvmField
    var tv_home_data: TextView? = null

    @BindView(R.id.tv_draw_data)
    @JvmField
    var tv_draw_data: TextView? = null

    @BindView(R.id.tv_away_data)
    @JvmField
    var tv_away_data: TextView? = null

    @BindView(R.id.rl_home_color)
    @JvmField
    var rl_home_color: RelativeLayout? = null

    @BindView(R.id.rl_draw_color)
    @JvmField
    var rl_draw_color: RelativeLayout? = null

    @BindView(R.id.rl_away_color)
    @JvmField
    var rl_away_color: RelativeLayout? = null

    @BindView(R.id.tv_home_title)
    @JvmField
    var tv_home_title: TextView? = null

    @BindView(R.id.tv_draw_title)
    @JvmField
    var tv_draw_title: TextView? = null

    @BindView(R.id.tv_away_title)
    @JvmField
    var tv_away_title: TextView? = null

    /**
     * 推
     */
    @BindView(R.id.rl_home_sign)
    @JvmField
    var rl_home_sign: RelativeLayout? = null;

    @BindView(R.id.rl_draw_sign)
    @JvmField
    var rl_draw_sign: RelativeLayout? = null;

    @BindView(R.id.rl_away_sign)
    @JvmField
    var rl_away_sign: RelativeLayout? = null;

    @BindView(R.id.tv_home_sign)
    @JvmField
    var tv_home_sign: TextView? = null;

    @BindView(R.id.tv_draw_sign)
    @JvmField
    var tv_draw_sign: TextView? = null;

    @BindView(R.id.tv_away_sign)
    @JvmField
    var tv_away_sign: TextView? = null;

    /**
     * 对
     */
    @BindView(R.id.iv_home_sign)
    @JvmField
    var iv_home_sign: ImageView? = null;

    @BindView(R.id.iv_draw_sign)
    @JvmField
    var iv_draw_sign: ImageView? = null;

    @BindView(R.id.iv_away_sign)
    @JvmField
    var iv_away_sign: ImageView? = null;

    @BindView(R.id.rl_small_guo_sign)
    @JvmField
    var rl_small_guo_sign: RelativeLayout? = null;

    @BindView(R.id.rl_big_guo_sign)
    @JvmField
    var rl_big_guo_sign: RelativeLayout? = null;

    @BindView(R.id.tv_small_big_num)
    @JvmField
    var tv_small_big_num: TextView? = null

    @BindView(R.id.tv_big_data)
    @JvmField
    var tv_big_data: TextView? = null

    @BindView(R.id.tv_small_data)
    @JvmField
    var tv_small_data: TextView? = null

    @BindView(R.id.rl_big_color)
    @JvmField
    var rl_big_color: RelativeLayout? = null

    @BindView(R.id.rl_small_color)
    @JvmField
    var rl_small_color: RelativeLayout? = null

    @BindView(R.id.tv_big_title)
    @JvmField
    var tv_big_title: TextView? = null

    @BindView(R.id.tv_small_title)
    @JvmField
    var tv_small_title: TextView? = null

    /**
     * 推
     */
    @BindView(R.id.rl_big_sign)
    @JvmField
    var rl_big_sign: RelativeLayout? = null;

    @BindView(R.id.rl_small_sign)
    @JvmField
    var rl_small_sign: RelativeLayout? = null;


    @BindView(R.id.tv_big_sign)
    @JvmField
    var tv_big_sign: TextView? = null;

    @BindView(R.id.tv_small_sign)
    @JvmField
    var tv_small_sign: TextView? = null;

    /**
     * 对
     */

    @BindView(R.id.iv_big_sign)
    @JvmField
    var iv_big_sign: ImageView? = null;

    @BindView(R.id.iv_small_sign)
    @JvmField
    var iv_small_sign: ImageView? = null;

    /**
     * 支付
     */
    @BindView(R.id.rl_pay_for)
    @JvmField
    var rl_pay_for: RelativeLayout? = null

    /**
     * 方案倒计时
     */
    inner class CountDownUtil(private val mContext: Context) {

        /**
         * Shows the time left as hours, minutes and seconds in tv_hh, tv_mm and tv_ss. Callers
         * store a duration with setDownTime, set a listener, then call startDownTimer, which
         * builds a fresh CountDownTimer from the stored duration.
         */
        private var mMillis = 0
        /**
         * Timer from the last start; cancelDownTimer stops only this instance.
         */
        private var mCountDownTimer: CountDownTimer? = null
        /**
         * Receives the finish callback; getExpertPlan replaces it on each render.
         */
        private var OnCountDownTimerListener: QLiveOnCountDownTimerListener? = null

        private fun createCountDownTimer() {
            // Ticks once per second for mMillis milliseconds, and each tick writes the remaining
            // time to the digit views.
            mCountDownTimer = object : CountDownTimer(mMillis.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    setSecond2(millisUntilFinished)

                }

                // Forwards completion to the listener, which in this activity cancels the timer
                // and refetches the plan.
                override fun onFinish() {
                    OnCountDownTimerListener?.onFinish()

                }
            }
        }

        /**
         * Cancels the current timer so its onFinish does not run; does nothing when no timer has
         * been created yet.
         */
        fun cancelDownTimer() {
            mCountDownTimer?.cancel()
        }

        /**
         * Only stores the duration in milliseconds; a running timer keeps its old length until the
         * next startDownTimer.
         */
        fun setDownTime(millis: Int) {
            mMillis = millis
        }

        fun setDownTimerListener(listener: QLiveOnCountDownTimerListener?) {
            OnCountDownTimerListener = listener
        }

        /**
         * Splits milliseconds into hours, minutes and seconds. Hours are not wrapped at 24:
         * 100,000,000 ms is 100,000 s, giving 27 h, 46 min and 40 s, shown as 27:46:40.
         */
        fun setSecond2(time: Long) {
            var Second = (time / 1000 % 60).toString()
            var minute = (time / 1000 / 60 % 60).toString()
            var hour = (time / 1000 / 60 / 60).toString()
            // Pads single digits with a leading zero, e.g. 5 becomes "05"; an hour count of three
            // or more digits is left as it is.
            if (hour.length == 1) {
                hour = "0$hour"
            }
            if (minute.length == 1) {
                minute = "0$minute"
            }
            if (Second.length == 1) {
                Second = "0$Second"
            }
            try {
                tv_hh?.text = hour
                tv_mm?.text = minute
                tv_ss?.text = Second
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun startDownTimer() {
            if (mMillis > 0) {
                createCountDownTimer()
                mCountDownTimer?.start()
            }
        }
    }

    /**
     * 倒计时
     */
    @BindView(R.id.tv_hh)
    @JvmField
    var tv_hh: TextView? = null

    /**
     * The hour, minute and second views (tv_hh, tv_mm, tv_ss) are written only by
     * CountDownUtil.setSecond2.
     */
    @BindView(R.id.tv_mm)
    @JvmField
    var tv_mm: TextView? = null

    @BindView(R.id.tv_ss)
    @JvmField
    var tv_ss: TextView? = null
}
