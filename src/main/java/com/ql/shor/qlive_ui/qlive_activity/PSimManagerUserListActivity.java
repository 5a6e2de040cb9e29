/*
 * Shows the group manager list: it sets the title, then adds a PSimGroupUserFragment for the
 * "groupId" intent extra into the contact-list container.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import com.ql.shor.R;
import com.ql.shor.common.QLiveBase2Activity;
import com.ql.shor.qlive_ui.qlive_fragment.PSimGroupUserFragment;

public class PSimManagerUserListActivity extends QLiveBase2Activity {

  @Override
  protected int getContentLayout() {
    return R.layout.activity_contact_list;
  }

  @Override
  protected void initData() {
    hideBaseTitle(false);
    setBaseTitle("群管理列表");
    initFragment();
  }

  private void initFragment() {
    // When the activity is recreated, the restored fragment already occupies the container, so
    // adding another is skipped.
    if (getSupportFragmentManager().findFragmentById(R.id.fl_contact) != null) {
      return;
    }
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fl_contact, PSimGroupUserFragment.newInstance(getIntent().getStringExtra("groupId")))
        .commit();
  }
}
