/*
 * Binds each QLiveRoomManager's user to a room_manager_item row. Every bind hides the VIP icon,
 * shows the manager icon, loads the avatar with the moren placeholder, loads the level image
 * through MyUserInstance.getLevel, loads the cancel_can_talk image and sets the name. The cancel
 * button hands that row's user, which may be null, to whichever CancelListener is set when it is
 * tapped.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ql.lib.model.QLiveUserRegist
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveRoomManager
import com.ql.shor.qlive_util.MyUserInstance
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Room managers of the anchor's room, in the same row as QLiveRoomNoTalkAdapter: avatar, level,
 * name and a cancel button that reports the manager's user.
 */
class QLiveRoomManagerAdapter(private val list: ArrayList<QLiveRoomManager>, var context: Context) :
    RecyclerView.Adapter<QLiveRoomManagerAdapter.ViewHolder>() {

    /**
     * Read at tap time, so it can be set after rows are bound.
     */
    private var cancelListener: CancelListener? = null

    fun setCancelListener(cancelListener: CancelListener?) {
        this.cancelListener = cancelListener
    }

    /**
     * The !! calls make view creation throw if room_manager_item lacks any of the six ids.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        var ivUserLevel: ImageView = view.findViewById<ImageView>(R.id.iv_user_level)!!
        var civAvatar: CircleImageView = view.findViewById<CircleImageView>(R.id.civ_avatar)!!
        var ivCancel: ImageView = view.findViewById<ImageView>(R.id.iv_cancel)!!
        var ivManager: ImageView = view.findViewById<ImageView>(R.id.iv_manager)!!
        var ivVip: ImageView = view.findViewById<ImageView>(R.id.iv_vip)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.room_manager_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // user may be null; the avatar and level loads and the name then receive null.
        val user: QLiveUserRegist? = list[position].user
        // Set on every bind, so a recycled row never keeps a VIP icon or a hidden manager icon.
        holder.ivVip.visibility = View.GONE
        holder.ivManager.visibility = View.VISIBLE
        Glide.with(context).setDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
            .load(user?.avatar).into(holder.civAvatar)
        // If MyUserInstance.instance is null, the level load gets a null model.
        Glide.with(context).load(MyUserInstance.instance?.getLevel(user?.user_level)).into(holder.ivUserLevel)
        holder.tvName.text = user?.nick_name
        Glide.with(context).load(R.mipmap.cancel_can_talk).into(holder.ivCancel)
        // The handler captures this bind's user and replaces any earlier handler on the recycled
        // view.
        holder.ivCancel.setOnClickListener { cancelListener?.Cancel(user) }
    }

    override fun getItemCount(): Int = list.size

    interface CancelListener {
        fun Cancel(regist: QLiveUserRegist?)
    }
}
