/*
 * A centred dialog that shows the red packet stored in RedPacketManager and lets the user open it.
 * initViewAndData reads that packet once into redPacketMsg and fills the sender, icon, count and
 * value views from it. Tapping open shows a progress dialog and asks
 * QLiveSuperPlayerPresenter.drawPackage with the packet's order id. The answer opens
 * QLiveRedpacketResultDialog and closes this dialog. It then queries the anchor's available
 * packets again, to reset the stored packet and show or hide the room's packet button.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketMsg;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketResult;
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.shor.qlive_util.HttpUtils;
import com.ql.shor.qlive_util.RedPacketManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 拆红包
 */
@SuppressLint("ValidFragment")
public class QLiveRedpacketOpenDialog extends BaseQLiveDialog implements QLiveSuperPlayerContrat.View {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_value)
    TextView tvValue;

    /**
     * Both buttons reach this method through the debouncing listeners set in
     * QLiveRedpacketOpenDialog_ViewBinding.
     */
    @OnClick({R.id.iv_open, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open://打开红包
                // With no stored packet, open does nothing, so no progress dialog is left showing.
                if (redPacketMsg != null) {
                    showQLivePrgDlg();
                    presenter.drawPackage(redPacketMsg.getOrderid());
                }
                break;
            case R.id.iv_close://关闭
                dismiss();
                break;
        }
    }

    QLiveSuperPlayerPresenter presenter;
    /**
     * Taken once in initViewAndData; the refresh after opening changes RedPacketManager but not
     * this field.
     */
    QLiveRedPacketMsg redPacketMsg;
    /**
     * Used only to reach the hosting QLiveSuperPlayerActivity after a packet is opened.
     */
    Context context;

    public QLiveRedpacketOpenDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * Used by the system to recreate the dialog after rotation or process restore. context is
     * null then, so the refresh after opening leaves the room's packet button as it is.
     */
    public QLiveRedpacketOpenDialog() {
    }

    @Override
    public void onQLiveErrorCathed(Throwable throwable) {
        this.dismissQLiveLoading();
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_open;
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void initViewAndData() {
        presenter = new QLiveSuperPlayerPresenter();
        presenter.attachView(this);
        this.setGravity(Gravity.CENTER);
        redPacketMsg = RedPacketManager.getInstance().getRedPacketMsg();
        if (redPacketMsg != null) {
            Glide.with(getContext()).load(redPacketMsg.getSender().getAvatar()).into(ivAvatar);
            tvNickname.setText(redPacketMsg.getSender().getNick_name());

            // A "gift" packet shows its first item's icon and count, so its items must hold at
            // least one entry; other categories show the coin icon and the packet's own
            // item_count.
            if (TextUtils.equals(redPacketMsg.getCategory(), "gift")) {
                Glide.with(getContext()).load(redPacketMsg.getItems().get(0).getIcon()).into(ivLogo);
                tvCount.setText("X" + redPacketMsg.getItems().get(0).getItem_count());
            } else {
                Glide.with(getContext()).load(R.mipmap.ic_coin).into(ivLogo);
                tvCount.setText("X" + redPacketMsg.getItem_count());
            }
            // Amount 100 gives the text "价值100金币".
            tvValue.setText("价值" + redPacketMsg.getAmount() + "金币");
        }
    }

    @Override
    public void drawPackage(QLiveBaseResponse<QLiveRedPacketResult> type) {
        // Status 0 passes the returned data to the result dialog; any other status opens it with
        // null data. Both keep the order id.
        if (type.getStatus() == 0) {
            QLiveRedpacketResultDialog.newInstance(type.getData(), redPacketMsg.getOrderid()).show(getFragmentManager());
        } else {
            QLiveRedpacketResultDialog.newInstance(null, redPacketMsg.getOrderid()).show(getFragmentManager());
        }
        // Closed straight after the result dialog is shown; the refresh below still runs from the
        // callback.
        dismissAllowingStateLoss();

        //开完红包后刷新可领取的红包
        HttpUtils.getInstance().availablePackage(redPacketMsg.getAnchoid(), "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject data = HttpUtils.getInstance().check(response);
                    if (HttpUtils.getInstance().swtichStatus(data)) {
                        if (data.getJSONArray("data") != null) {
                            try {
                                ArrayList<QLiveRedPacketMsg> redPacketList = (ArrayList<QLiveRedPacketMsg>) JSON.parseArray(data.getJSONArray("data").toJSONString(), QLiveRedPacketMsg.class);
                                Log.e("TAG", "getActivity() instanceof  SuperPlayerActivity :" + (context instanceof QLiveSuperPlayerActivity));
                                // Nothing changes unless context is a QLiveSuperPlayerActivity
                                // that has a packet button.
                                if (redPacketList != null
                                        && context instanceof QLiveSuperPlayerActivity
                                        && ((QLiveSuperPlayerActivity) context).getDrawRedPacket() != null) {
                                    // The first packet becomes the stored one and the button is
                                    // shown; an empty list hides the button. With three packets,
                                    // the one at index 0 is stored.
                                    if (redPacketList.size() > 0) {
                                        RedPacketManager.getInstance().setRedPacketMsg(redPacketList.get(0));
                                        ((QLiveSuperPlayerActivity) context).getDrawRedPacket().setVisibility(View.VISIBLE);
                                    } else {
                                        ((QLiveSuperPlayerActivity) context).getDrawRedPacket().setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        });

    }


}
