/*
 * Lists activities filtered by a radio group of categories and opens each one on tap. initViews
 * creates the presenter, adapter and listeners. On start, on refresh and on each category change,
 * getLivelist maps the checked button to a status keyword for the request. getActivityList merges
 * the returned processing, upcoming and expired groups into the shared items list, updates the tab
 * counts and toggles the empty view. A tap reads that same list by position. Type "3" entries with
 * a redirect open a web page, and all others open ActiDetailActivity with their id.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_model.qlive_entity.NewAds;
import com.ql.shor.qlive_model.qlive_entity.NewAdsData;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveLoginConfig;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.ItemAcitivtyAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;

/**
 * 活动列表
 */
public class ActivityListActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {


    @BindView(R.id.rg_category)
    RadioGroup rg_category;
    @BindView(R.id.btn_acting)
    RadioButton btn_acting;

    @BindView(R.id.btn_upcoming)
    RadioButton btn_upcoming;
    @BindView(R.id.btn_expire)
    RadioButton btn_expire;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_null)
    FrameLayout rl_null;

    @BindView(R.id.rv_living)
    RecyclerView rv_living;
    ItemAcitivtyAdapter adapter;

    /**
     * Shared backing list: getActivityList refills it, the adapter is given it, and the click
     * handler reads it by position, so all three see the same entries in the same order.
     */
    ArrayList items = new ArrayList();

    /**
     * Maps the checked button's id to the status keyword sent to the presenter; btn_all asks for
     * every status. An id that matches none of the four cases, such as -1 when nothing is checked,
     * sends no request.
     */
    private void getLivelist(int id) {
        switch (id) {
            case R.id.btn_all:
                mQLitePresenter.getActivityList("all");
                break;

            case R.id.btn_acting:
                mQLitePresenter.getActivityList("processing");
                break;

            case R.id.btn_upcoming:
                mQLitePresenter.getActivityList("upcoming");
                break;

            case R.id.btn_expire:
                mQLitePresenter.getActivityList("expired");
                break;
        }
    }

    @Override
    public void getActivityList(QLiveBaseResponse<NewAdsData> response) {
        // Indicators stop first so any outcome ends the refresh animation.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (response != null && response.isSuccess() && response.getData() != null
        ) {
            // Cleared before refilling so entries from the previous filter or refresh do not
            // remain. Groups are appended in a fixed order: processing, then upcoming, then
            // expired.
            items.clear();
            NewAdsData newsList = response.getData();
            if (newsList.getProcessing() != null && !newsList.getProcessing().isEmpty()) {
                items.addAll(newsList.getProcessing());
                // Each tab label becomes its name followed by the group's size, e.g. the running
                // tab's name with 3 appended for three entries. A missing or empty group leaves
                // its label unchanged.
                btn_acting.setText("进行中" + newsList.getProcessing().size());
            }
            if (newsList.getUpcoming() != null && !newsList.getUpcoming().isEmpty()) {
                items.addAll(newsList.getUpcoming());
                btn_upcoming.setText("未开始" + newsList.getUpcoming().size());
            }


            if (newsList.getExpired() != null && !newsList.getExpired().isEmpty()) {
                items.addAll(newsList.getExpired());
                btn_expire.setText("已结束" + newsList.getExpired().size());
            }

            // An empty merged list shows the empty view even though the request succeeded; the
            // adapter is only resubmitted when there is something to show.
            if (items.isEmpty()) {
                rl_null.setVisibility(View.VISIBLE);
                rv_living.setVisibility(View.GONE);
            } else {
                adapter.submitList(items);
                rl_null.setVisibility(View.GONE);
                rv_living.setVisibility(View.VISIBLE);
            }
        } else {
            rl_null.setVisibility(View.VISIBLE);
            rv_living.setVisibility(View.GONE);
        }
    }


    @Override
    public void onQLiveErrorCathed(Throwable exception) {
        // Only the indicators are reset; the list and empty view keep their current state, and the
        // null check covers a call while refreshLayout is not bound.
        dismissQLiveLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_hot_activity;
    }

    @Override
    protected void initViews() {
        // The title bar and customer-service button work as in ActiDetailActivity. They open
        // in-app chat when online service is on and a customer id is configured, and a feedback
        // web page otherwise.
        hideBaseTitle(false);
        setBaseTitle("活动中心");
        tvRightMenu.setText("");
        tvRightMenu.setBackgroundResource(R.mipmap.ic_customer);
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyUserInstance.getInstance() != null) {
                    if (MyUserInstance.getInstance().isShowOnlineCustome()) {
                        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserConfig() != null && MyUserInstance.getInstance().getUserConfig().getConfig() != null) {
                            QLiveLoginConfig loginConfig = MyUserInstance.getInstance().getUserConfig().getConfig();
                            if (!TextUtils.isEmpty(loginConfig.getCustomer_id())) {
                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setId(loginConfig.getCustomer_id());
                                chatInfo.setChatName("在线客服");
                                chatInfo.setCustomer_text(loginConfig.getCustomer_text());
                                chatInfo.setCustomer_online_end_time(loginConfig.getCustomer_online_end_time());
                                chatInfo.setCustomer_online_start_time(loginConfig.getCustomer_online_start_time());
                                chatInfo.setOnlineCustomer(true);
                                Intent intent = new Intent(ActivityListActivity.this, QLiveChatActivity.class);
                                intent.putExtra("chatInfo",chatInfo);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // The feedback URL carries the system version, the user id and token only
                        // when logged in, the app version, and brand plus model.
                        String feedback_url = APIService.FeedBack;
                        if (PQUtils.isHarmonyOs()) {
                            String version = PQUtils.getHarmonyVersion();
                            feedback_url = MatchUtils.getSkinH5Url(feedback_url) + "&system_ver=HarmonyOs_" + version;
                        } else {
                            feedback_url = MatchUtils.getSkinH5Url(feedback_url) + "&system_ver=" + Build.VERSION.SDK_INT;
                        }

                        if (MyUserInstance.getInstance().visitorIsLogin2()) {
                            feedback_url += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                        }
                        feedback_url += "&app_ver=" + CommonUtils.getVersion(ActivityListActivity.this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                        Intent intent = new Intent(ActivityListActivity.this, QLiveWebShopActivity.class);
                        intent.putExtra("jump_url", feedback_url);
                        intent.putExtra("title", "联系客服");
                        startActivity(intent);
                    }
                }
            }
        });
        // The presenter must exist before initData calls getLivelist. Load-more is off, and a
        // refresh repeats the request for whichever category is currently checked.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getLivelist(rg_category.getCheckedRadioButtonId()));
        // The adapter receives the shared items list before any data arrives, so it starts empty.
        adapter = new ItemAcitivtyAdapter();
        adapter.submitList(items);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The bounds check ignores a click on a position the list no longer holds.
            if (items != null && !items.isEmpty() && items.size() > position) {
                NewAds ads = (NewAds) items.get(position);
                // Type "3" entries with a non-empty redirect path open in a web page. The path is
                // prefixed with the H5 base address and gets the same system, user, app-version
                // and model parameters as the feedback URL, but no title extra. Everything else
                // opens ActiDetailActivity, which reads the id from the "id" extra.
                if ("3".equals(ads.getType()) && !TextUtils.isEmpty(ads.getRedirect_url())) {
                    String url_redirect = APIService.H5_prep + ads.getRedirect_url();
                    String jump_url = "";
                    if (PQUtils.isHarmonyOs()) {
                        String version = PQUtils.getHarmonyVersion();
                        jump_url = MatchUtils.getSkinH5Url(url_redirect) + "&system_ver=HarmonyOs_" + version;
                    } else {
                        jump_url = MatchUtils.getSkinH5Url(url_redirect) + "&system_ver=" + Build.VERSION.SDK_INT;
                    }
                    if (MyUserInstance.getInstance().visitorIsLogin2()) {
                        jump_url += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                    }
                    jump_url += "&app_ver=" + CommonUtils.getVersion(ActivityListActivity.this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                    Intent intent = new Intent(ActivityListActivity.this, QLiveWebShopActivity.class);
                    intent.putExtra("jump_url", jump_url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityListActivity.this, ActiDetailActivity.class);
                    intent.putExtra("id", ads.getId());
                    startActivity(intent);
                }
            }
        });

        rv_living.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_living.setAdapter(adapter);
        // Each category change requests the newly checked category; the list is replaced when
        // getActivityList receives the response.
        rg_category.setOnCheckedChangeListener((group, checkedId) -> getLivelist(rg_category.getCheckedRadioButtonId()));
    }

    @Override
    protected void initData() {
        // The first load uses whichever button the layout marks as checked.
        getLivelist(rg_category.getCheckedRadioButtonId());
    }


}
