/*
 * Shows a paged list of margin-model matches for a chosen day, a top-three league strip and the
 * user's subscription state for AI type "4". Radio buttons pick a start/end date window.
 * Pull-to-refresh and load-more then call the presenter's getMarginAnylyzeData with the shared
 * todayPage, startDate and endDate fields. The presenter answers through the
 * QLiveHomeContract.View callbacks below, which fill matchLists, update the summary labels and
 * submit lists to the adapters. isMember, set by getAiUserStatus, decides whether tapping a match
 * opens the order dialog or a web page. An order-success event fetches the status again and shows
 * a timed success dialog.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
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
import com.ql.shor.qlive_model.qlive_entity.PSimAIMarginLeague;
import com.ql.shor.qlive_model.qlive_entity.PSimAIModelPac;
import com.ql.shor.qlive_model.qlive_entity.PSimAIUserStatus;
import com.ql.shor.qlive_model.qlive_entity.PSimMarginMatchData;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.PSimAiMarginAdapter;
import com.ql.shor.qlive_ui.qlive_adapter.PSimMarginLeagueAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.DateUtil;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AIMarginDataActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {

    @BindView(R.id.rg_category)
    RadioGroup rg_category;

    @BindView(R.id.btn_date0)
    RadioButton btn_date0;
    @BindView(R.id.btn_date1)
    RadioButton btn_date1;
    @BindView(R.id.btn_date2)
    RadioButton btn_date2;
    @BindView(R.id.btn_date3)
    RadioButton btn_date3;
    @BindView(R.id.btn_date4)
    RadioButton btn_date4;

    @BindView(R.id.rv_margin_league)
    RecyclerView rv_margin_league;
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    @BindView(R.id.v_lock)
    View v_lock;

    @BindView(R.id.tv_index2_more)
    TextView tv_index2_more;
    @BindView(R.id.tv_info)
    TextView tv_info;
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

    private PSimRegistSucDialog registSucDialog;
    private boolean sucDialogPending;
    /**
     * Bound to the main looper, so the delayed dialog tasks in onAiOrderSuc run on the UI thread.
     */
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private PSimMarginLeagueAdapter pSimLeagueAdapter;
    private PSimAiMarginAdapter pSimMatchAdapter;
    /**
     * Every page loaded for the current date window, in arrival order; cleared only when a
     * response has type 1.
     */
    private ArrayList<PSimMarginMatchData> matchLists = new ArrayList<>();
    /**
     * For today's tab only, the matches in matchLists whose status is not "3"; shown when closed
     * matches are hidden.
     */
    private ArrayList<PSimMarginMatchData> notEndMatchLists = new ArrayList<>();
    private List<PSimAIMarginLeague> leagueLists = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_margin_psim;
    }

    @Override
    protected void initData() {
        // Relies on mQLitePresenter, which initViews creates, so initViews must already have run.
        // The first request covers today only, with an empty end date, like the btn_date0 case in
        // the radio listener.
        startDate = DateUtil.getTodayyyyyMMdd();
        endDate = "";
        mQLitePresenter.getMarginAnylyzeData(todayPage, 50, startDate, "", "");

        // Logged-in users get their real subscription state from getAiUserStatus. Everyone else is
        // treated as a non-member right away, and price may still be empty here until
        // getaimodelist fills it.
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            mQLitePresenter.getAiUserStatus("4");
        } else {
            isMember = false;
            tv_member_date.setVisibility(View.GONE);
            v_lock.setVisibility(View.VISIBLE);
            tv_price.setText("￥" + price + "/月");
            tv_order_tip.setText("点击订阅");
        }
    }

    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setBaseTitle("Margin模型");

        // The presenter is created and attached before any request below or in initData uses it.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        // Button n is labelled with the date n days before today, matching the windows chosen in
        // the listener below.
        btn_date0.setText(DateUtil.getBeforeTodayMMddWeekStr(0));
        btn_date1.setText(DateUtil.getBeforeTodayMMddWeekStr(1));
        btn_date2.setText(DateUtil.getBeforeTodayMMddWeekStr(2));
        btn_date3.setText(DateUtil.getBeforeTodayMMddWeekStr(3));
        btn_date4.setText(DateUtil.getBeforeTodayMMddWeekStr(4));

        // Any tab change restarts paging at page 1. Each past day gets a one-day window ending the
        // following day: btn_date2 asks from two days ago to yesterday. Today uses an empty end
        // date.
        rg_category.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                todayPage = 1;
                switch (rg_category.getCheckedRadioButtonId()) {
                    case R.id.btn_date0:
                        startDate = DateUtil.getTodayyyyyMMdd();
                        endDate = "";
                        break;
                    case R.id.btn_date1:
                        startDate = DateUtil.getBeforeTodayyyyyMMdd(1);
                        endDate = DateUtil.getTodayyyyyMMdd();
                        break;
                    case R.id.btn_date2:
                        startDate = DateUtil.getBeforeTodayyyyyMMdd(2);
                        endDate = DateUtil.getBeforeTodayyyyyMMdd(1);
                        break;
                    case R.id.btn_date3:
                        startDate = DateUtil.getBeforeTodayyyyyMMdd(3);
                        endDate = DateUtil.getBeforeTodayyyyyMMdd(2);
                        break;
                    case R.id.btn_date4:
                        startDate = DateUtil.getBeforeTodayyyyyMMdd(4);
                        endDate = DateUtil.getBeforeTodayyyyyMMdd(3);
                        break;
                }
                mQLitePresenter.getMarginAnylyzeData(todayPage, 50, startDate, endDate, "");
            }
        });

        initMatchList();

        refreshLayout.setEnableLoadMore(true);
        // Advances the shared page and flags the request as a load-more, so onQLiveErrorCathed can
        // step the page back if it fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            todayPage++;
            loadingMore = true;
            mQLitePresenter.getMarginAnylyzeData(todayPage, 50, startDate, endDate, "");
        });
        // A refresh goes back to page 1 of the same window. The response path clears matchLists
        // only when its type is 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            todayPage = 1;
            mQLitePresenter.getMarginAnylyzeData(todayPage, 50, startDate, endDate, "");
        });

        mQLitePresenter.getaimodelist();
        mQLitePresenter.searchMarginTournamentRank();
        // The balance label uses cached user info when there is some. Otherwise getUserInfo is
        // requested and setUserInfo fills the label later.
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

    /**
     * Set only by getAiUserStatus or the not-logged-in branch of initData; it decides what a tap
     * on a match does.
     */
    private boolean isMember;

    private void initMatchList() {
        pSimMatchAdapter = new PSimAiMarginAdapter();
        pSimMatchAdapter.submitList(matchLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_index.setLayoutManager(layoutManager);
        pSimMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) {
                return;
            }
            if (matchLists == null || matchLists.size() < position) {
                return;
            }
            // A tap needs visitorIsLogin. Non-members get the type "4" order dialog; members open
            // the match page in QLiveWebShopActivity.
            if (MyUserInstance.getInstance().visitorIsLogin()) {
                if (!isMember) {
                    PSimAiOrderDialog dialog = new PSimAiOrderDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("aiType", "4");
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), className);
                } else {
                    // the adapter may be showing the filtered list, so take the item it displays
                    String web = MatchUtils.getSkinH5Url(APIService.AI_MARGIN + pSimMatchAdapter.getItems().get(position).getMatch_id()) + "&system_ver=" + Build.VERSION.SDK_INT;
                    // uid and token are appended only when visitorIsLogin2 also holds, which is a
                    // separate check from the one that allowed the tap.
                    if (MyUserInstance.getInstance().visitorIsLogin2()) {
                        web = web + "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                    }
                    //移动设备型号：
                    String model = Build.MODEL;
                    //获取手机品牌：
                    String brand = Build.BRAND;
                    // The brand and model are joined with no separator, so a brand of "Google" and
                    // model "Pixel 7" give "GooglePixel 7".
                    web = web + "&app_ver=" + CommonUtils.getVersion(this) + "&mobile_model=" + brand + model;
                    Intent intent = new Intent(this, QLiveWebShopActivity.class);
                    intent.putExtra("jump_url", web);
                    startActivity(intent);
                }
            } else {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
            }
        });
        rv_index.setAdapter(pSimMatchAdapter);

        // The league strip scrolls horizontally and starts from the empty leagueLists;
        // searchMarginTournamentRank replaces it later.
        pSimLeagueAdapter = new PSimMarginLeagueAdapter();
        pSimLeagueAdapter.submitList(leagueLists);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_margin_league.setLayoutManager(layoutManager2);
        rv_margin_league.setAdapter(pSimLeagueAdapter);
    }

    /**
     * Shared paging state: every request reads todayPage, startDate and endDate, so a tab change,
     * refresh and load-more all page through the same window.
     */
    private int todayPage = 1;
    private boolean loadingMore;
    private String startDate = "";
    private String endDate = "";

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
        // Rolls back a failed load-more so the next pull asks for the same page again. If page 3
        // fails, todayPage goes back to 2 and the next load-more requests 3.
        if (loadingMore && todayPage > 1) {
            todayPage--;
        }
        loadingMore = false;
        // Both indicators are stopped because the failed request may have come from either
        // gesture.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Holds only the packages whose type is "4", rebuilt on each non-empty response.
     */
    ArrayList modelPacs = new ArrayList<>();
    private String price = "";

    @Override
    public void getaimodelist(ArrayList<PSimAIModelPac> result) {
        if (result != null && !result.isEmpty()) {
            modelPacs.clear();
            for (PSimAIModelPac bean : result) {
                if ("4".equals(bean.getType())) {
                    // Only the first type "4" package sets the price. Later packages, and later
                    // responses once price is set, leave the label alone.
                    if (TextUtils.isEmpty(price)) {
                        price = bean.getDiscount_price();
                        tv_price.setText("￥" + price + "/月");
                    }
                    modelPacs.add(bean);
                }
            }
        }
    }

    private int todayCount = 0;

    @Override
    public void getMarginAnylyzeData(int type, QLivePageInfo<PSimMarginMatchData> result) {
        // The indicators are stopped before the null check, so an empty response still ends the
        // spinner.
        loadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (result == null || result.getList() == null) {
            return;
        }
        // Today's tab shows the match count and the hide-closed toggle. Past days show a hit
        // summary for this response's list instead.
        if (rg_category.getCheckedRadioButtonId() == R.id.btn_date0) {
            tv_index2_more.setVisibility(View.VISIBLE);
            tv_index2.setVisibility(View.VISIBLE);
            tv_info.setVisibility(View.GONE);
            tv_index2.setText("本期共" + result.getList().size() + "场");
        } else {
            tv_index2_more.setVisibility(View.GONE);
            tv_index2.setVisibility(View.GONE);
            tv_info.setVisibility(View.VISIBLE);
            ArrayList<PSimMarginMatchData> list = result.getList();
            int hitCount = 0;
            for (PSimMarginMatchData marginMatchData : list) {
                if ("1".equals(marginMatchData.getHit_status())) {
                    hitCount += 1;
                }
            }
            // The rate is cut to a whole percent: 2 hits of 3 give 0.666…, shown as 66%. An empty
            // list stays at 0% and avoids dividing by zero.
            float hitRate = 0;
            if (list.size() > 0) {
                hitRate = ((float) hitCount * 1.0f) / list.size();
            }
            tv_info.setText("本期已完赛" + list.size() + "场，正确" + hitCount + "场，准确率" + ((int) (hitRate * 100)) + "%");
        }
        // A type of 1 replaces the list and stores the total count; any other type appends the
        // page to what is already shown.
        if (type == 1) {
            matchLists.clear();
            todayCount = result.getCount();
        }
        matchLists.addAll(result.getList());

        // For today, closed matches (status "3") are counted again over every page loaded so far,
        // and the toggle is reset to its hide label. Null entries are skipped.
        if (rg_category.getCheckedRadioButtonId() == R.id.btn_date0) {
            closedCount = 0;
            notEndMatchLists.clear();
            for (PSimMarginMatchData matchData : matchLists) {
                if (matchData == null) {
                    continue;
                }
                if ("3".equals(matchData.getStatus())) {
                    closedCount += 1;
                } else {
                    notEndMatchLists.add(matchData);
                }
            }
            tv_index2_more.setText("隐藏已截止(" + closedCount + ")");
        }
        // The full list is always submitted here, even if the toggle had been showing
        // notEndMatchLists.
        pSimMatchAdapter.submitList(matchLists);
    }

    /**
     * Number of status "3" matches in matchLists, counted in getMarginAnylyzeData for today's tab
     * only.
     */
    int closedCount = 0;

    @Override
    public void getAiUserStatus(String period, PSimAIUserStatus result) {
        // Redraws the price in both branches, since price may have arrived from getaimodelist
        // after initData drew the label.
        tv_price.setText("￥" + price + "/月");
        // A subscriber loses the lock overlay and sees the end date with a renewal label.
        // Otherwise the lock comes back and isMember is cleared, so taps open the order dialog
        // again.
        if (result.getIs_subscribed()) {
            isMember = true;
            v_lock.setVisibility(View.GONE);
            tv_member_date.setVisibility(View.VISIBLE);
            tv_member_date.setText("会员截止" + result.getEnd_date() + "到期");
            tv_order_tip.setText("续费");
        } else {
            isMember = false;
            tv_member_date.setVisibility(View.GONE);
            v_lock.setVisibility(View.VISIBLE);
            tv_order_tip.setText("点击订阅");
        }
    }

    @OnClick({R.id.v_lock, R.id.tv_index2_more, R.id.v_order})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.v_lock:
            case R.id.v_order:
                //订阅
                if (MyUserInstance.getInstance().visitorIsLogin()) {
                    PSimAiOrderDialog dialog = new PSimAiOrderDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("aiType", "4");
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), className);
                } else {
                    ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                }
                break;
            case R.id.tv_index2_more:
                // 隐藏/显示已截止
                if (tv_index2_more.getText().toString().contains("隐藏")) {
                    tv_index2_more.setText("显示已截止(" + closedCount + ")");
                    pSimMatchAdapter.submitList(notEndMatchLists);
                } else {
                    tv_index2_more.setText("隐藏已截止(" + closedCount + ")");
                    pSimMatchAdapter.submitList(matchLists);
                }
                break;
        }
    }

    @Override
    public void searchMarginTournamentRank(ArrayList<PSimAIMarginLeague> records) {
        // Only the first three records are kept, as a subList view over the received list. A null
        // or empty result returns early, so the adapter keeps its previous list.
        leagueLists = records;
        if (leagueLists == null || leagueLists.isEmpty()) {
            return;
        }
        if (leagueLists.size() > 3) {
            leagueLists = leagueLists.subList(0, 3);
        }
        pSimLeagueAdapter.submitList(leagueLists);
    }

    /**
     * After an order succeeds, the subscription state is fetched again and a success dialog
     * follows. The pending flag and the isAdded check keep a second event from stacking another dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAiOrderSuc(AiOrderSuccessEvent event) {
        Logger.e("onAiOrderSuc");
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            mQLitePresenter.getAiUserStatus("4");
        }
        // A dialog scheduled but not yet shown, or one already on screen, stops a second success
        // dialog. The status refresh above still runs for every event.
        if (sucDialogPending || (registSucDialog != null && registSucDialog.isAdded())) {
            return;
        }
        sucDialogPending = true;
        Logger.e("onAiOrderSuc dlg");
        //弹出注册成功
        handler.postDelayed(() -> {
            sucDialogPending = false;
            registSucDialog = new PSimRegistSucDialog(this, "服务开通成功");
            if (AppManager.getAppManager().currentActivity() != this) {
                return;
            }
            registSucDialog.show(getSupportFragmentManager());
        }, 1000);

        // Dismisses the dialog four seconds after it appears. dismissAllowingStateLoss allows this
        // to run after the activity has saved its state.
        handler.postDelayed(() -> {
            if (registSucDialog == null || !registSucDialog.isAdded()) {
                return;
            }
            registSucDialog.dismissAllowingStateLoss();
            registSucDialog = null;
        }, 5000);
    }

    @Override
    public void setUserInfo(QLiveUserRegist qLiveUserRegist) {
        // A null user leaves the balance label as it is.
        if (qLiveUserRegist != null) {
            tv_money.setText("（余额:" + qLiveUserRegist.getMoney() + "）");
        }
    }

    @Override
    protected void onDestroy() {
        // An open success dialog is closed before the EventBus subscription that could reopen it
        // is removed.
        if (registSucDialog != null && registSucDialog.isAdded()) {
            registSucDialog.dismissAllowingStateLoss();
            registSucDialog = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
