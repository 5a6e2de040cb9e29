/*
 * Shows a non-cancelable, centered dialog whose title comes from the "title" argument. Its confirm
 * button opens a recharge web page and its close button only dismisses. The confirm path builds
 * the page URL from a skin-adjusted base, the OS version, optional login credentials, the app
 * version and the device brand and model, then starts QLiveWebShopActivity with it under
 * "jump_url". Both buttons clear the shown flag before dismissing, and show() sets it before the
 * fragment transaction, so isShow() follows calls made through this class rather than the window
 * itself.
 */
package com.ql.shor.qlive_dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;

public class PSimAiOrderAmountDialog extends QLiveAbsDialogFragment implements View.OnClickListener {

    TextView confirmView,closeView,titleView;
    FragmentManager fragmentManager;

    /**
     * Set to true by show() and back to false by either button or a failed show. isShow() reports this
     * flag, not the fragment's real state.
     */
    boolean shown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ai_order_tip_psim;
    }

    @Override
    protected boolean allowCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_bottom;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    public boolean isShow() {

        return shown;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        closeView = contentView.findViewById(R.id.tv_close);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        titleView = contentView.findViewById(R.id.tv_win_title);
        // Sets the confirm text in code, since PSimAiOrderDialog inflates the same layout and
        // keeps that layout's own text.
        confirmView.setText("去充值");
        // getArguments() is used directly, so callers must set arguments holding a "title" entry
        // before the dialog is created.
        titleView.setText(getArguments().getString("title"));

        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:{
                String rechargeUrl = APIService.RECHARGE;
                // system_ver is "HarmonyOs_" plus the HarmonyOS version on HarmonyOS, and the
                // Android API level elsewhere; for example API 33 appends "&system_ver=33".
                if(PQUtils.isHarmonyOs()){
                    rechargeUrl = MatchUtils.getSkinH5Url(rechargeUrl) + "&system_ver=" + "HarmonyOs_"+PQUtils.getHarmonyVersion();
                }else {
                    rechargeUrl = MatchUtils.getSkinH5Url(rechargeUrl) + "&system_ver=" + Build.VERSION.SDK_INT;
                }

                // uid and token are added only when visitorIsLogin2() reports a logged-in user;
                // otherwise the page receives no credentials.
                if (MyUserInstance.getInstance().visitorIsLogin2()) {
                    rechargeUrl += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token="   + MyUserInstance.getInstance().getUserinfo().getToken();
                }
                // Brand and model are joined with no separator, so brand "Acme" and model "X1"
                // send "mobile_model=AcmeX1".
                rechargeUrl += "&app_ver=" + CommonUtils.getVersion(getActivity())
                        + "&mobile_model=" + Build.BRAND + Build.MODEL;
                Intent intent = new Intent(getActivity(), QLiveWebShopActivity.class);
                intent.putExtra("jump_url",rechargeUrl);
                startActivity(intent);
                // The flag is cleared before dismissing, so isShow() already returns false while
                // the web page is opening.
                setShow(false);
                dismissAllowingStateLoss();
                break;
            }
            case R.id.tv_close:{
                setShow(false);
                dismissAllowingStateLoss();
                break;
            }
            default:
                break;
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setShow(boolean isShow) {
        shown = isShow;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        setShow(true);
        this.fragmentManager = fragmentManager;
        // Any exception from the remove or show transaction is printed and swallowed, and shown
        // is set back to false.
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
           e.printStackTrace();
           setShow(false);
        }
    }
}
