/*
 * VIP purchase screen. It shows the user's avatar and VIP state, loads the VIP packages from the
 * presenter into a horizontal list with the first one preselected, and on confirm opens an order
 * dialog that creates the order. A successful order posts a VIPOrderSuccessEvent, which this
 * activity also receives. That event makes it refetch user info, so the labels switch to the
 * renewal text. Entitlement data comes from a LiveData in MyApp and can put a tip dialog in front
 * of the confirm dialog.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.lib.utils.AppManager;
import com.ql.shor.R;
import com.ql.shor.common.MyApp;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.EnquityTipDialog;
import com.ql.shor.qlive_dialog.OrderConfirmDialog;
import com.ql.shor.qlive_dialog.PSimAiOrderAmountDialog;
import com.ql.shor.qlive_dialog.PSimRegistSucDialog;
import com.ql.shor.qlive_eventbus.VIPOrderSuccessEvent;
import com.ql.shor.qlive_model.qlive_entity.Enquity;
import com.ql.shor.qlive_model.qlive_entity.PSimAICreateResult;
import com.ql.shor.qlive_model.qlive_entity.PSimAIModelPac;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.AiOrderePacAdapter;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter calls back into the QLiveHomeContract.View methods below with each response.
 */
public class PSimVIPCenterActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.rv_pac)
    RecyclerView rv_pac;
    @BindView(R.id.tv_contract_tip)
    TextView tv_contract_tip;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Starts empty and is replaced by the server's package list.
     */
    private ArrayList<PSimAIModelPac> matchLists = new ArrayList<>();
    private AiOrderePacAdapter aiOrderePacAdapter;

    PSimRegistSucDialog registSucDialog = null;

    /**
     * Current selection. paymentId always mirrors aiModelPac's id, and confirm needs both to be
     * set.
     */
    private PSimAIModelPac aiModelPac = null;
    private String paymentId = "";

    /**
     * May become null if the LiveData has no value yet, which is why onClick null-checks it.
     */
    private ArrayList<Enquity> enquityList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vip_pac;
    }

    @Override
    protected void initViews() {
        // EventBus throws when an already-registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is created and attached before getVipModelList is called at the end of
        // this method.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        hideBaseTitle(true);

        QLiveUserRegist userRegist = MyUserInstance.getInstance().getUserinfo();
        Glide.with(PSimVIPCenterActivity.this)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren))
                .load(userRegist.getAvatar())
                .into(iv_avatar);
        // A non-empty vip_date means an active VIP: the button reads renew and the nickname line
        // shows the expiry. Otherwise it shows activate and not-opened. setUserInfo repeats this
        // rule.
        if (!TextUtils.isEmpty(userRegist.getVip_date())) {
            tv_confirm.setText("续费VIP");
            tv_nickname.setText("VIP有效期 " + userRegist.getVip_date());
        } else {
            tv_confirm.setText("开通VIP");
            tv_nickname.setText("暂未开通");
        }
        initRvList();

        // Takes the current value now, then keeps the field in step. The observer is tied to this
        // activity's lifecycle.
        enquityList = MyApp.enquityList.getValue();
        MyApp.enquityList.observe(PSimVIPCenterActivity.this, enquities -> enquityList = enquities);

        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tv_contract_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_contract_tip.setText(new SpanUtils()
                .append("支付即表示同意")
                .append("《用户付费服务条款》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint tp) {
                        super.updateDrawState(tp);
                        // Colours the terms link blue and removes the default underline.
                        tp.setColor(Color.parseColor("#2A93FF"));
                        tp.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(PSimVIPCenterActivity.this, PSimWebWithDataActivity.class);
                        intent.putExtra("title", "用户付费服务条款");
                        intent.putExtra("content", getResources().getString(R.string.pay_privacy));
                        startActivity(intent);
                    }
                })
                .create());

        mQLitePresenter.getVipModelList();
    }

    @Override
    protected void initData() {

    }

    private void initRvList() {
        aiOrderePacAdapter = new AiOrderePacAdapter();
        // The empty list shows nothing until getVipModelList replaces it.
        aiOrderePacAdapter.submitList(matchLists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                rv_pac.setLayoutManager(linearLayoutManager);
        aiOrderePacAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Visitors who are not logged in get a toast, and the selection stays unchanged.
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }
            if (matchLists != null && matchLists.size() >= position) {
                // A tap updates both selection fields and tells the adapter which id to highlight.
                aiModelPac = matchLists.get(position);
                paymentId = aiModelPac.getId();
                aiOrderePacAdapter.setSelectId(aiModelPac.getId());
            }
        });
        rv_pac.setAdapter(aiOrderePacAdapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void getVipModelList(QLiveBaseResponse<ArrayList<PSimAIModelPac>> response) {
        // A failed or null response leaves the list and selection as they were.
        if (response != null && response.isSuccess()) {
            if (response.getData() != null) {
                matchLists = response.getData();
                aiOrderePacAdapter.submitList(matchLists);
                // Preselects the first package. For example, with three packages the first one's
                // id becomes paymentId, so confirm works without a tap. An empty list keeps the
                // previous selection.
                if (matchLists != null && matchLists.size() > 0) {
                    aiModelPac = matchLists.get(0);
                    paymentId = aiModelPac.getId();
                    aiOrderePacAdapter.setSelectId(aiModelPac.getId());
                }
            }

        }
    }

    @Override
    public void createVIPOrder(QLiveBaseResponse<PSimAICreateResult> response) {
        if (response != null) {
            if (response.isSuccess()) {

                // This activity is itself subscribed, so the post triggers getUserInfo and
                // refreshes the VIP labels.
                EventBus.getDefault().post(new VIPOrderSuccessEvent());
                // Schedules the success dialog only when none is currently added.
                if (registSucDialog == null || !registSucDialog.isAdded()) {
                    // After 1000 ms the dialog is built, but it is shown only if this activity is
                    // the current one in AppManager.
                    baseView.postDelayed(() -> {
                        registSucDialog = new PSimRegistSucDialog(PSimVIPCenterActivity.this, "服务开通成功");
                        if (AppManager.getAppManager().currentActivity() == PSimVIPCenterActivity.this) {
                            registSucDialog.show(getSupportFragmentManager());
                        }
                    }, 1000);

                    // After 5000 ms a shown dialog is closed. dismissAllowingStateLoss avoids a
                    // failure if the state was already saved. A dialog never shown is not added,
                    // so nothing happens.
                    baseView.postDelayed(() -> {
                        if (registSucDialog != null && registSucDialog.isAdded()) {
                            registSucDialog.dismissAllowingStateLoss();
                            registSucDialog = null;
                        }
                    }, 5000);
                }
            } else {
                // An insufficient-balance message opens the amount dialog with that message as its
                // title. Any other failure just shows the message as a toast.
                if (!TextUtils.isEmpty(response.getMsg()) && response.getMsg().contains("余额不足")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", response.getMsg());
                    PSimAiOrderAmountDialog simAiOrderAmountDialog = new PSimAiOrderAmountDialog();
                    simAiOrderAmountDialog.setArguments(bundle);
                    simAiOrderAmountDialog.show(getSupportFragmentManager(), "tagTip");
                    return;
                }
                ToastUtils.showT(response.getMsg());
            }
        }
    }

    @OnClick({R.id.iv_top_back, R.id.tv_confirm})
    public void onClick(View view) {
        // Repeated fast taps are ignored by the base class check.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_top_back: {
                onBackPressed();
                break;
            }

            case R.id.tv_confirm: {
                // Confirm needs a selected package.
                if (TextUtils.isEmpty(paymentId) || aiModelPac == null) {
                    ToastUtils.showT("请选择套餐");
                    return;
                }
                // If any entitlement has status "2" and type 1, the tip dialog comes first. Its
                // callback then opens the same confirm dialog, so every order still goes through
                // showConfirmDialog.
                if (enquityList != null && !enquityList.isEmpty()) {
                    for (Enquity enquity : enquityList) {
                        if (enquity != null
                                && "2".equals(enquity.getStatus())
                                && enquity.getType() == 1) {
                            showEnquityTipDialog();
                            return;
                        }
                    }
                }
                showConfirmDialog();
                break;
            }

            default: {
                break;
            }
        }
    }

    private void showConfirmDialog() {
        // Title, duration text and discounted price come from the selected package.
        OrderConfirmDialog orderConfirmDialog = OrderConfirmDialog.newInstance("看球VIP特权", aiModelPac.getDays_txt(), aiModelPac.getDiscount_price());
        orderConfirmDialog.setFillWidth(false);
        orderConfirmDialog.setOnBtnClick(() -> {
            // The result arrives in createVIPOrder.
            mQLitePresenter.createVIPOrder(paymentId);
            orderConfirmDialog.dismiss();
        });
        // Exceptions from show are printed and swallowed, so a failed dialog does not end the
        // activity.
        try {
            orderConfirmDialog.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEnquityTipDialog() {
        EnquityTipDialog dialog = new EnquityTipDialog();
        dialog.setOnDeleteConv(() -> {
            showConfirmDialog();
        });
        try {
            dialog.show(getSupportFragmentManager(), "enquityTipDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQLiveErrorCathed(Throwable exception) {
        // Errors only hide the loading indicator and show no message.
        dismissQLiveLoading();
    }

    @Override
    public void setUserInfo(QLiveUserRegist response) {
        if (response != null) {
            // Stores the fresh info, then reads it back through the singleton to update the
            // labels.
            MyUserInstance.getInstance().setUserInfo(response);
            QLiveUserRegist userRegist = MyUserInstance.getInstance().getUserinfo();
            if (!TextUtils.isEmpty(userRegist.getVip_date())) {
                tv_confirm.setText("续费VIP");
                tv_nickname.setText("VIP有效期 " + userRegist.getVip_date());
            } else {
                tv_confirm.setText("开通VIP");
                tv_nickname.setText("暂未开通");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPOrderSuccessEvent(VIPOrderSuccessEvent event) {
        Logger.e("onvipOrderSuc");
        mQLitePresenter.getUserInfo();
    }
}
