/*
 * Binds one followed match to each row: a title made from the formatted time and the event name,
 * the short names of both teams, their logos and a status text. Team logos load through Glide with
 * a placeholder. The status text comes from QLiveRedFormFoodBallStatus when sport_id is "1" and
 * from QLiveRedFormBasketBallStatus when it is "2". For any other sport the two status views are
 * not touched at all. The status string is parsed to an int first, so a null or non-numeric status
 * takes the branch that clears both views.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_widget.QLiveRedFormBasketBallStatus
import com.ql.shor.qlive_widget.QLiveRedFormFoodBallStatus
import de.hdodenhof.circleimageview.CircleImageView

/**
 *  主播中心关注赛事Adapter
 */
class QLiveAnchorCenterFollowAdapter  : BaseQuickAdapter<QLiveMatchList, QuickViewHolder>(){
    override fun onBindViewHolder(
        helper: QuickViewHolder,
        position: Int,
        bean: QLiveMatchList?
    ) {
        bean?.run {
            // The formatted date is joined straight onto the event name, with no separator between
            // them.
            val date = DateUtil.allTimeToString2(time)

            helper.setText(R.id.tv_match_title,date+this.matchevent.name_zh)
            helper.setText(R.id.tv_home_team,this.hometeam.short_name_zh)
            helper.setText(R.id.tv_away_team,this.awayteam.short_name_zh)
            // Each logo request sets moren as its placeholder, so that image is what shows while
            // the logo loads.
            Glide.with(helper.itemView.context)
                .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                .load(this.hometeam.logo)
                .into(helper.getView<CircleImageView>(R.id.civ_home_logo))
            Glide.with(helper.itemView.context)
                .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                .load(this.awayteam.logo)
                .into(helper.getView<CircleImageView>(R.id.civ_away_logo))
            val sportId = this.sport_id
            // The string template compares the text form of sport_id, so a numeric 1 and the
            // string "1" both match. A null sport_id becomes "null" and matches neither branch.
            if ("${sportId}" == "1") {
                // For example, "3" becomes 3, while null or "abc" becomes -1, which falls through
                // to the clearing branch.
                val status = this.status?.toIntOrNull() ?: -1
                // Status 0 and 2 through 13 put the status name in both views. Status 1 puts
                // "即将开始" in tv_match_status but the name in the title. Any other status clears
                // both views.
                if (
                    (status==0) ||
                    (status==2) ||
                    (status==3) ||
                    (status==4) ||
                    (status==5) ||
                    (status==6) ||
                    (status==7) ||
                    (status==8) ||
                    (status==9) ||
                    (status==10) ||
                    (status==11) ||
                    (status==12) ||
                    (status==13)
                ){
                    helper.setText(R.id.tv_match_status,QLiveRedFormFoodBallStatus.getName(status))
                    helper.setText(R.id.tv_match_status_title,QLiveRedFormFoodBallStatus.getName(status))
                }else if (status==1){
                    helper.setText(R.id.tv_match_status,"即将开始")
                    helper.setText(R.id.tv_match_status_title,QLiveRedFormFoodBallStatus.getName(status))
                }else{
                    helper.setText(R.id.tv_match_status,"")
                    helper.setText(R.id.tv_match_status_title,"")
                }
            }else if ("${sportId}" == "2") {
                // As above, status 1 gets "即将开始" and the name goes in the title. Statuses 2
                // through 15 put the name in both views. Other values clear both views.
                when(val status = this.status?.toIntOrNull() ?: -1){
                    1->{
                        helper.setText(R.id.tv_match_status,"即将开始")
                        helper.setText(R.id.tv_match_status_title,QLiveRedFormBasketBallStatus.getName(status))
                    }
                    // Status 2 is handled in the same way as statuses 3 through 15.
                    2->{
                        helper.setText(R.id.tv_match_status,QLiveRedFormBasketBallStatus.getName(status))
                        helper.setText(R.id.tv_match_status_title,QLiveRedFormBasketBallStatus.getName(status))
                    }
                    3,4,5,6,7,8,9,10,11,12,13,14,15->{
                        helper.setText(R.id.tv_match_status,QLiveRedFormBasketBallStatus.getName(status))
                        helper.setText(R.id.tv_match_status_title,QLiveRedFormBasketBallStatus.getName(status))
                    }
                    else->{
                        helper.setText(R.id.tv_match_status,"")
                        helper.setText(R.id.tv_match_status_title,"")
                    }
                }
            }
        }
    }

    /**
     * The adapter has only one row type, so viewType is ignored and every row uses
     * item_anchor_center_follow.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_anchor_center_follow, parent)
    }

}
