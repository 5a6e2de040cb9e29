/*
 * Shows a plan's status as a colored badge. The status picks a background shape for rl_color and a
 * one-character label for tv_color.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.qlive_model.qlive_entity.QLiveRedFormPlan

/**
 * 方案状态适配
 */
class QLiveRedFormPlanAdapter : BaseQuickAdapter<QLiveRedFormPlan, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveRedFormPlan?) {
        item ?: return


        // The status is turned into text before matching, so the four branches compare against its
        // string form. Any value other than 1 to 4 matches nothing and leaves rl_color and
        // tv_color unchanged.
        when ("" + item.plan_status) {
            "1" -> {
                // Each branch replaces the whole background with a shape drawable loaded through
                // the application instance rather than the holder's context.
                holder.getView<View>(R.id.rl_color).background =
                    MyApp.instance.getDrawable(R.drawable.shape_blue_319cfc)
                holder.setText(R.id.tv_color, "?")
            }

            "2" -> {
                holder.getView<View>(R.id.rl_color).background =
                    MyApp.instance.getDrawable(R.drawable.shape_red)
                holder.setText(R.id.tv_color, "红")
            }

            "3" -> {
                holder.getView<View>(R.id.rl_color).background =
                    MyApp.instance.getDrawable(R.drawable.shape_gray)
                holder.setText(R.id.tv_color, "黑")
            }

            "4" -> {
                holder.getView<View>(R.id.rl_color).background =
                    MyApp.instance.getDrawable(R.drawable.shape_green)
                holder.setText(R.id.tv_color, "过")
            }

        }


    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_record, parent)
    }
}
