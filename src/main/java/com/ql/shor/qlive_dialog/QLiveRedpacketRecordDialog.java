/*
 * Shows a paged list of red packet records for one order in a centered dialog, fetched through the
 * presenter with pull-to-refresh and load-more. initViewAndData reads the order id from the
 * arguments, wires the refresh listener and the list, then asks for page 1. The listener callbacks
 * move the shared page counter before each request. packageWinnerList appends each returned page
 * into recordList, which the adapter shows, and onQLiveErrorCathed steps the counter back when a
 * load-more fails.
 */
package com.ql.shor.qlive_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketRecord;
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter;
import com.ql.shor.qlive_ui.qlive_adapter.QLiveRedpRecordAdapter;
import com.ql.shor.qlive_util.VerticalDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QLiveRedpacketRecordDialog extends BaseQLiveDialog implements QLiveSuperPlayerContrat.View {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    String orderId;
    QLiveRedpRecordAdapter adapter;

    QLiveSuperPlayerPresenter presenter;
    /**
     * Single backing list handed to the adapter; it is cleared only when page 1 arrives, and every
     * later page is appended to it.
     */
    List recordList=new ArrayList();

    /**
     * Stores the order id under the "orderId" key, which initViewAndData reads back, so create the
     * dialog through this factory or getArguments() will be null there.
     */
    public static QLiveRedpacketRecordDialog newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId",orderId);
        QLiveRedpacketRecordDialog fragment = new QLiveRedpacketRecordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_record;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    /**
     * Streams converted with this are tied to the dialog's lifecycle and disposed on ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    @Override
    public void initViewAndData() {
        // The presenter is created and given this view before any request is made, so the first
        // packageWinnerList call below has a view to report to.
        presenter = new QLiveSuperPlayerPresenter();
        presenter.attachView(this);
        orderId=getArguments().getString("orderId");
        setGravity(Gravity.CENTER);
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Advance first, then request: a load-more after page 1 asks for page 2. If that
                // request fails, onQLiveErrorCathed undoes the increment.
                page++;
                presenter.packageWinnerList(orderId,page);
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which also makes packageWinnerList clear the old
                // records before adding new ones.
                page=1;
                presenter.packageWinnerList(orderId,page);
            }
        });

        rvRecord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Guard so that running setup again on the same RecyclerView does not stack a second
        // dashed divider.
        if (rvRecord.getItemDecorationCount() <= 0) {
            rvRecord.addItemDecoration(new VerticalDecoration(getContext(), R.mipmap.bg_redp_dash_line));
        }

        adapter=new QLiveRedpRecordAdapter();
        adapter.submitList(recordList);
        rvRecord.setAdapter(adapter);

        // Initial load with the current page, which is still 1 here.
        presenter.packageWinnerList(orderId,page);
    }

    @OnClick({R.id.iv_close})
    public void onClick(){
        dismiss();
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
        // Roll back only a failed load-more: if page 3 was requested and failed, page returns to
        // 2, so the next load-more asks for 3 again. Page 1 is never decremented.
        if (srlRefresh.isLoading() && page > 1) {
            page--;
        }
        srlRefresh.finishRefresh(false);
        srlRefresh.finishLoadMore(false);
    }

    /**
     * Current page number shared by the listener, the error handler and packageWinnerList; starts
     * at 1.
     */
    int page=1;

    @Override
    public void packageWinnerList(QLiveBaseResponse<QLivePageInfo<QLiveRedPacketRecord>> response) {
        // Both spinners are stopped first so they end even when the response is empty and the
        // method returns early.
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        if(response==null||response.getData()==null||response.getData().getList()==null){
            return;
        }
        // A first page replaces the list instead of appending to it.
        if(page==1){
            recordList.clear();
        }
        // A page shorter than 20 is taken as the last one: 7 items turns load-more off, exactly 20
        // keeps it on for another request.
        if(response.getData().getList().size()<20){
            srlRefresh.setEnableLoadMore(false);
        }else {
            srlRefresh.setEnableLoadMore(true);
        }
        recordList.addAll(response.getData().getList());
        adapter.submitList(recordList);
    }
}
