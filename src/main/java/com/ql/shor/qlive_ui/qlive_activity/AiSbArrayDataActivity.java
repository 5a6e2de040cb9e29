/*
 * Shows two paged lists of match entries, today's and history, plus a subscription panel whose
 * lock overlay covers today's list unless the user status reports a subscription. initViews
 * attaches the presenter, sets up both adapters and the refresh listeners, and asks for the model
 * packages. initData then fires the first page loads and the status query, and every reply comes
 * back through the QLiveHomeContract.View callbacks. Refresh and load-more drive both lists
 * together through shared page counters and in-flight flags, which the error callback rolls back.
 * An order-success event re-queries the status and shows a success dialog on a timer.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.ql.shor.qlive_model.qlive_entity.PSimSBRangeHitData;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.PSimAiBsAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.DateUtil;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiSbArrayDataActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {

    @BindView(R.id.rv_history_index)
    RecyclerView rv_history_index;
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    @BindView(R.id.v_lock)
    View v_lock;
    @BindView(R.id.tv_index3_more)
    TextView tv_index3_more;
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
    @BindView(R.id.rl_null)
    View rl_null;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter for today's list; the item click handler reads matchLists by position, so both must
     * hold the same items in the same order.
     */
    private PSimAiBsAdapter pSimMatchAdapter;
    private PSimAiBsAdapter historyMatchAdapter;
    /**
     * Copy of what the today adapter shows; cleared on a page-1 reply and appended on later pages.
     */
    private ArrayList<PSimSBRangeHitData> matchLists = new ArrayList<>();
    private ArrayList<PSimSBRangeHitData> historyMatchLists = new ArrayList<>();
    /**
     * Next page to request for each list; starts at 1 and is never rolled back below 1.
     */
    private int todayPage = 1;
    private int historyPage = 1;
    /**
     * True while a load-more request for that list has not yet been answered or failed.
     */
    private boolean todayLoadingMore, historyLoadingMore;
    ArrayList<PSimAIModelPac> modelPacList = new ArrayList<>();
    /**
     * Discount price of the first type "2" package; empty until getaimodelist runs, so text built
     * before then shows "￥/月" with no amount.
     */
    private String price = "";

    /**
     * Taken from getCount of a page-1 reply only.
     */
    private int todayCount = 0;
    private int historyCount = 0;

    private PSimRegistSucDialog registSucDialog;
    /**
     * True from the moment a success dialog is scheduled until the delayed task creates it, so a
     * second event inside that window is ignored.
     */
    private boolean sucDialogPending;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_ai_bsany_arr_psim;
    }

    /**
     * Both lists load in one call with page size 50 and the same date argument; today passes false
     * and "1", history passes true and "0". The two replies arrive separately, in either order,
     * through getBosArrayData.
     */
    private void getData() {
        mQLitePresenter.getBosArrayData(todayPage, false, 50, "", DateUtil.geAfterTodayyyyyMMdd(1), "1");
        mQLitePresenter.getBosArrayData(historyPage, true, 50, "", DateUtil.geAfterTodayyyyyMMdd(1), "0");
    }


    @Override
    protected void initViews() {

        // EventBus throws if the same subscriber registers twice, so the check lets initViews run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setBaseTitle("泊松分布");
        // The presenter must exist before the listeners below and initData call it.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        initMatchList();

        refreshLayout.setEnableLoadMore(true);
        // One load-more gesture requests the next page of each list: after the first load both
        // counters go from 1 to 2 and both lists are marked in flight.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            todayPage++;
            historyPage++;
            todayLoadingMore = true;
            historyLoadingMore = true;
            getData();
        });

        // Resetting to page 1 makes each reply clear and replace its list instead of appending.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            todayPage = 1;
            historyPage = 1;
            getData();
        });

        // The reply lands in getaimodelist, which sets the price text.
        mQLitePresenter.getaimodelist();
        // Cached user info shows the balance at once; without it, getUserInfo is asked and the
        // reply fills the balance through setUserInfo.
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            QLiveUserRegist userinfo = MyUserInstance.getInstance().getUserinfo();
            if (userinfo == null) {
                mQLitePresenter.getUserInfo();
            } else {
                tv_money.setText("（余额:" + userinfo.getMoney() + "）");
            }
        } else {
            tv_money.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        // dismissAllowingStateLoss avoids the failure a normal dismiss can hit once the activity
        // state has been saved; unregistering pairs with the registration in initViews.
        if (registSucDialog != null && registSucDialog.isAdded()) {
            registSucDialog.dismissAllowingStateLoss();
            registSucDialog = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
        // A failed load-more rolls back the page counter of each list still waiting for its reply.
        if (todayLoadingMore && todayPage > 1) {
            todayPage--;
        }
        if (historyLoadingMore && historyPage > 1) {
            historyPage--;
        }
        todayLoadingMore = false;
        historyLoadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Each reply clears only its own list's in-flight flag and always stops the spinners; a null
     * page info ends here with nothing changed. A page-1 reply replaces the list and resets its
     * count, while later pages append, and the local copy and the adapter receive the same items,
     * so click positions stay aligned.
     */
    @Override
    public void getBosArrayData(int currentPage, boolean is_history,
                                QLivePageInfo<PSimSBRangeHitData> mOddsInfo) {
        if (is_history) historyLoadingMore = false;
        else todayLoadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (mOddsInfo == null) {
            return;
        }
        // The header count is rewritten by the today response only.
        if (!is_history) {
            tv_index2.setText("今日推荐（" + mOddsInfo.getNot_start_count() + "场）");
        }
        if (null != mOddsInfo.getList()) {
            if (!is_history && currentPage == 1) {
                matchLists.clear();
                todayCount = mOddsInfo.getCount();
            }
            if (is_history && currentPage == 1) {
                historyMatchLists.clear();
                historyCount = mOddsInfo.getCount();
            }
            if (!is_history) {
                matchLists.addAll(mOddsInfo.getList());
                if (currentPage == 1) {
                    // submitList swaps the adapter content for this page, matching matchLists
                    // after its clear and addAll.
                    pSimMatchAdapter.submitList(mOddsInfo.getList());
                } else {
                    pSimMatchAdapter.addAll(mOddsInfo.getList());
                }
            } else {
                historyMatchLists.addAll(mOddsInfo.getList());
                if (currentPage == 1) {
                    historyMatchAdapter.submitList(mOddsInfo.getList());
                } else {
                    historyMatchAdapter.addAll(mOddsInfo.getList());
                }
                // The history list scrolls to its newest last row after each history reply once it
                // holds more than one item.
                if (historyMatchLists.size() > 1) {
                    rv_history_index.smoothScrollToPosition(historyMatchLists.size() - 1);
                }
            }
        }
    }

    /**
     * A null or empty reply keeps the previous package list. Only type "2" packages are kept, and
     * the price is set only while still empty: for packages typed "1", "2" at 9.9 and "2" at 19.9,
     * price becomes "9.9" and the list holds two entries.
     */
    @Override
    public void getaimodelist(ArrayList<PSimAIModelPac> modelPacList) {
        if (modelPacList == null || modelPacList.isEmpty()) {
            return;
        }
        this.modelPacList.clear();
        for (PSimAIModelPac pSimAIModelPac : modelPacList) {
            if ("2".equals(pSimAIModelPac.getType())) {
                if(TextUtils.isEmpty(price)){
                    price = pSimAIModelPac.getDiscount_price();
                    tv_price.setText("￥" + price + "/月");
                }
                this.modelPacList.add(pSimAIModelPac);
            }
        }
    }

    /**
     * A logged-in user gets the lock state from the status reply; anyone else sees the locked
     * layout and the subscribe prompt at once.
     */
    @Override
    protected void initData() {
        getData();
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            mQLitePresenter.getAiUserStatus("2");
        } else {
            tv_member_date.setVisibility(View.GONE);
            rv_index.setVisibility(View.GONE);
            v_lock.setVisibility(View.VISIBLE);
            tv_price.setText("￥" + price + "/月");
            tv_order_tip.setText("点击订阅");
        }
    }


    @Override
    public void setUserInfo(QLiveUserRegist userInfo) {
        if (userInfo != null) {
            tv_money.setText("（余额:" + userInfo.getMoney() + "）");
        }
    }

    /**
     * userStatus is dereferenced without a check, so the presenter must pass a non-null status.
     * Subscribed users see today's list with the end date and a renew label; others get the lock
     * overlay and the subscribe prompt.
     */
    @Override
    public void getAiUserStatus(String s, PSimAIUserStatus userStatus) {
        tv_price.setText("￥" + price + "/月");
        if (userStatus.getIs_subscribed()) {
            rv_index.setVisibility(View.VISIBLE);
            v_lock.setVisibility(View.GONE);
            tv_member_date.setVisibility(View.VISIBLE);
            tv_member_date.setText("会员截止" + userStatus.getEnd_date() + "到期");
            tv_order_tip.setText("续费");
        } else {
            tv_member_date.setVisibility(View.GONE);
            rv_index.setVisibility(View.GONE);
            v_lock.setVisibility(View.VISIBLE);
            tv_order_tip.setText("点击订阅");
        }
    }

    /**
     * Each adapter starts bound to its backing list, and a click on either list builds a web page
     * address for that match and opens it in QLiveWebShopActivity.
     */
    private void initMatchList() {
        pSimMatchAdapter = new PSimAiBsAdapter();
        pSimMatchAdapter.submitList(matchLists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_index.setLayoutManager(linearLayoutManager);

        pSimMatchAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (isFastClick()) {
                return;
            }
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }
            // The match id is appended to APIService.AI_SBARR, passed through getSkinH5Url, and
            // the extra parameters are then added with "&"; uid and token are added only when
            // visitorIsLogin2 holds, and mobile_model is brand and model joined with no separator.
            String skinH5Url = MatchUtils.getSkinH5Url(APIService.AI_SBARR + matchLists.get(position).getMatch_id());
            skinH5Url += "&system_ver=" + Build.VERSION.SDK_INT;
            String jump_url = skinH5Url;
            if (MyUserInstance.getInstance().visitorIsLogin2()) {
                jump_url = skinH5Url + "&uid=" + MyUserInstance.getInstance().getUserinfo().getId()
                        + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
            }
            jump_url = jump_url + "&app_ver=" + CommonUtils.getVersion(this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
            Intent intent = new Intent(this, QLiveWebShopActivity.class);
            intent.putExtra("jump_url", jump_url);
            startActivity(intent);

        });
        rv_index.setAdapter(pSimMatchAdapter);

        historyMatchAdapter = new PSimAiBsAdapter();
        historyMatchAdapter.submitList(historyMatchLists);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_history_index.setLayoutManager(linearlayoutmanager);

        historyMatchAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (isFastClick()) {
                return;
            }
            if (historyMatchLists == null) {
                return;
            }
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }
            // Same address building as today's list, with the match taken from historyMatchLists
            // at the clicked position.
            String skinH5Url = MatchUtils.getSkinH5Url(APIService.AI_SBARR + historyMatchLists.get(position).getMatch_id());
            skinH5Url += "&system_ver=" + Build.VERSION.SDK_INT;
            String jump_url = skinH5Url;
            if (MyUserInstance.getInstance().visitorIsLogin2()) {
                jump_url = skinH5Url + "&uid=" + MyUserInstance.getInstance().getUserinfo().getId()
                        + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
            }
            jump_url = jump_url + "&app_ver=" + CommonUtils.getVersion(this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
            Intent intent = new Intent(this, QLiveWebShopActivity.class);
            intent.putExtra("jump_url", jump_url);
            startActivity(intent);
        });
        rv_history_index.setAdapter(historyMatchAdapter);

    }


    /**
     * v_order and v_lock open the same order dialog with aiType "2" after the login check;
     * tv_index3_more only flips its selected state.
     */
    @OnClick({R.id.v_order, R.id.tv_index3_more, R.id.v_lock})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.v_order:
            case R.id.v_lock: {
                if (!MyUserInstance.getInstance().visitorIsLogin()) {
                    ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                    return;
                }
                PSimAiOrderDialog pSimOrderDialog = new PSimAiOrderDialog();
                Bundle bundle = new Bundle();
                bundle.putString("aiType", "2");
                pSimOrderDialog.setArguments(bundle);
                pSimOrderDialog.show(getSupportFragmentManager(), className);
            }
            break;
            case R.id.tv_index3_more: {
                tv_index3_more.setSelected(!tv_index3_more.isSelected());
            }
            break;


        }

    }


    /**
     * Runs on the main thread. The dialog is created 1 second after the event and shown only if
     * this activity is the current one in AppManager; the task at 5 seconds dismisses it only if
     * it was shown, so a shown dialog stays about 4 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAiOrderSuc(AiOrderSuccessEvent event) {
        Logger.e("onAiOrderSuc");
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            mQLitePresenter.getAiUserStatus("2");
        }
        // The success dialog is already pending or showing
        if (sucDialogPending || (registSucDialog != null && registSucDialog.isAdded())) {
            return;
        }
        sucDialogPending = true;
        Logger.e("onAiOrderSuc dlg");
        baseView.postDelayed(() -> {
            sucDialogPending = false;
            registSucDialog = new PSimRegistSucDialog(this, "服务开通成功");
            // A dialog created while another screen is in front is never shown; since isAdded
            // stays false, a later event can still schedule a new one.
            if (AppManager.getAppManager().currentActivity() == this) {
                registSucDialog.show(getSupportFragmentManager());
            }
        }, 1000);
        baseView.postDelayed(() -> {
            if (registSucDialog != null && registSucDialog.isAdded()) {
                registSucDialog.dismissAllowingStateLoss();
                registSucDialog = null;
            }
        }, 5000);
    }
}
