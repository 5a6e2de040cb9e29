/*
 * Shows one group member's login records in a vertical list. newInstance stores the member as a
 * Serializable argument under "groupMemberInfoData". initView casts it back and gives its login
 * logs to the adapter. The contract view is implemented only so errors can dismiss the loading
 * indicator.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_model.qlive_entity.GroupMemberInfoData;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.ItemLoginRecordAdapter;

import java.io.Serializable;

//访问记录
public class LoginRecordListFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View{

    ItemLoginRecordAdapter adapter;
    @BindView(R.id.rv_result)
    RecyclerView rv_result;
    GroupMemberInfoData memberInfo;

    /**
     * The argument is stored as a Serializable, but initView casts it to GroupMemberInfoData, so
     * callers must pass that type.
     */
    public static LoginRecordListFragment newInstance(Serializable detail) {
        LoginRecordListFragment fragment = new LoginRecordListFragment();
        Bundle args = new Bundle();
        args.putSerializable("groupMemberInfoData", detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_record_psim;
    }

    @Override
    protected void initView(View rootView) {
        // With no arguments or a null member, no adapter is attached and the list stays empty.
        if (getArguments() != null) {
            memberInfo = (GroupMemberInfoData) getArguments().getSerializable("groupMemberInfoData");
        }
        if (memberInfo!=null) {
            adapter = new ItemLoginRecordAdapter();
            adapter.submitList(memberInfo.getLogin_logs());
            rv_result.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rv_result.setAdapter(adapter);
        }
    }

    /**
     * This class creates no presenter itself; the handler only dismisses the loading indicator.
     */
    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }
}
