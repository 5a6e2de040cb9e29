/*
 * Lists margin matches passed in at creation, and either opens a match web page or offers a
 * subscription dialog, depending on membership. initView attaches a QLiveHomePresenter and, for a
 * visitor who passes visitorIsLogin2(), requests AI status "4". The reply arrives in
 * getAiUserStatus and sets isMember, which the click handler reads. A login-change event repeats
 * the request, so the flag follows account switches.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.PSimAiOrderDialog;
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus;
import com.ql.shor.qlive_model.qlive_entity.PSimAIUserStatus;
import com.ql.shor.qlive_model.qlive_entity.PSimMarginMatchData;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.shor.qlive_ui.qlive_adapter.PSimAiMarginAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiMarginVPFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {


    /**
     * Bound by AiMarginVPFragment_ViewBinding and cleared by its unbind().
     */
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    private PSimAiMarginAdapter pSimMatchAdapter;
    private ArrayList<PSimMarginMatchData> matchLists = new ArrayList<>();
    /**
     * Stays false until a getAiUserStatus reply arrives, so taps made before then open the dialog
     * rather than the page.
     */
    private boolean isMember;

    private void initMatchList() {
        pSimMatchAdapter = new PSimAiMarginAdapter();
        pSimMatchAdapter.submitList(matchLists);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_index.setLayoutManager(manager);
        pSimMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Besides the tap guard, this stops on a null list, which the unchecked argument read
            // in initView can produce.
            if (isFastClick() || matchLists == null || matchLists.size() < position) {
                return;
            }
            // Login is checked before membership, so a logged-out visitor gets the toast, not the
            // dialog.
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }
            // Non-subscribers are offered the subscription dialog instead of the detail page
            if (!isMember) {
                PSimAiOrderDialog alertDialog = new PSimAiOrderDialog();
                Bundle bundle = new Bundle();
                // Uses the same "4" that is sent to getAiUserStatus.
                bundle.putString("aiType", "4");
                alertDialog.setArguments(bundle);
                // Shown through the child fragment manager, with the base class's className as its
                // tag.
                alertDialog.show(getChildFragmentManager(), className);
                return;
            }
            // The URL is getSkinH5Url of AI_MARGIN plus the row's match id, with parameters
            // appended using '&'.
            String jumpUrl = MatchUtils.getSkinH5Url(APIService.AI_MARGIN + matchLists.get(position).getMatch_id()) + "&system_ver=" + Build.VERSION.SDK_INT;
            // uid and token are added only under visitorIsLogin2(), separately from the
            // visitorIsLogin() gate.
            if (MyUserInstance.getInstance().visitorIsLogin2()) {
                jumpUrl += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
            }
            // Brand and model are concatenated directly, for example "GooglePixel 7".
            jumpUrl += "&app_ver=" + CommonUtils.getVersion(getActivity()) + "&mobile_model=" + Build.BRAND + Build.MODEL;

            Intent intent = new Intent(getActivity(), QLiveWebShopActivity.class);
            intent.putExtra("jump_url", jumpUrl);
            startActivity(intent);

        });

        rv_index.setAdapter(pSimMatchAdapter);
    }

    public static AiMarginVPFragment newInstance(ArrayList<PSimMarginMatchData> datas) {
        AiMarginVPFragment fragment = new AiMarginVPFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Data", datas);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cold_index_vp_psim;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        presenter = new QLiveHomePresenter();
        presenter.attachView(this);
        // When visitorIsLogin2() is false no request is sent, and isMember stays false until a
        // login event triggers one.
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            presenter.getAiUserStatus("4");
        }

        if (getArguments() != null) {
            // No containsKey check is made; a missing "Data" key leaves matchLists null, which the
            // click guard then catches.
            matchLists = (ArrayList<PSimMarginMatchData>) getArguments().getSerializable("Data");
        }
        initMatchList();
    }

    @Override
    public void getAiUserStatus(String type, PSimAIUserStatus data) {
        // The type argument is not checked, and whatever getIs_subscribed() returns overwrites the
        // flag.
        isMember = data.getIs_subscribed();
    }

    @Override
    public void onDestroy() {
        // Hides the loading indicator, calls base teardown, then unregisters so no further login
        // events arrive.
        dismissQLiveLoading();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(QLiveLoginChangeBus event) {
        if (presenter != null) {
            presenter.getAiUserStatus("4");
        }
    }


    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }

}
