/*
 * Builds the 我的 tab as a QLiveMvpFragment that is also its own QLiveHomeContract.View. initView
 * creates the presenter, and onResume and login-change events call refresh, which shows either the
 * stored user or the guest defaults. For a logged-in user, refresh shows MyUserInstance's cached
 * userinfo at once and asks the presenter for fresh info. That reply arrives in setUserInfo, is
 * stored back into MyUserInstance and shown. Badge values from outside are kept in numStr and
 * customerUnread, so initView can apply values posted before the view existed.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ql.lib.model.QLiveUserRegist
import com.ql.shor.R
import com.ql.shor.common.MyApp
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_dialog.QLiveAddCustomerDialog
import com.ql.shor.qlive_dialog.QLiveNewsShareDialog
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus
import com.ql.shor.qlive_eventbus.QLiveUpdateUserInfo
import com.ql.shor.qlive_eventbus.UpdateCustomerUnreadEvent
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_ui.qlive_activity.ActivityListActivity
import com.ql.shor.qlive_ui.qlive_activity.BalanceActivity
import com.ql.shor.qlive_ui.qlive_activity.EnquityCenterActivity
import com.ql.shor.qlive_ui.qlive_activity.PSimVIPCenterActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveAllMessageActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveFanMangActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveFollowMangActivity
import com.ql.shor.qlive_ui.qlive_activity.QLivePersonCenterActivity
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveSettingActivity
import com.ql.shor.qlive_ui.qlive_activity.QLiveTaskCenterActivity
import com.ql.shor.qlive_util.MyUserInstance
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * "我的" tab of home: the user's card (avatar, nickname, follows, fans, coins, VIP), the unread
 * badges (system messages, online customer service, usable coupons) and the way into the
 * screens of the account: profile, balance, activities, messages, follows, fans, tasks and
 * check-in, settings, invitations, customer service and the coupon centre. A guest sees the
 * "log in" card; every entry except settings asks a guest to log in first.
 */
class QLiveMyFragment : QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View {

    @BindView(R.id.frag_my_txt_nickname) @JvmField var fragMyTxtNickname: TextView? = null
    @BindView(R.id.tv_num_guanzhu) @JvmField var tvNumGuanzhu: TextView? = null
    @BindView(R.id.tv_num_fans) @JvmField var tvNumFans: TextView? = null
    @BindView(R.id.tv_fans_text) @JvmField var tv_fans_text: TextView? = null
    @BindView(R.id.frag_my_img_icon) @JvmField var fragMyImgIcon: CircleImageView? = null
    @BindView(R.id.tv_red_hot) @JvmField var tvRedHot: TextView? = null
    @JvmField var rlNoLogin: View? = null
    @BindView(R.id.tv_user_info) @JvmField var tvUserInfo: TextView? = null
    @BindView(R.id.tv_coin) @JvmField var tvCoin: TextView? = null
    @BindView(R.id.tv_enquity_tip) @JvmField var tv_enquity_tip: TextView? = null
    @BindView(R.id.tv_vip) @JvmField var tv_vip: TextView? = null
    @BindView(R.id.iv_vip) @JvmField var iv_vip: ImageView? = null
    @JvmField var ll_my_balance: View? = null
    @JvmField var ll_activity: View? = null
    @JvmField var ll_menu_bottom: View? = null
    @JvmField var line_online_customer: View? = null
    @JvmField var ll_online_customer: View? = null
    @JvmField var tv_customer_tip: View? = null

    /** The counts home gave this tab, kept for when its view exists: system messages and customer service. */
    private var numStr: String? = null
    /**
     * Whether the customer-service badge should show. Events and OnRecvCustomerMsg set it, and
     * opening the online chat clears it.
     */
    private var customerUnread = false

    /** Registered from its making: home posts the customer-service count before the tab is first opened. */
    init {
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_my

    override fun initView(view: View) {
        presenter = QLiveHomePresenter().apply { attachView(this@QLiveMyFragment) }
        // Counts coupons whose status is "2" as usable. Statuses "2", "1", "2" show "2张可用"; a null
        // or empty list gives 0 and hides the tip.
        MyApp.enquityList.observe(this) { list ->
            val usable = list?.count { it != null && "2" == it.status } ?: 0
            tv_enquity_tip?.visibility = if (usable > 0) View.VISIBLE else View.GONE
            tv_enquity_tip?.text = "${usable}张可用"
        }
        // Reapplies badge values that arrived while the bound views were still null.
        setNumStr(numStr)
        tv_customer_tip?.visibility = if (customerUnread) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the tab, so entry flags and user data changed elsewhere show
        // here.
        refresh()
    }

    private fun refresh() {
        val instance = MyUserInstance.getInstance()
        // Entry visibility follows the flags on MyUserInstance; a null instance hides the balance,
        // activity and online-customer entries.
        ll_my_balance?.visibility = if (instance?.isShowBalance == true) View.VISIBLE else View.GONE
        ll_activity?.visibility = if (instance?.isShowActivity == true) View.VISIBLE else View.GONE
        val showCustomer = instance?.isShowOnlineCustome == true
        ll_online_customer?.visibility = if (showCustomer) View.VISIBLE else View.GONE
        line_online_customer?.visibility = if (showCustomer) View.VISIBLE else View.GONE
        // For a logged-in user, the cached user fills the card while getUserInfo is still in
        // flight.
        if (instance?.visitorIsLogin2() == true) {
            rlNoLogin?.visibility = View.GONE
            showUser(instance.userinfo)
            (presenter as QLiveHomePresenter?)?.getUserInfo()
        } else {
            // For a guest, the card falls back to fixed values, the unread badge is hidden and the
            // avatar shows the moren image.
            rlNoLogin?.visibility = View.VISIBLE
            fragMyTxtNickname?.text = "未登录"
            tvNumGuanzhu?.text = "0"
            tvNumFans?.text = "0"
            tvCoin?.text = "0"
            tv_vip?.text = "开通VIP"
            tvRedHot?.visibility = View.GONE
            fragMyImgIcon?.setImageResource(R.mipmap.moren)
        }
    }

    /**
     * A null user leaves the card as it is, and missing counts show "0".
     */
    private fun showUser(user: QLiveUserRegist?) {
        user ?: return
        fragMyTxtNickname?.text = user.nick_name ?: ""
        tvNumGuanzhu?.text = user.attent_count ?: "0"
        tvNumFans?.text = user.fans_count ?: "0"
        tvCoin?.text = user.gold ?: "0"
        // vip_levelValue 3 shows "VIP3 有效期至" followed by vip_date; 0 or below shows "开通VIP".
        tv_vip?.text = if (user.vip_levelValue > 0) "VIP${user.vip_levelValue} 有效期至${user.vip_date ?: ""}" else "开通VIP"
        fragMyImgIcon?.let {
            Glide.with(this).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren)).load(user.avatar).into(it)
        }
    }

    override fun setUserInfo(userRegist: QLiveUserRegist?) {
        // A reply that arrives after the fragment lost its view or activity is dropped, so neither
        // MyUserInstance nor the card changes.
        if (view == null || activity == null) return
        // Keeps the token of the stored user; the reply carries the fresh counts and balance.
        if (userRegist != null && TextUtils.isEmpty(userRegist.token)) {
            userRegist.token = MyUserInstance.getInstance()?.userinfo?.token
        }
        if (userRegist != null) {
            // Stored only when non-null; a null reply changes nothing, since showUser also returns
            // on null.
            MyUserInstance.getInstance()?.setUserInfo(userRegist)
        }
        showUser(userRegist)
    }

    /** System-message unread count from home ("0" hides the badge, "99+" when capped). */
    fun setNumStr(num: String?) {
        numStr = num
        // The badge needs a non-empty count other than "0" and a logged-in user. "5" shows as "5"
        // when logged in and stays hidden for a guest. The value is stored first so initView can
        // reapply it.
        val show = !TextUtils.isEmpty(num) && num != "0" && MyUserInstance.getInstance()?.visitorIsLogin2() == true
        tvRedHot?.visibility = if (show) View.VISIBLE else View.GONE
        tvRedHot?.text = num ?: ""
    }

    /** A message from the online customer service arrived. */
    fun OnRecvCustomerMsg() {
        // Sets the flag even without a view; initView applies it once the view exists.
        customerUnread = true
        tv_customer_tip?.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomerUnread(event: UpdateCustomerUnreadEvent?) {
        // A null event counts as 0 and hides the badge.
        customerUnread = (event?.count ?: 0) > 0
        tv_customer_tip?.visibility = if (customerUnread) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfo(event: QLiveUpdateUserInfo?) {
        // Guests make no request, so no reply can overwrite the guest card.
        if (MyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            (presenter as QLiveHomePresenter?)?.getUserInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChange(event: QLiveLoginChangeBus?) {
        // Before the view exists the refresh is skipped; onResume runs it later.
        if (view != null) refresh()
    }

    @OnClick(R.id.tv_user_info, R.id.iv_vip, R.id.ll_my_balance, R.id.ll_activity, R.id.ll_online_customer, R.id.lin_message,
            R.id.ll_my_message, R.id.ll_follow, R.id.ll_fans, R.id.lin_task, R.id.lin_sign, R.id.ll_setting, R.id.tv_no_login,
            R.id.ll_invite_friends, R.id.ll_offline_customer, R.id.ll_enquity_center)
    fun onClick(view: View) {
        // Rapid repeat taps are dropped, and nothing opens without an attached activity.
        if (isFastClick()) return
        val activity = activity ?: return
        when (view.id) {
            // Settings and the login entry are handled before the login check, so guests can reach
            // them.
            R.id.ll_setting -> {
                startActivity(Intent(activity, QLiveSettingActivity::class.java))
                return
            }
            R.id.tv_no_login -> {
                startActivity(Intent(activity, QLivePhoneLoginActivity::class.java))
                return
            }
        }
        // Every remaining entry stops here for a guest; isLoggedIn is called with true.
        if (!isLoggedIn(true)) return
        when (view.id) {
            // Opens the user's own profile, passing the stored user's id as the userId extra.
            R.id.tv_user_info -> startActivity(Intent(activity, QLivePersonCenterActivity::class.java)
                    .putExtra("userId", MyUserInstance.getInstance()?.userinfo?.id))
            R.id.iv_vip -> startActivity(Intent(activity, PSimVIPCenterActivity::class.java))
            R.id.ll_my_balance -> startActivity(Intent(activity, BalanceActivity::class.java))
            R.id.ll_activity -> startActivity(Intent(activity, ActivityListActivity::class.java))
            R.id.lin_message, R.id.ll_my_message -> startActivity(Intent(activity, QLiveAllMessageActivity::class.java))
            R.id.ll_follow -> startActivity(Intent(activity, QLiveFollowMangActivity::class.java))
            R.id.ll_fans -> startActivity(Intent(activity, QLiveFanMangActivity::class.java))
            R.id.lin_task, R.id.lin_sign -> startActivity(Intent(activity, QLiveTaskCenterActivity::class.java))
            R.id.ll_enquity_center -> startActivity(Intent(activity, EnquityCenterActivity::class.java))
            R.id.ll_online_customer -> openOnlineCustomer()
            R.id.ll_offline_customer -> {
                val config = MyUserInstance.getInstance()?.userConfig?.config
                // The dialog receives service_link and customerAppUrl, either of which may be null
                // when the config or instance is missing.
                QLiveAddCustomerDialog.getInstance(false, "添加客服", "复制客服号，在客服APP中添加好友",
                        "客服号", config?.service_link, MyUserInstance.getInstance()?.customerAppUrl)
                        .show(childFragmentManager)
            }
            R.id.ll_invite_friends -> {
                // With no configured page URL, the share text is the invitation sentence with
                // nothing after it.
                val url = MyUserInstance.getInstance()?.userConfig?.config?.dl_web_page_url ?: ""
                QLiveNewsShareDialog.newInstance("邀请你一起看球聊球 $url").show(childFragmentManager)
            }
        }
    }

    private fun openOnlineCustomer() {
        // Returns without feedback when there is no config or customer_id is empty.
        val config = MyUserInstance.getInstance()?.userConfig?.config ?: return
        if (TextUtils.isEmpty(config.customer_id)) return
        val info = ChatInfo()
        // Builds a one-to-one chat with customer_id, carries the configured text and online hours
        // in ChatInfo, and marks it as the online customer chat.
        info.setType(V2TIMConversation.V2TIM_C2C)
        info.setId(config.customer_id)
        info.setChatName("在线客服")
        info.setCustomer_text(config.customer_text)
        info.setCustomer_online_start_time(config.customer_online_start_time)
        info.setCustomer_online_end_time(config.customer_online_end_time)
        info.setOnlineCustomer(true)
        // The badge flag and view are cleared before the chat activity starts.
        customerUnread = false
        tv_customer_tip?.visibility = View.GONE
        startActivity(Intent(activity, QLiveChatActivity::class.java).putExtra("chatInfo", info))
    }

    override fun onQLiveErrorCathed(e: Throwable?) {
        // An error only closes the loading dialog; the card keeps what it showed.
        dismissQLiveLoading()
    }

    override fun onDestroy() {
        // Pairs with the registration made at construction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
