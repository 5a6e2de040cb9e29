/*
 * Shows two lists of difference-analysis match data, today's picks and a date-grouped history,
 * each fetched page by page through the presenter, and locks today's list behind a type "3"
 * subscription. initViews creates and attaches the presenter and both adapters, so it must run
 * before initData, which registers for EventBus and sends the first requests. The presenter
 * answers through the View callbacks: getDiffMatchData fills the lists, getAiUserStatus and
 * getaimodelist drive the lock, price and renewal labels, and onQLiveErrorCathed undoes page
 * advances. Refresh and load-more share the page counters and loading flags. An order-success
 * event queries the status again and shows a timed dialog.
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
import com.ql.shor.qlive_model.qlive_entity.PSimDiffMatchData;
import com.ql.shor.qlive_model.qlive_entity.PSimDiffMatchTitle;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.PSimAiDiffAdapter;
import com.ql.shor.qlive_ui.qlive_adapter.PSimAiDiffWithTitleAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.DateUtil;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AIDiffDataActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {
    @BindView(R.id.rv_history_index)
    RecyclerView rv_history_index;
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    @BindView(R.id.v_lock)
    View v_lock;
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
     * Adapter for today's list; it is handed matchLists itself, so a click position indexes
     * straight into that list.
     */
    private PSimAiDiffAdapter pSimMatchAdapter;
    private PSimAiDiffWithTitleAdapter historyMatchAdapter;
    private ArrayList<PSimDiffMatchData> matchLists = new ArrayList<>();
    /**
     * History groups, one PSimDiffMatchTitle per MMdd date string, sorted with the latest date
     * first after each reply.
     */
    private List<PSimDiffMatchTitle> historyMatchLists = new ArrayList<>();
    private PSimRegistSucDialog registSucDialog;
    /**
     * True from scheduling the success dialog until its delayed task runs, so a second order event
     * within that second adds no second dialog.
     */
    private boolean sucDialogPending;
    /**
     * Next page to request for each list; load-more raises both together and refresh resets both
     * to 1.
     */
    private int todayPage = 1, historyPage = 1;
    /**
     * True while a load-more request for that list waits for its reply; an error uses them to
     * decide which page counter to roll back.
     */
    private boolean todayLoadingMore, historyLoadingMore;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_ai_diff_psim;
    }

    @Override
    protected void initData() {
        // The isRegistered check keeps a repeated call from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData();
        // Logged-out users get the locked state at once, while logged-in ones wait for
        // getAiUserStatus to choose it. The label uses whatever price holds now, and getaimodelist
        // rewrites it when it first finds a type "3" price.
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            mQLitePresenter.getAiUserStatus("3");
        } else {
            tv_member_date.setVisibility(View.GONE);
            rv_index.setVisibility(View.GONE);
            v_lock.setVisibility(View.VISIBLE);
            tv_price.setText("￥" + price + "/月");
            tv_order_tip.setText("点击订阅");
        }
    }

    private void getData() {
        // Both lists are requested together with page size 50 and tomorrow's date from DateUtil;
        // the reply handler tells them apart by its isMatch flag.
        mQLitePresenter.getDiffMatchData(todayPage, false, 50, "", DateUtil.geAfterTodayyyyyMMdd(1), "1");//今日推荐
        mQLitePresenter.getDiffMatchData(historyPage, true, 50, "", DateUtil.geAfterTodayyyyyMMdd(1), "0");//历史战绩
    }

    @Override
    protected void initViews() {
        setBaseTitle("差异分析");
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        initMatchList();
        refreshLayout.setEnableLoadMore(true);
        // Load-more always advances both lists, even if only one has more data; the flags let
        // onQLiveErrorCathed undo each advance separately.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            todayPage++;
            historyPage++;
            todayLoadingMore = true;
            historyLoadingMore = true;
            getData();
        });
        // Resetting to page 1 makes each page-1 reply clear its list before adding, so a refresh
        // replaces the contents.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            todayPage = 1;
            historyPage = 1;
            getData();
        });
        // The package list supplies the price shown on the subscribe label.
        mQLitePresenter.getaimodelist();
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            QLiveUserRegist userinfo = MyUserInstance.getInstance().getUserinfo();
            // With no cached user, the balance arrives later through setUserInfo.
            if (userinfo == null) {
                mQLitePresenter.getUserInfo();
            } else {
                tv_money.setText(("（余额:" + userinfo.getMoney() + "）"));
            }
        } else {
            tv_money.setText((""));
        }
    }

    private void initMatchList() {
        pSimMatchAdapter = new PSimAiDiffAdapter();
        pSimMatchAdapter.submitList(matchLists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_index.setLayoutManager(linearLayoutManager);
        // Opens the analysis page for the tapped match in QLiveWebShopActivity. Viewing needs
        // visitorIsLogin, but uid and token are added only under visitorIsLogin2, so the URL can
        // lack them.
        pSimMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) {
                return;
            }
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }
            String webH5Url = MatchUtils.getSkinH5Url(APIService.AI_DIFF + matchLists.get(position).getMatch_id());
            webH5Url = webH5Url + "&system_ver=" + Build.VERSION.SDK_INT;
            //判断用户是否登录
            if (MyUserInstance.getInstance().visitorIsLogin2()) {
                webH5Url = webH5Url + "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
            }
            webH5Url += "&app_ver=" + CommonUtils.getVersion(this);
            //手机型号信息
            webH5Url += "&mobile_model=" + Build.BRAND + Build.MODEL;
            Intent intent = new Intent(this, QLiveWebShopActivity.class);
            intent.putExtra("jump_url", webH5Url);
            startActivity(intent);
        });
        rv_index.setAdapter(pSimMatchAdapter);


        historyMatchAdapter = new PSimAiDiffWithTitleAdapter();
        historyMatchAdapter.submitList(historyMatchLists);
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_history_index.setLayoutManager(lm);
        // History rows pass the match object directly, because positions in the grouped list do
        // not map to single matches; the URL is then built the same way as for today's list.
        historyMatchAdapter.setOnClickSingleItem(matchData -> {
            if (isFastClick()) {
                return;
            }
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }

            String webH5Url = MatchUtils.getSkinH5Url(APIService.AI_DIFF + matchData.getMatch_id());
            webH5Url = webH5Url + "&system_ver=" + Build.VERSION.SDK_INT;
            //判断用户是否登录
            if (MyUserInstance.getInstance().visitorIsLogin2()) {
                webH5Url = webH5Url + "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
            }
            webH5Url += "&app_ver=" + CommonUtils.getVersion(this);
            //手机型号信息
            webH5Url += "&mobile_model=" + Build.BRAND + Build.MODEL;
            Intent intent = new Intent(this, QLiveWebShopActivity.class);
            intent.putExtra("jump_url", webH5Url);
            startActivity(intent);
        });
        rv_history_index.setAdapter(historyMatchAdapter);

    }

    /**
     * Both the lock overlay and the order button open the same purchase dialog for aiType "3",
     * tagged with className.
     */
    @OnClick({R.id.v_lock, R.id.v_order})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.v_lock:
            case R.id.v_order:
                if (!MyUserInstance.getInstance().visitorIsLogin()) {
                    ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                    return;
                }
                PSimAiOrderDialog aiOrderDialog = new PSimAiOrderDialog();
                Bundle bundle = new Bundle();
                bundle.putString("aiType", "3");
                aiOrderDialog.setArguments(bundle);
                aiOrderDialog.show(getSupportFragmentManager(), className);
                break;
        }
    }

    @Override
    public void getAiUserStatus(String aiType, PSimAIUserStatus pSimAIUserStatus) {
        // Runs for every status reply, both from initData and after each order success.
        // Subscribers see today's list and a renewal label with the end date; others see the lock
        // overlay.
        tv_price.setText("￥" + price + "/月");
        if (pSimAIUserStatus.getIs_subscribed()) {
            rv_index.setVisibility(View.VISIBLE);
            v_lock.setVisibility(View.GONE);
            tv_member_date.setVisibility(View.VISIBLE);
            tv_member_date.setText("会员截止" + pSimAIUserStatus.getEnd_date() + "到期");
            tv_order_tip.setText("续费");
        } else {
            tv_member_date.setVisibility(View.GONE);
            rv_index.setVisibility(View.GONE);
            v_lock.setVisibility(View.VISIBLE);
            tv_order_tip.setText("点击订阅");
        }
    }

    //推荐列表
    @Override
    public void getDiffMatchData(int mode, boolean isMatch, QLivePageInfo<PSimDiffMatchData> pSimDiffMatchDataQLivePageInfo) {
        // Only this reply's own flag is cleared, so a request for the other list that is still
        // pending can still be rolled back on error.
        if (isMatch) historyLoadingMore = false;
        else todayLoadingMore = false;
        if (refreshLayout != null) {
            // Both refresh and load-more spinners stop on whichever of the two replies comes
            // first.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (pSimDiffMatchDataQLivePageInfo != null && pSimDiffMatchDataQLivePageInfo.getList() != null) {
            // The list is cleared only for a page-1 reply (mode is the reply's own page), so a
            // pull-to-refresh replaces the contents and load-more appends. isMatch true is the
            // history request.
            if (!isMatch) {
                if (mode == 1)
                    matchLists.clear();
            }
            if (isMatch) {
                if (mode == 1)
                    historyMatchLists.clear();
            }
            if (!isMatch) {
                matchLists.addAll(pSimDiffMatchDataQLivePageInfo.getList());
                pSimMatchAdapter.submitList(matchLists);
            } else {
                ArrayList<PSimDiffMatchData> list = pSimDiffMatchDataQLivePageInfo.getList();

                if (list != null && !list.isEmpty()) {
                    // 用于临时存储按日期分类的数据
                    Map<String, ArrayList<PSimDiffMatchData>> categorizedMap = new HashMap<>();

                    // 遍历列表，根据日期分类数据
                    for (PSimDiffMatchData data : list) {
                        // Matches are bucketed by their MMdd day string; e.g. three matches from
                        // two days give two keys, holding two items and one item.
                        String matchTime = DateUtil.getMMddTimeStr(data.getMatch_time());

                        if (categorizedMap.containsKey(matchTime) && categorizedMap.get(matchTime) != null) {
                            ArrayList<PSimDiffMatchData> existingList = categorizedMap.get(matchTime);
                            existingList.add(data);
                            categorizedMap.put(matchTime, existingList);
                        } else {
                            ArrayList<PSimDiffMatchData> newList = new ArrayList<>();
                            newList.add(data);
                            categorizedMap.put(matchTime, newList);
                        }
                    }

                    // 检查并合并已存在的标题
                    // 遍历临时存储中的数据，更新或添加到原始列表
                    graa:
                    for (Map.Entry<String, ArrayList<PSimDiffMatchData>> entry : categorizedMap.entrySet()) {
                        // Each day bucket either joins the existing group with the same date,
                        // appending to that group's list in place and jumping to the next bucket,
                        // or becomes a new group. A page that continues a day from the previous
                        // page therefore extends that day instead of adding a second header for
                        // it.
                        PSimDiffMatchTitle title = new PSimDiffMatchTitle();
                        if (!historyMatchLists.isEmpty()) {
                            for (PSimDiffMatchTitle existingTitle : historyMatchLists) {
                                if (TextUtils.equals(existingTitle.getDate(), entry.getKey())) {
                                    int i = historyMatchLists.indexOf(existingTitle);
                                    existingTitle.getList().addAll(entry.getValue());
                                    historyMatchLists.set(i, existingTitle);
                                    continue graa;
                                }
                            }
                        }
                        // 如果标题不存在，创建一个新的标题并设置日期和列表
                        title.setList(entry.getValue());
                        title.setDate(entry.getKey());
                        historyMatchLists.add(title);
                    }
                    // HashMap order is arbitrary, so the groups are sorted again on each reply;
                    // comparing o2 against o1 puts the later date first, e.g. 0612 before 0611.
                    Collections.sort(historyMatchLists, (o1, o2) -> Long.compare(DateUtil.getMMdd2TimeStamp(o2.getDate()), DateUtil.getMMdd2TimeStamp(o1.getDate())));
                    historyMatchAdapter.submitList(historyMatchLists);
                    // With more than one group the list scrolls smoothly to the last group, which
                    // holds the oldest date.
                    if (historyMatchLists.size() > 1) {
                        rv_history_index.smoothScrollToPosition(historyMatchLists.size() - 1);
                    }


                }
            }
        }
    }

    /**
     * Holds the type "3" packages from the latest getaimodelist reply.
     */
    ArrayList pacList = new ArrayList<>();
    /**
     * Monthly price text; it stays empty until the first type "3" package is seen, and it is not
     * replaced after that.
     */
    private String price = "";

    @Override
    public void getaimodelist(ArrayList<PSimAIModelPac> pSimAIModelPacs) {
        // A null or empty reply leaves pacList and price as they were.
        if (pSimAIModelPacs != null && !pSimAIModelPacs.isEmpty()) {
            pacList.clear();
            for (PSimAIModelPac p : pSimAIModelPacs) {
                if ("3".equals(p.getType())) {
                    // Only the first type "3" package sets price, so with two such packages the
                    // first one's discount price is shown.
                    if (TextUtils.isEmpty(price)) {
                        price = p.getDiscount_price();
                        tv_price.setText("￥" + price + "/月");
                    }
                    pacList.add(p);
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so it can touch views and post to baseView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAiOrderSuc(AiOrderSuccessEvent aiOrderSuccessEvent) {
        Logger.e("onAiOrderSuc");
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            mQLitePresenter.getAiUserStatus("3");
        }
        // No new success dialog is scheduled while one is still pending or attached.
        if (sucDialogPending || (registSucDialog != null && registSucDialog.isAdded())) {
            return;
        }
        sucDialogPending = true;
        Logger.e("onAiOrderSuc dlg");
        // The dialog is built after one second and shown only when AppManager reports this
        // activity on top; otherwise it is created but never added.
        baseView.postDelayed(() -> {
            sucDialogPending = false;
            registSucDialog = new PSimRegistSucDialog(this, "服务开通成功");
            if (AppManager.getAppManager().currentActivity() == this)
                registSucDialog.show(getSupportFragmentManager());
        }, 1000);

        // Timed from the event rather than from the show, so a shown dialog stays about four
        // seconds; if it was never added this does nothing.
        baseView.postDelayed(() -> {
            if (registSucDialog != null && registSucDialog.isAdded()) {
                registSucDialog.dismissAllowingStateLoss();
                registSucDialog = null;
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // Dismissing while allowing state loss avoids a failure if the state was already saved;
        // unregistering stops events from reaching the destroyed activity.
        if (registSucDialog != null && registSucDialog.isAdded()) {
            registSucDialog.dismissAllowingStateLoss();
            registSucDialog = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onQLiveErrorCathed(Throwable ex) {
        dismissQLiveLoading();
        // A failed load-more rolls back the page counter of each list still waiting for its reply.
        if (todayLoadingMore && todayPage > 1) {
            // E.g. a load-more moved todayPage from 2 to 3 and failed, so it returns to 2; the > 1
            // check keeps page 1 as the floor.
            todayPage--;
        }
        if (historyLoadingMore && historyPage > 1) {
            historyPage--;
        }
        // Both flags are cleared after the rollback, so a later error for the same load-more does
        // not lower a page a second time.
        todayLoadingMore = false;
        historyLoadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setUserInfo(QLiveUserRegist qLiveUserRegist) {
        // Fills the balance when initViews had to fetch the user; a null reply leaves the label
        // unchanged.
        if (qLiveUserRegist != null) {
            tv_money.setText(("（余额:" + qLiveUserRegist.getMoney() + "）"));
        }
    }
}
