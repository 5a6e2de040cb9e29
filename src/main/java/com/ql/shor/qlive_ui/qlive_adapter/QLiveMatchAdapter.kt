/*
 * Binds a RecyclerView list of football and basketball matches, picking each row's layout from its
 * sport_id and filling in team names, logos, scores, status text, odds or period scores, follow
 * state and anchor or video badges. The view type from getItemViewType decides both which layout
 * onCreateViewHolder inflates and which sport branch onBindViewHolder runs. After that branch, a
 * shared tail handles the date header, the rotating live icon, the playback-or-live area, the
 * kick-off time and the recommend badge. Rows are recycled, so the bind code sets each visibility,
 * text, colour and margin it touches on both sides of every condition. The spinning icon keeps its
 * ObjectAnimator in the view's tag so later binds reuse it, and taps on the follow icon go to an
 * optional OnAttendClickListener.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.lib.utils.DipPxUtils
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_util.DpUtil
import com.ql.shor.qlive_util.MyTextUtils
import com.ql.shor.qlive_util.MyUserInstance
import de.hdodenhof.circleimageview.CircleImageView

class QLiveMatchAdapter : BaseMultiItemAdapter<QLiveMatchList>() {
  /**
   * Flag written by setCanMarquee; changing it makes the adapter bind every row again.
   */
  private var canMarquee = true
  /**
   * Optional follow-tap callback. Rows read it only when tapped, so it can be set or replaced
   * after binding.
   */
  private var onAttendClickListener: OnAttendClickListener? = null

  /**
   * time is a count of seconds held as a string. An empty string returns "00：00" (full-width
   * colon) without parsing. A non-numeric string throws NumberFormatException. DateUtil formats it
   * as a UTC duration, so "125" becomes "02:05" whatever the local time zone.
   */
  private fun getRemainingTime2(time: String): String {
    return DateUtil.getRemainingTime2(time)
  }

  /**
   * 设置旋转动画
   */
  private fun startRotation(imageView: View) {
    // The tag holds the animator made on this view's first spin, so a recycled view reuses one
    // animator instead of adding more. A tag of any other type makes this cast throw
    // ClassCastException.
    val objectAnimator = imageView.tag as ObjectAnimator?
    if (objectAnimator == null) {
      // The icon turns around a point 8dp right of and 8dp below the view's top-left corner.
      imageView.pivotX = DipPxUtils.dip2px(imageView.context, 8f).toFloat()
      imageView.pivotY = DipPxUtils.dip2px(imageView.context, 8f).toFloat()
      val animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f)
      animator.duration = 1000L
      animator.interpolator = LinearInterpolator()
      // -1 is ValueAnimator.INFINITE, so the 0 to 360 degree turn repeats every 1000 ms until
      // endRotation stops it.
      animator.repeatCount = -1
      animator.repeatMode = ObjectAnimator.RESTART
      animator.start()
      imageView.tag = animator
    } else {
      // A view that already has an animator just has it started again, e.g. when a row bound by
      // endRotation becomes live.
      objectAnimator.start()
    }
  }

  /**
   * 取消旋转动画
   */
  private fun endRotation(imageView: View) {
    // Does nothing when the view never spun. end() leaves the rotation at its final 360 degrees,
    // which looks the same as the unrotated icon.
    val objectAnimator: Animator? = imageView.tag as ObjectAnimator?
    objectAnimator?.end()
  }

  /**
   * notifyDataSetChanged rebinds every row, so the new flag reaches rows already on screen.
   */
  fun setCanMarquee(canMarquee: Boolean) {
    this.canMarquee = canMarquee
    notifyDataSetChanged()
  }

  /**
   * sport_id is used directly as the view type. onCreateViewHolder treats 1 as football and every
   * other value as basketball.
   */
  override fun getItemViewType(position: Int, list: List<QLiveMatchList>): Int {
    return list[position].sport_id
  }

  override fun onCreateViewHolder(
    context: Context, parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {
    if (viewType == 1) {
      return QuickViewHolder(R.layout.item_match_football, parent)
    }
    return QuickViewHolder(R.layout.item_match_basketball, parent)
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: QLiveMatchList?) {
    // A null item returns early, and the recycled row keeps whatever it showed last.
    item ?: return
    val holder = viewHolder as QuickViewHolder
    // The branch follows the holder's view type, so it always matches the inflated layout.
    // isLiving reads item.sport_id instead, and the two agree because the view type is sport_id.
    val itemViewType = holder.itemViewType
    // Only the "finished" status of either sport sets this to true. The playback check near the
    // end reads it.
    var isFinish = false
    if (itemViewType == 1) {
      if (item.matchevent != null) {
        // The competition name uses short_name_zh and falls back to name_zh when the short name is
        // null or empty. A missing matchevent shows a generic football league label.
        if (MyTextUtils.isEmpty(item.matchevent.short_name_zh)) {
          holder.setText(R.id.match_name, item.matchevent.name_zh)
        } else {
          holder.setText(R.id.match_name, item.matchevent.short_name_zh)

        }
      } else {
        holder.setText(R.id.match_name, "足球联赛")
      }
      // 比分

      holder.setText(R.id.score_tv, item.home_score.toString() + "-" + item.away_score.toString())

      // The red colour is reset on every bind because a recycled row may still have the grey
      // colour set for a not-started match below.
      holder.setTextColor(
        R.id.kickoff_time_tv, context.resources.getColor(R.color.color_BD5B5B)
      )
      // Football status codes map to labels: 1 not started, 2 first half, 3 half time, 4 second
      // half, 5 extra time, 7 penalties, 8 finished, 9 postponed, 10 interrupted, 11 abandoned, 12
      // cancelled, 13 to be decided. Any other code, including 6, clears the label.
      if (TextUtils.equals(item.status, "1")) {
        holder.setText(R.id.kickoff_time_tv, "未开赛")
        holder.setTextColor(
          R.id.kickoff_time_tv, context.resources.getColor(R.color.color_999999)
        )
        holder.setText(R.id.score_tv, "VS")
      } else if (TextUtils.equals(item.status, "2")) {
        // 上半场
        val leagueTime = item.footBallTime

        // footBallTime is the running minute. A value of 23 gives "上半场 23'", while 0 or less shows
        // only the half's name.
        if (leagueTime > 0) {
          holder.setText(R.id.kickoff_time_tv, "上半场" + " " + leagueTime + "'")
        } else {
          holder.setText(R.id.kickoff_time_tv, "上半场")
        }
      } else if (TextUtils.equals(item.status, "3")) {
        // 半场
        holder.setText(R.id.kickoff_time_tv, "中场" + " " + "45'")
      } else if (TextUtils.equals(item.status, "4")) {
        // 下半场
        val leagueTime = item.footBallTime

        if (leagueTime > 0) {
          holder.setText(R.id.kickoff_time_tv, "下半场" + " " + leagueTime + "'")
        } else {
          holder.setText(R.id.kickoff_time_tv, "下半场")
        }
      } else if (TextUtils.equals(item.status, "5")) {
        // 加时赛
        holder.setText(R.id.kickoff_time_tv, "加时赛" + " " + "90+'")
      } else if (TextUtils.equals(item.status, "7")) {
        // 点球
        holder.setText(R.id.kickoff_time_tv, "点球决战")
      } else if (TextUtils.equals(item.status, "8")) {
        holder.setText(R.id.kickoff_time_tv, "完场")
        isFinish = true
      } else if (TextUtils.equals(item.status, "13")) {
        holder.setText(R.id.kickoff_time_tv, "待定")
      } else if (TextUtils.equals(item.status, "11")) {
        holder.setText(R.id.kickoff_time_tv, "腰斩")
      } else if (TextUtils.equals(item.status, "12")) {
        holder.setText(R.id.kickoff_time_tv, "取消")
      } else if (TextUtils.equals(item.status, "10")) {
        holder.setText(R.id.kickoff_time_tv, "中断")
      } else if (TextUtils.equals(item.status, "9")) {
        holder.setText(R.id.kickoff_time_tv, "推迟")
      } else {
        holder.setText(R.id.kickoff_time_tv, "")
      }


      // Only an attented value of exactly "1" shows the filled favourite icon. Null, empty or any
      // other string shows the plain one.
      if (MyTextUtils.isEmpty(item.attented) || !TextUtils.equals(item.attented, "1")) {
        holder.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite)
      } else {
        if (!MyTextUtils.isEmpty(item.attented) && TextUtils.equals(item.attented, "1")) {
          holder.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite_pre)
        }

      }


      // 主队
      if (item.hometeam == null) {
        holder.setText(R.id.hometeam_tv, "主队")
        // Clearing cancels any logo request still pending for this recycled view, so a late load
        // from an earlier row cannot overwrite the default image set next.
        Glide.with(context).clear(holder.getView<CircleImageView>(R.id.hometeam_iv))
        holder.setImageResource(R.id.hometeam_iv, R.mipmap.moren)
      } else {
        val name: String
        // Team names follow the same rule as the competition name: short name first, full name
        // when it is empty.
        if (MyTextUtils.isEmpty(item.hometeam.short_name_zh)) {
          name = item.hometeam.name_zh
        } else {
          name = item.hometeam.short_name_zh
        }
        holder.setText(R.id.hometeam_tv, name)

        // The moren image shows while the logo loads and replaces whatever the recycled view held
        // before.
        val requestBuilder =
          Glide.with(context).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
            .load(item.hometeam.logo)

        val imageView = holder.getView<CircleImageView>(R.id.hometeam_iv)
        requestBuilder.into(imageView)
      }
      //客队
      if (item.awayteam == null) {
        holder.setText(R.id.awayteam_tv, "客队")
        Glide.with(context).clear(holder.getView<CircleImageView>(R.id.awayteam_iv))
        holder.setImageResource(R.id.awayteam_iv, R.mipmap.moren)
      } else {
        val name: String
        if (MyTextUtils.isEmpty(item.awayteam.short_name_zh)) {
          name = item.awayteam.name_zh
        } else {
          name = item.awayteam.short_name_zh
        }
        holder.setText(R.id.awayteam_tv, name)
        val requestBuilder =
          Glide.with(context).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
            .load(item.awayteam.logo)
        val imageView = holder.getView<CircleImageView>(R.id.awayteam_iv)
        requestBuilder.into(imageView)
      }
      // The listener is attached again on each bind, so a tap passes the item now in this row
      // rather than the one the view first held.
      holder.getView<View>(R.id.iv_attend).setOnClickListener {
        if (onAttendClickListener != null) {
          onAttendClickListener!!.onAttendClick(item)
        }
      }
      // %d needs integer counts, e.g. half-time scores 1 and 0 give "半：1-0".
      val halfData = String.format("半：%d-%d", item.home_halfscore, item.away_halfscore)
      holder.setText(R.id.half_data_tv, halfData)
      val angleData = String.format("角：%d-%d", item.home_corner, item.away_corner)
      holder.setText(R.id.angle_data_tv, angleData)

      // The asia block fills the home odds line and the bs block fills the away odds line, each as
      // value1 value2 value3 separated by spaces. A missing block empties its line so text from a
      // recycled row does not stay.
      if (item.odd != null) {
        if (item.odd.asia != null) {
          val homosegment = String.format(
            "%s %s %s",
            item.odd.asia.value1,
            item.odd.asia.value2,
            item.odd.asia.value3
          )

          holder.setText(R.id.home_odds_tv, homosegment)
        } else {
          holder.setText(R.id.home_odds_tv, "")
        }


        if (item.odd.bs != null) {
          val awaysegment = String.format(
            "%s %s %s",
            item.odd.bs.value1,
            item.odd.bs.value2,
            item.odd.bs.value3
          )

          holder.setText(R.id.away_odds_tv, awaysegment)
        } else {
          holder.setText(R.id.away_odds_tv, "")

        }

      } else {
        holder.setText(R.id.home_odds_tv, "")
        holder.setText(R.id.away_odds_tv, "")
      }

      // 主队黄牌
      if (item.home_yellowcard > 0) {
        // Each card counter is shown only when its count is above zero. Otherwise it is hidden, so
        // a recycled row does not keep an old count.
        holder.setGone(R.id.home_yellowcard_tv, false)
        holder.setText(R.id.home_yellowcard_tv, item.home_yellowcard.toString())

      } else {
        holder.setGone(R.id.home_yellowcard_tv, true)
      }
      // 主队红牌
      if (item.home_redcard > 0) {
        holder.setGone(R.id.home_redcard_tv, false)
        holder.setText(R.id.home_redcard_tv, item.home_redcard.toString())

      } else {
        holder.setGone(R.id.home_redcard_tv, true)
      }
      // 客队黄牌
      if (item.away_yellowcard > 0) {
        holder.setGone(R.id.away_yellowcard_tv, false)
        holder.setText(R.id.away_yellowcard_tv, item.away_yellowcard.toString())
      } else {
        holder.setGone(R.id.away_yellowcard_tv, true)
      }
      // 客队红牌
      if (item.away_redcard > 0) {
        holder.setGone(R.id.away_redcard_tv, false)
        holder.setText(R.id.away_redcard_tv, item.away_redcard.toString())
      } else {
        holder.setGone(R.id.away_redcard_tv, true)
      }
    } else {
      // 赛事名称，显示短名称，短名称为空则显示对应的名称
      if (item.matchevent != null) {
        if (MyTextUtils.isEmpty(item.matchevent.short_name_zh)) {
          holder.setText(R.id.match_name, item.matchevent.name_zh)
        } else {
          holder.setText(R.id.match_name, item.matchevent.short_name_zh)
        }
      } else {
        holder.setText(R.id.match_name, "篮球联赛")
      }
      // 主队
      if (item.hometeam == null) {
        holder.setText(R.id.hometeam_tv, "主队")
        Glide.with(context).clear(holder.getView<CircleImageView>(R.id.hometeam_iv))
        holder.setImageResource(R.id.hometeam_iv, R.mipmap.moren)
      } else {
        val name: String
        if (MyTextUtils.isEmpty(item.hometeam.short_name_zh)) {
          name = item.hometeam.name_zh
        } else {
          name = item.hometeam.short_name_zh
        }
        holder.setText(R.id.hometeam_tv, name)
        val requestBuilder =
          Glide.with(context).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
            .load(item.hometeam.logo)
        val imageView = holder.getView<CircleImageView>(R.id.hometeam_iv)
        requestBuilder.into(imageView)
      }
      // 盘口
      if (item.odd != null) {
        // Basketball rows reuse half_data_tv and angle_data_tv for value2 of the asia and bs
        // blocks, as "让：value" and "总：value". They show "-" when the block or its value2 is
        // missing.
        if (item.odd.asia != null && null != item.odd.asia.value2) {
          val rang = String.format("让：%s", item.odd.asia.value2)
          holder.setText(R.id.half_data_tv, rang)
        } else {
          holder.setText(R.id.half_data_tv, "让：-")
        }
      } else {
        holder.setText(R.id.half_data_tv, "让：-")
      }

      if (item.odd != null) {
        if (item.odd.bs != null && null != item.odd.bs.value2) {
          val angleData = String.format("总：%s", item.odd.bs.value2)
          holder.setText(R.id.angle_data_tv, angleData)
        } else {
          holder.setText(R.id.angle_data_tv, "总：-")
        }
      } else {
        holder.setText(R.id.angle_data_tv, "总：-")
      }
      holder.setText(R.id.score_tv, item.home_score.toString() + "-" + item.away_score.toString())

      holder.setTextColor(
        R.id.kickoff_time_tv, context.resources.getColor(R.color.color_BD5B5B)
      )
      // Both period-score lines are made visible first because only the not-started case hides
      // them, and a recycled row might still have them hidden.
      holder.setGone(R.id.home_odds_tv, false)
      holder.setGone(R.id.away_odds_tv, false)
      // Basketball status codes map to labels: 1 not started; 2, 4, 6 and 8 quarters one to four
      // with time left; 3, 5 and 7 end of quarters one to three; 9 overtime; 10 finished; 11
      // interrupted; 12 cancelled; 13 postponed; 14 abandoned; 15 to be decided. Other codes clear
      // the label.
      if (TextUtils.equals(item.status, "1")) {
        holder.setText(R.id.kickoff_time_tv, "未开赛")
        holder.setTextColor(
          R.id.kickoff_time_tv, context.resources.getColor(R.color.color_999999)
        )
        holder.setText(R.id.score_tv, "VS")

        holder.setGone(R.id.home_odds_tv, true)
        holder.setGone(R.id.away_odds_tv, true)
      } else if (TextUtils.equals(item.status, "2")) {

        // 第一节
        val leagueTime = item.period_remaining_time
        // With period_remaining_time "125" this reads "第一节 02:05".
        holder.setText(R.id.kickoff_time_tv, "第一节" + " " + getRemainingTime2(leagueTime))
      } else if (TextUtils.equals(item.status, "3")) {
        // 第一节完
        holder.setText(R.id.kickoff_time_tv, "第一节完")
      } else if (TextUtils.equals(item.status, "4")) {
        // 第二节
        val leagueTime = item.period_remaining_time
        holder.setText(R.id.kickoff_time_tv, "第二节" + " " + getRemainingTime2(leagueTime))

      } else if (TextUtils.equals(item.status, "5")) {
        // 半全场
        holder.setText(R.id.kickoff_time_tv, "第二节完")
      } else if (TextUtils.equals(item.status, "6")) {
        // 第三节
        val leagueTime = item.period_remaining_time
        holder.setText(R.id.kickoff_time_tv, "第三节" + " " + getRemainingTime2(leagueTime))
      } else if (TextUtils.equals(item.status, "7")) {
        // 第三节完
        holder.setText(R.id.kickoff_time_tv, "第三节完")
      } else if (TextUtils.equals(item.status, "8")) {
        // 第四节
        val leagueTime = item.period_remaining_time
        holder.setText(R.id.kickoff_time_tv, "第四节" + " " + getRemainingTime2(leagueTime))

      } else if (TextUtils.equals(item.status, "9")) {
        // 加时
        val leagueTime = item.period_remaining_time
        // No space is added here, so overtime reads like "加时02:05".
        holder.setText(R.id.kickoff_time_tv, "加时" + getRemainingTime2(leagueTime))

      } else if (TextUtils.equals(item.status, "10")) {
        holder.setText(R.id.kickoff_time_tv, "完场")
        isFinish = true
      } else if (TextUtils.equals(item.status, "11")) {
        holder.setText(R.id.kickoff_time_tv, "中断")
      } else if (TextUtils.equals(item.status, "12")) {
        holder.setText(R.id.kickoff_time_tv, "取消")
      } else if (TextUtils.equals(item.status, "13")) {
        holder.setText(R.id.kickoff_time_tv, "延期")
      } else if (TextUtils.equals(item.status, "14")) {
        holder.setText(R.id.kickoff_time_tv, "腰斩")
      } else if (TextUtils.equals(item.status, "15")) {
        holder.setText(R.id.kickoff_time_tv, "待定")
      } else {
        holder.setText(R.id.kickoff_time_tv, "")
      }


      // 客队
      if (item.awayteam == null) {
        holder.setText(R.id.awayteam_tv, "客队")
        Glide.with(context).clear(holder.getView<CircleImageView>(R.id.awayteam_iv))
        holder.setImageResource(R.id.awayteam_iv, R.mipmap.moren)
      } else {
        val name: String
        if (MyTextUtils.isEmpty(item.awayteam.short_name_zh)) {
          name = item.awayteam.name_zh
        } else {
          name = item.awayteam.short_name_zh
        }
        holder.setText(R.id.awayteam_tv, name)
        val requestBuilder =
          Glide.with(context).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
            .load(item.awayteam.logo)
        val imageView = holder.getView<CircleImageView>(R.id.awayteam_iv)
        requestBuilder.into(imageView)
      }

      if (MyTextUtils.isEmpty(item.attented) || !TextUtils.equals(item.attented, "1")) {
        holder.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite)
      } else {
        if (!MyTextUtils.isEmpty(item.attented) && TextUtils.equals(item.attented, "1")) {
          holder.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite_pre)
        }

      }
      holder.getView<View>(R.id.iv_attend).setOnClickListener {
        if (onAttendClickListener != null) {
          onAttendClickListener!!.onAttendClick(item)
        }
      }
      // 得分
      val home_score_arr = item.home_score_arr
      // Only the first four period scores are shown, separated by spaces. For example, [25, 30,
      // 22, 28, 10] gives "25 30 22 28". Fewer than four entries leave the line empty, and %d
      // needs integer elements.
      if (home_score_arr != null && home_score_arr.size > 3) {
        val scoreDate = String.format(
          "%d %d %d %d",
          home_score_arr[0],
          home_score_arr[1],
          home_score_arr[2],
          home_score_arr[3]
        )

        holder.setText(R.id.home_odds_tv, scoreDate)

      } else {
        holder.setText(R.id.home_odds_tv, "")

      }

      val away_score_arr = item.away_score_arr
      if (away_score_arr != null && away_score_arr.size > 3) {
        val scoreDate = String.format(
          "%d %d %d %d",
          away_score_arr[0],
          away_score_arr[1],
          away_score_arr[2],
          away_score_arr[3]
        )
        holder.setText(R.id.away_odds_tv, scoreDate)
      } else {
        holder.setText(R.id.away_odds_tv, "")
      }
    }
    // item.time is in seconds, so it is multiplied by 1000 to get milliseconds. The resulting day
    // string is compared with the previous row's day.
    val oldTime = DateUtil.getOldTime(item.time * 1000, "yyyy-MM-dd")
    // The header shows on the first row and wherever the day differs from the row above. For
    // example, three matches on one day get a single header above the first.
    if (isShowTime(holder.layoutPosition, oldTime)) {
      holder.setGone(R.id.tv_date_time, false)
      val tvData = String.format(
        "%s %s",
        oldTime,
        DateUtil.getWeek(item.time * 1000)
      )
      holder.setText(R.id.tv_date_time, tvData)
    } else {
      holder.setGone(R.id.tv_date_time, true)
    }

    // The live badge and the spinning iv_type go together. Ending the spin for rows that are not
    // live stops a recycled view from spinning on.
    if (isLiving(item)) {
      holder.setGone(R.id.iv_live, false)
      startRotation(holder.getView<View>(R.id.iv_type))
    } else {
      holder.setGone(R.id.iv_live, true)
      endRotation(holder.getView<View>(R.id.iv_type))
    }

    // The playback area appears only for a finished match whose video_type is "playback". Every
    // other row shows the live area.
    if (!TextUtils.isEmpty(item.video_type) && TextUtils.equals(
        "playback",
        item.video_type
      ) && isFinish
    ) {
      holder.setGone(R.id.ll_playback, false)
      holder.setGone(R.id.ll_live, true)
    } else {
      holder.setGone(R.id.ll_playback, true)
      holder.setGone(R.id.ll_live, false)
      // With no anchors, or when the user instance reports anchor live as off, the row shows a
      // video tag instead of avatars. A null instance makes the last test false, so anchors are
      // still shown.
      if (item.anchors == null || item.anchors.size == 0 || MyUserInstance.getInstance()?.isShowAnchorLive == false) {
        val imLive = holder.getView<View>(R.id.iv_live)
        val live_para = imLive.layoutParams as ViewGroup.MarginLayoutParams
        // The iv_live margin is written on every bind because the two layouts here use 52dp and
        // 91dp, and a recycled row keeps the last value set.
        live_para.rightMargin = DpUtil.dp2px(52)
        holder.getView<View>(R.id.iv_live).layoutParams = live_para
        // The video tag is used when video_type is "live" or the videos list is non-empty.
        // Otherwise both the live and playback areas are hidden.
        if (TextUtils.equals("live", item.video_type) || item.videos != null && !item.videos.isEmpty()) {
          holder.setGone(R.id.iv_avatar, true)
          holder.setGone(R.id.iv_avatar2, true)
          holder.setGone(R.id.iv_avatar3, true)
          holder.setGone(R.id.tv_avatar_more, true)
          holder.setGone(R.id.iv_video_tag, false)
          holder.setGone(R.id.tv_name, false)
          val para = holder.getView<View>(R.id.tv_name).layoutParams
          // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. This undoes the fixed 58dp width a
          // single-anchor row may have left.
          para.width = -2
          holder.getView<View>(R.id.tv_name).layoutParams = para
          // The text is cleared first, then either push URL being non-empty sets the "高清" label.
          holder.setText(R.id.tv_name, "")
          if (item.live != null && !TextUtils.isEmpty(item.live.pushurl1)) {
            holder.setText(R.id.tv_name, "高清")
          }
          if (item.live != null && !TextUtils.isEmpty(item.live.pushurl2)) {
            holder.setText(R.id.tv_name, "高清")
          }
        } else {
          holder.setGone(R.id.ll_playback, true)
          holder.setGone(R.id.ll_live, true)
        }
      } else {

        holder.setGone(R.id.iv_video_tag, true)


        holder.setGone(R.id.iv_avatar, false)
        val imLive = holder.getView<View>(R.id.iv_live)
        val live_para = imLive.layoutParams as ViewGroup.MarginLayoutParams
        live_para.rightMargin = DpUtil.dp2px(91)
        holder.getView<View>(R.id.iv_live).layoutParams = live_para

        // The default avatar offsets (36dp and 11dp) are reset on each bind because the
        // more-than-three case below narrows them, and a recycled row would otherwise keep that.
        val imAvatar2 = holder.getView<View>(R.id.iv_avatar2)
        val avatarPara2 = imAvatar2.layoutParams as ViewGroup.MarginLayoutParams
        avatarPara2.rightMargin = DpUtil.dp2px(36)
        holder.getView<View>(R.id.iv_avatar2).layoutParams = avatarPara2

        val imAvatar3 = holder.getView<View>(R.id.iv_avatar3)
        val avatarpara3 = imAvatar3.layoutParams as ViewGroup.MarginLayoutParams
        avatarpara3.rightMargin = DpUtil.dp2px(11)
        holder.getView<View>(R.id.iv_avatar3).layoutParams = avatarpara3
        // anchors is non-empty here, so else covers three or more. One anchor shows an avatar plus
        // the name at 58dp wide, two show two avatars, three show three, and four or more also
        // move the avatars to 44dp and 28dp and show the "more" marker.
        when (item.anchors.size) {
          1 -> {
            val para = holder.getView<View>(R.id.tv_name).layoutParams
            para.width = DpUtil.dp2px(58)
            holder.getView<View>(R.id.tv_name).layoutParams = para
            Glide.with(context).load(item.anchors[0].avatar).into(holder.getView<ImageView>(R.id.iv_avatar))
            holder.setGone(R.id.tv_name, false)
            holder.setGone(R.id.iv_avatar2, true)
            holder.setGone(R.id.iv_avatar3, true)
            holder.setGone(R.id.tv_avatar_more, true)
          }
          2 -> {
            Glide.with(context).load(item.anchors[0].avatar).into(holder.getView<ImageView>(R.id.iv_avatar))
            Glide.with(context).load(item.anchors[1].avatar).into(holder.getView<ImageView>(R.id.iv_avatar2))
            holder.setGone(R.id.iv_avatar2, false)
            holder.setGone(R.id.iv_avatar3, true)
            holder.setGone(R.id.tv_avatar_more, true)
            holder.setGone(R.id.tv_name, true)
          }
          else -> {
            if (item.anchors.size > 3) {

              val imAvatar2 = holder.getView<View>(R.id.iv_avatar2)
              val avatarPara2 = imAvatar2.layoutParams as ViewGroup.MarginLayoutParams
              avatarPara2.rightMargin = DpUtil.dp2px(44)
              holder.getView<View>(R.id.iv_avatar2).layoutParams = avatarPara2

              val imAvatar3 = holder.getView<View>(R.id.iv_avatar3)
              val avatarpara3 = imAvatar3.layoutParams as ViewGroup.MarginLayoutParams
              avatarpara3.rightMargin = DpUtil.dp2px(28)
              holder.getView<View>(R.id.iv_avatar3).layoutParams = avatarpara3

              holder.setGone(R.id.tv_avatar_more, false)
            } else {
              holder.setGone(R.id.tv_avatar_more, true)
            }
            Glide.with(context).load(item.anchors[0].avatar).into(holder.getView<ImageView>(R.id.iv_avatar))
            Glide.with(context).load(item.anchors[1].avatar).into(holder.getView<ImageView>(R.id.iv_avatar2))
            Glide.with(context).load(item.anchors[2].avatar).into(holder.getView<ImageView>(R.id.iv_avatar3))

            holder.setGone(R.id.iv_avatar2, false)
            holder.setGone(R.id.iv_avatar3, false)
            holder.setGone(R.id.tv_name, true)
          }
        }
        // tv_name always gets the first anchor's nick_name, but it stays visible only in the
        // single-anchor case.
        holder.setText(R.id.tv_name, item.anchors[0].nick_name)
      }
    }

    // The kick-off time is formatted as HH:mm from the same seconds timestamp.
    holder.setText(R.id.match_date_tv, DateUtil.getOldTime(item.time * 1000, "HH:mm"))
    // The data strip is shown only when the user config switch equals "1". A null instance, config
    // or value hides it.
    if (TextUtils.equals(
        MyUserInstance.getInstance()?.userConfig?.config?.switch_race_list_index,
        "1"
      )
    ) {
      holder.setGone(R.id.lin_football_data, false)
    } else {
      holder.setGone(R.id.lin_football_data, true)
    }
    // Only a recommend value of exactly "1" shows the top badge, and every other value hides it
    // again for recycled rows.
    if (TextUtils.equals(item.recommend, "1")) {
      holder.setGone(R.id.iv_recommend_top, false)
    } else {
      holder.setGone(R.id.iv_recommend_top, true)
    }
  }

  /**
   * status is parsed with toInt(), so a non-numeric string throws NumberFormatException. Football
   * treats codes 2 to 7 as live and basketball treats 2 to 9 as live, so "8" is live for
   * basketball but finished for football.
   */
  private fun isLiving(item: QLiveMatchList): Boolean {
    val status = item.status.toInt()
    return if (item.sport_id == 1) {
      status >= 2 && status < 8
    } else {
      status >= 2 && status < 10
    }
  }

  private fun isShowTime(position: Int, time: String): Boolean {
    if (position == 0) {
      return true
    }
    // The previous row comes from the adapter's items. A null entry counts as time 0, so its day
    // is the epoch day.
    val get: QLiveMatchList? = items[position - 1]
    val oldTime = DateUtil.getOldTime((get?.time ?: 0L) * 1000, "yyyy-MM-dd")
    return !TextUtils.equals(time, oldTime)
  }


  /**
   * Receives the bound item when its follow icon is tapped.
   */
  interface OnAttendClickListener {
    fun onAttendClick(item: QLiveMatchList?)
  }

  /**
   * Passing null stops forwarding, since bound rows check this field only when tapped.
   */
  fun setOnAttendClickListener(onAttendClickListener: OnAttendClickListener?) {
    this@QLiveMatchAdapter.onAttendClickListener = onAttendClickListener
  }


}
