/*
 * Presenter for the sign-in screens. It turns login, registration, QQ and WeChat sign-in, phone
 * binding, password reset, SMS code, API-line and config requests into form bodies and passes them
 * to the model. It sends each result or error back to the attached view. Every public method first
 * checks isViewAttached and returns without any callback if no view is attached. Most methods show
 * a progress dialog before the request and dismiss it in both callbacks. Subscriptions are tied to
 * the view's lifecycle through bindAutoDispose. Only getCommonConfig reads or writes the shared
 * userConfig field. Several login paths also send device identifiers and report new registrations
 * to Umeng analytics.
 */
package com.ql.shor.qlive_presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.jpush.android.helper.JCoreHelper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ql.lib.base.QLiveBasePresenter;
import com.ql.shor.common.MyApp;
import com.ql.shor.qlive_contract.QLiveLoginContract;
import com.ql.shor.qlive_model.QLiveLoginModel;
import com.ql.shor.qlive_model.qlive_entity.QLiveCheckThirdBindPhoneRes;
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig;
import com.ql.shor.qlive_net.QLiveRxScheduler;
import com.ql.shor.qlive_util.DeviceUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.StringUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.FormBody;

/**
 * 登录/注册相关业务处理层
 */
public class QLiveLoginPresenter extends QLiveBasePresenter<QLiveLoginContract.View> implements QLiveLoginContract.Presenter {

    /**
     * All requests go through this one model instance, which is created together with the
     * presenter, so the presenter decides only what goes into the form and how the view is told.
     */
    private QLiveLoginContract.Model model = new QLiveLoginModel();
    /**
     * Holds the last successful common-config payload and stays null until getCommonConfig
     * succeeds. Once it is set, getCommonConfig's error handler exits early, so a later failure is
     * not shown to the user.
     */
    private QLiveUserConfig userConfig;

    @Override
    public void bindPhone(String mobile, String pwd, String smsCode) {
        // Each callback below dereferences view, so no request is started while the view is
        // detached.
        if (!isViewAttached()) {
            return;
        }
        // Both uid and token are read from MyUserInstance's user info, so binding only proceeds
        // for an existing instance whose visitorIsLogin2 is true. Otherwise it returns silently
        // and the view gets no callback.
        if (MyUserInstance.getInstance() == null || !MyUserInstance.getInstance().visitorIsLogin2()) {
            return;
        }

        // No progress dialog is shown here. On error the original throwable is wrapped as the
        // cause of a new one with the message "绑定失败" before it reaches onQLiveErrorCathed.
        model.bindPhone(new FormBody.Builder().add("platform", "2").add("mobile", mobile).add("pwd", pwd)
                .add("uid", MyUserInstance.getInstance().getUserinfo().getId()).add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                .add("app_reg_id", JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("smscode", smsCode).build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> view.bindPhone(r)
                        , e -> view.onQLiveErrorCathed(new Throwable("绑定失败", e)));
    }

    @Override
    public void changePwd(String mobile, String pwd, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        // A successful password change is reported through view.userRegist, the same callback that
        // registration uses, so the view must handle both.
        view.showQLivePrgDlg();
        model.changePwd(new FormBody.Builder().add("platform", "2").add("mobile", mobile)
                .add("pwd", pwd)
                .add("smscode", smsCode).build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    view.userRegist(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });
    }

    @Override
    public void checkApiLine(String apiLine) {
        if (!isViewAttached()) {
            return;
        }
        // The error branch never calls onQLiveErrorCathed. It passes the literal "fail" to
        // checkApiLine instead, so the view handles success and failure through a single callback.
        view.showQLivePrgDlg();
        model.checkApiLine(apiLine).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    view.checkApiLine(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.dismissQLiveLoading();
                    view.checkApiLine("fail");
                });
    }

    @Override
    public void checkThirdBindPhone(String token, String openId, String thirdSource) {
        if (!isViewAttached()) {
            return;
        }
        view.showQLivePrgDlg();
        // TextUtils.isEmpty is true for null as well as "", so each of the three fields is sent as
        // "" rather than null when missing.
        model.thirdCheckPhone(new FormBody.Builder().add("platform", "2")
                .add("access_token", TextUtils.isEmpty(token) ? "" : token)
                .add("openid", TextUtils.isEmpty(openId) ? "" : openId)
                .add("third_source", TextUtils.isEmpty(thirdSource) ? "" : thirdSource).build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    // The view receives the same normalized values plus a bound flag. The flag is
                    // true only when bind_phone equals "1", so "0", "" or null all give false. The
                    // payload is cast to QLiveCheckThirdBindPhoneRes.
                    view.thirdBindPhone(TextUtils.isEmpty(thirdSource) ? "" : thirdSource,
                            TextUtils.isEmpty(token) ? "" : token, TextUtils.isEmpty(openId) ? "" : openId,
                            TextUtils.equals("1", ((QLiveCheckThirdBindPhoneRes) r.getData()).getBind_phone()));
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });
    }

    @Override
    public void getApiLines() {
        if (!isViewAttached()) {
            return;
        }
        view.showQLivePrgDlg();
        // The result goes to view.getApiLines, the same callback getTestApiLines uses, so the view
        // cannot tell which source the lines came from.
        model.getApiLines().compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    view.getApiLines(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });
    }

    @Override
    public void getCode(String mobile, String randNum, String randStr) {
        if (!isViewAttached()) {
            return;
        }
        // Code and captcha are optional fields. With randNum "" and randStr "abc", the body holds
        // only platform, mobile and captcha.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("platform", "2").add("mobile", mobile);
        if (!TextUtils.isEmpty(randNum))
            builder.add("code", randNum);
        if (!TextUtils.isEmpty(randStr))
            builder.add("captcha", randStr);

        // No progress dialog is opened here, but dismissQLiveLoading is still called in both
        // callbacks.
        model.getCode(builder.build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    view.getCode(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });
    }

    @Override
    public void getCommonConfig() {
        if (!isViewAttached()) {
            return;
        }
        // Taken before the request starts, so each timeCost below is the elapsed milliseconds up
        // to the callback. For example, a start of 1000 and a callback at 1350 give "350".
        final long configRequestStart = System.currentTimeMillis();
        model.getCommonConfig(new FormBody.Builder().add("platform", "2").build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    // On a successful response the payload is stored in userConfig first. The view
                    // is then told, and a configRequestCost event records the time cost and "1-"
                    // followed by the timestamp.
                    if (r != null && r.isSuccess()) {
                        userConfig = r.getData();
                        view.getCommonConfig(r);
                        view.dismissQLiveLoading();

                        Map<String, Object> configRequestCost = new HashMap<>();
                        // The timestamp has minute precision and carries the default time zone's
                        // display name, so events from devices in different zones can still be
                        // compared.
                        final String currentTime = TimeUtils.date2String(new Date(), "yyyy/MM/dd HH:mm") + "-时区-" + TimeZone.getDefault().getDisplayName();
                        configRequestCost.put("timeCost", (System.currentTimeMillis() - configRequestStart) + "");
                        configRequestCost.put("isSuccess", "1" + "-" + currentTime);
                        MobclickAgent.onEventObject(MyApp.getInstance(), "configRequestCost", configRequestCost);
                        return;
                    }
                    // A response with status 21 returns before anything else. There is no
                    // dismissal, no analytics event and no view callback.
                    if (r != null && r.getStatus() == 21) {
                        return;
                    }
                    // Any other unsuccessful response uses the server's message, or a fixed
                    // fallback when the message is empty. This branch never calls
                    // view.getCommonConfig; it only dismisses the dialog and logs the event.
                    String errMsg = "";
                    if (r != null && !TextUtils.isEmpty(r.getMsg())) {
                        errMsg = r.getMsg();
                    } else {
                        errMsg = "http success but err biz";
                    }
                    view.dismissQLiveLoading();
                    Map<String, Object> configRequestCost = new HashMap<>();
                    final String currentTime = TimeUtils.date2String(new Date(), "yyyy/MM/dd HH:mm") + "-时区-" + TimeZone.getDefault().getDisplayName();
                    configRequestCost.put("timeCost", (System.currentTimeMillis() - configRequestStart) + "");
                    configRequestCost.put("isSuccess", "0");
                    // The message is attached only when it is shorter than 200 characters. A
                    // 250-character message yields an event with only timeCost and isSuccess "0",
                    // and without the timestamp, since that is appended only to msg.
                    if (errMsg.length() < 200) {
                        configRequestCost.put("msg", errMsg + "-" + currentTime);
                    }
                    MobclickAgent.onEventObject(MyApp.getInstance(), "configRequestCost", configRequestCost);
                }, e -> {
                    // If an earlier call already loaded a config, the whole error is dropped.
                    // There is no toast, no dismissal and no analytics event, and the view keeps
                    // using the earlier config.
                    if (userConfig != null) {
                        return;
                    }
                    if (e != null && e.getMessage() != null) {
                        ToastUtil.toastShortMessage(e.getMessage());
                    }
                    view.dismissQLiveLoading();
                    // A null argument is how the view learns the request failed, so its
                    // getCommonConfig must accept null.
                    view.getCommonConfig(null);
                    Map<String, Object> configRequestCost = new HashMap<>();
                    final String currentTime = TimeUtils.date2String(new Date(), "yyyy/MM/dd HH:mm") + "-时区-" + TimeZone.getDefault().getDisplayName();
                    configRequestCost.put("timeCost", (System.currentTimeMillis() - configRequestStart) + "");
                    configRequestCost.put("isSuccess", "0");
                    // The same 200-character limit as the unsuccessful-response branch applies. An
                    // exception with no message produces an event without msg.
                    if (e != null && e.getMessage() != null && !TextUtils.isEmpty(e.getMessage())) {
                        if (e.getMessage().length() < 200) {
                            configRequestCost.put("msg", e.getMessage() + "-" + currentTime);
                        }
                    }
                    MobclickAgent.onEventObject(MyApp.getInstance(), "configRequestCost", configRequestCost);
                });
    }

    @Override
    //获取维护状态
    public void getMaintanceStatus() {
        if (!isViewAttached()) {
            return;
        }
        // No progress dialog is opened here, though both callbacks still dismiss one.
        model.getMaintanceStatus().compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    view.getMaintanceStatus(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });
    }

    @Override
    public void getTestApiLines() {
        if (!isViewAttached()) {
            return;
        }
        view.showQLivePrgDlg();
        model.getTestApiLines().compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    view.getApiLines(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });
    }

    @Override
    public void qqLogin(String token, String openId) {
        if (!isViewAttached()) {
            return;
        }
        view.showQLivePrgDlg();
        // Each identifier is read in its own try block, so a failure in one leaves only that value
        // as "".
        String imeiSafe = "";
        try {
            imeiSafe = MyApp.imeiMd5;
        } catch (Exception e) {

        }
        String oaidSafe = "";
        try {
            // Sent as an MD5 hash here, while the raw MyApp.oaid is sent as well in the oaid field
            // below.
            oaidSafe = StringUtil.md5(MyApp.oaid);
        } catch (Exception e) {

        }
        // Channel and brand both come from the "flavor_qlite" preference, and invite_code comes
        // from a stored preference rather than a parameter.
        model.qqlogin(new FormBody.Builder().add("login_platform", "2").add("platform", "2").add("access_token", token)
                .add("openid", openId).add("app_reg_id", JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("flavor_qlite"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("flavor_qlite"))
                .add("imei_md5", imeiSafe)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oaidSafe)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    // Because of short-circuiting, getData is read only when isSuccess is true. A
                    // successful reply whose login_action is "regist" sends an app_register event
                    // with account, id and registration time. view.userLogin is then called
                    // whether or not the login succeeded.
                    if (r.isSuccess() && TextUtils.equals(r.getData().getLogin_action(), "regist")) {
                        Map<String, Object> appRegister = new HashMap<>();
                        appRegister.put("info", "account:" + r.getData().getAccount() + " id:" + r.getData().getId() + " regist_time:+" + r.getData().getRegist_time());
                        MobclickAgent.onEventObject(MyApp.getInstance(), "app_register", appRegister);
                    }
                    view.userLogin(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });
    }

    @Override
    public void qqLoginWithPhone(String token, String openId, String mobile, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        view.showQLivePrgDlg();
        String imeiSafe = "";
        try {
            imeiSafe = MyApp.imeiMd5;
        } catch (Exception e) {

        }
        String oaidSafe = "";
        try {
            oaidSafe = StringUtil.md5(MyApp.oaid);
        } catch (Exception e) {

        }
        // Same body and endpoint as qqLogin, with the phone number added as account and the SMS
        // code added as smscode.
        model.qqlogin(new FormBody.Builder().add("login_platform", "2").add("platform", "2").add("access_token", token)
                .add("openid", openId).add("account", mobile).add("smscode", smsCode)
                .add("app_reg_id", JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("flavor_qlite"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("flavor_qlite"))
                .add("imei_md5", imeiSafe)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oaidSafe)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                            // The app_register rule is the same as in qqLogin: the event fires
                            // only when a successful reply has login_action "regist".
                            if (r.isSuccess() && TextUtils.equals(r.getData().getLogin_action(), "regist")) {
                                Map<String, Object> appRegister = new HashMap<>();
                                appRegister.put("info", "account:" + r.getData().getAccount() + " id:" + r.getData().getId() + " regist_time:+" + r.getData().getRegist_time());
                                MobclickAgent.onEventObject(MyApp.getInstance(), "app_register", appRegister);
                            }
                            view.userLogin(r);
                            view.dismissQLiveLoading();
                        }
                        , e -> {
                            view.onQLiveErrorCathed(e);
                            view.dismissQLiveLoading();
                        });
    }

    @Override
    public void userLogin(String account, String pwd) {
        if (!isViewAttached()) {
            return;
        }
        // Both identifiers share one try block. imeiSafe is assigned first, so if hashing the oaid
        // throws, the IMEI value is kept and oaid_md5 is sent as "".
        String imeiSafe = "";
        String oaidSafe = "";
        try {
            imeiSafe = MyApp.imeiMd5;
            oaidSafe = StringUtil.md5(MyApp.oaid);
        } catch (Exception e) {

        }
        view.showQLivePrgDlg();
        // Unlike the third-party logins, this body carries no channel, brand, invite_code or
        // app_ver.
        model.userLogin(new FormBody.Builder().add("account", account).add("platform", "2")
                .add("login_platform", "2")
                .add("app_reg_id", JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("pwd", pwd)
                .add("imei_md5", imeiSafe)
                .add("oaid_md5", oaidSafe)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    view.userLogin(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Channel and invite code come from the caller here, while brand is still read from the
     * "flavor_qlite" preference. randRum is sent as the SMS code.
     */
    @Override
    public void userRegist(String account, String pwd, String randRum, String channel, String inviteCode) {
        if (!isViewAttached()) {
            return;
        }
        String imeiSafe = "";
        String oaidSafe = "";
        // As in userLogin, an exception while hashing the oaid keeps the IMEI value already
        // assigned and leaves oaidSafe as "".
        try {
            imeiSafe = MyApp.imeiMd5;
            oaidSafe = StringUtil.md5(MyApp.oaid);
        } catch (Exception e) {

        }
        view.showQLivePrgDlg();
        model.userRegist(new FormBody.Builder().add("platform", "2")
                .add("login_platform", "2")
                .add("account", account).add("pwd", pwd).add("smscode", randRum)
                .add("channel", channel).add("app_reg_id", JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("invite_code", inviteCode)
                .add("brand", SPUtils.getInstance().getString("flavor_qlite"))
                .add("imei_md5", imeiSafe)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oaidSafe)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    // Success and failure of registration both end in the view's callbacks. The
                    // view must inspect r itself, since no success check is made here.
                    view.userRegist(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The suppression hides lint's warning about the unused Disposable returned by subscribe.
     * Disposal is left to bindAutoDispose.
     */
    @SuppressLint("CheckResult")
    @Override
    public void wxLogin(String token, String openId) {
        if (!isViewAttached()) {
            return;
        }
        view.showQLivePrgDlg();
        String imeiSafe = "";
        try {
            imeiSafe = MyApp.imeiMd5;
        } catch (Exception e) {

        }
        String oaidSafe = "";
        try {
            oaidSafe = StringUtil.md5(MyApp.oaid);
        } catch (Exception e) {

        }
        // Same body as qqLogin, sent through model.wxLogin instead of model.qqlogin.
        model.wxLogin(new FormBody.Builder().add("login_platform", "2").add("platform", "2").add("access_token", token)
                .add("openid", openId).add("app_reg_id", JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("flavor_qlite"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("flavor_qlite"))
                .add("imei_md5", imeiSafe)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oaidSafe)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                    // New WeChat registrations are reported under the same app_register event name
                    // as QQ ones, so analytics cannot tell the two apart by event name.
                    if (r.isSuccess() && TextUtils.equals(r.getData().getLogin_action(), "regist")) {
                        Map<String, Object> appRegister = new HashMap<>();
                        appRegister.put("info", "account:" + r.getData().getAccount() + " id:" + r.getData().getId() + " regist_time:+" + r.getData().getRegist_time());
                        MobclickAgent.onEventObject(MyApp.getInstance(), "app_register", appRegister);
                    }
                    view.userLogin(r);
                    view.dismissQLiveLoading();
                }, e -> {
                    view.onQLiveErrorCathed(e);
                    view.dismissQLiveLoading();
                });

    }

    /**
     * Same as wxLogin, with account and smscode added to bind a phone number during sign-in.
     */
    @Override
    public void wxLoginWithPhone(String token, String openId, String mobile, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        view.showQLivePrgDlg();
        String imeiSafe = "";
        try {
            imeiSafe = MyApp.imeiMd5;
        } catch (Exception e) {

        }
        String oaidSafe = "";
        try {
            oaidSafe = StringUtil.md5(MyApp.oaid);
        } catch (Exception e) {

        }
        model.wxLogin(new FormBody.Builder().add("login_platform", "2").add("platform", "2").add("access_token", token)
                .add("openid", openId).add("account", mobile).add("smscode", smsCode)
                .add("app_reg_id", JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("flavor_qlite"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("flavor_qlite"))
                .add("imei_md5", imeiSafe)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oaidSafe)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build()).compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(r -> {
                            // The registration event and the userLogin callback follow the same
                            // rule as in wxLogin.
                            if (r.isSuccess() && TextUtils.equals(r.getData().getLogin_action(), "regist")) {
                                Map<String, Object> appRegister = new HashMap<>();
                                appRegister.put("info", "account:" + r.getData().getAccount() + " id:" + r.getData().getId() + " regist_time:+" + r.getData().getRegist_time());
                                MobclickAgent.onEventObject(MyApp.getInstance(), "app_register", appRegister);
                            }
                            view.userLogin(r);
                            view.dismissQLiveLoading();
                        }
                        , e -> {
                            view.onQLiveErrorCathed(e);
                            view.dismissQLiveLoading();
                        });
    }
}
