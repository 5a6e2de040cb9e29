/*
 * Binds friend entries to contact rows in a RecyclerView. setData drops friends with no profile or
 * an empty nickname, and setUserStatus stores online statuses; both then rebind every row.
 * onBindViewHolder loads the avatar with Glide, shows the remark or the nickname (marked against
 * keyword when one was given at construction), sends row clicks to onClickListen and sets the
 * online label from the stored statuses.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.IndexFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMUserStatus

import de.hdodenhof.circleimageview.CircleImageView

/**
 *  desc   : 通讯录 item 的 adapter
 */
class QLiveContactItemAdapter: RecyclerView.Adapter<QLiveContactItemAdapter.ViewHolder> {

    /**
     * setData keeps the reference it is given, so its filtering removes entries from the caller's
     * list too.
     */
    private var v2TIMFriendInfos: MutableList<IndexFriendInfo>? = null
    /**
     * Set only by the three-argument constructor. When it is non-empty, names go through
     * PQUtils.matcherSearchText instead of being shown as plain text.
     */
    private var keyword:String? = null
    /**
     * Null until setUserStatus is called. Every bound row is then checked against it.
     */
    private var userStatusList:List<V2TIMUserStatus>? = null
    lateinit var  context: Context


    constructor(v2TIMFriendInfos: MutableList<IndexFriendInfo>?, context : Context) {
        this.v2TIMFriendInfos = v2TIMFriendInfos
        this.context = context
    }

    constructor(v2TIMFriendInfos: MutableList<IndexFriendInfo>?, context : Context, keyword: String?) {
        this.v2TIMFriendInfos = v2TIMFriendInfos
        this.context = context
        this.keyword = keyword
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows show before data arrives.
        return v2TIMFriendInfos?.size?:0
    }

    var onClickListen:OnItemClickListener? = null

    interface OnItemClickListener{
        /**
         * 点击好友方法
         */
        fun onClick(comment: V2TIMFriendInfo?)
    }

    /**
     * 刷新数据，去掉没有昵称的好友
     */
    fun setData(v2TIMConversations: MutableList<IndexFriendInfo>?){
        this.v2TIMFriendInfos = v2TIMConversations
        // Null or empty input skips filtering but still refreshes. For example, passing null
        // clears the list on screen.
        if (!v2TIMConversations.isNullOrEmpty()){
            this.v2TIMFriendInfos?.let {
                // An explicit iterator lets entries be removed in place while the list is being
                // walked.
                val iterator = it.iterator()
                while (iterator.hasNext()){
                    val info = iterator.next()
                    if (null == info.v2TIMFriendInfos.userProfile){
                        iterator.remove()
                    } else if (TextUtils.isEmpty(info.v2TIMFriendInfos.userProfile.nickName)){
                        iterator.remove()
                    }
                }

            }
        }
        // Runs on every call, filtered or not, and rebinds all rows.
        notifyDataSetChanged()
    }

    /**
     * 刷新在线状态
     */
    fun setUserStatus(userStatusList: List<V2TIMUserStatus>?){
        this.userStatusList = userStatusList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val indexFriendInfo = v2TIMFriendInfos?.get(position)
        indexFriendInfo?.let {
            val v2TIMFriendInfo = it.v2TIMFriendInfos
            v2TIMFriendInfo?.let {
                // If the face URL fails to load, the avatar shows R.mipmap.moren instead.
                Glide.with(context).applyDefaultRequestOptions(RequestOptions().error(R.mipmap.moren))
                    .load(it.userProfile.faceUrl)
                    .into(holder.civAvatar)

                var nickName = it.userProfile.nickName
                // A non-empty friend remark replaces the profile nickname. For example, nickname
                // "Ann" with remark "Sis" shows "Sis".
                if (!TextUtils.isEmpty(it.friendRemark)) nickName = it.friendRemark

                if (!TextUtils.isEmpty(keyword)) {
                    // The name that is marked is the one chosen above, so a remark is marked
                    // rather than the nickname.
                    holder.tvNickName.text = PQUtils.matcherSearchText(context.resources.getColor(R.color.theme_bg),nickName,keyword)
                } else {
                    holder.tvNickName.text = nickName
                }

                // The listener is read at click time, so setting onClickListen after binding still
                // takes effect. It receives the V2TIMFriendInfo, not the IndexFriendInfo wrapper.
                holder.vItem.setOnClickListener {
                    onClickListen?.onClick(v2TIMFriendInfo)
                }

                // tv_online is hidden unless a status with this friend's userID is online; if
                // several match, the last one decides.
                holder.tv_online.visibility = View.GONE
                userStatusList?.let { statusList ->
                    if (statusList.isNotEmpty()){
                        for (userStatus in statusList){
                            userStatus?.let {
                                if (TextUtils.equals(userStatus.userID, v2TIMFriendInfo.userID)){
                                    if (V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE == userStatus.statusType){
                                        holder.tv_online.visibility = View.VISIBLE
                                    } else {
                                        holder.tv_online.visibility = View.GONE
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact_list,parent,false)
        return ViewHolder(view)
    }

    class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup is stored in a non-null type, so an ID missing from item_contact_list fails
         * when the holder is built.
         */
        var vItem: View = view.findViewById(R.id.v_item)
        var civAvatar: CircleImageView = view.findViewById(R.id.iv_avatar)
        var tvNickName: TextView = view.findViewById(R.id.tv_nickname)
        var tv_online: TextView = view.findViewById(R.id.tv_online)
    }
}
