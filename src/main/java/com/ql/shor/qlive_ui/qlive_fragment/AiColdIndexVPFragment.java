/*
 * Shows a vertical list of match entries passed in at creation, and opens a web page for the
 * tapped match. newInstance stores the list in the fragment arguments under "Data". initView
 * registers with EventBus, attaches a QLiveHomePresenter, reads the list back and then calls
 * initMatchList. initMatchList gives that list to the adapter and installs the click handler. The
 * handler reads matchLists at tap time, so the position it gets indexes the same list the adapter
 * was given.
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
import com.ql.shor.qlive_model.qlive_entity.PSimColdMatchData;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.shor.qlive_ui.qlive_adapter.PSimAiIndexAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.orhanobut.logger.Logger;

public class AiColdIndexVPFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {
    /**
     * Assigned by AiColdIndexVPFragment_ViewBinding and set back to null by its unbind().
     */
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    private PSimAiIndexAdapter pSimMatchAdapter;
    /**
     * Starts empty and is replaced in initView only when the arguments hold a "Data" key; click
     * positions are looked up here.
     */
    private ArrayList<PSimColdMatchData> matchLists = new ArrayList<>();


    private void initMatchList() {
        // Runs after initView has read the arguments, so the logged size is that of the passed
        // list when one was supplied.
        Logger.e("AiColdIndexVPFragment initMatchList start" + matchLists.size());
        pSimMatchAdapter = new PSimAiIndexAdapter();
        pSimMatchAdapter.submitList(matchLists);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_index.setLayoutManager(manager);
        pSimMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) {
                return;
            }
            // A visitor who fails this check only sees the no_login_tip toast, and nothing opens.
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }

            // The base is getSkinH5Url applied to AI_COLDINDEX followed by the tapped row's match
            // id; every later parameter is joined with '&', never '?'. On API level 33, for
            // example, this adds "&system_ver=33".
            String jumpUrl = MatchUtils.getSkinH5Url(APIService.AI_COLDINDEX + matchLists.get(position).getMatch_id()) + "&system_ver=" + android.os.Build.VERSION.SDK_INT;
            // uid and token are added only when visitorIsLogin2() is true, a separate check from
            // the visitorIsLogin() gate above, so a visitor who passed that gate can still get a
            // URL without them.
            if (MyUserInstance.getInstance().visitorIsLogin2()) {
                jumpUrl += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
            }
            // Brand and model are joined with no separator, so brand "Google" and model "Pixel 7"
            // give "&mobile_model=GooglePixel 7".
            jumpUrl += "&app_ver=" + CommonUtils.getVersion(getActivity()) + "&mobile_model=" + android.os.Build.BRAND + android.os.Build.MODEL;

            Intent intent = new Intent(getActivity(), QLiveWebShopActivity.class);
            intent.putExtra("jump_url", jumpUrl);
            startActivity(intent);
        });
        rv_index.setAdapter(pSimMatchAdapter);
        Logger.e("AiColdIndexVPFragment initMatchList end");
    }

    /**
     * Arguments are kept by the fragment framework across recreation, and initView reads the list
     * back under the same "Data" key.
     */
    public static AiColdIndexVPFragment newInstance(ArrayList<PSimColdMatchData> datas) {
        AiColdIndexVPFragment fragment = new AiColdIndexVPFragment();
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
        // EventBus throws when register() is called for an object that is already registered,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        Logger.e("AiColdIndexVPFragment initPsimView");
        presenter = new QLiveHomePresenter();
        presenter.attachView(this);
        // When the arguments or the "Data" key are missing, matchLists keeps its empty initial
        // list.
        if (getArguments() != null) {
            if (getArguments().containsKey("Data")) {
                matchLists = (ArrayList<PSimColdMatchData>) getArguments().getSerializable("Data");
            }
        }
        // Must follow the argument read, because initMatchList submits whatever matchLists holds
        // at that moment.
        initMatchList();
    }


    @Override
    public void onDestroy() {
        // Hides any loading indicator before the base teardown, then drops the EventBus
        // registration.
        dismissQLiveLoading();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchSkinEvent(QLiveLoginChangeBus event) {
    }


    /**
     * An error only hides the loading indicator; the list is left as it was.
     */
    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }


}
