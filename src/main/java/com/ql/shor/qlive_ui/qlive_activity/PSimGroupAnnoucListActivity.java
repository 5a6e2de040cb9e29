/*
 * Hosts a group's announcement list. It reads the group id and admin flag from the launching
 * intent, shows a publish action only to admins, and embeds the list fragment for that group.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import com.ql.shor.R;
import com.ql.shor.common.QLiveBase2Activity;
import com.ql.shor.qlive_ui.qlive_fragment.PSimGroupAnnouceListFragment;

public class PSimGroupAnnoucListActivity extends QLiveBase2Activity {
    String groupId;
    boolean isAdmin;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initViews() {
        hideBaseTitle(false);
        setBaseTitle("群公告列表");
        // Without extras, groupId stays null and isAdmin false, so the publish action stays hidden
        // and the fragment gets a null id.
        if (getIntent().getExtras() != null) {
            groupId = getIntent().getExtras().getString("groupId");
            isAdmin = getIntent().getExtras().getBoolean("isAdmin");
        }
        if (isAdmin) {
            tvRightMenu.setText("发布");
            tvRightMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvRightMenu.setTextColor(getResources().getColor(R.color.theme_bg));
            tvRightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the group id is forwarded, so the create screen receives no admin flag.
                    startActivity(new Intent(PSimGroupAnnoucListActivity.this, PSimCreateAnnouceActivity.class).putExtra("groupId", groupId));
                }
            });
            tvRightMenu.setVisibility(View.VISIBLE);
        }
        initFragment();
    }

    private void initFragment() {
        // After recreation, such as a rotation, the fragment manager restores the fragment already
        // in fl_contact, and adding it again would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_contact) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_contact, PSimGroupAnnouceListFragment.newInstance(groupId))
                .commit();
    }

    @Override
    protected void initData() {
    }
}
