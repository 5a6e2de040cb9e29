/*
 * Shows two paged lists of cold-index matches, one for today and one for history, and locks the
 * today list behind a subscription state. initViews creates and attaches the presenter and wires
 * the category group, pull-to-refresh, load-more and both adapters. initData uses that presenter,
 * so it must run after initViews. The presenter reports back through getColdIndexData,
 * getAiUserStatus, getaimodelist and setUserInfo, which fill the lists, the price and balance
 * texts, and the lock views. The page counters and filter strings are shared by the click
 * handlers, the listeners and getData. An order-success event refreshes the status and shows a
 * timed success dialog.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.lib.utils.AppManager;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.PSimAiOrderDialog;
import com.ql.shor.qlive_dialog.PSimRegistSucDialog;
import com.ql.shor.qlive_eventbus.AiOrderSuccessEvent;
import com.ql.shor.qlive_model.qlive_entity.PSimAIModelPac;
import com.ql.shor.qlive_model.qlive_entity.PSimAIUserStatus;
import com.ql.shor.qlive_model.qlive_entity.PSimColdMatchData;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.PSimAiIndexAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiColdIndexActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {

    @BindView(R.id.rv_history_index)
    RecyclerView rv_history_index;
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    @BindView(R.id.v_lock)
    View v_lock;
    @BindView(R.id.tv_index3_more)
    TextView tv_index3_more;
    @BindView(R.id.tv_index2_more)
    TextView tv_index2_more;
    @BindView(R.id.tv_index2)
    TextView tv_index2;
    @BindView(R.id.tv_member_date)
    TextView tv_member_date;
    @BindView(R.id.tv_order_tip)
    TextView tv_order_tip;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rg_category)
    RadioGroup rg_category;
    @BindView(R.id.rl_null)
    View rl_null;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Each adapter is paired with an ArrayList mirror of its items, and the click listeners look
     * entries up by position in that mirror.
     */
    private PSimAiIndexAdapter pSimMatchAdapter;
    private ArrayList<PSimColdMatchData> matchLists = new ArrayList<>();
    private PSimAiIndexAdapter historyMatchAdapter;
    private ArrayList<PSimColdMatchData> historyMatchLists = new ArrayList<>();
    /**
     * Page numbers are 1-based, and a response for page 1 replaces its list instead of appending
     * to it.
     */
    private int todayPage = 1, historyPage = 1;
    /**
     * todayFilter and historyFilter hold "0" or "1" and are switched by the two more toggles. The
     * three filters after them are always set together by the category group: all empty for the
     * all button, or exactly one of them "1" with the other two "0".
     */
    String todayFilter = "0";
    String levelFilter = "";
    String footFilter = "";
    String singleFilter = "";
    String historyFilter = "0";
    /**
     * Holds only the packages whose type is "1", as filled in by getaimodelist.
     */
    ArrayList aiModelPacs = new ArrayList<>();
    /**
     * Stays empty until the first type "1" package arrives. Until then the price label reads
     * "￥/月".
     */
    private String price = "";
    private PSimRegistSucDialog registSucDialog;
    /**
     * Set while the delayed show of the success dialog is queued, so repeated events within that
     * second do not queue a second dialog.
     */
    private boolean sucDialogPending;
    private final android.os.Handler mHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    protected int getContentLayout() {
        return R.layout.activity_cold_index_psim;
    }

    @Override
    protected void initData() {
        getData();
        // Only a user who passes visitorIsLogin2 gets a status request. Everyone else gets the
        // locked layout directly, the same layout the unsubscribed branch of getAiUserStatus sets.
        if (MyUserInstance.getInstance().visitorIsLogin2())
            mQLitePresenter.getAiUserStatus("1");
        else {
            tv_member_date.setVisibility(View.GONE);
            rv_index.setVisibility(View.GONE);
            tv_index2_more.setVisibility(View.GONE);
            v_lock.setVisibility(View.VISIBLE);
            tv_price.setText("￥" + price + "/月");
            tv_order_tip.setText("点击订阅");
        }
    }

    /**
     * Requests the current page of both lists, 50 items per page, using the current filters. The
     * boolean argument and the trailing "1" or "0" select today or history.
     */
    private void getData() {
        mQLitePresenter.getColdIndexData(todayPage, false, 50, "", "", todayFilter, levelFilter, footFilter, singleFilter, "1");
        mQLitePresenter.getColdIndexData(historyPage, true, 50, "", "", historyFilter, levelFilter, footFilter, singleFilter, "0");
    }

    @OnClick({R.id.v_lock, R.id.tv_index2_more, R.id.tv_index3_more, R.id.v_order})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.v_lock:
            case R.id.v_order:
                // The lock and order views open the order dialog with aiType "1", but only for a
                // user who passes visitorIsLogin. Anyone else gets the not-logged-in toast.
                if (MyUserInstance.getInstance().visitorIsLogin()) {
                    PSimAiOrderDialog dialog = new PSimAiOrderDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("aiType", "1");
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "TAG");
                } else ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                break;
            case R.id.tv_index2_more:
                // Flipping the selected state switches this list's filter between "1" and "0".
                // Only the today list is then restarted from page 1, and the history page is left
                // as it was.
                tv_index2_more.setSelected(!tv_index2_more.isSelected());
                String value = "";
                if (tv_index2_more.isSelected()) value = "1";
                else value = "0";
                todayFilter = value;
                todayPage = 1;
                mQLitePresenter.getColdIndexData(1, false, 50, "", "", value, levelFilter, footFilter, singleFilter, "1");
                break;
            case R.id.tv_index3_more:
                tv_index3_more.setSelected(!tv_index3_more.isSelected());
                // value is declared in the previous case but shares the scope of the whole switch
                // block, so this case assigns it without declaring it again.
                if (tv_index3_more.isSelected()) value = "1";
                else value = "0";
                historyFilter = value;
                historyPage = 1;
                mQLitePresenter.getColdIndexData(1, true, 50, "", "", value, levelFilter, footFilter, singleFilter, "0");
                break;
        }
    }

    @Override
    protected void initViews() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setBaseTitle("爆冷指数");
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);

        // Any category change resets both page numbers to 1 and refetches both lists with the new
        // filter set.
        rg_category.setOnCheckedChangeListener((compoundButton, b) -> {
            todayPage = 1;
            historyPage = 1;
            switch (rg_category.getCheckedRadioButtonId()) {
                // The today request passes literal empty strings, which match the three filters
                // just cleared, so both requests use the same filters.
                case R.id.btn_all:
                    levelFilter = "";
                    footFilter = "";
                    singleFilter = "";
                    mQLitePresenter.getColdIndexData(todayPage, false, 50, "", "", todayFilter, "", "", "", "1");
                    mQLitePresenter.getColdIndexData(historyPage, true, 50, "", "", historyFilter, levelFilter, footFilter, singleFilter, "0");
                    break;
                case R.id.btn_lv1:
                    levelFilter = "1";
                    footFilter = "0";
                    singleFilter = "0";
                    mQLitePresenter.getColdIndexData(todayPage, false, 50, "", "", todayFilter, levelFilter, footFilter, singleFilter, "1");
                    mQLitePresenter.getColdIndexData(historyPage, true, 50, "", "", historyFilter, levelFilter, footFilter, singleFilter, "0");
                    break;
                case R.id.btn_foot:
                    levelFilter = "0";
                    footFilter = "1";
                    singleFilter = "0";
                    mQLitePresenter.getColdIndexData(todayPage, false, 50, "", "", todayFilter, levelFilter, footFilter, singleFilter, "1");
                    mQLitePresenter.getColdIndexData(historyPage, true, 50, "", "", historyFilter, levelFilter, footFilter, singleFilter, "0");
                    break;
                case R.id.btn_single:
                    levelFilter = "0";
                    footFilter = "0";
                    singleFilter = "1";
                    mQLitePresenter.getColdIndexData(todayPage, false, 50, "", "", todayFilter, levelFilter, footFilter, singleFilter, "1");
                    mQLitePresenter.getColdIndexData(historyPage, true, 50, "", "", historyFilter, levelFilter, footFilter, singleFilter, "0");
                    break;
            }
        });
        initMatchList();

        refreshLayout.setEnableLoadMore(true);
        // Load-more advances both page counters together and refetches both lists. For example,
        // from 1 and 1 it requests page 2 of today and page 2 of history.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            todayPage = todayPage + 1;
            historyPage = historyPage + 1;
            getData();
        });
        // Pull-to-refresh sets both counters back to 1, so both responses clear and replace their
        // lists.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            todayPage = 1;
            historyPage = 1;
            getData();
        });

        // The response sets price through getaimodelist.
        mQLitePresenter.getaimodelist();

        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            // Uses the cached balance if user info is already held. Otherwise it requests the user
            // info, and setUserInfo fills the text when it arrives.
            QLiveUserRegist registInfo = MyUserInstance.getInstance().getUserinfo();
            if (registInfo == null)
                mQLitePresenter.getUserInfo();
            else
                tv_money.setText("（余额:" + registInfo.getMoney() + "）");
        } else tv_money.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAiOrderSuc(AiOrderSuccessEvent event) {
        // Runs on the main thread because of the subscription's thread mode. The status is
        // refetched so the lock views reflect the new order.
        Logger.e("onAiOrderSuc");
        if (MyUserInstance.getInstance().visitorIsLogin2())
            mQLitePresenter.getAiUserStatus("1");
        // Skips scheduling when a success dialog is already pending or attached.
        if (sucDialogPending || (registSucDialog != null && registSucDialog.isAdded())) return;
        sucDialogPending = true;
        Logger.e("onAiOrderSuc dlg");
        // After one second the dialog is built, but it is shown only if this activity is the
        // current one known to AppManager.
        mHandler.postDelayed(() -> {
            sucDialogPending = false;
            registSucDialog = new PSimRegistSucDialog(this, "服务开通成功");
            if (AppManager.getAppManager().currentActivity() == this) registSucDialog.show(getSupportFragmentManager());
        }, 1000);
        // Five seconds after the event, which is about four seconds after the dialog appears, a
        // shown dialog is dismissed. dismissAllowingStateLoss still works after the activity state
        // has been saved.
        mHandler.postDelayed(() -> {
            if (registSucDialog != null && registSucDialog.isAdded()) {
                registSucDialog.dismissAllowingStateLoss();
                registSucDialog = null;
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // A dialog still attached is dismissed before the activity goes away, and the EventBus
        // subscription is dropped so later events no longer reach it.
        if(registSucDialog != null && registSucDialog.isAdded()){
            registSucDialog.dismissAllowingStateLoss();
            registSucDialog = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds both lists in the same way: a vertical LinearLayoutManager, a PSimAiIndexAdapter
     * seeded with its mirror list, and a click listener that opens the match page in
     * QLiveWebShopActivity.
     */
    private void initMatchList() {
        pSimMatchAdapter = new PSimAiIndexAdapter();
        pSimMatchAdapter.submitList(matchLists);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_index.setLayoutManager(layoutManager1);
        pSimMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // isFastClick drops repeated taps. The size check returns early when the mirror is
            // shorter than the position.
            if (isFastClick()) return;
            if (matchLists == null || matchLists.size() < position) return;
            if (MyUserInstance.getInstance().visitorIsLogin()) {
                // The URL is built from the skin H5 URL for AI_COLDINDEX plus the match id. It
                // then gets system_ver, uid and token only for visitorIsLogin2 users, then
                // app_ver, and mobile_model as brand and model joined with no separator.
                String navUrl = MatchUtils.getSkinH5Url(APIService.AI_COLDINDEX + matchLists.get(position).getMatch_id()) + "&system_ver=" + Build.VERSION.SDK_INT;
                if (MyUserInstance.getInstance().visitorIsLogin2())
                    navUrl += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                navUrl += "&app_ver=" + CommonUtils.getVersion(this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                Intent intent = new Intent(this, QLiveWebShopActivity.class);
                intent.putExtra("jump_url", navUrl);
                startActivity(intent);
            } else ToastUtils.showT(getResources().getString(R.string.no_login_tip));
        });
        rv_index.setAdapter(pSimMatchAdapter);
        historyMatchAdapter = new PSimAiIndexAdapter();
        historyMatchAdapter.submitList(historyMatchLists);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_history_index.setLayoutManager(layoutManager2);
        historyMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) return;
            if (historyMatchLists == null || historyMatchLists.size() < position) return;
            if (MyUserInstance.getInstance().visitorIsLogin()) {
                // Same URL assembly as for the today list, but reading from the history mirror.
                String navUrl = MatchUtils.getSkinH5Url(APIService.AI_COLDINDEX + historyMatchLists.get(position).getMatch_id()) + "&system_ver=" + Build.VERSION.SDK_INT;
                if (MyUserInstance.getInstance().visitorIsLogin2())
                    navUrl += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                navUrl += "&app_ver=" + CommonUtils.getVersion(this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                Intent intent = new Intent(this, QLiveWebShopActivity.class);
                intent.putExtra("jump_url", navUrl);
                startActivity(intent);
            } else ToastUtils.showT(getResources().getString(R.string.no_login_tip));
        });
        rv_history_index.setAdapter(historyMatchAdapter);
    }


    @Override
    public void onQLiveErrorCathed(Throwable throwable) {
        // Both spinners are stopped whichever request failed, so a failed refresh or load-more
        // does not stay stuck.
        dismissQLiveLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setUserInfo(QLiveUserRegist userRegist) {
        if (userRegist != null)
            tv_money.setText("（余额:" + userRegist.getMoney() + "）");
    }

    @Override
    public void getaimodelist(ArrayList<PSimAIModelPac> pacs) {
        // The old packages are cleared only when the response has entries, so a null or empty
        // response keeps the previous list and price. For packages of types "2", "1" and "1", both
        // type "1" packages are kept and the price comes from the first of them. A later package
        // fills the price only if the earlier price was empty.
        if (pacs != null && !pacs.isEmpty()) {
            aiModelPacs.clear();
            for (PSimAIModelPac pSimAIModelPac : pacs) {
                if ("1".equals(pSimAIModelPac.getType())) {
                    if (TextUtils.isEmpty(price)) {
                        price = pSimAIModelPac.getDiscount_price();
                        tv_price.setText("￥" + price + "/月");
                    }
                    aiModelPacs.add(pSimAIModelPac);
                }
            }
        }
    }

    @Override
    public void getAiUserStatus(String type, PSimAIUserStatus status) {
        // The price label is rewritten here because price may have been set by getaimodelist after
        // initData wrote it.
        tv_price.setText("￥" + price + "/月");
        // Subscribed users see the today list and its more toggle, the expiry date and the renew
        // text. Otherwise the lock covers the today list and the subscribe text is shown.
        if (status.getIs_subscribed()) {
            rv_index.setVisibility(View.VISIBLE);
            tv_index2_more.setVisibility(View.VISIBLE);
            v_lock.setVisibility(View.GONE);
            tv_member_date.setVisibility(View.VISIBLE);
            tv_member_date.setText("会员截止" + status.getEnd_date() + "到期");
            tv_order_tip.setText("续费");
        } else {
            tv_member_date.setVisibility(View.GONE);
            rv_index.setVisibility(View.GONE);
            tv_index2_more.setVisibility(View.GONE);
            v_lock.setVisibility(View.VISIBLE);
            tv_order_tip.setText("点击订阅");
        }
    }

    @Override
    public void getColdIndexData(int pagen, boolean history, QLivePageInfo<PSimColdMatchData> dataInfo) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (dataInfo != null) {
            // Only today responses update the header, using the not-started count rather than the
            // number of items returned.
            if (!history) tv_index2.setText("今日推荐（" + dataInfo.getNot_start_count() + "场）");
            // When the list is null nothing is cleared or added, so the previous items stay on
            // screen.
            if (dataInfo.getList() != null) {
                if (!history && pagen == 1)
                    matchLists.clear();
                if (history && pagen == 1)
                    historyMatchLists.clear();
                // The mirror always accumulates the items, while the adapter gets the response
                // list through submitList on page 1 and through addAll after that. For example,
                // page 1 with 50 items gives a mirror of 50, and page 2 with 20 items gives a
                // mirror of 70.
                if (!history) {
                    matchLists.addAll(dataInfo.getList());
                    if (pagen == 1) pSimMatchAdapter.submitList(dataInfo.getList());
                    else pSimMatchAdapter.addAll(dataInfo.getList());
                } else {
                    historyMatchLists.addAll(dataInfo.getList());
                    if (pagen == 1) historyMatchAdapter.submitList(dataInfo.getList());
                    else historyMatchAdapter.addAll(dataInfo.getList());
                    // After every history response with more than one item, the list scrolls to
                    // its last entry. After a first page of 50 that is index 49.
                    if (historyMatchLists.size() > 1)
                        rv_history_index.smoothScrollToPosition(historyMatchLists.size() - 1);
                }
            }
        }
    }
}
