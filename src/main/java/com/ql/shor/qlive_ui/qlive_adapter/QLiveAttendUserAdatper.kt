/*
 * A plain RecyclerView adapter over a fixed list of followed users. Each row shows the nickname,
 * the signature or a fallback text, the avatar, a level icon and a follow toggle. Tapping the
 * toggle flips user.isattent at once and then sends an attentAnchor request. On a "0" status the
 * icon is redrawn, but only if the holder still shows that user; on any other status, or on a
 * network error, the flag is flipped back. onCreateViewHolder builds options, and bind depends on
 * it.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveAttentUser
import com.ql.shor.qlive_ui.qlive_activity.QLiveAnchorCenterFollowActivity
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.MyUserInstance
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Follow state is kept by changing isattent on these list items directly, so it lasts across
 * rebinds.
 */
class QLiveAttendUserAdatper(
    private val attentAnchors: List<QLiveAttentUser>,
    var context: Context
) : RecyclerView.Adapter<QLiveAttendUserAdatper.ViewHolder>() {


    /**
     * This is assigned a new placeholder option set each time onCreateViewHolder runs.
     */
    var options: RequestOptions? = null

    override fun getItemCount(): Int {
        return attentAnchors.size
    }

    override fun onBindViewHolder(holder: ViewHolder,position: Int) {
        val user = attentAnchors[position]
        holder.tvNickname.text = user.nick_name
        // A null signature and an empty one both show the same fallback text.
        if (null == user.profile.signature){
            holder.tvSign.text = "当前用户暂无签名"
        }else if (TextUtils.equals(user.profile.signature,"")){
            holder.tvSign.text = "当前用户暂无签名"
        }else{
            holder.tvSign.text = user.profile.signature
        }

        // If options is still null, the elvis return ends onBindViewHolder here. The avatar click,
        // follow icon, follow listener and level icon are then left unset.
        val load = Glide.with(context)
            .applyDefaultRequestOptions(options?:return)
            .load(user.avatar)
        load.into(holder.civAvatar)

        holder.civAvatar.setOnClickListener {
            // Opens QLiveAnchorCenterFollowActivity, passing user.id under both "data" and "id".
            // This only happens when the current user or the tapped user has isExpertOrOperate set
            // to true; a null flag counts as false.
            if (MyUserInstance.getInstance()?.userinfo?.isExpertOrOperate == true || user.isExpertOrOperate == true)
            context.startActivity(Intent(context,QLiveAnchorCenterFollowActivity::class.java).putExtra("data",user.id).putExtra("id",user.id))
        }


        // A null flag is set to "0", so a user with no value is treated and shown as not followed.
        if (user.isattent == null){
            user.isattent = "0"
        }
        if (TextUtils.equals(user.isattent,"1")) {
            holder.ivFollow.setImageDrawable(context.getDrawable(R.mipmap.youliao_yiguanzhu))
        }else{
            holder.ivFollow.setImageDrawable(context.getDrawable(R.mipmap.youliao_guanzhu))
        }

        holder.ivFollow.setOnClickListener {
            // The model changes before the request is sent. For example, "0" becomes "1", and "1"
            // is sent as attent. Any value other than "0" flips to "0". The icon is only redrawn
            // after a successful response.
            var attent = "0"
            if (TextUtils.equals(user.isattent,"0")) {
                attent = "1"
                user.isattent = "1"
            }else{
                attent = "0"
                user.isattent = "0"
            }
            HttpUtils.getInstance().attentAnchor(user.profile.uid.toString()+"",attent.toString()+"",object : StringCallback(){
                override fun onSuccess(response: Response<String>?) {
                    response?.run {
                        if (context==null){
                            return
                        }
                        // Success means the parsed response's "status" field, read as a string,
                        // equals "0".
                        val jsonResult = HttpUtils.getInstance().check(this)
                        val status = jsonResult?.get("status")?.toString()
                        if (TextUtils.equals(status, "0")){
                            // While the request runs, the holder may be recycled for another user.
                            // If the item now at adapterPosition is not this user, or the position
                            // is invalid so getOrNull gives null, the icon is not redrawn.
                            if (attentAnchors.getOrNull(holder.adapterPosition) !== user) {
                                return
                            }
                            // The icon is drawn from the value already flipped on click; the
                            // assignments only set the same value again.
                            if (TextUtils.equals(user.isattent,"0")) {
                                holder.ivFollow.setImageDrawable(context.getDrawable(R.mipmap.youliao_guanzhu))
                                user.isattent = "0"
                            }
                            if (TextUtils.equals(user.isattent,"1")) {
                                holder.ivFollow.setImageDrawable(context.getDrawable(R.mipmap.youliao_yiguanzhu))
                                user.isattent = "1"
                            }
                        }else{
                            // request failed: revert the state toggled on click
                            if (TextUtils.equals(user.isattent,"0")) {
                                user.isattent = "1"
                            } else if (TextUtils.equals(user.isattent,"1")) {
                                user.isattent = "0"
                            }
                        }
                    }
                }

                // The icon never changed on click, so undoing the flag is enough to bring the
                // model back in line with the view.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    if (TextUtils.equals(user.isattent,"0")) {
                        user.isattent = "1"
                    } else if (TextUtils.equals(user.isattent,"1")) {
                        user.isattent = "0"
                    }
                }
            })
        }

        // getLevel maps user_level to a drawable id. If there is no user instance, 0 is passed
        // instead.
        holder.ivUserLevel.setImageResource(MyUserInstance.getInstance()?.getLevel(user.user_level) ?: 0)

    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.user_info_item, parent, false)
        val holder = ViewHolder(view)
        options = RequestOptions()
            .placeholder(R.mipmap.moren)

        return holder
    }

    /**
     * Looks up the row's views once per holder and keeps them in fields, so binding does not call
     * findViewById again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var v1: View? = null
        var tvNickname: TextView
        var tvSign: TextView
        var civAvatar: CircleImageView
        var ivFollow: ImageView
        var ivUserLevel: ImageView
        init {
            tvNickname = view.findViewById(R.id.tv_nickname)
            tvSign = view.findViewById(R.id.tv_sign)
            civAvatar = view.findViewById(R.id.civ_avatar)
            ivFollow = view.findViewById(R.id.iv_follow)
            ivUserLevel = view.findViewById(R.id.iv_user_level)
        }
    }


}
