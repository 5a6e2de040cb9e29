/*
 * A bottom-anchored dialog that lists the red packets the user can claim and, on a tap, takes the
 * user into the packet's live room. Its presenter is asked for the list once the dialog's views
 * are ready, and again whenever the adapter reports a finish. The presenter answers through
 * availablePackage, which refills redPacketList and refreshes the adapter. An empty answer instead
 * posts RedPackFinishEvent, clears the packet stored in RedPacketManager and closes the dialog. A
 * tapped item is stored in RedPacketManager, then checked for login, expiry and, for follower-only
 * packets, whether the user follows the anchor, before the room info is fetched and
 * QLiveSuperPlayerActivity is started.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ql.lib.event.LiveItemCliclEvent;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_eventbus.RedPackFinishEvent;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveInfo;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketMsg;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.shor.qlive_ui.qlive_adapter.QLiveMyRedpacketAdapter;
import com.ql.shor.qlive_util.HttpUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.RedPacketManager;
import com.ql.shor.qlive_util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包列表Dialog
 */
@SuppressLint("ValidFragment")
public class QLiveRedpacketListDialog extends BaseQLiveDialog implements QLiveHomeContract.View {

    /**
     * Filled by QLiveRedpacketListDialog_ViewBinding when the layout is bound; null before that.
     */
    @BindView(R.id.rv_redpacket_list)
    RecyclerView rv_redpacket_list;//红包列表

    /**
     * Tapping this view closes the dialog, as set in initViewAndData.
     */
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;

    /**
     * Any presenter error only hides the loading indicator; the list shown stays as it was.
     */
    @Override
    public void onQLiveErrorCathed(Throwable throwable) {
        this.dismissQLiveLoading();
    }

    QLiveHomePresenter presenter;
    /**
     * Cleared and refilled in place by availablePackage and never reassigned; item taps index into
     * it by adapter position.
     */
    ArrayList<QLiveRedPacketMsg> redPacketList = new ArrayList();

    /**
     * Null when the system recreated the dialog through the no-argument constructor.
     */
    Context context;

    QLiveMyRedpacketAdapter adapter;

    public QLiveRedpacketListDialog(Context context) {
        this.context = context;
    }

    /**
     * Used by the system to recreate the dialog after rotation or process restore. context is
     * not kept, so a recreated dialog closes itself.
     */
    public QLiveRedpacketListDialog() {
    }

    @Override
    public int getTheme() {
        return R.style.dialog_bottom;
    }

    @Override
    public int getLayout() {
        return R.layout.redpacket_list;
    }


    /**
     * Streams converted with this are disposed when the dialog reaches ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }




    //初始化列表
    private void initRedPacketList() {
        // Vertical and not reversed, so the first packet from the server is at the top.
        rv_redpacket_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new QLiveMyRedpacketAdapter(context, redPacketList);
        // Each finish reported by the adapter sends a new list request, whose answer comes back
        // through availablePackage.
        adapter.setOnFinishListener(() -> {
            reloadData(this);
        });
        adapter.setOnItemListener((view, position, pretty) -> {
            // Stored first because isExpire below and QLiveRedpacketOpenDialog both read the
            // packet from RedPacketManager, not from the list.
            RedPacketManager.getInstance().setRedPacketMsg(redPacketList.get(position));
            if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().visitorIsLogin()) {
                // Only_attent "1" marks a packet that only the anchor's followers may claim; any
                // other value takes the plain path below.
                if (TextUtils.equals("1", redPacketList.get(position).getOnly_attent())) {//是否只有关注主播可以抢
                    if (!RedPacketManager.getInstance().isExpire()) {

                        // Room info is fetched by the packet's live id; the follow state is read
                        // from the anchor data in the answer.
                        HttpUtils.getInstance().getLiveInfoUidToken(redPacketList.get(position).getLiveid(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (response != null) {
                                    // The answer may arrive after the dialog lost its context, in
                                    // which case nothing is done.
                                    if (context != null) {
                                        try {
                                            JSONObject data = HttpUtils.getInstance().check(response);
                                            // A status that does not pass is treated as the live
                                            // having ended, and a toast is shown instead of
                                            // entering.
                                            if (HttpUtils.getInstance().swtichStatus(data)) {
                                                JSONObject object = data.getJSONObject("data");
                                                if (object != null) {
                                                    QLiveLiveInfo LiveInfo = GsonUtils.fromJson(object.toJSONString(), QLiveLiveInfo.class);
                                                    // The follow check runs only when user info is
                                                    // present and its agentid differs from the packet's
                                                    // anchoid; otherwise the user goes straight into the
                                                    // room.
                                                    if (MyUserInstance.getInstance().getUserinfo() != null && !TextUtils.equals(MyUserInstance.getInstance().getUserinfo().getAgentid(), redPacketList.get(position).getAnchoid())) {
                                                        // Counts as following when isattent is neither empty
                                                        // nor "0", so "1" passes while "" or "0" lead to the
                                                        // prompt.
                                                        if (LiveInfo != null
                                                                && LiveInfo.getLive() != null
                                                                && LiveInfo.getLive().getAnchor() != null
                                                                && !TextUtils.isEmpty(LiveInfo.getLive().getAnchor().getIsattent())
                                                                && !TextUtils.equals("0", LiveInfo.getLive().getAnchor().getIsattent())) {
                                                            //已经关注过了
                                                        } else {
                                                            //尚未关注

                                                            new QLiveCommonTitleDialog.Builder()
                                                                    .setTitle("提示")
                                                                    .setMessage("您还未关注主播\n关注后才可领取红包哦")
                                                                    .setCancelBtn(null)
                                                                    .setConfirmBtn("关注", new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            if (LiveInfo == null || LiveInfo.getLive() == null) {
                                                                                return;
                                                                            }
                                                                            // Sends a follow request with "1"; on success only
                                                                            // the loading indicator is hidden, so the user must
                                                                            // tap the packet again to enter.
                                                                            HttpUtils.getInstance().attentAnchor(LiveInfo.getLive().getAnchorid(), "1", new StringCallback() {
                                                                                @Override
                                                                                public void onSuccess(Response<String> response) {
                                                                                    dismissQLiveLoading();
                                                                                }
                                                                            });
                                                                        }
                                                                    })
                                                                    .build()
                                                                    .show(getChildFragmentManager());
                                                            // Returning here keeps the list dialog open under
                                                            // the follow prompt and skips entering the room.
                                                            return;
                                                        }
                                                    }
                                                    // With no room info the list dialog still closes,
                                                    // but no room is opened.
                                                    if (LiveInfo != null) {
                                                        //进入直播间并关闭此Dialog
                                                        EventBus.getDefault().post(new LiveItemCliclEvent());
                                                        context.startActivity(new Intent(context, QLiveSuperPlayerActivity.class).putExtra("studio_info", LiveInfo.getLive()));
                                                    }
                                                    dismissAllowingStateLoss();
                                                }
                                            } else {
                                                //直播已结束
                                                ToastUtils.showT("直播已结束");
                                            }
                                        } catch (Exception e) {
                                            // Parse or lookup failures are only printed; the
                                            // dialog stays open.
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                        });


                    } else {
                        ToastUtils.showT("红包已过期");
                    }
                } else {
                    // Packets open to everyone skip the follow check but also need getLive() to be
                    // present before the room is started.
                    if (!RedPacketManager.getInstance().isExpire()) {

                        HttpUtils.getInstance().getLiveInfoUidToken(redPacketList.get(position).getLiveid(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (response != null) {
                                    try {
                                        JSONObject data = HttpUtils.getInstance().check(response);
                                        if (HttpUtils.getInstance().swtichStatus(data)) {
                                            JSONObject object = data.getJSONObject("data");
                                            if (object != null) {

                                                QLiveLiveInfo LiveInfo = GsonUtils.fromJson(object.toJSONString(), QLiveLiveInfo.class);
                                                if (LiveInfo != null && LiveInfo.getLive() != null) {//进入直播间并关闭此Dialog
                                                    EventBus.getDefault().post(new LiveItemCliclEvent());
                                                    context.startActivity(new Intent(context, QLiveSuperPlayerActivity.class).putExtra("studio_info", LiveInfo.getLive()));
                                                }
                                                dismissAllowingStateLoss();
                                            }
                                        } else {
                                            ToastUtils.showT("直播已结束");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });

                    } else {
                        ToastUtils.showT("红包已过期");
                    }
                }
            } else {
                // Reached when no user instance exists or the visitor is not logged in; nothing is
                // stored beyond the packet set above.
                ToastUtils.showT(getResources().getString(R.string.no_login_tip));
            }

        });
        rv_redpacket_list.setAdapter(adapter);
    }

    /**
     * Called from the adapter's finish listener; it only forwards to loadData on the given dialog.
     */
    private  static void reloadData(QLiveRedpacketListDialog dialog){
        dialog.loadData();
    }

    private void loadData(){
        // The answer is delivered to availablePackage on this dialog through the view attached in
        // initViewAndData.
        presenter.availablePackage("", "1");
    }

    @Override
    public void initViewAndData() {
        // A recreated dialog has no context, so it closes before any presenter exists or request
        // is sent.
        if (context == null) {
            dismiss();
            return;
        }
        presenter = new QLiveHomePresenter();
        presenter.attachView(this);
        loadData();
        this.setFillWidth(true);
        setGravity(Gravity.BOTTOM);
        // rl_view acts as the outside area; tapping it closes the dialog.
        rl_view.setOnClickListener(v -> {
            this.dismissAllowingStateLoss();
        });
        initRedPacketList();
    }


    @Override
    public void onDestroy() {
        // The adapter's timers are cancelled before the dialog is torn down. adapter exists only
        // once initViewAndData has run past its context check.
        if (adapter != null) {
            // Stops the adapter's timers so they do not run after the dialog is destroyed.
            adapter.cancelAllTimers();
        }
        super.onDestroy();
    }


    @Override
    public void availablePackage(QLiveBaseResponse<ArrayList<QLiveRedPacketMsg>> result) {
        // A null or empty data list counts as no packets left; result itself must be non-null.
        if (result.getData() != null && result.getData().size() > 0) {
            redPacketList.clear();
            redPacketList.addAll(result.getData());
            adapter.notifyDataSetChanged();
        } else {
            // Tells listeners that no packets remain and clears the stored packet so later reads
            // of it find null.
            EventBus.getDefault().post(new RedPackFinishEvent());
            RedPacketManager.getInstance().setRedPacketMsg(null);
            // Closes only when showing, so an answer that arrives after the dialog is already
            // hidden does not dismiss it again.
            if (isShowing()) {
                dismissAllowingStateLoss();
            }
        }
    }


}
