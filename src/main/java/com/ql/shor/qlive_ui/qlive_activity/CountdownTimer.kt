package com.ql.shor.qlive_ui.qlive_activity

import android.os.CountDownTimer

/**
 * Counts down to kick-off in the match room, one tick a second. Each tick writes the remaining
 * time into the status line; at zero the match info is fetched again, so the status switches to
 * the started match.
 */
class CountdownTimer(offset: Long, private val activity: QLiveMatchInfoActivity) : CountDownTimer(offset, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        if (activity.isFinishing) return
        activity.formatSeconds(millisUntilFinished)
    }

    override fun onFinish() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.mQLitePresenter?.getMatchInfo(activity.matchId, activity.sportId)
    }
}
