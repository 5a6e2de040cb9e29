/*
 * Binds a live-room chat list in a RecyclerView, turning each QLiveMessage into a styled row by
 * its action: gift lines, manager-change notices, red package notices, or chat lines with a name
 * header, a VIP icon and a level badge. Chat bodies go through PQUtils, and performImage either
 * loads a lone image marker with Glide or renders inline image spans. A friend list held by the
 * adapter supplies remark names that replace nicknames wherever a sender id is known. The last
 * position always shows the room notice from MyUserInstance instead of a message. Rows are
 * recycled, so each bind resets visibility, listeners and the image tag before drawing.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ql.lib.event.LiveItemCliclEvent
import com.ql.lib.model.QLiveMessage
import com.ql.lib.model.QLiveMessageData
import com.ql.lib.userconfig.PSimFormatLinkData
import com.ql.lib.utils.PQUtils
import com.ql.lib.widget.MyImageSpan
import com.ql.shor.R
import com.ql.shor.qlive_eventbus.OpenChatEvent
import com.ql.shor.qlive_util.DpUtil
import com.ql.shor.qlive_util.MyUserInstance
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity

import java.util.concurrent.ExecutionException

import org.greenrobot.eventbus.EventBus

/**
 * Row taps on a sender go to the OnIteClickListener, and the ad title posts an OpenChatEvent
 * carrying fromType; anchorId and anchorNickName are stored but not read by the methods here.
 */
class QLiveChatListAdapter(
    private var infos: List<QLiveMessage>?,
    var anchorId: String,
    var anchorNickName: String,
    var fromType: String,
    private val context: Context
) : RecyclerView.Adapter<QLiveChatListAdapter.MyViewHolder>() {
    /**
     * Set only through setOnIClickListener; it stays null until a non-null listener is given, and
     * sender taps then do nothing.
     */
    private var onIteClickListener: OnIteClickListener? = null
    /**
     * Source of remark names for getRemark; replaced only by a non-null list in
     * setV2TIMFriendInfoList.
     */
    private var v2TIMFriendInfoList: List<V2TIMFriendInfo>? = null
    /**
     * Built in the init block with wrap-content size and 5dp side margins; no method shown here
     * reads it.
     */
    var lp: LinearLayout.LayoutParams
    /**
     * Fits an image into a DEFAULT_MAX_SIZE square while keeping its aspect ratio, changing lpa in
     * place and returning it. With a max of 540, a 1000x500 bitmap gets 540x270 and a 300x600
     * bitmap gets 270x540. Multiplying before dividing keeps integer precision.
     */
    fun getImageParams(w: Int, h: Int, lpa: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // A zero side would divide by zero below, so an unknown size falls back to the full
        // square.
        if (w == 0 || h == 0) {
            lpa.width = DEFAULT_MAX_SIZE
            lpa.height = DEFAULT_MAX_SIZE
            return lpa
        }
        if (w > h) {
            lpa.width = DEFAULT_MAX_SIZE
            lpa.height = DEFAULT_MAX_SIZE * h / w
        } else {
            lpa.width = w * DEFAULT_MAX_SIZE / h
            lpa.height = DEFAULT_MAX_SIZE
        }
        return lpa
    }

    /**
     * Scans the friend list for the first entry whose userID equals id and returns its remark with
     * leading and trailing spaces and control characters trimmed. It returns "" when there is no
     * list, no match, or the match has no remark, and callers treat "" as "use the nickname".
     */
    private fun getRemark(id: String): String {
        if (v2TIMFriendInfoList != null && !v2TIMFriendInfoList!!.isEmpty()) {
            for (v2TIMFriendInfo in v2TIMFriendInfoList!!) {
                if (v2TIMFriendInfo != null && TextUtils.equals(id, v2TIMFriendInfo.userID)) {
                    return if (!TextUtils.isEmpty(v2TIMFriendInfo.friendRemark)) {
                        v2TIMFriendInfo.friendRemark.trim { it <= ' ' }
                    } else {
                        ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * Shared by the whole adapter and overwritten by each inline-image bind, so performImage
     * copies it into a local before building the click listener.
     */
    private var imgLinks: ArrayList<PSimFormatLinkData>? = null

    /**
     * Chooses among three renderings by the position of the "pqimg(" marker and of the first ")".
     * A message that is only "pqimg(u)" has startIndex 0 and endIndex 7, which equals length-1, so
     * it becomes a standalone image loaded from substring(6, 7) = "u". A marker placed elsewhere
     * produces inline image spans, and text with no marker is shown plainly or with pqlink spans.
     */
    private fun performImage(holder: MyViewHolder, msg: String) {
        val startIndex = msg.indexOf("pqimg(")
        val endIndex = msg.indexOf(")")
        // Local copy of this row's inline image links, captured by the click listener below so a
        // later bind of another row cannot change what this row's click sees.
        var rowImgLinks: ArrayList<PSimFormatLinkData>? = null
        // 私密照片地址: pqimg(直接照片的地址)
        if (endIndex == msg.length - 1 && startIndex == 0) {
            holder.content_image_iv.visibility = View.VISIBLE
            // The tag records which message this load belongs to; onResourceReady checks it, and
            // onBindViewHolder clears it, so a late result cannot land in a recycled row.
            holder.content_image_iv.tag = msg
            holder.msgBodyText.visibility = View.GONE
            // Disk caching applies to both original and transformed data; the result is requested
            // as a Bitmap so its width and height can size the view.
            val loader: RequestBuilder<Bitmap> =
                Glide.with(holder.content_image_iv.context).applyDefaultRequestOptions(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).asBitmap()
            // preload() has no view target, so the bitmap only reaches the ImageView through
            // onResourceReady below.
            loader.load(msg.substring(startIndex + 6, endIndex))
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on with its normal failure handling; the
                        // image view keeps its previous state.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A recycled bitmap cannot be drawn, so it is skipped.
                        if (resource.isRecycled) {
                            return false
                        }
                        // The holder may have been rebound to another message while loading.
                        if (holder.content_image_iv.tag != msg) {
                            return false
                        }
                        // Portrait images, taller than wide, show the long-image indicator; others
                        // hide it.
                        if (resource.height > resource.width) {
                            holder.long_image_iv.visibility = View.VISIBLE
                        } else {
                            holder.long_image_iv.visibility = View.GONE
                        }
                        val w = resource.width
                        val h = resource.height
                        val lpa = holder.content_image_iv.layoutParams
                        // Resizes the view to the bitmap's aspect ratio before the bitmap is set,
                        // and CENTER_CROP fills that box.
                        val lpaa = getImageParams(w, h, lpa)
                        holder.content_image_iv.layoutParams = lpaa
                        holder.content_image_iv.setImageBitmap(resource)
                        holder.content_image_iv.scaleType = ImageView.ScaleType.CENTER_CROP
                        return false
                    }
                }).preload()
        }
        else if (startIndex != -1) {
            holder.content_image_iv.visibility = View.GONE
            holder.msgBodyText.visibility = View.VISIBLE
            // Inline image markers are rendered as spans by PQUtils, which returns the links it
            // found; PhotoViewActivity is passed as the class to open.
            imgLinks = PQUtils.setImageSpan(
                msg,
                holder.msgBodyText,
                holder.msgBodyText.context,
                PhotoViewActivity::class.java
            )
            rowImgLinks = imgLinks
        } else {
            holder.content_image_iv.visibility = View.GONE
            holder.msgBodyText.visibility = View.VISIBLE
            holder.msgBodyText.text = msg
            // Only text carrying a "pqlink(" marker is turned into clickable spans, and
            // LinkMovementMethod is needed for those spans to receive taps.
            if (holder.msgBodyText.text.toString().contains("pqlink(")) {
                holder.msgBodyText.text = PQUtils.getClickableSpan(
                    holder.msgBodyText.context,
                    holder.msgBodyText.text.toString(),
                    R.color.color_666666,
                    false
                )
                holder.msgBodyText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        // Listener on the whole image item, set for every message that reaches performImage.
        holder.v_img_item.setOnClickListener {
            // If the inline-span path produced links for this row, the item click does nothing.
            if (rowImgLinks != null && !rowImgLinks!!.isEmpty()) {
                return@setOnClickListener
            }
            // 在子线程下载原图后打开大图预览
            Thread(Runnable {
                val loader: RequestManager = Glide.with(
                    holder.content_image_iv.context
                )
                // Downloads the original file at the view's current pixel size; the same substring
                // as the display load gives the URL inside the marker.
                val future = loader.load(msg.substring(startIndex + 6, endIndex)).downloadOnly(
                    holder.content_image_iv.width, holder.content_image_iv.height
                )
                try {
                    // The item-click event is posted before waiting on the download.
                    EventBus.getDefault().post(LiveItemCliclEvent())
                    val path = future.get().absolutePath
                    val intent =
                        Intent(TUIKit.getAppContext(), PhotoViewActivity::class.java)
                    // The activity is started from the application context, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK for that.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("image_data", path)
                    intent.putExtra("self_message", false)
                    intent.putExtra(
                        "imageUrl",
                        msg.substring(startIndex + 6, endIndex)
                    )
                    // If the download fails or is interrupted, the catch blocks below swallow it
                    // and no preview opens.
                    TUIKit.getAppContext().startActivity(intent)
                } catch (e: ExecutionException) {
                } catch (e: InterruptedException) {
                }
            }).start()
        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return if (infos != null) {
            infos!!.size
        } else {
            0
        }
    }

    /**
     * Every row uses the chat_list_item layout; the adapter has a single view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.chat_list_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so the caller must trigger a
     * refresh.
     */
    fun setData(infos: List<QLiveMessage>?) {
        this.infos = infos
    }

    /**
     * The super call routes to the two-argument onBindViewHolder, so a payload update does a full
     * rebind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * A null argument leaves the current listener in place, so the listener cannot be cleared this
     * way.
     */
    fun setOnIClickListener(onItemClickListener: OnIteClickListener?) {
        if (onItemClickListener != null) {
            onIteClickListener = onItemClickListener
        }
    }

    /**
     * Ignores a null list but still refreshes every row, so remark names appear on rows already on
     * screen.
     */
    fun setV2TIMFriendInfoList(v2TIMFriendInfoList: List<V2TIMFriendInfo>?) {
        if (v2TIMFriendInfoList != null) {
            this.v2TIMFriendInfoList = v2TIMFriendInfoList
        }
        notifyDataSetChanged()
    }

    /**
     * Dispatches on the message action and draws into message_tv; every branch except the last row
     * resets the holder first.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (infos == null || infos!!.size < position) return
        var dataList: QLiveMessageData? = null
        // 最后一行的时候，显示房间公告
        val m = infos!![position]
        val action = m?.action
        dataList = m?.data
        // The final position is reserved for the room notice, so it hides the message, image and
        // ad panels and detaches the row click.
        if (position == infos!!.size - 1) {
            holder.prompt_tv.visibility = View.VISIBLE
            holder.message_ll.visibility = View.GONE
            holder.v_img_item.visibility = View.GONE
            holder.v_ad_content.visibility = View.GONE
            holder.v_message.setOnClickListener(null)
            val room_notice = MyUserInstance.getInstance()?.userConfig?.config?.room_notice
            if (!TextUtils.isEmpty(room_notice)) {
                holder.prompt_tv.text =
                    MyUserInstance.getInstance()?.userConfig?.config?.room_notice
            }
            return
        }
        if (dataList == null) return
        // Recycled holders keep the previous row's state, so panels, the name click and the image
        // tag are reset before this row is drawn.
        holder.prompt_tv.visibility = View.GONE
        holder.v_ad_content.visibility = View.GONE
        holder.v_img_item.visibility = View.GONE
        holder.message_ll.visibility = View.VISIBLE
        holder.message_tv.setOnClickListener(null)
        holder.content_image_iv.tag = null
        // Gift, room notification, and package notify actions are matched by name; any other
        // action, including chat actions, goes to the chat branch.
        if (TextUtils.equals(action, "AttentAnchor")) {
            // 关注主播消息不更新内容
        } else if (TextUtils.equals(action, "GiftAnimation")) {
            val giftData = dataList.gift
            if (giftData != null) {
                // Gift lines carry no level badge, so the badge text and background are cleared.
                holder.tv_level.text = ""
                holder.tv_level.setBackgroundResource(0)
                // Builds "<remark or nickname> <gift phrase> <title>x<count>"; a missing sender or
                // title is left out, but the phrase and count are always appended.
                val buffer = StringBuffer()
                if (giftData.sender != null && !TextUtils.isEmpty(giftData.sender.nick_name)) {
                    val id = giftData.sender.id
                    val friend_remark = getRemark(id)
                    if (!TextUtils.isEmpty(friend_remark)) {
                        buffer.append(friend_remark)
                    } else {
                        buffer.append(giftData.sender.nick_name)
                    }
                }
                buffer.append(" 送给了主播 ")
                if (!TextUtils.isEmpty(giftData.title)) {
                    buffer.append(giftData.title)
                }
                buffer.append("x").append(giftData.count)

                val word: Spannable =
                    SpannableStringBuilder(buffer)
                // The whole line is colored with one span from 0 to the buffer length.
                if (buffer.length > 0) {
                    word.setSpan(
                        ForegroundColorSpan(
                            context.resources.getColor(
                                R.color.color_race_tab_select
                            )
                        ), 0, buffer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.message_tv.text = word
            }
        } else if (TextUtils.equals(action, "RoomNotification")) {
            // Only the set-manager and cancel-manager notify types produce text; other types leave
            // message_tv unchanged.
            val notifyData = dataList.notify
            if (notifyData != null) {
                if (TextUtils.equals(
                        notifyData.type,
                        "RoomNotifyTypeSetManager"
                    )
                ) {
                    val buffer = StringBuffer()
                    if (notifyData.user != null && !TextUtils.isEmpty(notifyData.user.nick_name)) {
                        // The user id is converted to a string to match V2TIMFriendInfo.userID in
                        // getRemark.
                        val id = notifyData.user.id.toString()
                        val friend_remark = getRemark(id)
                        if (!TextUtils.isEmpty(friend_remark)) {
                            buffer.append(friend_remark)
                        } else {
                            buffer.append(notifyData.user.nick_name)
                        }
                    }
                    buffer.append(" 被主播设置为房管")
                    val word: Spannable =
                        SpannableStringBuilder(buffer)
                    if (buffer.length > 0) {
                        word.setSpan(
                            ForegroundColorSpan(
                                context.resources.getColor(
                                    R.color.color_race_tab_select
                                )
                            ), 0, buffer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.message_tv.text = word
                } else if (TextUtils.equals(
                        notifyData.type,
                        "RoomNotifyTypeCancelManager"
                    )
                ) {
                    // Same construction as the set-manager notice, but with the revoked-manager
                    // phrase.
                    val buffer = StringBuffer()
                    if (notifyData.user != null && !TextUtils.isEmpty(notifyData.user.nick_name)) {
                        val id = notifyData.user.id.toString()
                        val friend_remark = getRemark(id)
                        if (!TextUtils.isEmpty(friend_remark)) {
                            buffer.append(friend_remark)
                        } else {
                            buffer.append(notifyData.user.nick_name)
                        }
                    }
                    buffer.append(" 房管权限已被取消")
                    val word: Spannable =
                        SpannableStringBuilder(buffer)
                    if (buffer.length > 0) {
                        word.setSpan(
                            ForegroundColorSpan(
                                context.resources.getColor(
                                    R.color.color_race_tab_select
                                )
                            ), 0, buffer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.message_tv.text = word
                }
            }
        } else if (TextUtils.equals(action, "OtherRoomPackageNotify")) {
            // Shows only data.msg; if that is missing, message_tv gets empty text.
            val buffer = StringBuffer()
            if (dataList.data != null && !TextUtils.isEmpty(dataList.data.msg)) {
                // 将消息变红显示
                buffer.append(dataList.data.msg)
            }
            val word: Spannable =
                SpannableStringBuilder(buffer)
            if (buffer.length > 0) {
                word.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(
                            R.color.color_EF1712
                        )
                    ), 0, buffer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            holder.message_tv.text = word
        } else {
            // Chat rows combine a tappable name header, the processed message body and a level
            // badge; an ad flag switches the row to the ad panel.
            val chatData = dataList.chat
            if (chatData != null) {
                val isAd = chatData.hasAd()
                var senderData: QLiveMessageData.MessageChat.Sender? = null
                senderData = chatData.sender
                val msg = chatData.message

                // PQUtils.dealnMessage processes the raw message once, and the result is used by
                // the ad text, inline text and image paths alike.
                val dealtMessage: String = PQUtils.dealnMessage(msg)
                val finalSenderData = senderData
                // Because && binds tighter than ||, the isShowExpertChatUser flag only qualifies
                // the sender's is_admin_expert test; the sender being an anchor admin, or the
                // current user being an anchor admin or admin expert, is enough on its own. Taps
                // on the current user's own messages never fire.
                holder.message_tv.setOnClickListener {
                    if (finalSenderData != null && !TextUtils.equals(
                            MyUserInstance.getInstance()?.userinfo?.id,
                            finalSenderData.id
                        )
                    ) {
                        if (TextUtils.equals(
                                "1",
                                finalSenderData.is_anchor_admin
                            ) || TextUtils.equals(
                                "1",
                                MyUserInstance.getInstance()?.userinfo?.is_anchor_admin
                            ) || TextUtils.equals(
                                "1",
                                MyUserInstance.getInstance()?.userinfo?.is_admin_expert
                            ) || TextUtils.equals("1", finalSenderData.is_admin_expert)
                            && MyUserInstance.getInstance()?.isShowExpertChatUser == true
                        ) {
                            if (finalSenderData.id != null) {
                                onIteClickListener?.Onclick(
                                    finalSenderData.id,
                                    finalSenderData.nick_name,
                                    finalSenderData.vip_level.toString()
                                )
                            }
                        }
                    }
                }
                // 用户修改的备注名优先
                var chatUserName: String? = chatData.nick_name
                // Fallback order for the shown name: friend remark, then sender nickname, then the
                // chat nickname, then "".
                if (chatUserName == null) {
                    chatUserName = ""
                }
                if (senderData != null) {
                    val id = senderData.id
                    val friend_remark = getRemark(id)
                    if (!TextUtils.isEmpty(friend_remark)) {
                        chatUserName = friend_remark
                    } else if (senderData.nick_name != null) {
                        chatUserName = senderData.nick_name
                    }
                }
                // Three ideographic spaces leave room for the level badge drawn over the row, and
                // a full-width colon ends the header, so the header length is the name length plus
                // 4.
                val headString = "\u3000\u3000\u3000$chatUserName\uff1a"
                // Only RoomMessage and EnterRoomMessage are drawn; other chat actions keep the
                // reset state with only the name click attached.
                if (TextUtils.equals(action, "RoomMessage") || TextUtils.equals(
                        action, "EnterRoomMessage"
                    )
                ) {
                    val chatNickName: SpannableStringBuilder =
                        SpannableStringBuilder(headString)

                    val showVideoVip = MyUserInstance.getInstance()?.isShowVideoVip ?: false
                    // Reads the same sender's vip_level from the list; it is 0 whenever
                    // isShowVideoVip is off, so the VIP icon is hidden.
                    val vip_level =
                        if (showVideoVip) infos?.get(position)?.data?.chat?.sender?.vip_level ?: 0 else 0
                    if (vip_level > 0) {
                        val layoutParams =
                            holder.tv_level.layoutParams as MarginLayoutParams
                        // 层级顶部margin
                        layoutParams.topMargin = DpUtil.dp2px(3)
                        holder.tv_level.layoutParams = layoutParams
                        // Inserting a space at index 3, just after the ideographic spaces, makes
                        // the header the name length plus 5, and the image span over index 3 to 4
                        // draws the VIP icon in place of that space.
                        chatNickName.insert(3, " ")
                        val drawable =
                            context.resources.getDrawable(R.mipmap.ic_vip)
                        drawable.setBounds(
                            0,
                            0,
                            DpUtil.dp2px(18),
                            DpUtil.dp2px(17)
                        )
                        chatNickName.setSpan(MyImageSpan(drawable), 3, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        if (chatUserName != null && chatUserName!!.length != 0) {
                            // The color covers the whole header including the icon slot and colon:
                            // with a 4-character name the span runs 0 to 9.
                            chatNickName.setSpan(
                                ForegroundColorSpan(
                                    context.resources
                                        .getColor(R.color.color_B8860B)
                                ), 0, chatUserName!!.length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        val layoutParams =
                            holder.tv_level.layoutParams as MarginLayoutParams
                        // 层级顶部margin
                        layoutParams.topMargin = 0
                        holder.tv_level.layoutParams = layoutParams
                        if (chatUserName != null && chatUserName!!.length != 0) {
                            // Without the VIP space the header is the name length plus 4, so a
                            // 4-character name is colored over 0 to 8.
                            chatNickName.setSpan(
                                ForegroundColorSpan(
                                    context.resources
                                        .getColor(R.color.color_chatroom_nick_text)
                                ), 0, chatUserName!!.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // Ad messages hide the normal message and image panels and show the ad title
                    // and clickable ad text instead.
                    if (isAd) {
                        holder.message_ll.visibility = View.GONE
                        holder.v_img_item.visibility = View.GONE
                        holder.v_ad_content.visibility = View.VISIBLE
                        if (senderData != null) {
                            holder.tv_ad_title.text = senderData.nick_name
                        }
                        //私聊
                        holder.tv_ad_title.setOnClickListener {
                            EventBus.getDefault()
                                .post(OpenChatEvent(true, fromType))
                        }
                        // The ad text gets clickable spans, and LinkMovementMethod lets them take
                        // taps.
                        holder.tv_ad.text = PQUtils.getClickableSpan(
                            context, dealtMessage, R.color.color_chatroom_ad_text, false
                        )
                        holder.tv_ad.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        holder.message_ll.visibility = View.VISIBLE
                        holder.v_ad_content.visibility = View.GONE
                    }
                    // message_tv text and the level badge are only updated for non-ad messages.
                    if (!isAd) {
                        try {
                            // Text bodies are appended after the header as clickable spans, with
                            // link styling chosen by the sender's isAdmin flag. Image bodies go to
                            // performImage, leaving message_tv showing only the header.
                            if (!dealtMessage.contains("pqimg(")) {
                                holder.v_img_item.visibility = View.GONE
                                chatNickName.append(
                                    PQUtils.getClickableSpan(
                                        context,
                                        dealtMessage, R.color.color_chatroom_msg_text,
                                        senderData!!.isAdmin
                                    )
                                )
                            } else {
                                holder.v_img_item.visibility = View.VISIBLE
                                performImage(holder, dealtMessage)
                            }
                        } catch (e: java.lang.Exception) {
                            Log.e("QLiveChatListAdapter", "chat message body failed", e)
                        }
                        holder.message_tv.text = chatNickName
                        holder.message_tv.movementMethod = LinkMovementMethod.getInstance()
                        // Badge priority: anchor, then anchor admin, then user level. A level of 0
                        // with no role clears tv_level.
                        if (senderData != null && ("1" == senderData.is_anchor || "1" == senderData.is_anchor_admin)) {
                            if ("1" == senderData.is_anchor) {
                                holder.tv_level.text = ""
                                holder.tv_level.setBackgroundResource(R.mipmap.iv_anchor)
                            } else if ("1" == senderData.is_anchor_admin) {
                                holder.tv_level.text = ""
                                holder.tv_level.setBackgroundResource(R.mipmap.iv_anchor_admin)
                            }
                        } else if (senderData != null && senderData.user_level != 0) {
                            val user_level = senderData.user_level
                            holder.tv_level.text = "Lv$user_level"
                            if (user_level < 10) {
                                holder.tv_level.setBackgroundResource(R.drawable.bg_lv1)
                            } else if (user_level < 20) {
                                holder.tv_level.setBackgroundResource(R.drawable.bg_lv2)
                            } else if (user_level < 30) {
                                holder.tv_level.setBackgroundResource(R.drawable.bg_lv3)
                            } else {
                                holder.tv_level.setBackgroundResource(R.drawable.bg_lv4)
                            }
                        } else {
                            holder.tv_level.text = ""
                            holder.tv_level.setBackgroundResource(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up every child view once per inflated row, so binds reuse the references.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var prompt_tv: TextView = itemView.findViewById(R.id.prompt_tv)
        var message_tv: TextView = itemView.findViewById(R.id.message_tv)
        var tv_level: TextView = itemView.findViewById(R.id.tv_level)
        var message_ll: View = itemView.findViewById(R.id.message_ll)
        var tv_ad_title: TextView = itemView.findViewById(R.id.tv_ad_title)
        var tv_ad: TextView = itemView.findViewById(R.id.tv_ad)
        var v_ad_content: View = itemView.findViewById(R.id.v_ad_content)
        var v_message: View = itemView.findViewById(R.id.v_message)
        val msgBodyText: EmojiTextView = itemView.findViewById(R.id.msg_body_tv)
        val v_img_item: ConstraintLayout = itemView.findViewById(R.id.v_img_item)
        val content_image_iv: ImageView = itemView.findViewById(R.id.content_image_iv)
        val long_image_iv: ImageView = itemView.findViewById(R.id.long_image_iv)

        /**
         * Screen width minus 121dp caps the width of the emoji body text; a non-positive result
         * leaves the layout's own width.
         */
        private val maxWidth: Int = ScreenUtils.getScreenWidth() - DpUtil.dp2px(121)
        init {
            if (maxWidth > 0) {
                msgBodyText.maxWidth = maxWidth
            }
            // Every holder creation overwrites the shared max image size with 250dp in pixels, so
            // getImageParams uses 540 only before the first holder exists.
            DEFAULT_MAX_SIZE = DpUtil.dp2px(250)
        }
    }

    /**
     * Receives the tapped sender's id, nickname and vip level as a string.
     */
    interface OnIteClickListener {
        fun Onclick(id: String?, nickName: String?, vipLevel: String?)
    }

    companion object {
        /**
         * Shared by all adapter instances and reassigned by MyViewHolder's init.
         */
        var DEFAULT_MAX_SIZE: Int = 540
    }

    /**
     * 初始化layout params
     */
    init {
        // Built once per adapter: wrap-content size with 5dp left and right margins.
        lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(DpUtil.dp2px(5), 0, DpUtil.dp2px(5), 0)
    }
}
