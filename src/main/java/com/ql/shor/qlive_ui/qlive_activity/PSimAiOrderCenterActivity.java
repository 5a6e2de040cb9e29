/*
 * Runs the screen for buying AI analysis packages. A radio group picks one of four categories, and
 * the package list from the presenter is filtered down to that category. The first matching
 * package is then preselected and its price is shown. Switching tabs or receiving an order-success
 * event asks the presenter for the user's status in the current category. Confirming first checks
 * the shared entitlement list for an overlapping active subscription and warns if one exists. It
 * then opens a confirmation dialog whose button sends the selected package id to createOrder, and
 * the presenter's reply arrives in the createOrder callback.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.ql.shor.R;
import com.ql.shor.common.MyApp;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.EnquityTipDialog;
import com.ql.shor.qlive_dialog.OrderConfirmDialog;
import com.ql.shor.qlive_dialog.PSimAiOrderAmountDialog;
import com.ql.shor.qlive_eventbus.AiOrderSuccessEvent;
import com.ql.shor.qlive_model.qlive_entity.Enquity;
import com.ql.shor.qlive_model.qlive_entity.PSimAICreateResult;
import com.ql.shor.qlive_model.qlive_entity.PSimAIModelPac;
import com.ql.shor.qlive_model.qlive_entity.PSimAIUserStatus;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.AiOrderePacAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI 购买套餐页面
 * aiType = 1 爆冷指数, 2 泊松分布, 3 差异分析, 4 margin
 */
public class PSimAiOrderCenterActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {

    //爆冷指数
    public static final String AI_TYPE_COLD = "1";
    //泊松分布
    public static final String AI_TYPE_SB = "2";
    //差异分析
    public static final String AI_TYPE_DIFF = "3";
    /**
     * These codes are compared with each package's getType() when filtering, and they are passed
     * to the presenter when asking for subscription status.
     */
    public static final String AI_TYPE_MARGIN = "4";
    /**
     * Intent extra key read in initViews; its value decides which tab is checked first.
     */
    public static final String KEY_AI_TYPE = "aiType";

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.rg_category)
    RadioGroup rg_category;
    @BindView(R.id.rv_pac)
    RecyclerView rv_pac;
    @BindView(R.id.tv_pack_tip)
    TextView tv_pack_tip;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_balance_amount)
    TextView tv_balance_amount;
    @BindView(R.id.tv_contract_tip)
    TextView tv_contract_tip;
    private AiOrderePacAdapter aiOrderePacAdapter;

    /**
     * Full package list from the last getaimodelist reply, replaced as a whole there and filtered
     * again on every tab switch; while it is still empty, a tab switch leaves the list unchanged.
     */
    private ArrayList<PSimAIModelPac> allModels = new ArrayList<>();
    /**
     * The same instance is handed to the adapter and then cleared and refilled in place by
     * updateModelData.
     */
    private ArrayList<PSimAIModelPac> matchLists = new ArrayList<>();

    /**
     * Current category code, overwritten from the intent in initViews and then by the tab
     * listener; getAiUserStatus replies for any other code are dropped.
     */
    private String aiType = AI_TYPE_COLD;
    private String aiTypeName = "爆冷指数";

    /**
     * Package currently selected; it stays null until an item click or a filter pass with at least
     * one match, and showConfirmDialog reads its name, days text and price.
     */
    private PSimAIModelPac aiModelPac = null;

    /**
     * An empty paymentId means no package is chosen, and tv_confirm refuses to go on; selectType
     * decides which entitlement types count as overlapping.
     */
    private String paymentId = "";
    private String selectType = "";

    /**
     * Mirrors MyApp.enquityList; it can be null if that LiveData has no value yet, which the
     * confirm check allows for.
     */
    private ArrayList<Enquity> enquityList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_ai_order_pac;
    }

    @Override
    protected void initData() {
        // The progress dialog is dismissed by either getaimodelist or onQLiveErrorCathed.
        showQLivePrgDlg();
        mQLitePresenter.getaimodelist();
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        aiType = getIntent().getStringExtra(KEY_AI_TYPE);

        // The presenter is attached here so that its callbacks reach this view.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        hideBaseTitle(true);
        QLiveUserRegist userinfo = MyUserInstance.getInstance().getUserinfo();
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren))
                .load(userinfo.getAvatar())
                .into(iv_avatar);
        tv_nickname.setText(userinfo.getNick_name());

        initRvList();

        // Takes the current value now, and the observer keeps the field updated while this
        // activity's lifecycle is active.
        enquityList = MyApp.enquityList.getValue();
        MyApp.enquityList.observe(this, universalEnquities -> enquityList = universalEnquities);

        // Each case sets the tab background, the category code and display name, then filters
        // allModels again; the status request after the switch always uses whatever aiType is
        // current.
        rg_category.setOnCheckedChangeListener((group, checkedId) -> {
            switch (rg_category.getCheckedRadioButtonId()) {
                case R.id.btn_diff:
                    rg_category.setBackgroundResource(R.mipmap.bg_ai_order_tab_diff);
                    aiType = AI_TYPE_DIFF;
                    aiTypeName = "差异分析";
                    updateModelData(allModels);
                    break;
                case R.id.btn_sb:
                    rg_category.setBackgroundResource(R.mipmap.bg_ai_order_tab_sb);
                    aiType = AI_TYPE_SB;
                    aiTypeName = "泊松分布";
                    updateModelData(allModels);
                    break;
                case R.id.btn_margin:
                    rg_category.setBackgroundResource(R.mipmap.bg_ai_order_tab_margin);
                    aiType = AI_TYPE_MARGIN;
                    aiTypeName = "Margin";
                    updateModelData(allModels);
                    break;
                case R.id.btn_cold_index:
                    rg_category.setBackgroundResource(R.mipmap.bg_ai_order_tab_coldindex);
                    aiType = AI_TYPE_COLD;
                    aiTypeName = "爆冷指数";
                    updateModelData(allModels);
                    break;
                default:
                    break;
            }
            mQLitePresenter.getAiUserStatus(aiType);
        });

        // RadioGroup.check fires the listener above only when the checked id changes, and that
        // listener does the filtering and status request.
        switch (aiType){
            case AI_TYPE_DIFF:
                aiTypeName = "差异分析";
                rg_category.check(R.id.btn_diff);
                break;
            case AI_TYPE_SB:
                aiTypeName = "泊松分布";
                rg_category.check(R.id.btn_sb);
                break;
            case AI_TYPE_COLD:
                aiTypeName = "爆冷指数";
                rg_category.check(R.id.btn_cold_index);
                break;
            case AI_TYPE_MARGIN:
                aiTypeName = "Margin";
                rg_category.check(R.id.btn_margin);
                break;
            default:
                break;
        }
        //只有爆冷的时候才回刷新
        if (TextUtils.equals(aiType, PSimAiOrderCenterActivity.AI_TYPE_COLD))
            mQLitePresenter.getAiUserStatus(aiType);
    }

    private void initRvList() {
        // The adapter receives the matchLists instance, so later in-place changes by
        // updateModelData act on the same list.
        aiOrderePacAdapter = new AiOrderePacAdapter();
        aiOrderePacAdapter.submitList(matchLists);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_pac.setLayoutManager(manager);
        // The click is debounced and needs a logged-in user; it then records the package and fills
        // the same three texts that updateModelData sets for the first match.
        aiOrderePacAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) return;

            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(this.getResources().getString(R.string.no_login_tip));
                return;
            }
            if (matchLists != null && matchLists.size() >= position) {
                aiModelPac = matchLists.get(position);
                paymentId = aiModelPac.getId();
                selectType = aiModelPac.getType();
                aiOrderePacAdapter.setSelectId(aiModelPac.getId());
                tv_pack_tip.setText("本站精选包月服务-" + aiTypeName + "（" + aiModelPac.getDays_txt() + ")");
                tv_price.setText("￥" + aiModelPac.getDiscount_price() + "元");
                tv_balance_amount.setText("￥-" + aiModelPac.getDiscount_price() + "元");
            }
        });
        rv_pac.setAdapter(aiOrderePacAdapter);

        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tv_contract_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_contract_tip.setText(new SpanUtils().append("支付即表示同意")
                .append("《用户付费服务条款》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the web page activity, passing the terms title and the pay_privacy
                        // string resource as its content.
                        Intent intent_web_title = new Intent(PSimAiOrderCenterActivity.this, PSimWebWithDataActivity.class);
                        intent_web_title.putExtra("title","用户付费服务条款");
                        intent_web_title.putExtra("content",PSimAiOrderCenterActivity.this.getResources().getString(R.string.pay_privacy));
                        startActivity(intent_web_title);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Sets the link colour and removes the default underline.
                        ds.setColor(Color.parseColor("#2A93FF"));
                        ds.setUnderlineText(false);
                    }
                })
                .create());
    }

    @OnClick({R.id.iv_top_back, R.id.tv_recharge, R.id.tv_confirm})
    public void onClick(View view) {
        // Debounces again, on top of the debouncing listener installed by the view binding.
        if (isFastClick()) return;

        switch (view.getId()) {
            case R.id.iv_top_back:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(paymentId)) {
                    ToastUtils.showT("请选择套餐");
                    return;
                }
                //判断订阅服务
                boolean isEnquity = false;
                // Only entries with status "2" count. Package type "1" matches entitlement types 3
                // or 6, "2" matches 2 or 6, "3" matches 5 or 6, and "4" matches 4 or 6, so type 6
                // matches every package. For example, with selectType "2" and an entry of type 2
                // with status "2", the tip dialog is shown first. Any other selectType matches
                // nothing.
                if (enquityList != null && !enquityList.isEmpty()) {
                    for (Enquity enquity : enquityList) {
                        if (enquity != null && "2".equals(enquity.getStatus())) {
                            int type = enquity.getType();
                            switch (selectType){
                                case "1":
                                    if (type == 3 || type == 6){
                                        isEnquity = true;
                                    }
                                    break;
                                case "2":
                                    if (type == 2 || type == 6){
                                        isEnquity = true;
                                    }
                                    break;
                                case "3":
                                    if (type == 5 || type == 6){
                                        isEnquity = true;
                                    }
                                    break;
                                case "4":
                                    if(type == 4 || type == 6){
                                        isEnquity = true;
                                    }
                                    break;
                            }
                        }
                    }
                }
                // The tip dialog's callback opens the confirmation dialog, so both paths end at
                // showConfirmDialog.
                if (isEnquity){
                    showEnquityTipDialog();
                }else {
                    showConfirmDialog();
                }
                break;
            case R.id.tv_recharge:
                // The recharge URL adds system_ver, then uid and token only when visitorIsLogin2
                // holds, then app_ver and mobile_model, where mobile_model is brand and model
                // joined with no separator.
                String rechargeUrl = MatchUtils.getSkinH5Url(APIService.RECHARGE) + "&system_ver=" + Build.VERSION.SDK_INT;
                String jump_url;
                if (MyUserInstance.getInstance().visitorIsLogin2()) {
                    jump_url = rechargeUrl
                            + "&uid=" + MyUserInstance.getInstance().getUserinfo().getId()
                            + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                } else {
                    jump_url = rechargeUrl;
                }
                jump_url = jump_url
                        + "&app_ver=" + CommonUtils.getVersion(this)
                        + "&mobile_model=" + Build.BRAND + Build.MODEL;
                // The assembled URL is passed as the jump_url extra.
                Intent intent_store = new Intent(this, QLiveWebShopActivity.class);
                intent_store.putExtra("jump_url",jump_url);
                startActivity(intent_store);
                break;
            default:
                break;
        }
    }

    private void updateModelData(ArrayList<PSimAIModelPac> list) {
        // A null or empty list returns early and keeps the current filtered list and selection.
        if (list == null || list.isEmpty()) return;

        matchLists.clear();
        for (PSimAIModelPac dataBean : list) {

            // Keeps a package only when its type equals the current code and that code is one of
            // the four constants. For example, with aiType "2", only packages whose getType() is
            // "2" remain.
            if (AI_TYPE_COLD.equals(aiType) && (AI_TYPE_COLD.equals(dataBean.getType()))) {
                //爆冷
                matchLists.add(dataBean);
                continue;
            }
            if (AI_TYPE_SB.equals(aiType) && (AI_TYPE_SB.equals(dataBean.getType()))) {
                //泊松分布
                matchLists.add(dataBean);
                continue;
            }
            if (AI_TYPE_DIFF.equals(aiType) && (AI_TYPE_DIFF.equals(dataBean.getType()))) {
                //差异分析
                matchLists.add(dataBean);
                continue;
            }

            if (AI_TYPE_MARGIN.equals(aiType) && (AI_TYPE_MARGIN.equals(dataBean.getType()))){
                //margin
                matchLists.add(dataBean);
            }
        }
        aiOrderePacAdapter.submitList(matchLists);
        // Preselects the first match, so a package is ready to buy without a click.
        if (matchLists != null && matchLists.size() > 0) {
            aiModelPac = matchLists.get(0);
            paymentId = aiModelPac.getId();
            selectType = aiModelPac.getType();
            aiOrderePacAdapter.setSelectId(aiModelPac.getId());
            tv_pack_tip.setText("本站精选包月服务-" + aiTypeName + "（" + aiModelPac.getDays_txt() + ")");
            tv_price.setText("￥" + aiModelPac.getDiscount_price() + "元");
            tv_balance_amount.setText("￥-" + aiModelPac.getDiscount_price() + "元");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so the status bar style is set again after dialogs or other
        // windows close.
        setAndroidNativeLightStatusBar(false);
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        // On an error, only the loading indicator is dismissed; the fields and texts stay as they
        // were.
        dismissQLiveLoading();
    }

    @Override
    public void getaimodelist(ArrayList<PSimAIModelPac> list) {
        dismissQLiveLoading();

        // Stored so that later tab switches can filter again without another request.
        allModels = list;
        updateModelData(list);
    }

    @Override
    public void getAiUserStatus(String type, PSimAIUserStatus status) {
        // Drops replies for a category that is no longer selected. For example, if the user
        // switches from "1" to "2" before the "1" reply arrives, that reply is ignored.
        if (!TextUtils.equals(aiType, type)) return;

        // A subscribed user sees the end date with a renewal note; otherwise the text names the
        // current category as not opened.
        if (status.getIs_subscribed()) {
            tv_tip.setText(status.getEnd_date() + "到期，续费后有效期顺延");
        }else{
            tv_tip.setText("暂未开通 " + aiTypeName + " 会员，暂时无法享受会员权益");
        }
    }

    @Override
    public void createOrder(QLiveBaseResponse<PSimAICreateResult> viewData) {
        // On success, an AiOrderSuccessEvent is posted for subscribers to refresh, and the screen
        // closes.
        if (viewData == null) return;

        if (viewData.isSuccess()) {
            EventBus.getDefault().post(new AiOrderSuccessEvent());
            finish();
        } else {
            // A failure message containing the insufficient-balance text opens the amount dialog
            // with that message as its title; any other message is shown as a toast.
            if (!TextUtils.isEmpty(viewData.getMsg()) && viewData.getMsg().contains("余额不足")) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", viewData.getMsg());
                PSimAiOrderAmountDialog dialogFragment = new PSimAiOrderAmountDialog();
                dialogFragment.setArguments(bundle1);
                dialogFragment.show(getSupportFragmentManager(), "tagTip");
            } else {
                ToastUtils.showT(viewData.getMsg());
            }
        }
    }

    /**
     * Delivered on the main thread, and it asks again for the status of the current category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAiOrderSuccessEvent(AiOrderSuccessEvent event){
        Logger.e("onvipOrderSuc");
        mQLitePresenter.getAiUserStatus(aiType);
    }

    private void showConfirmDialog() {
        // Shows the selected package's name, days text and discounted price; the button sends
        // paymentId to createOrder and closes the dialog.
        OrderConfirmDialog dialog = OrderConfirmDialog.newInstance(aiModelPac.getName(), aiModelPac.getDays_txt(), aiModelPac.getDiscount_price());
        dialog.setFillWidth(false);
        dialog.setOnBtnClick(() -> {
            mQLitePresenter.createOrder(paymentId);
            dialog.dismiss();
        });
        // Exceptions from show are printed and ignored, so a failed show does not end the
        // activity.
        try {
            dialog.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEnquityTipDialog(){
        // Its callback leads straight into the order confirmation dialog.
        EnquityTipDialog dialog = new EnquityTipDialog();
        dialog.setOnDeleteConv(() -> {
            showConfirmDialog();
        });
        try {
            dialog.show(getSupportFragmentManager(),"enquityTipDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
