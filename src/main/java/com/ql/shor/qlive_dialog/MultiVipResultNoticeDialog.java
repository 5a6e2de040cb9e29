/*
 * Lists the entitlements passed to getInstance as a horizontal row, one card per Enquity, in a
 * full-screen cancelable dialog. The list travels through the fragment arguments as a
 * Serializable, is read back in initViewAndData and is handed to the adapter. Each tap on a card
 * opens the entitlement center when the visitor is logged in and then removes that card. Tapping
 * the last remaining card closes the dialog.
 */
package com.ql.shor.qlive_dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_model.qlive_entity.Enquity;
import com.ql.shor.qlive_ui.qlive_activity.EnquityCenterActivity;
import com.ql.shor.qlive_ui.qlive_adapter.PSimCouponNoticedapter;
import com.ql.shor.qlive_util.MyUserInstance;

import java.util.ArrayList;

public class MultiVipResultNoticeDialog extends BaseQLiveDialog {

    private PSimCouponNoticedapter couponNoticedapter;

    @BindView(R.id.rv_vip)
    RecyclerView rv_vip;

    private String type;

    /**
     * Starts empty so the adapter has a list if no arguments were set; it is replaced by the
     * argument list when one is present.
     */
    private ArrayList<Enquity> enquityList=new ArrayList<>();

    public static MultiVipResultNoticeDialog getInstance(ArrayList<Enquity> enquityList) {

        MultiVipResultNoticeDialog multiVipResultNoticeDialog = new MultiVipResultNoticeDialog();
        Bundle bundle = new Bundle();
        // Keeping the list in the arguments rather than in a field lets it survive the fragment
        // being recreated.
        bundle.putSerializable("enquityList",enquityList);
        multiVipResultNoticeDialog.setArguments(bundle);

        return multiVipResultNoticeDialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_multi_vip_notice_result;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {

        setGravity(Gravity.CENTER);
        setCancelable(true);

        if (getArguments() != null){

            type = getArguments().getString("type");
            // Unchecked cast; the value is whatever getInstance stored, so it is null if a null
            // list was passed in.
            enquityList = (ArrayList<Enquity>) getArguments().getSerializable("enquityList");

        }
        couponNoticedapter =new PSimCouponNoticedapter();
        couponNoticedapter.submitList(enquityList);

        // Horizontal and not reversed, so cards run left to right in list order.
        rv_vip.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        rv_vip.setAdapter(couponNoticedapter);

        couponNoticedapter.setOnItemClickListener((adapter, view, position) -> {

            // The activity starts only for a logged-in visitor, but the card removal below runs
            // either way.
            if (MyUserInstance.getInstance().visitorIsLogin()){
                Intent intent =new Intent(getActivity(), EnquityCenterActivity.class);
                startActivity(intent);
            }

            // With more than one card, the tapped card is removed and the dialog stays open; with
            // exactly one, the dialog closes. For three cards, two taps leave one card and the
            // third tap dismisses.
            if (couponNoticedapter.getItems().size()>1) {
                adapter.removeAt(position);
                couponNoticedapter.notifyDataSetChanged();
            }else {
                dismiss();
            }

        });

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }


    @Override
    public BaseQLiveDialog setFillWidth(boolean isFillWidth) {
        // Always passes false, whatever the caller asks for.
        return super.setFillWidth(false);
    }


}
