/*
 * Shows hot live rooms in a two-column grid with pull-to-refresh. initData and each pull call the
 * presenter's getNoMatchLiveList, and the presenter answers through the
 * getNoMatchLiveList(response) callback. That callback replaces hotLives and switches between the
 * grid and the empty placeholder. A tap is ignored if it is too fast or the visitor is not logged
 * in. Otherwise it posts a LiveItemCliclEvent and opens QLiveSuperPlayerActivity with the tapped
 * item under "studio_info". The click handler reads hotLives, so it always sees the list that was
 * last stored in the field.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ql.lib.event.LiveItemCliclEvent;
import com.ql.lib.model.QLiveHotLive;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.HotLiveAdapter;
import com.ql.shor.qlive_util.DpUtil;
import com.ql.shor.qlive_util.GridSpacingItemDecoration;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HotLiveListActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_living)
    RecyclerView rv_living;

    @BindView(R.id.rl_null)
    FrameLayout rl_null;

    HotLiveAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first response arrives.
     */
    ArrayList<QLiveHotLive> hotLives = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_hot_live;
    }

    @Override
    protected void initViews() {

        hideBaseTitle(false);
        setBaseTitle("热门主播");
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        // Only pull-to-refresh is enabled; each refresh reloads the full list, since there is no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mQLitePresenter.getNoMatchLiveList();
        });
        adapter = new HotLiveAdapter();
        adapter.submitList(hotLives);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Drops repeated taps so a double tap does not open the player twice.
            if (isFastClick()) {
                return;
            }
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }

            EventBus.getDefault().post(new LiveItemCliclEvent());
            // position indexes hotLives, so that field must hold the same list the adapter shows;
            // the cast needs each item to be Serializable, or it throws ClassCastException.
            startActivity(new Intent(this, QLiveSuperPlayerActivity.class).putExtra("studio_info", (Serializable) hotLives.get(position)));
        });
        GridLayoutManager customGridLayoutManager = new GridLayoutManager(this, 2);
        rv_living.setLayoutManager(customGridLayoutManager);
        // Adds the spacing decoration only if none exists, so running initViews again does not
        // stack the spacing.
        if (rv_living.getItemDecorationCount() <= 0) {
            rv_living.addItemDecoration(new GridSpacingItemDecoration(2, DpUtil.dp2px(10), true));
        }
        rv_living.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mQLitePresenter.getNoMatchLiveList();
    }


    @Override
    public void getNoMatchLiveList(QLiveBaseResponse<ArrayList<QLiveHotLive>> response) {

        // Stops both indicators on every response, including failures, so the spinner never stays
        // visible.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null response, a failed request, null data or an empty list all show the placeholder;
        // hotLives keeps its previous contents in that case.
        if (response == null || !response.isSuccess() || response.getData() == null || response.getData().isEmpty()) {
            rl_null.setVisibility(View.VISIBLE);
            rv_living.setVisibility(View.GONE);
            return;
        }
        hotLives.clear();
        // The field now refers to the response's own list, which both the adapter and the click
        // handler use from here on.
        hotLives = response.getData();
        adapter.submitList(hotLives);
        rl_null.setVisibility(View.GONE);
        rv_living.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQLiveErrorCathed(Throwable throwable) {
        dismissQLiveLoading();
        // Guards against the bound view being null when the error is reported.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

}
