/*
 * Shows the user's benefit entries in a two-column grid and lets the user redeem them or ask about
 * them. The list first comes from the "Data" argument and is then replaced by the presenter's
 * getCouponsList result, which is also posted to MyApp.enquityList. Tapping an item opens
 * ReceiveVipDialog. Confirming an item with status "2" calls useCoupon, whose success reloads the
 * list and posts an order event. The chat button runs freeVipSenderHandle, then a user-info
 * lookup, then opens the chat screen. EventBus registration happens in initView and is undone in
 * onDestroy.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.R;
import com.ql.shor.common.MyApp;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.ReceiveVipDialog;
import com.ql.shor.qlive_eventbus.AiOrderSuccessEvent;
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus;
import com.ql.shor.qlive_eventbus.VIPOrderSuccessEvent;
import com.ql.shor.qlive_model.qlive_entity.AdSenderHandleData;
import com.ql.shor.qlive_model.qlive_entity.Enquity;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity;
import com.ql.shor.qlive_ui.qlive_adapter.ItemEnquityAdapter;
import com.ql.shor.qlive_util.HttpUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的权益
public class MyEnquityFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {

    private ItemEnquityAdapter pSimMatchAdapter;
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    /**
     * Replaced as a whole by the argument list and later by server results; the click handler
     * reads whichever instance the field holds at tap time.
     */
    private ArrayList<Enquity> matchLists = new ArrayList<>();

    /**
     * Must run after matchLists is read from the arguments, because the adapter is first given
     * that list.
     */
    private void initMatchList() {
        pSimMatchAdapter = new ItemEnquityAdapter();
        pSimMatchAdapter.submitList(matchLists);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_index.setLayoutManager(gridLayoutManager);

        pSimMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that follow too soon after a previous one, as judged by isFastClick, are
            // ignored.
            if (isFastClick()){
                return;
            }
            if (matchLists == null || matchLists.size() < position){
                return;
            }
            // A logged-out user gets a toast, and no dialog opens.
            if (!MyUserInstance.getInstance().visitorIsLogin()) {
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
                return;
            }
            Enquity obj = matchLists.get(position);
            if (obj ==null){
                return;
            }
            ReceiveVipDialog dialog = ReceiveVipDialog.newInstance(obj.getStatus(), obj.getType());
            dialog.setFillWidth(false);
            dialog.setOnBtnClick(new ReceiveVipDialog.OnBtnClick() {
                @Override
                public void onChatClick(String userId) {
                    presenter.freeVipSenderHandle(userId);
                }

                @Override
                public void onConfirm() {
                    // Only an item with status "2" is redeemed on confirm; for any other status,
                    // confirm just closes the dialog.
                    if ("2".equals(obj.getStatus())){
                        presenter.useCoupon(obj.getId(), obj.getType());
                    }
                    dialog.dismiss();
                }
            });
            // An exception from showing the dialog is printed and not rethrown.
            try {
                dialog.show(getChildFragmentManager());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        rv_index.setAdapter(pSimMatchAdapter);
    }

    /**
     * The list is stored as a Serializable under "Data" and read back in initView with an
     * unchecked cast.
     */
    public static MyEnquityFragment newInstance(ArrayList<Enquity> getData) {
        MyEnquityFragment fragment = new MyEnquityFragment();
        Bundle args = new Bundle();
        args.putSerializable("Data", getData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cold_index_vp_psim;
    }

    @Override
    protected void initView(View rootView) {
        // The guard stops a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new QLiveHomePresenter();
        presenter.attachView(MyEnquityFragment.this);
        if (getArguments() != null) {
            matchLists = (ArrayList<Enquity>) getArguments().getSerializable("Data");
        }
        initMatchList();
        // The server list is requested at once; it replaces the argument list only when it is
        // non-empty.
        presenter.getCouponsList();
    }

    /**
     * Goes on only for a successful response whose data type is "1" and which names an attendant
     * id; that id is then looked up to open a one-to-one chat.
     */
    @Override
    public void freeVipSenderHandle(String type, QLiveBaseResponse<AdSenderHandleData> data) {
        if (data==null){
            return;
        }
        data.setShowErrToast(false);
        if (data.isSuccess() && TextUtils.equals("1", data.getData().getType())) {
            if (TextUtils.isEmpty(data.getData().getAttendant_id())) {
                return;
            }
            String uid = data.getData().getAttendant_id();
            HttpUtils.getInstance().getUserBasicInfo(uid, new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // On failure, the response body, if present, is shown as a toast.
                    if (response != null && response.body() != null && response.body() instanceof String) {
                        ToastUtils.showT(response.body());
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    // Stops when the fragment has no activity, since starting the chat needs one.
                    if (getActivity() == null) {
                        return;
                    }
                    JSONObject data = HttpUtils.getInstance().check(response);
                    if (data == null) {
                        return;
                    }
                    // The lookup counts as successful only when status is the string "0".
                    boolean isSuccess = "0".equals(data.getString("status"));
                    if (!isSuccess) {
                        Logger.e("getUserBasicInfo fail  ");
                        return;
                    }
                    JSONObject object = data.getJSONObject("data");
                    if (object != null) {
                        QLiveUserRegist userinfo = JSON.parseObject(object.toString(), QLiveUserRegist.class);
                        if (userinfo != null) {
                            // The chat info is filled from the looked-up user; the platform-admin
                            // flag is true when the current user is flagged "1" as anchor admin or
                            // as admin expert.
                            ChatInfo chatInfo = new ChatInfo();
                            // 单聊
                            chatInfo.setType(1);
                            chatInfo.setId(userinfo.getId());
                            chatInfo.setChatName(userinfo.getNick_name());
                            chatInfo.setVip_level(userinfo.getVip_level());
                            chatInfo.setShowVideoVip(MyUserInstance.getInstance().isShowVideoVip());
                            boolean isPlatFormAdmin= "1".equals(MyUserInstance.getInstance().getUserinfo().is_anchor_admin()) ||
                                    "1".equals(MyUserInstance.getInstance().getUserinfo().is_admin_expert());
                            chatInfo.setPlatFormAdmin(isPlatFormAdmin);
                            startActivity(new Intent(getActivity(), QLiveChatActivity.class).putExtra("chatInfo", chatInfo));
                        }
                    }

                }
            });
        }
    }

    @Override
    public void getCouponsList(QLiveBaseResponse<ArrayList<Enquity>> data) {
        // A failed, empty or missing result keeps the current list, so the argument list stays on
        // screen.
        if (data != null && data.isSuccess() && data.getData() != null && !data.getData().isEmpty()) {
            matchLists = data.getData();
            // postValue publishes the new list to MyApp.enquityList, where other observers can
            // read it.
            MyApp.enquityList.postValue(matchLists);
            pSimMatchAdapter.submitList(matchLists);
        }
    }

    @Override
    public void onDestroy() {
        dismissQLiveLoading();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(QLiveLoginChangeBus event) {
    }
    @Override
    public void useCoupon(QLiveBaseResponse data, int type) {
        if (data == null) {
            return;
        }
        if (data.isSuccess()) {
            ToastUtils.showT("使用成功");
            presenter.getCouponsList();
            if (type == 1) {
                EventBus.getDefault().post(new VIPOrderSuccessEvent());
            }else {
                EventBus.getDefault().post(new AiOrderSuccessEvent());
            }
        } else {
            ToastUtils.showT(data.getMsg());
        }
    }
}
