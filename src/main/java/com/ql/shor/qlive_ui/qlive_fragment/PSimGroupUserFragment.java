/*
 * Shows the member list of a group. initView registers on the bus, attaches the presenter, builds
 * the adapter over the shared members list and requests the group info for the groupId argument.
 * getGroupInfo then refills members from the reply's member list and submits it again. The current
 * member's role is read from the reply but does not change what is displayed.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ql.lib.model.GroupInfoData;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_eventbus.AttendChangeEvent;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.GroupManagerUserAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PSimGroupUserFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {
    @BindView(R.id.rv_result)
    RecyclerView rv_result;

    /**
     * Untyped list shared with the adapter. Each successful reply clears and refills it in place
     * rather than replacing it.
     */
    List members = new ArrayList<>();

    String groupId;
    GroupManagerUserAdapter adapter;

    public static PSimGroupUserFragment newInstance(String groupId) {
        PSimGroupUserFragment fragment = new PSimGroupUserFragment();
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
        // Read from the arguments that newInstance sets.
        groupId = getArguments().getString("groupId");
        List<String> memberIds = new ArrayList<>();
        memberIds.add(groupId);
        adapter = new GroupManagerUserAdapter();
        adapter.submitList(members);

        rv_result.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv_result.setAdapter(adapter);

        /*将家族信息拉取回来
        * */
        presenter.getGroupInfo(groupId, "Admin");
    }

    @Override
    public void getGroupInfo(QLiveBaseResponse<GroupInfoData> response) {
        // A null, failed or empty-data reply keeps the current members.
        if (response == null || !response.isSuccess() || response.getData() == null) {
            return;
        } else {
            GroupInfoData groupInfoData = response.getData();
            boolean isAdmin = "Admin".equals(groupInfoData.getCurrent_member_role());
            if (isAdmin) {

            } else if ("Owner".equals(groupInfoData.getCurrent_member_role())) {

            }
            // Clearing before adding keeps members from piling up if the group info arrives more
            // than once.
            members.clear();
            members.addAll(groupInfoData.getMember_list());

            adapter.submitList(members);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttendChange(AttendChangeEvent event) {
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        // Errors only hide the loading indicator.
        dismissQLiveLoading();
    }
}
