/*
 * When the confirm dialog finishes, this listener sends the unlock request for one plan.
 */
package com.ql.shor.qlive_ui.qlive_activity

import com.ql.shor.qlive_dialog.QLiveCommDialog
import com.ql.shor.qlive_model.qlive_entity.QLiveGetExpertPlan
import com.ql.shor.qlive_util.HttpUtils

class QLiveUnlockExpertPlanListener(private val plan: QLiveGetExpertPlan, private val activity: QLiveSchemeBuyActivity) : QLiveCommDialog.OnFinishListener {
    override fun onFinish() {
        // The plan id is sent as a string, and QLiveUnlockExpertPlanCallback handles the reply.
        HttpUtils.getInstance().unlockExpertPlan("${plan.getId()}", QLiveUnlockExpertPlanCallback(activity))
    }
}
