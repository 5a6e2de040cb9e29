/*
 * Hosts a BalanceFragment in the fl_contact container under a titled bar whose right menu opens
 * RechargeRecordActivity.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ql.lib.base.QLiveBaseActivity;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_fragment.BalanceFragment;

public class BalanceActivity extends QLiveBaseActivity {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        initFragment();
    }

    private void initFragment() {
        // A fragment already in the container, such as one the fragment manager restored after
        // recreation, is kept, so a second copy is not stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_contact) != null) {
            return;
        }
        BalanceFragment balanceFragment = new BalanceFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_contact, balanceFragment)
                .commit();
    }

    /**
     * The title and right menu are set up after super.onCreate returns; the menu shows grey text
     * and opens the recharge record screen on tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBaseTitle(false);
        setBaseTitle("余额");
        tvRightMenu.setText("充值记录");
        tvRightMenu.setTextColor(getResources().getColor(R.color.color_999999));
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BalanceActivity.this, RechargeRecordActivity.class));
            }
        });
    }

}
