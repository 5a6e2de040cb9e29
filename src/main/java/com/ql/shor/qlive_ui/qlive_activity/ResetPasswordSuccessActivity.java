/*
 * Shows a confirmation screen with no base title whose only action, the next_tv button, closes it.
 * initViews forces that button selected and enabled so it appears active from the start. It
 * implements the login view contract, but its error callback only hides the loading indicator.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveLoginContract;
import com.ql.shor.qlive_presenter.QLiveLoginPresenter;

public class ResetPasswordSuccessActivity extends QLiveMvpActivity<QLiveLoginPresenter>
        implements QLiveLoginContract.View {

    @BindView(R.id.next_tv)
    TextView next_tv;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reset_password_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        hideBaseTitle(true);
        next_tv.setSelected(true);
        next_tv.setEnabled(true);
    }

    @OnClick({R.id.next_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_tv: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }
}
