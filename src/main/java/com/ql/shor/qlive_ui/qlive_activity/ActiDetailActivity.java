/*
 * Shows one activity's detail page, fetched by the id passed in the launching intent. initViews
 * reads that id, turns the title bar's right-hand menu into a customer-service button, creates and
 * attaches the presenter, and wires pull-to-refresh to request the same id again; initData sends
 * the first request. The presenter answers through getActivityDetail. That method either fills the
 * cover, tag strip, time range and text fields and shows the content view, or swaps in the empty
 * view. onQLiveErrorCathed only stops the loading and refresh indicators.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_model.qlive_entity.NewAds;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveLoginConfig;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.ActiTagAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.DpUtil;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_widget.RoundRectImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 活动详情
 */
public class ActiDetailActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {
    /**
     * Read from the launching intent's "id" extra in initViews and sent unchanged on the first
     * load and on every pull-to-refresh; if the extra is absent it stays null and is passed to the
     * presenter as is.
     */
    private String id;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_view)
    View ll_view;
    @BindView(R.id.rl_null)
    FrameLayout rl_null;
    @BindView(R.id.iv_cover)
    RoundRectImageView iv_cover;

    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_act_name)
    TextView tv_act_name;

    @BindView(R.id.tv_act_time)
    TextView tv_act_time;
    @BindView(R.id.tv_act_content)
    TextView tv_act_content;
    @BindView(R.id.tv_act_rule)
    TextView tv_act_rule;
    @BindView(R.id.tv_act_way)
    TextView tv_act_way;
    @BindView(R.id.tv_act_obj)
    TextView tv_act_obj;

    @Override
    public void getActivityDetail(QLiveBaseResponse<NewAds> response) {
        // Both indicators stop before the response is checked, so a failed or empty result still
        // ends the pull-to-refresh animation.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Content is shown only when the response exists, reports success and carries data; any
        // other case falls to the empty view below.
        if (response != null && response.isSuccess() && response.getData() != null){
            NewAds ads = response.getData();

            rl_null.setVisibility(View.GONE);
            ll_view.setVisibility(View.VISIBLE);

            // The cover is sized to the screen width less 40dp of margin, at a fixed 335:140
            // aspect. For example, on a 1080px-wide screen where dp2px(40) gives 120, the width is
            // 960 and the height is 140 * 960 / 335 = 401 after integer division. Multiplying
            // before dividing keeps the truncation to that one step.
            ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(context) - DpUtil.dp2px(40);
            layoutParams.height = 140 * layoutParams.width / 335;
            iv_cover.setLayoutParams(layoutParams);

            // The override makes Glide decode at the computed cover size. DiskCacheStrategy.ALL
            // keeps both the source and the resized image on disk, and the placeholder shows while
            // loading.
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions()
                    .override(layoutParams.width, layoutParams.height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zhanwei))
                    .load(ads.getThumb_url())
                    .into(iv_cover);
            tv_name.setText(ads.getTitle());

            rv_tag.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            // A new layout manager is set on every response, but the divider is added only while
            // no decoration exists yet, so repeated refreshes don't stack extra spacing between
            // tags.
            if (rv_tag.getItemDecorationCount() <=0 ){
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
                divider.setDrawable(context.getResources().getDrawable(R.drawable.bg_divide_hor_5));
                rv_tag.addItemDecoration(divider);
            }
            // A fresh adapter is built from the tags on each response rather than updating the
            // previous one.
            ActiTagAdapter tagAdapter = new ActiTagAdapter(ads.getTags());
            rv_tag.setAdapter(tagAdapter);
            // An empty or null start time marks a long-term activity, and both time fields then
            // show the long-term label. Otherwise both show start and end, the header field with a
            // label in front.
            if (!TextUtils.isEmpty(ads.getStart_time())){
                tv_act_time.setText(String.format("%1$s - %2$s",ads.getStart_time(),ads.getEnd_time()));
                tv_time.setText(String.format("活动时间：%1$s 至 %2$s",ads.getStart_time(),ads.getEnd_time()));
            }else {
                tv_time.setText("活动时间：长期");
                tv_act_time.setText("长期");
            }

            tv_act_name.setText(ads.getTitle());
            tv_act_obj.setText(ads.getObject());
            // Content is parsed as HTML so its markup renders as styled text; the other fields are
            // set as plain text.
            tv_act_content.setText(Html.fromHtml(ads.getContent()));
            tv_act_way.setText(ads.getWay());
            tv_act_rule.setText(ads.getDescription());

        }else {
            rl_null.setVisibility(View.VISIBLE);
            ll_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQLiveErrorCathed(Throwable exception) {
        // Only the loading and refresh indicators are cleared; the content and empty views keep
        // their current state. The null check covers a call arriving while refreshLayout is not
        // bound.
        dismissQLiveLoading();
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_hot_activity_detail;
    }

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");

        // The right-hand text menu is emptied and given an icon background, so it acts as an
        // icon-only customer-service button.
        hideBaseTitle(false);
        setBaseTitle("活动中心");
        tvRightMenu.setText("");
        tvRightMenu.setBackgroundResource(R.mipmap.ic_customer);
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setOnClickListener(v -> {
            // A tap opens in-app chat when online customer service is enabled and the login config
            // carries a customer id. It opens a web feedback page when online service is off. When
            // online service is enabled but no customer id is configured, the tap does nothing.
            if (MyUserInstance.getInstance() != null) {
                if (MyUserInstance.getInstance().isShowOnlineCustome()) {
                    if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserConfig() != null && MyUserInstance.getInstance().getUserConfig().getConfig() != null) {
                        QLiveLoginConfig loginConfig = MyUserInstance.getInstance().getUserConfig().getConfig();
                        if (!TextUtils.isEmpty(loginConfig.getCustomer_id())) {
                            // The chat target takes the customer id, a display name, the greeting
                            // text and the online start and end times from the login config, and
                            // is flagged as an online-customer chat.
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setId(loginConfig.getCustomer_id());
                            chatInfo.setChatName("在线客服");
                            chatInfo.setCustomer_text(loginConfig.getCustomer_text());
                            chatInfo.setCustomer_online_end_time(loginConfig.getCustomer_online_end_time());
                            chatInfo.setCustomer_online_start_time(loginConfig.getCustomer_online_start_time());
                            chatInfo.setOnlineCustomer(true);
                            Intent intent = new Intent(this, QLiveChatActivity.class);
                            intent.putExtra("chatInfo",chatInfo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } else {
                    // The feedback URL gets the system version first: the HarmonyOS version when
                    // running on HarmonyOS, else the Android SDK level. The user id and token
                    // follow only when logged in, then the app version and a model string that
                    // joins brand and model with no separator.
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
                    feedback_url += "&app_ver=" + CommonUtils.getVersion(this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                    Intent intent = new Intent(this, QLiveWebShopActivity.class);
                    intent.putExtra("jump_url", feedback_url);
                    intent.putExtra("title", "联系客服");
                    startActivity(intent);
                }
            }
        });
        // initData uses the presenter created and attached here, so initViews must run first.
        // Load-more is disabled, leaving pull-to-refresh as the only reload, and it re-requests
        // the same id.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> mQLitePresenter.getActivityDetail(id));
    }

    @Override
    protected void initData() {
        // First load; the result arrives through getActivityDetail.
        mQLitePresenter.getActivityDetail(id);
    }
}
