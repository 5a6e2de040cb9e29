/*
 * Shows a paged list of recharge records in a pull-to-refresh list, requesting each page through
 * the home presenter and receiving it in the getMoneyProfitList callback. The page counter is
 * shared state: load-more raises it before requesting and refresh resets it to 1. When a later
 * page fails, the callback or the error handler lowers it again, so the next load-more retries the
 * same page. A first page replaces the backing list and later pages append to it.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_model.qlive_entity.MoneyProfit;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.RechargeDetailActivity;
import com.ql.shor.qlive_ui.qlive_adapter.RechargeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class RechargeRecordFragment extends QLiveMvpFragment<QLiveHomePresenter>
        implements QLiveHomeContract.View {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_bill;
    private View rl_nothing;
    private RechargeAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared by a successful or empty first page and
     * appended to by later pages.
     */
    private ArrayList<MoneyProfit> pSimProfitArrayList = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected void initView(View rootview) {
        // The presenter is attached here, before the loadData call at the end of this method,
        // because that call goes straight to it.
        presenter = new QLiveHomePresenter();
        presenter.attachView(this);
        refreshLayout = rootview.findViewById(R.id.refreshLayout);
        rv_bill = rootview.findViewById(R.id.rv_bill);
        rl_nothing = rootview.findViewById(R.id.rl_nothing);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request goes out; the callbacks roll it back if this page
                // brings nothing.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reDate();
            }
        });
        initAdapter();
        loadData();

    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new RechargeAdapter();
            adapter.submitList(pSimProfitArrayList);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                try {
                    // Reads from the adapter's own items, and any exception during lookup or
                    // launch is ignored, so a bad position just does nothing.
                    MoneyProfit data = (MoneyProfit) this.adapter.getItems().get(position);
                    startActivity(new Intent(getActivity(), RechargeDetailActivity.class).putExtra("order_id", data.getResid()));
                } catch (Exception e) {
                }
            });
            rv_bill.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rv_bill.setAdapter(adapter);
        }

    }

    private void loadData() {
        presenter.getMoneyProfitList("9", page);
    }

    private void reDate() {
        page = 1;
        loadData();
    }

    @Override
    public void getMoneyProfitList(QLiveBaseResponse<QLivePageInfo<MoneyProfit>> qLiveBaseResponse) {
        // One listener serves both gestures, so both indicators are stopped whatever started the
        // load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Branch order matters, because the first branch catches a null page-1 response and lets
        // the third branch read the response without a null check. For example, page 3 coming back
        // without a list drops page to 2 and leaves the shown rows untouched.
        if (page == 1 && qLiveBaseResponse == null) {
            rl_nothing.setVisibility(View.VISIBLE);
            return;
        } else if (page > 1 && (qLiveBaseResponse == null || qLiveBaseResponse.getData() == null
                || qLiveBaseResponse.getData().getList() == null)) {
            page--;
            return;
        } else if (page == 1 && (qLiveBaseResponse.getData() == null || qLiveBaseResponse.getData().getList() == null
                || qLiveBaseResponse.getData().getList().isEmpty())) {
            // An empty first page, as after a refresh, removes the earlier rows before the empty
            // view appears.
            pSimProfitArrayList.clear();
            adapter.submitList(pSimProfitArrayList);
            rl_nothing.setVisibility(View.VISIBLE);
            return;
        } else if (page == 1) {
            pSimProfitArrayList.clear();
        }
        // Reached only with a non-null list; page 1 was cleared above, so rows are replaced there
        // and appended for later pages.
        refreshLayout.setEnableLoadMore(true);
        rl_nothing.setVisibility(View.GONE);
        pSimProfitArrayList.addAll(qLiveBaseResponse.getData().getList());
        adapter.submitList(pSimProfitArrayList);
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Page 1 is never lowered, so the counter stays at 1 or above.
        if (page > 1) {
            page--;
        }
        dismissQLiveLoading();
    }
}
