/*
 * Binds each quiz row to a match card with team logos, event labels, start time or score, and
 * home/draw/away vote buttons. Each bind decides whether voting is still open by comparing the
 * current time with the match timestamp plus a fixed 15-minute grace period. Tapping an open
 * button shows a submit dialog through the FragmentManager set with setFm. A per-row
 * CountDownTimer runs until that grace period ends and then calls the OnFinishListener. Timers are
 * kept in a map keyed by the row view's hash code, so a recycled view cancels its old timer when
 * it is bound again.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_dialog.QLiveQuizActivityRuleDialog
import com.ql.shor.qlive_dialog.QLiveQuizSubmitDialog
import com.ql.shor.qlive_model.qlive_entity.QLiveQuiz
import com.ql.shor.qlive_util.DateUtil

class QLiveQuizAdapter : BaseQuickAdapter<QLiveQuiz, QuickViewHolder> {

    /**
     * Used as the log tag and as the fragment tag for both dialogs this adapter shows.
     */
    var TAG = QLiveQuizAdapter::class.java.simpleName
    /**
     * Holds the most recently started row timer. The same timer is also stored in countDownMap,
     * which is what cancelAllTimers walks.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Stays null until setFm is called. While it is null, taps on the rule icon or a vote button
     * show nothing.
     */
    private var fm: FragmentManager? = null
    /**
     * At most one submit dialog is kept. Opening a new one first dismisses the previous one.
     */
    private var quizSubmitDialog: QLiveQuizSubmitDialog? = null
    /**
     * Passed unchanged into every submit dialog this adapter creates.
     */
    var tg = ""

    //比赛开始后仍可投注的时间 15min
    private val minL: Long = 15
    /**
     * Keyed by holder.itemView.hashCode(), not by adapter position. A recycled view therefore
     * finds and cancels the timer it ran for its previous item.
     */
    private val countDownMap = SparseArray<CountDownTimer?>()

    /**
     * Called from a row timer's onFinish, so it fires once for each row whose voting window runs
     * out while its timer is live.
     */
    private var onFinishListener: OnFinishListener? = null

    /**
     * Switches the header label between its two texts and changes which rows show the rule icon.
     */
    var isCurMatch:Boolean = false
    /**
     * Only read when isCurMatch is false. In that case, true hides the rule icon on every row.
     */
    var hasCurMatch:Boolean = false

    interface OnFinishListener {
        fun onFinish()
    }

    fun setOnFinishListener(onFinishListener: OnFinishListener?) {
        this.onFinishListener = onFinishListener
    }

    /**
     * Calls the no-argument super constructor, so the list is filled later through the base
     * adapter.
     */
    constructor() : super()

    /**
     * Opens a submit dialog for one option of one quiz. vote_item is the option key ("home",
     * "draw" or "away"), and logo and name are what the dialog shows for that option.
     */
    private fun DialogT(
        radioButton: RadioButton,
        item: QLiveQuiz,
        vote_item: String,
        tg: String,
        logo: String,
        name: String
    ) {


        // Any exception from dismissing or showing is caught and discarded, so nothing reaches the
        // radio group listener that called this.
        try {
            if (quizSubmitDialog != null) {
                quizSubmitDialog!!.dismissAllowingStateLoss()
            }


            // The tapped button is unchecked here. A row only marks a chosen option through the
            // user_votes backgrounds set during bind.
            radioButton.isChecked = false
            quizSubmitDialog = QLiveQuizSubmitDialog()
            // min takes the quiz's min_gold, and str_change takes the option label.
            quizSubmitDialog?.min = item.min_gold
            quizSubmitDialog?.str_change = name

            quizSubmitDialog?.quzi_id = item.id
            quizSubmitDialog?.vote_item = vote_item
            quizSubmitDialog?.tg = tg
            quizSubmitDialog?.logo = logo
            if (fm != null) {
                quizSubmitDialog?.show(fm!!, TAG)
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Sets every child of the group to disabled, not clickable and not focusable. This is used
     * once the item already has a vote.
     */
    private fun disableRadioGroup(radioGroup: RadioGroup) {
        val childCount: Int = radioGroup.childCount
        for (position in 0 until childCount) {
            radioGroup.getChildAt(position).isEnabled = false
            radioGroup.getChildAt(position).isClickable = false
            radioGroup.getChildAt(position).isFocusable = false
        }
    }

    /**
     * Sets every child back to enabled. It runs on each bind while voting is open, so a recycled
     * view left disabled by an earlier item becomes usable again.
     */
    private fun enableRadioGroup(radioGroup: RadioGroup) {
        val childCount: Int = radioGroup.childCount
        for (position in 0 until childCount) {
            radioGroup.getChildAt(position).isEnabled = true
            radioGroup.getChildAt(position).isClickable = true
            radioGroup.getChildAt(position).isFocusable = true
        }
    }


    /**
     * 取消全部倒计时
     */
    fun cancelAllTimers() {
        // Cancels every stored timer but leaves the entries in the map. A later rebind of the same
        // view cancels its entry again and then overwrites it.
        if (countDownMap != null) {
            Log.e("TAG", "size :  " + countDownMap.size())
            val size: Int = countDownMap.size()
            for (i in 0 until size) {
                if (countDownMap[countDownMap.keyAt(i)] != null) {
                    countDownMap[countDownMap.keyAt(i)]!!.cancel()
                }
            }
        }
    }

    /**
     * Every row uses the single quiz_adapter layout, whatever the view type.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.quiz_adapter, parent)
    }


    /**
     * Sets the header and rule icon first, then the item fields, the voting window state, the
     * existing vote, the tap listener and finally the row countdown.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveQuiz?) {

        // The header block is visible only on the first row.
        holder.setGone(R.id.v_header, position!=0)

        holder.setText(R.id.tv_status,if (isCurMatch) "本场赛事竞猜" else "其他场次竞猜")

        // Both the rule icon listener and the header are set before the null check, so they apply
        // even when item is null.
        holder.getView<ImageView>(R.id.iv_activty_rule).setOnClickListener {
            val fragment = QLiveQuizActivityRuleDialog()
            if (fm != null) {
                fragment.show(fm!!, TAG)
            }
        }

        // With isCurMatch true, only row 0 shows the icon. Otherwise, if hasCurMatch is true every
        // row hides it, and if hasCurMatch is false only row 0 shows it.
        if (isCurMatch){
            holder.setGone(R.id.iv_activty_rule,position!=0)
        }else{
            holder.setGone(R.id.iv_activty_rule, if(hasCurMatch) true else position != 0)
        }


        // Everything below needs item. A null item leaves the rest of the view as its previous
        // bind set it.
        if (item == null) return


        //主队标志
        Glide.with(holder.itemView.context)
            .setDefaultRequestOptions(
                RequestOptions().placeholder(R.mipmap.ic_unknow_team)
                    .fallback(R.mipmap.ic_unknow_team) //url为空的时候,显示的图片
            )
            .load(item.home_logo).into(holder.getView<View>(R.id.civ_home_logo) as ImageView)

        //客队标志
        Glide.with(holder.itemView.context)
            .setDefaultRequestOptions(
                RequestOptions().placeholder(R.mipmap.ic_unknow_team)
                    .fallback(R.mipmap.ic_unknow_team) //url为空的时候,显示的图片
            ).load(item.away_logo).into(holder.getView<View>(R.id.civ_away_logo) as ImageView)



        //赛事名称
        if (TextUtils.isEmpty(item!!.event_short_name_zh)) {
            // The short event name is preferred, and the full name is used when the short one is
            // empty.
            holder.setText(R.id.tv_event_name, item!!.event_name_zh)
        } else {
            holder.setText(R.id.tv_event_name, item!!.event_short_name_zh)
        }

        if (TextUtils.isEmpty(item!!.stage_group)) {
            holder.getView<View>(R.id.tv_stage_group).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.tv_stage_group).visibility = View.VISIBLE
            // Shown only when stage_group is non-empty, with the group suffix appended.
            holder.setText(R.id.tv_stage_group, item!!.stage_group + "组")
        }

        //赛事阶段
        if (TextUtils.isEmpty(item!!.stage_round)) {
            holder.getView<View>(R.id.tv_stage_round).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.tv_stage_round).visibility = View.VISIBLE
            // Shown only when stage_round is non-empty, wrapped in the round prefix and suffix.
            holder.setText(R.id.tv_stage_round, "第" + item!!.stage_round + "轮")
        }



        // With no timestamp the row shows the upcoming label and skips the voting-window branch,
        // so the button states are not changed here.
        if (TextUtils.isEmpty(item!!.match_timestamp)) {
            holder.setText(R.id.tv_status_info, "即将开始")

        } else {
            // Status 4 shows the in-progress label. Any other status shows the formatted start
            // time followed by the start suffix.
            if (item!!.status == 4) {
                holder.setText(R.id.tv_status_info, "进行中")
            } else {
                holder.setText(
                    R.id.tv_status_info,
                    DateUtil.YearMonthDayHour(
                        item!!.match_timestamp
                    ) + "开始"
                )
            }

            // Voting stays open while now < timestamp + 15 × 60. For example, with timestamp 1000
            // the window closes at 1900: at now 1899 the buttons stay active, and at 1900 the
            // score block shows instead.
            if (DateUtil.getNowTimeTenByte() < item!!.match_timestamp.toLong() + minL * 60) {
                //投注未结束
                //显示投注界面
                holder.getView<View>(R.id.rl_score).visibility = View.GONE
                holder.getView<View>(R.id.rg_btn).visibility = View.VISIBLE
                holder.getView<View>(R.id.rb_home).isEnabled = true
                holder.getView<View>(R.id.rb_draw).isEnabled = true
                holder.getView<View>(R.id.rb_away).isEnabled = true
                // This runs before the user_votes check further down. For an item that already has
                // a vote, the group is re-enabled here and then disabled again.
                enableRadioGroup(holder.getView(R.id.rg_btn))

                holder.getView<View>(R.id.rb_home)
                    .setBackgroundResource(R.drawable.shape_corner_4_theme)
                holder.getView<View>(R.id.rb_draw)
                    .setBackgroundResource(R.drawable.shape_corner_4_theme)
                holder.getView<View>(R.id.rb_away)
                    .setBackgroundResource(R.drawable.shape_corner_4_theme)
            } else {
                //投注结束
                //显示比分
                holder.getView<View>(R.id.rl_score).visibility = View.VISIBLE
                // Once the window has closed, all three buttons are disabled and painted gray. The
                // vote highlight below may replace one of these backgrounds.
                holder.getView<View>(R.id.rb_home).isEnabled = false
                holder.getView<View>(R.id.rb_draw).isEnabled = false
                holder.getView<View>(R.id.rb_away).isEnabled = false

                holder.getView<View>(R.id.rb_home)
                    .setBackgroundColor(holder.itemView.context.resources.getColor(R.color.gray3))
                holder.getView<View>(R.id.rb_draw)
                    .setBackgroundColor(holder.itemView.context.resources.getColor(R.color.gray3))
                holder.getView<View>(R.id.rb_away)
                    .setBackgroundColor(holder.itemView.context.resources.getColor(R.color.gray3))
            }
        }


        // The label falls back from the short name plus the win suffix, to the full name plus the
        // win suffix, to the unknown-team text. The away label below uses the same chain.
        if (TextUtils.isEmpty(item!!.home_short_name_zh)) {
            if (TextUtils.isEmpty(item!!.home_name_zh)) {
                holder.setText(R.id.rb_home, "未知球队")
            } else {
                holder.setText(R.id.rb_home, item!!.home_name_zh + "胜")
            }
        } else {
            holder.setText(R.id.rb_home, item!!.home_short_name_zh + "胜")
        }
        if (TextUtils.isEmpty(item!!.away_short_name_zh)) {
            if (TextUtils.isEmpty(item!!.away_name_zh)) {
                holder.setText(R.id.rb_away, "未知球队")
            } else {
                holder.setText(R.id.rb_away, item!!.away_name_zh + "胜")
            }
        } else {
            holder.setText(R.id.rb_away, item!!.away_short_name_zh + "胜")
        }


        //比赛结果
        if (item!!.match_result == "home") {
            //主胜
            holder.getView<View>(R.id.iv_home_win).visibility = View.VISIBLE
            holder.getView<View>(R.id.iv_away_win).visibility = View.GONE
        } else if (item!!.match_result == "away") {
            holder.getView<View>(R.id.iv_home_win).visibility = View.GONE
            holder.getView<View>(R.id.iv_away_win).visibility = View.VISIBLE
        } else {

            // Any other match_result, including null, hides both winner marks.
            holder.getView<View>(R.id.iv_home_win).visibility = View.GONE
            holder.getView<View>(R.id.iv_away_win).visibility = View.GONE
        }


        // The real score is shown only for status 2. Every other status shows "?:?".
        if (item!!.status == 2) {
            holder.setText(R.id.tv_score, "${item!!.home_score}:${item!!.away_score}")
        } else {
            holder.setText(R.id.tv_score, "?:?")
        }


        // The draw option is shown only when sport_id is "1". TextUtils.equals returns false for a
        // null sport_id, so a null value hides the option.
        if (TextUtils.equals("1", item!!.sport_id)) {
            holder.getView<View>(R.id.rb_draw).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.rb_draw).visibility = View.GONE

        }


        // Only the first entry of user_votes decides which button is highlighted.
        if (item!!.user_votes != null) {
            if (!item!!.user_votes.isEmpty()) {
                //单选按钮禁用
                disableRadioGroup(holder.getView(R.id.rg_btn))
                Log.e(TAG, "vote_item:" + item!!.user_votes[0].vote_item)

                // A vote_item that matches none of the three keys leaves the backgrounds as set
                // above.
                when (item!!.user_votes[0].vote_item) {
                    "home" -> {
                        // The bright mark is used while the window is open or when there is no
                        // timestamp. After the window closes, the grey mark is used.
                        if (TextUtils.isEmpty(item!!.match_timestamp) || DateUtil.getNowTimeTenByte() < item!!.match_timestamp.toLong() + minL * 60) {
                            holder.getView<RadioButton>(R.id.rb_home).background =
                                holder.itemView.context.resources.getDrawable(R.mipmap.ic_quiz_true)
                        } else {
                            holder.getView<RadioButton>(R.id.rb_home).background =
                                holder.itemView.context.resources.getDrawable(R.mipmap.ic_quiz_grey_true)
                        }
                    }
                    "away" -> {
                        if (TextUtils.isEmpty(item!!.match_timestamp) || DateUtil.getNowTimeTenByte() < item!!.match_timestamp.toLong() + minL * 60) {
                            holder.getView<RadioButton>(R.id.rb_away).background =
                                holder.itemView.context.resources.getDrawable(R.mipmap.ic_quiz_true)
                        } else {
                            holder.getView<RadioButton>(R.id.rb_away).background =
                                holder.itemView.context.resources.getDrawable(R.mipmap.ic_quiz_grey_true)
                        }
                    }
                    "draw" -> {
                        if (TextUtils.isEmpty(item!!.match_timestamp) || DateUtil.getNowTimeTenByte() < item!!.match_timestamp.toLong() + minL * 60) {
                            holder.getView<RadioButton>(R.id.rb_draw).background =
                                holder.itemView.context.resources.getDrawable(R.mipmap.ic_quiz_true)
                        } else {
                            holder.getView<RadioButton>(R.id.rb_draw).background =
                                holder.itemView.context.resources.getDrawable(R.mipmap.ic_quiz_grey_true)
                        }
                    }
                }

            }
        }
        // A new listener is set on every bind, replacing the one from the view's previous item. It
        // reads the group's current checked id rather than the checkedId argument.
        holder.getView<RadioGroup>(R.id.rg_btn)
            .setOnCheckedChangeListener { group, checkedId ->
                when (holder.getView<RadioGroup>(R.id.rg_btn).checkedRadioButtonId) {
                    R.id.rb_home ->                                     //判断是否投注过
                        if (null == item!!.user_votes || item!!.user_votes.isEmpty()) {
                            DialogT(
                                holder.getView(R.id.rb_home),
                                item!!,
                                "home",
                                tg,
                                item!!.home_logo,
                                item!!.home_name_zh
                            )
                        }
                    R.id.rb_draw ->                                     //判断是否投注过
                        if (null == item!!.user_votes || item!!.user_votes.isEmpty()) {
                            // The draw option sends an empty logo and the draw label, because it
                            // has no team to show.
                            DialogT(
                                holder.getView(R.id.rb_draw),
                                item!!,
                                "draw",
                                tg,
                                "",
                                "平局"
                            )
                        }
                    R.id.rb_away ->                                     //判断是否投注过
                        if (null == item!!.user_votes || item!!.user_votes.isEmpty()) {
                            DialogT(
                                holder.getView(R.id.rb_away),
                                item!!,
                                "away",
                                tg,
                                item!!.away_logo,
                                item!!.away_name_zh
                            )
                        }
                }
            }

        // 倒计时
        val leftTimerLong = if (TextUtils.isEmpty(item!!.match_timestamp)) 0L else
            1000 * (item!!.match_timestamp.toLong() + minL * 60 - DateUtil.getNowTimeTenByte())
        Log.e("TAG", "data.getSender().getNick_name()->$leftTimerLong")
        //          实例化定时器
        if (countDownMap.get(holder.itemView.hashCode()) != null) {
            // This cancels the timer this view started for its previous item. If no new timer
            // starts below, the cancelled timer simply stays in the map.
            val timer = countDownMap.get(holder.itemView.hashCode())
            if (timer != null) {
                timer.cancel()
            }
        }

        // The remaining time is (timestamp + 900 − now) × 1000 ms. For example, timestamp 1000 and
        // now 1500 give 400 × 1000 = 400000 ms. A past window gives a value ≤ 0 and an empty
        // timestamp gives 0, so neither starts a timer.
        if (leftTimerLong > 0) {
            // Ticks every 1000 ms. onTick only logs, and the row text is not updated while the
            // timer runs.
            val timer: CountDownTimer = object : CountDownTimer(leftTimerLong, 1000) {
                //每隔countDownInterval毫秒会回调一次onTick()方法
                override fun onTick(millisUntilFinished: Long) {
                    Log.e("TAG", item.event_name_zh + " " + item.stage_round + " :  " + millisUntilFinished)

                }

                // The listener is read when the timer fires, not when it is created, so a listener
                // set later is still the one called.
                override fun onFinish() {
                    Log.e("TAG", item.event_name_zh + " 1 " + item.stage_round)
                    if (onFinishListener != null && onFinishListener != null) {
                        onFinishListener!!.onFinish()
                    }
                }
            }
            timer.start()
            countDownTimer = timer
            // This overwrites any earlier entry for the same view, so each view holds at most one
            // live timer.
            countDownMap.put(holder.itemView.hashCode(), countDownTimer)
        }
    }

    fun getFm(): FragmentManager? {
        return fm
    }

    /**
     * Must be called before the user taps the rule icon or a vote button, or those taps show
     * nothing.
     */
    fun setFm(fm: FragmentManager?) {
        this.fm = fm
    }
}
