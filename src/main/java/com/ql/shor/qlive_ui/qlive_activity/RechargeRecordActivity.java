/*
 * Lists recharge records by hosting RechargeRecordFragment in fl_contact, with the same title-bar
 * setup and web-page button as the detail screen. The button gathers platform, SDK or HarmonyOS
 * version, app version, device brand and model, and the user's uid and token when logged in. It
 * appends these to the APIService.FeedBack-based URL and opens the result in QLiveWebShopActivity.
 * initData adds the fragment only when the container is still empty.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ql.lib.base.QLiveBaseActivity;
import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_ui.qlive_fragment.RechargeRecordFragment;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;

public class RechargeRecordActivity extends QLiveBaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBaseTitle(false);
        setBaseTitle("充值记录");

        tvRightMenu.setText("");
        tvRightMenu.setBackgroundResource(R.mipmap.ic_customer);
        tvRightMenu.setTextColor(getResources().getColor(R.color.color_999999));
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user instance the click does nothing, since the steps below read login
                // state from it.
                if (MyUserInstance.getInstance() == null) {
                    return;
                }
                String url = APIService.FeedBack;
                String jump_url;
                // On HarmonyOS system_ver carries a HarmonyOs_ prefix and that system's version;
                // elsewhere it is the Android SDK level.
                if (PQUtils.isHarmonyOs()) {
                    jump_url = MatchUtils.getSkinH5Url(url) + "&system_ver=HarmonyOs_" + PQUtils.getHarmonyVersion();
                } else {
                    jump_url = MatchUtils.getSkinH5Url(url) + "&system_ver=" + Build.VERSION.SDK_INT;
                }

                // Credentials are added only for a logged-in user as reported by visitorIsLogin2.
                if (MyUserInstance.getInstance().visitorIsLogin2()) {
                    jump_url = jump_url + "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                }
                // Brand and model are concatenated directly, so a brand X and model Y yield
                // mobile_model=XY.
                jump_url = jump_url + "&app_ver=" + CommonUtils.getVersion(RechargeRecordActivity.this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                Intent intent = new Intent(RechargeRecordActivity.this, QLiveWebShopActivity.class);
                intent.putExtra("jump_url", jump_url);
                intent.putExtra("title", "联系客服");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        initFragment();
    }

    private void initFragment() {
        // If fl_contact already holds a fragment, for example one the fragment manager restored
        // after recreation, this returns, so the call does not stack a second list on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_contact) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_contact, new RechargeRecordFragment()).commit();
    }
}
