/*
 * Shows one recharge order by hosting RechargeDetailFragment in fl_contact, passing it the
 * order_id intent extra. onCreate sets up the title bar and turns the right-hand menu into an icon
 * button. That button builds a query-string URL from the APIService.FeedBack address plus device,
 * app and, when logged in, user details, and opens it in QLiveWebShopActivity. initData adds the
 * fragment.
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
import com.ql.shor.qlive_ui.qlive_fragment.RechargeDetailFragment;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;

public class RechargeDetailActivity extends QLiveBaseActivity {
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

        // The text is cleared so only the background icon shows.
        tvRightMenu.setText("");
        tvRightMenu.setBackgroundResource(R.mipmap.ic_customer);
        tvRightMenu.setTextColor(getResources().getColor(R.color.color_999999));
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no user instance the click is ignored, because later steps read login state
                // and user info from it.
                if (MyUserInstance.getInstance() == null) {
                    return;
                }
                String url = APIService.FeedBack;
                String jump_url;
                // system_ver differs by platform: on HarmonyOS it is HarmonyOs_ followed by its
                // version, otherwise the Android SDK level, e.g. &system_ver=33.
                if (PQUtils.isHarmonyOs()) {
                    jump_url = MatchUtils.getSkinH5Url(url) + "&system_ver=HarmonyOs_" + PQUtils.getHarmonyVersion();
                } else {
                    jump_url = MatchUtils.getSkinH5Url(url) + "&system_ver=" + Build.VERSION.SDK_INT;
                }

                // uid and token are appended only when visitorIsLogin2 is true; otherwise the page
                // gets device and app details alone.
                if (MyUserInstance.getInstance().visitorIsLogin2()) {
                    jump_url = jump_url + "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                }
                // mobile_model joins brand and model with no separator, e.g. brand X and model Y
                // give XY.
                jump_url = jump_url + "&app_ver=" + CommonUtils.getVersion(RechargeDetailActivity.this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                Intent intent = new Intent(RechargeDetailActivity.this, QLiveWebShopActivity.class);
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
        String orderId = getIntent().getStringExtra("order_id");
        // getStringExtra gives null when the caller omitted order_id, and that null is passed
        // straight to newInstance.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_contact, RechargeDetailFragment.newInstance(orderId)).commit();
    }
}
