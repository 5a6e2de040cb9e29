/*
 * Runs the first step of a password reset. The user enters a phone number, the text shown in a
 * captcha image and an SMS code, then moves on to ResetPasswordActivity with the phone number and
 * SMS code as extras. The SMS code is requested through QLiveLoginPresenter.getCode, which
 * receives the phone number, the UUID that keyed the current captcha image and the typed captcha
 * text. The reply arrives in getCode(QLiveBaseResponse), which either starts a 60-second resend
 * countdown or loads a fresh captcha. The activity also listens on EventBus and finishes when a
 * PswSetSucEvent arrives.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveLoginContract;
import com.ql.shor.qlive_eventbus.PswSetSucEvent;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveCodeMsg;
import com.ql.shor.qlive_presenter.QLiveLoginPresenter;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.ql.shor.qlive_util.UrlManager;
import com.ql.shor.qlive_util.WordUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPasswordActivity extends QLiveMvpActivity<QLiveLoginPresenter> implements QLiveLoginContract.View{

    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.verification_code)
    TextView verification_code;
    @BindView(R.id.verification_code_et)
    EditText verification_code_et;
    @BindView(R.id.verification_code_pic_iv)
    ImageView verification_code_pic_iv;
    @BindView(R.id.verification_pic_code_et)
    EditText verification_pic_code_et;
    /**
     * Counts down the resend wait. It is created in initData() and started only after a successful
     * code request.
     */
    private CountDownTimer countDownTimer;
    /**
     * Key of the captcha image currently shown. It is replaced each time a new image loads and is
     * sent along with the typed captcha text.
     */
    private UUID uuid;

    /**
     * Creates a new random UUID and has Glide load the captcha image from the smsCaptcha endpoint,
     * with that UUID as the code parameter. Later code requests send this new UUID, not the
     * previous one.
     */
    private void generatePicCode(){
        uuid = UUID.randomUUID();
        Glide.with(this).load(UrlManager.getBaseUrl()+"/api/user/smsCaptcha?code="+uuid.toString()).into(verification_code_pic_iv);
    }

    @Override
    public void userRegist(QLiveBaseResponse<QLiveUserRegist> registQLiveUserRegistQLiveBaseResponse) {

    }

    @Override
    public void getCode(QLiveBaseResponse<QLiveCodeMsg> qLiveCodeMsgQLiveBaseResponse) {
        // On success, the send button is disabled and the countdown starts. On failure, a new
        // captcha image loads, so the next attempt uses a new image and key.
        if (qLiveCodeMsgQLiveBaseResponse.isSuccess()){
            verification_code.setEnabled(false);
            countDownTimer.start();
        }else {
            generatePicCode();
        }
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        // Errors only dismiss the loading indicator. The send button becomes clickable again
        // through the 3-second delayed task in onClick.
        dismissQLiveLoading();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vefiry_password;
    }

    @Override
    protected void initData() {
        // The timer runs 60000 ms with a 1000 ms tick. With 45000 ms remaining, the ss pattern
        // formats the Date as "45", so the button shows the seconds left. onFinish restores the
        // label and re-enables the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ss", Locale.US);
                verification_code.setText(simpleDateFormat.format(new Date(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                verification_code.setText(WordUtil.getString(R.string.Send_code));
                verification_code.setEnabled(true);
            }
        };
        generatePicCode();
    }

    @Override
    protected void initViews() {
        // The isRegistered check avoids EventBus's exception when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is created and attached here, before any click can call getCode on it.
        mQLitePresenter = new QLiveLoginPresenter();
        mQLitePresenter.attachView(this);
        setBaseTitle("忘记密码");
        // All three fields trigger the same onEditTextChange(), so the next button's look tracks
        // whichever field changes.
        phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onEditTextChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        verification_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onEditTextChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        verification_pic_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onEditTextChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.next_tv, R.id.verification_code,R.id.verification_code_pic_iv})
    public void onClick(View view){
        // When isFastClick() reports a rapid repeat, the click is ignored before any branch runs.
        if (isFastClick()) return;
        switch (view.getId()){
            case R.id.next_tv:
                // This step forwards only a phone number that passes checkePhone2 and a non-empty
                // SMS code. The captcha text is not needed here, and the SMS code is not checked
                // on this screen.
                if(!MyUserInstance.getInstance().checkePhone2(phone_number.getText().toString().trim())){
                    ToastUtils.showT("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(phone_number.getText().toString().trim()) || TextUtils.isEmpty(verification_code_et.getText().toString().trim())) {
                    ToastUtils.showT(WordUtil.getString(R.string.Complete_Information));
                    return;
                }
                startActivity(new Intent(this, ResetPasswordActivity.class)
                        .putExtra("phoneNumber",phone_number.getText().toString().trim())
                        .putExtra("phoneCode",verification_code_et.getText().toString().trim()));
                break;
            case R.id.verification_code:
                if(!MyUserInstance.getInstance().checkePhone2(phone_number.getText().toString().trim())){
                    ToastUtils.showT("请输入正确的手机号码");
                    return;
                }
                String picCode = verification_pic_code_et.getText().toString().trim();
                if (TextUtils.isEmpty(picCode)){
                    ToastUtils.showT("请输入图形验证码");
                    return;
                }
                if (TextUtils.isEmpty(phone_number.getText().toString().trim())) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number));
                    return;
                }
                // Clicks are blocked for 3000 ms so repeated taps cannot send several requests
                // before the reply arrives. The delayed task checks for null because the field may
                // have been cleared by unbinding by then.
                verification_code.setClickable(false);
                verification_code.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(verification_code != null){
                            verification_code.setClickable(true);
                        }
                    }
                }, 3000);
                // uuid was set by generatePicCode() in initData(), so it is non-null here. Sending
                // it ties the typed captcha text to the image it was read from.
                mQLitePresenter.getCode(phone_number.getText().toString().trim(), uuid.toString(), picCode);
                break;
            case R.id.verification_code_pic_iv:
                // Tapping the image loads a new captcha under a new UUID.
                generatePicCode();
                break;
        }
    }

    private void onEditTextChange(){
        // next_tv is selected only when all three fields are non-blank after trimming. This
        // changes only its look, since onClick runs its own checks either way.
        if (TextUtils.isEmpty(phone_number.getText().toString().trim()) || TextUtils.isEmpty(verification_code_et.getText().toString().trim()) || TextUtils.isEmpty(verification_pic_code_et.getText().toString().trim())) {
            next_tv.setSelected(false);
        } else {
            next_tv.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops pending ticks from writing to the button after the activity
        // is gone.
        countDownTimer.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Delivered on the main thread. A successful password set also closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPsw(PswSetSucEvent pswSetsucEvent) { //设置密码成功
        finish();
    }
}
