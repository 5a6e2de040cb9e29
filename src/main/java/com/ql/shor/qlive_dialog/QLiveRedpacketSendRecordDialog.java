/*
 * Lists red packet records for one order in a centered dialog with its own layout, paging through
 * the presenter's packageWinnerList request with pull-to-refresh and load-more. Setup reads the
 * order id, attaches the presenter, wires the refresh listener and the list, and asks for the
 * first page. The page counter is shared: the listener moves it before each request,
 * packageWinnerList uses it to choose between replacing and appending, and the error handler steps
 * it back after a failed load-more.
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

public class QLiveRedpacketSendRecordDialog extends BaseQLiveDialog implements QLiveSuperPlayerContrat.View {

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
     * Backing list kept across pages and passed to the adapter again after each change.
     */
    List recordList=new ArrayList();

    /**
     * Use this factory: initViewAndData reads "orderId" from the arguments it sets.
     */
    public static QLiveRedpacketSendRecordDialog newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId",orderId);
        QLiveRedpacketSendRecordDialog fragment = new QLiveRedpacketSendRecordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_send_record;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    /**
     * Requests converted with this stop at ON_DESTROY, when the dialog is destroyed.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    @Override
    public void initViewAndData() {
        // Attach before the first request so the presenter has a view to deliver results and
        // errors to.
        presenter = new QLiveSuperPlayerPresenter();
        presenter.attachView(this);
        orderId=getArguments().getString("orderId");
        setGravity(Gravity.CENTER);
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Request the next page; if it fails, onQLiveErrorCathed undoes this increment.
                page++;
                presenter.packageWinnerList(orderId,page);
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // page is reset to 1 and the literal 1 is requested, so the next response replaces
                // the list.
                page=1;
                presenter.packageWinnerList(orderId,1);
            }
        });

        rvRecord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Add the dashed divider only once, even if setup runs again on the same RecyclerView.
        if (rvRecord.getItemDecorationCount() <= 0) {
            rvRecord.addItemDecoration(new VerticalDecoration(getContext(), R.mipmap.bg_redp_dash_line));
        }

        adapter=new QLiveRedpRecordAdapter();
        adapter.submitList(recordList);
        rvRecord.setAdapter(adapter);

        // First load, with page still 1.
        presenter.packageWinnerList(orderId,page);
    }

    @OnClick({R.id.iv_close})
    public void onClick(){
        dismiss();
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
        // Only a failed load-more past page 1 steps back: a failed request for page 2 leaves page
        // at 1, so the next pull asks for 2 again.
        if(srlRefresh.isLoading()&&page>1){
            page--;
        }
        // Both are ended with false so the header and footer finish in a failed state.
        srlRefresh.finishRefresh(false);
        srlRefresh.finishLoadMore(false);
    }

    /**
     * Declared after its first use in the listener, but set to 1 when the dialog object is
     * created, before any method runs.
     */
    int page=1;

    @Override
    public void packageWinnerList(QLiveBaseResponse<QLivePageInfo<QLiveRedPacketRecord>> response) {
        // Ended before the null check so an empty response still stops the animation.
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        if(response==null||response.getData()==null||response.getData().getList()==null){
            return;
        }
        // Page 1 replaces the old records; later pages append.
        if(page==1){
            recordList.clear();
        }
        // Fewer than 20 items means no more pages: 19 turns load-more off, 20 leaves it on for
        // another request.
        if(response.getData().getList().size()<20){
            srlRefresh.setEnableLoadMore(false);
        }else {
            srlRefresh.setEnableLoadMore(true);
        }
        recordList.addAll(response.getData().getList());
        adapter.submitList(recordList);
    }
}
