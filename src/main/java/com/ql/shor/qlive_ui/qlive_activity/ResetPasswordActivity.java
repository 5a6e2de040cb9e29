/*
 * Lets the user set a new login password for a phone number. The phone code and number come from
 * the intent; two masked password fields must match before the submit button calls
 * QLiveLoginPresenter.changePwd. Text watchers on both fields keep the submit button's selected
 * state in step with whether both are filled. userRegist handles the response: on success it opens
 * ResetPasswordSuccessActivity, posts PswSetSucEvent on the default EventBus and finishes;
 * otherwise it shows the server message. Errors only hide the loading indicator.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveLoginContract;
import com.ql.shor.qlive_eventbus.PswSetSucEvent;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveLoginPresenter;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.ql.shor.qlive_util.WordUtil;
import com.ql.shor.qlive_widget.AsteriskPasswordTransformationMethod;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordActivity extends QLiveMvpActivity<QLiveLoginPresenter>
        implements QLiveLoginContract.View {

    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.pwd_et)
    EditText pwd_et;
    @BindView(R.id.pwd_again_et)
    EditText pwd_again_et;
    @BindView(R.id.iv_pwd_switch)
    ImageView iv_pwd_switch;
    @BindView(R.id.iv_pwd_switch_again)
    ImageView iv_pwd_switch_again;
    /**
     * Both are read once from the intent in initViews and are null when the caller omits the
     * extras; submit rejects empty values.
     */
    private String phoneNumber;
    private String phoneCode;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        phoneCode = getIntent().getStringExtra("phoneCode");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // The presenter is created and attached here, so it exists before any click can reach
        // changePwd.
        mQLitePresenter = new QLiveLoginPresenter();
        mQLitePresenter.attachView(this);
        setBaseTitle("设置登录密码");
        // Both fields start masked; the switch icons below toggle each field independently.
        pwd_et.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        pwd_again_et.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        // Both watchers call the same check, so editing either field re-evaluates the pair.
        pwd_again_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onEditTextChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onEditTextChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.next_tv, R.id.iv_pwd_switch, R.id.iv_pwd_switch_again})
    public void onClick(View view) {
        // When isFastClick reports true the click is dropped for every view, including the
        // visibility toggles.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_pwd_switch_again: {
                // The icon's selected state doubles as the visibility flag: selected means plain
                // text via HideReturnsTransformationMethod, unselected means masked again with a
                // fresh asterisk method.
                if (!iv_pwd_switch_again.isSelected()) {
                    iv_pwd_switch_again.setSelected(true);
                    pwd_again_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_pwd_switch_again.setSelected(false);
                    pwd_again_et.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                }
                break;
            }
            case R.id.iv_pwd_switch: {
                if (!iv_pwd_switch.isSelected()) {
                    iv_pwd_switch.setSelected(true);
                    pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_pwd_switch.setSelected(false);
                    pwd_et.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                }
                break;
            }
            case R.id.next_tv: {
                // Checks run in order and stop at the first failure, each showing its own toast:
                // phone format, then all four inputs non-empty, then the two passwords equal.
                if (pwd_again_et == null || pwd_et == null) {
                    return;
                } else if (!MyUserInstance.getInstance().checkePhone2(phoneNumber)) {//手机号码格式不正确
                    ToastUtils.showT("请输入正确的手机号码");
                    return;
                } else if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(pwd_et.getText().toString().trim()) || TextUtils.isEmpty(pwd_again_et.getText().toString().trim())) {
                    ToastUtils.showT(WordUtil.getString(R.string.Complete_Information));
                    return;
                } else if (!TextUtils.equals(pwd_et.getText().toString(), pwd_again_et.getText().toString())) {
                    ToastUtils.showT("两次输入的密码不一致");
                    return;
                }
                // The untrimmed first password is sent; userRegist below handles the
                // QLiveBaseResponse result.
                mQLitePresenter.changePwd(phoneNumber, pwd_et.getText().toString(), phoneCode);
                break;
            }
            default:
                break;
        }
    }

    private void onEditTextChange() {
        // Selected only when both fields are non-empty, so clearing either field deselects it; raw
        // text is used here, so spaces alone select the button even though submit would reject
        // them.
        next_tv.setSelected(!TextUtils.isEmpty(pwd_et.getText().toString()) && !TextUtils.isEmpty(pwd_again_et.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        // Only the loading indicator is hidden; no message is shown for the error.
        dismissQLiveLoading();
    }

    @Override
    public void userRegist(QLiveBaseResponse<QLiveUserRegist> baseResponse) {
        // On failure the server message is shown and this screen stays open so the user can retry.
        if (baseResponse.isSuccess()) {
            startActivity(new Intent(ResetPasswordActivity.this, ResetPasswordSuccessActivity.class));
            EventBus.getDefault().post(new PswSetSucEvent());
            finish();
        } else {
            ToastUtils.showT(baseResponse.getMsg());
        }
    }
}
