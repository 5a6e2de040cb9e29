/*
 * Hosts a PSimSearchContactFragment in the contact-list layout, with the base title bar turned
 * off.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.os.Bundle;

import com.ql.lib.base.QLiveBaseActivity;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_fragment.PSimSearchContactFragment;

public class PSimSearchContactListActivity extends QLiveBaseActivity {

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
    // Skips the add when a restored fragment is already present, so recreation does not stack a
    // second copy.
    if (getSupportFragmentManager().findFragmentById(R.id.fl_contact) != null) {
      return;
    }
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fl_contact, new PSimSearchContactFragment())
        .commit();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideBaseTitle(true);
  }
}
