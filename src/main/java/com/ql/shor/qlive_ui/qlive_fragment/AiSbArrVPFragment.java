/*
 * Lists match entries of the AI_SBARR kind passed in at creation, and opens a web page for the
 * tapped one. newInstance stores the list under "Data". initView registers with EventBus, attaches
 * a QLiveHomePresenter, reads the list and calls initMatchList, which submits it to a
 * PSimAiBsAdapter and installs the click handler. The handler looks up the tapped position in
 * matchLists when the tap happens.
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
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus;
import com.ql.shor.qlive_model.qlive_entity.PSimSBRangeHitData;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.shor.qlive_ui.qlive_adapter.PSimAiBsAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiSbArrVPFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {


    /**
     * Assigned by AiSbArrVPFragment_ViewBinding from fragment_cold_index_vp_psim, and nulled by
     * its unbind().
     */
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    private PSimAiBsAdapter pSimMatchAdapter;
    /**
     * Replaced in initView whenever arguments exist.
     */
    private ArrayList<PSimSBRangeHitData> matchLists = new ArrayList<>();


    private void initMatchList() {
        pSimMatchAdapter = new PSimAiBsAdapter();
        pSimMatchAdapter.submitList(matchLists);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_index.setLayoutManager(manager);
        pSimMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns without acting when the base class's isFastClick() reports true.
            if (isFastClick()) {
                return;
            }
            // A visitor who is not logged in gets the no_login_tip toast and no page.
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }

            // The URL is getSkinH5Url of AI_SBARR followed by the row's match id; later parameters
            // start with '&'.
            String jumpUrl = MatchUtils.getSkinH5Url(APIService.AI_SBARR + matchLists.get(position).getMatch_id()) + "&system_ver=" + Build.VERSION.SDK_INT;
            // uid and token are added only when visitorIsLogin2() holds, a check separate from
            // visitorIsLogin().
            if (MyUserInstance.getInstance().visitorIsLogin2()) {
                jumpUrl += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
            }
            // No separator is placed between brand and model, so the result reads like
            // "GooglePixel 7".
            jumpUrl += "&app_ver=" + CommonUtils.getVersion(getActivity()) + "&mobile_model=" + Build.BRAND + Build.MODEL;

            Intent intent = new Intent(getActivity(), QLiveWebShopActivity.class);
            intent.putExtra("jump_url", jumpUrl);
            startActivity(intent);
        });

        rv_index.setAdapter(pSimMatchAdapter);
    }

    /**
     * The list is stored as a Serializable under "Data", the key initView reads.
     */
    public static AiSbArrVPFragment newInstance(ArrayList<PSimSBRangeHitData> datas) {
        AiSbArrVPFragment fragment = new AiSbArrVPFragment();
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
        // EventBus throws on a duplicate register(), hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        presenter = new QLiveHomePresenter();
        presenter.attachView(this);
        if (getArguments() != null) {
            // A missing "Data" key makes getSerializable return null, replacing the empty list.
            matchLists = (ArrayList<PSimSBRangeHitData>) getArguments().getSerializable("Data");
        }
        // Runs after the argument read, so the adapter receives the final list.
        initMatchList();
    }


    @Override
    public void onDestroy() {
        // Hides the loading indicator, tears down the base, then unregisters from EventBus.
        dismissQLiveLoading();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchSkinEvent(QLiveLoginChangeBus event) {
    }


    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }

}
