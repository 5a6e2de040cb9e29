/*
 * Shows the login record list screen: it puts a LoginRecordListFragment into the shared
 * contact-list layout and titles it. The fragment gets the "groupMemberInfoData" intent extra as
 * is.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.os.Bundle;

import com.ql.shor.R;
import com.ql.shor.common.QLiveBase2Activity;
import com.ql.shor.qlive_ui.qlive_fragment.LoginRecordListFragment;

public class PSimLoginRecordListActivity extends QLiveBase2Activity {

  @Override
  protected int getContentLayout() {
    return R.layout.activity_contact_list;
  }

  @Override
  protected void initData() {
    initFragment();
  }

  private void initFragment() {
    // If the extra is absent, null is handed to newInstance.
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fl_contact, LoginRecordListFragment.newInstance(getIntent().getSerializableExtra(
            "groupMemberInfoData")))
        .commit();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideBaseTitle(false);
    setBaseTitle("登录记录");
  }
}
