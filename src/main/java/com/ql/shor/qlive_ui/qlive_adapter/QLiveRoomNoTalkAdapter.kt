/*
 * Shows a caller-owned list of QLiveUserRegist users as room_manager_item rows, each with an
 * avatar, level badge, nickname and cancel icon. Taps on the cancel icon go to cancelListener. The
 * adapter keeps the same list reference it was given, so the caller must call the RecyclerView
 * notify methods after changing that list. Every bind reloads the images through Glide using the
 * context passed to the constructor.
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
import com.ql.shor.qlive_util.MyUserInstance
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat

class QLiveRoomNoTalkAdapter : RecyclerView.Adapter<QLiveRoomNoTalkAdapter.ViewHolder> {
    private val list: ArrayList<QLiveUserRegist>
    var context: Context

    /**
     * Optional; while it is null, taps on the cancel icon do nothing.
     */
    var cancelListener: CancelListener? = null

    constructor(list: ArrayList<QLiveUserRegist>, context: Context) {
        this.list = list
        this.context = context
    }

    /**
     * The pattern keeps one fraction digit and forces no integer digit, so 12.34 gives "12.3" and
     * 0.5 gives ".5". It uses the default locale's decimal separator.
     */
    private fun getintimacy(integral: Float): String {
        val df = DecimalFormat(".0") //保留一位小数的浮点型。
        return df.format(integral)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tv_name)
        var ivUserLevel: ImageView = view.findViewById(R.id.iv_user_level)
        var civAvatar: CircleImageView = view.findViewById(R.id.civ_avatar)

        var ivCancel: ImageView = view.findViewById(R.id.iv_cancel)

        var ivManager: ImageView = view.findViewById(R.id.iv_manager)

        var ivVip: ImageView = view.findViewById(R.id.iv_vip)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.room_manager_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user: QLiveUserRegist = list[position]
        // Both visibilities are set on every bind: the VIP badge is always hidden and the manager
        // icon always shown. This way a recycled row never keeps an earlier state.
        holder.ivVip.visibility = View.GONE;
        // The placeholder mipmap is shown while the avatar URL loads.
        Glide.with(context).setDefaultRequestOptions(
            RequestOptions()
                .placeholder(R.mipmap.moren)
        ).load(user.avatar).into(holder.civAvatar)
        // The badge image comes from getLevel applied to user_level; if MyUserInstance.instance is
        // null, Glide is given a null model.
        Glide.with(context).load(MyUserInstance.instance?.getLevel(user.user_level))
            .into(holder.ivUserLevel)
        holder.tvName.setText(user.nick_name)

        Glide.with(context).load(R.mipmap.cancel_can_talk).into(holder.ivCancel)


        holder.ivManager.visibility = View.VISIBLE

        // The lambda captures this bind's user, so a tap reports that user rather than looking the
        // row up again by adapter position.
        holder.ivCancel.setOnClickListener {
            cancelListener?.Cancel(user)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Implemented by the owning screen to handle a cancel tap; this adapter always passes the
     * bound, non-null user.
     */
    interface CancelListener {
        /**
         * 点击取消
         */
        fun Cancel(item: QLiveUserRegist?)
    }
}
