/*
 * Shows the current user's profile page. initViews registers with EventBus, creates and attaches
 * the presenter, and reads a "userId" extra. initData relies on that presenter; if it ran first,
 * the safe call would fetch nothing. The presenter's user info comes back through setUserInfo,
 * which caches it in MyUserInstance and fills the views. A QLiveUpdateUserInfo event triggers
 * another fetch, and onDestroy ends the EventBus subscription.
 */
package com.ql.shor.qlive_ui.qlive_activity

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
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_dialog.QLiveShareDialog
import com.ql.shor.qlive_eventbus.QLiveUpdateUserInfo
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_util.MyUserInstance

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QLivePersonCenterActivity : QLiveMvpActivity<QLiveHomePresenter>(), QLiveHomeContract.View {
    @JvmField
    @BindView(R.id.iv_avatar)
    var ivAvatar: CircleImageView? = null
    @JvmField
    @BindView(R.id.iv_sex)
    var ivSex: ImageView? = null
    @JvmField
    @BindView(R.id.iv_user_level)
    var ivUserLevel: ImageView? = null
    @JvmField
    @BindView(R.id.tv_coin)
    var tvCoin: TextView? = null
    @JvmField
    @BindView(R.id.tv_fans)
    var tvFans: TextView? = null
    @JvmField
    @BindView(R.id.tv_follow)
    var tvFollow: TextView? = null
    @JvmField
    @BindView(R.id.tv_nickname)
    var tvNickname: TextView? = null
    @JvmField
    @BindView(R.id.tv_signature)
    var tvSignature: TextView? = null
    @JvmField
    @BindView(R.id.tv_age)
    var tv_age: TextView? = null

    private var userId: String? = null

    override fun getContentLayout(): Int {
        return com.ql.shor.R.layout.activity_personal_center

    }

    override fun initData() {
        mQLitePresenter?.getUserInfo()

    }

    override fun initViews() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mQLitePresenter = QLiveHomePresenter()
        mQLitePresenter!!.attachView(this)
        hideBaseTitle(true)
        userId = intent.getStringExtra("userId")
    }

    @OnClick(R.id.iv_back_white, R.id.tv_edit, R.id.tv_signature, R.id.iv_share)
    fun onClick(view: View) {
        // Repeated taps are dropped whenever isFastClick reports true, so a quick double tap
        // cannot open two dialogs or screens.
        if (isFastClick()) return
        when (view.id) {
            R.id.iv_share -> {
                var dataBean = MyUserInstance.getInstance()?.userinfo

                with(QLiveShareDialog.Builder(this)) {
                    // The share link is the configured live share URL with the cached user's id
                    // appended, so it reflects whatever setUserInfo last stored.
                    setShare_url(MyUserInstance.getInstance()?.userConfig?.config?.share_live_url + dataBean?.id)
                    create().show()
                    showBottom2(false)
                    setContent("想和我的距离再近一点，那我的直播你必须到场，与你不期而遇")
                    setTitle(getString(R.string.live_recommend))
                    showWechatAndQQ(true)
                    hideResport()
                    setType("1")
                    setId(dataBean?.id)
                }
            }
            R.id.iv_back_white -> {
                onBackPressed()
            }
            R.id.tv_edit -> {
                startActivity(Intent(this, QLiveMySettingActivity::class.java))
            }
            // Tapping the signature, including the "add an introduction" prompt, opens the same
            // settings screen as the edit button.
            R.id.tv_signature -> {
                startActivity(Intent(this, QLiveMySettingActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        // This pairs with the registration in initViews, so the destroyed activity stops receiving
        // update events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    /**
     * On failure only the loading indicator is dismissed, and the views keep their previous
     * values.
     */
    override fun onQLiveErrorCathed(it: Throwable?) {
        dismissQLiveLoading()
    }

    override fun setUserInfo(dataBean: QLiveUserRegist?) {
        if (dataBean != null) {
            // The singleton is updated before the views, so the share button uses the freshly
            // loaded id and profile.
            MyUserInstance.getInstance()?.setUserInfo(dataBean)
            // Nothing else is filled in while the avatar view is not bound
            Glide.with(this).applyDefaultRequestOptions(RequestOptions()
                    .placeholder(R.mipmap.moren)
                    .error(R.mipmap.moren)).load(dataBean.avatar).into(ivAvatar ?: return)
            tvNickname?.setText(dataBean.nick_name)
            tv_age?.setText(dataBean.profile?.age)
            // The level icon comes from MyUserInstance.getLevel. When there is no instance the
            // resource is 0, which leaves the ImageView without an image.
            ivUserLevel?.setImageResource(MyUserInstance.getInstance()?.getLevel(dataBean.user_level) ?: 0)
            // Only gender "1" shows the boy icon; null, empty or any other value falls through to
            // the girl icon.
            if (!TextUtils.isEmpty(dataBean.profile?.gender) && TextUtils.equals(dataBean.profile?.gender, "1")) {
                ivSex?.setImageResource(R.mipmap.boy)
            } else {
                ivSex?.setImageResource(R.mipmap.girl)
            }
            // Both a null and an empty signature show the prompt inviting the user to add one.
            if (dataBean.profile?.signature == null) {
                tvSignature?.setText("点击添加介绍,让大家认识你")
            } else {
                if (TextUtils.equals(dataBean.profile?.signature, "")) {
                    tvSignature?.setText("点击添加介绍,让大家认识你")
                } else {
                    tvSignature?.setText(dataBean.profile?.signature)
                }
            }

            tvFollow?.text = PQUtils.getNumStr(Integer.valueOf(dataBean.attent_count))
            tvFans?.text = PQUtils.getNumStr(Integer.valueOf(dataBean.fans_count))
            // A null gold value is shown as 0.
            tvCoin?.text = PQUtils.getNumStr(dataBean.gold?.toInt() ?: 0)


        }
    }

    /**
     * The handler runs on the main thread. It only starts a new fetch, and the result again
     * arrives through setUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(it: QLiveUpdateUserInfo?) {
        mQLitePresenter?.getUserInfo()
    }


}
