/*
 * Lists a group's announcements and opens the detail screen for the one tapped. Loading takes two
 * presenter calls in order. initView requests the group info for the groupId argument, and
 * getGroupInfo takes chat_group_id from the reply and requests the announcements for it.
 * getAnnouncements then hands the returned list to the adapter. Creating or pinning an
 * announcement (both arrive as EventBus events) starts a new announcement request with the stored
 * chatGroupId, so those refreshes depend on the group info having arrived first.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ql.lib.event.CreateAnnoucSuccessEvent;
import com.ql.lib.model.GroupAnnounce;
import com.ql.lib.model.GroupInfoData;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_eventbus.PinAnnouceEvent;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.PSimAnnoucDetailActivity;
import com.ql.shor.qlive_ui.qlive_adapter.GroupAnnouceAdapter;
import com.ql.shor.qlive_util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PSimGroupAnnouceListFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {
    @BindView(R.id.rv_result)
    RecyclerView rv_result;

    @BindView(R.id.v_empty)
    View v_empty;

    /**
     * Read from the arguments that newInstance sets.
     */
    String groupId;

    /**
     * Known only after getGroupInfo succeeds; every announcement request uses it.
     */
    String chatGroupId;

    /**
     * Replaced by each successful announcement reply. The click listener reads this field, so taps
     * index the most recently received list.
     */
    List<GroupAnnounce> announcements = new ArrayList<>();

    GroupAnnouceAdapter adapter;

    public static PSimGroupAnnouceListFragment newInstance(String groupId) {
        PSimGroupAnnouceListFragment fragment = new PSimGroupAnnouceListFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_user_psim;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter = new QLiveHomePresenter();
        presenter.attachView(this);
        groupId = getArguments().getString("groupId");
        adapter = new GroupAnnouceAdapter();
        adapter.submitList(announcements);
        adapter.setOnItemClickListener((adapter, v, position) -> {
            List<GroupAnnounce> lists = announcements;
            // A position past the end is ignored, for example 3 when there are three items.
            if (lists == null || lists.size() <= position) return;
            GroupAnnounce groupAnnounce = lists.get(position);
            if (groupAnnounce != null){
                // The tapped announcement goes to the detail screen in the intent under the key
                // groupAnnounce.
                startActivity(new Intent(getActivity(), PSimAnnoucDetailActivity.class).putExtra("groupAnnounce",groupAnnounce));
            }
        });

        rv_result.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv_result.setAdapter(adapter);

        /*将家族信息拉取回来
        * */
        presenter.getGroupInfo(groupId, "Admin");
    }

    @Override
    public void getAnnouncements(QLiveBaseResponse<ArrayList<GroupAnnounce>> response) {
            // A null, failed or empty-data reply leaves the current list on screen.
            if (response == null ||!response.isSuccess() || response.getData() == null){
                return;
            }else{
                announcements = response.getData();
                adapter.submitList(announcements);
            }
    }

    @Override
    public void getGroupInfo(QLiveBaseResponse<GroupInfoData> response) {
        if (response == null || !response.isSuccess() || response.getData() == null) {
            return;
        } else {
            GroupInfoData groupInfoData = response.getData();
            chatGroupId = groupInfoData.getChat_group_id();
            presenter.getAnnouncements(chatGroupId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateAnnoucSuccessEvent(CreateAnnoucSuccessEvent event) {
        // Reloads the list so a newly created announcement appears.
        presenter.getAnnouncements(chatGroupId);
    }

    @Override
    public void onDestroy() {
        // Registration is checked before unregistering, so a fragment destroyed before initView
        // does not try to unregister.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPinAnnouceEvent(PinAnnouceEvent event) {
        // The presenter sends its answer through pinAnnouncement.
        presenter.pinAnnouncement(event.getAnnoucement_id(),event.getAction());
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }

    @Override
    public void pinAnnouncement(QLiveBaseResponse response) {
        // A failed pin shows the server's message, and the list is reloaded in either case.
        if (!response.isSuccess()){
            ToastUtils.showT(response.getMsg());
        }
        presenter.getAnnouncements(chatGroupId);
    }
}
