/*
 * Wraps the app's server API as OkGo POST calls that each build a URL from
 * UrlManager.getBaseUrl(), attach form fields and hand the raw string reply to the caller's
 * StringCallback. Every request sends platform "2" and is tagged with its method's name, which
 * lets cancelByTag and cancelAll abort pending calls. Most calls also read uid and token from the
 * shared MyUserInstance and silently send nothing when no user is loaded. check turns a reply body
 * into a JSONObject, and swtichStatus reads its status field, handling session expiry and
 * forced-update replies itself. getTempKeysForCos can first process an image on an RxJava io
 * thread and only then request upload keys on the main thread.
 */
package com.ql.shor.qlive_util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ql.lib.api.ServiceNotAvailable;
import com.ql.lib.utils.AppManager;
import com.ql.shor.common.MyApp;
import com.ql.shor.qlive_dialog.QLiveUpdateDialog;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.tencent.smtt.utils.Md5Utils;
import com.yalantis.ucrop.util.BitmapUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Random;

public class HttpUtils {
    /**
     * Lazily created shared instance; it also owns mUpdateDialog, so every caller of swtichStatus
     * sees the same dialog state.
     */
    private static HttpUtils mSingleMode;

    private HttpUtils() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance; after the
     * first call the same object is always returned.
     */
    public static synchronized HttpUtils getInstance() {
        if (mSingleMode == null) {
            mSingleMode = new HttpUtils();
        }
        return mSingleMode;
    }

    /**
     * Needs no logged-in user: only platform is sent, so this works before login.
     */
    public void getConfigGt(StringCallback callback) {
        OkGo.<String>post(UrlManager.getBaseUrl() + "/api/config/gt")
                .params("platform", "2")
                .tag("getConfigGt")
                .execute(callback);
    }

    /**
     * Like most calls here, it sends nothing when MyUserInstance or its user info is null, and in
     * that case the callback is never invoked, so a caller waiting on it gets no signal.
     */
    public void getMatchInfo(boolean isLanqiu, String matchId, StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            // isLanqiu picks the endpoint: true posts to /api/basketball/getMatchInfo, false to
            // /api/Football/getMatchInfo; the form fields are the same either way.
            OkGo.<String>post(UrlManager.getBaseUrl() + (isLanqiu ? "/api/basketball/getMatchInfo" : "/api/Football/getMatchInfo"))
                    .tag("getMatchInfo")
                    .params("matchid", matchId)
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .execute(callback);
        }
    }

    /**
     * Sends only the user's uid and token; the bag contents come back as the callback's raw
     * string.
     */
    public void userbagList(StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/gift/userbagList")
                    .tag("userbagList")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .execute(callback);
        }
    }

    /**
     * Unauthenticated: the gift list request carries no uid or token.
     */
    public void getGiftList(StringCallback callback) {
        OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Gift/getGiftList")
                .tag("getGiftList")
                .params("platform", "2")
                .execute(callback);
    }

    /**
     * The type argument is sent under the form name not_only_room, and anchorId as anchorid.
     */
    public void availablePackage(String anchorId, String type, StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/luckymoney/availablePackage")
                    .tag("availablePackage")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("anchorid", anchorId)
                    .params("not_only_room", type)
                    .execute(callback);
        }
    }

    /**
     * All four profile fields go out together in one request on every call; this method does no
     * checking of them.
     */
    public void editUserInfo(String avatar, String nick_name, String signature, String age, StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/User/editUserInfo")
                    .tag("editUserInfo")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("nick_name", nick_name)
                    .params("avatar", avatar)
                    .params("age", age)
                    .params("signature", signature)
                    .execute(callback);
        }
    }

    /**
     * Requires a logged-in user even though the target mobile number is passed separately;
     * no_check_mobile is forwarded as given.
     */
    public void sendVerifyCode(String mobile, String no_check_mobile, StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/user/sendVerifyCode")
                    .tag("sendVerifyCode")
                    .params("platform", "2")
                    .params("mobile", mobile)
                    .params("no_check_mobile", no_check_mobile)
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .execute(callback);
        }
    }

    /**
     * Needs no login: instead of uid and token the request is signed with a timestamp, a random
     * number and an MD5 check_sum over both.
     */
    public void getTempKeysForCosLog(String timestamp, StringCallback callback) {
        // nextInt(99) yields 0 to 98, % 90 folds 90 to 98 down to 0 to 8, and + 10 shifts the
        // result into 10 to 99, so the number always has two digits; for example 95 becomes 95 %
        // 90 + 10 = 15.
        int randomNumber = new Random().nextInt(99) % 90 + 10;
        // The hashed string must match the server's format exactly, including the log: prefix and
        // field order; with timestamp 123 and random number 15 it is
        // log:timestamp=123&random_num=15.
        String md5Value = "log:" + "timestamp=" + timestamp + "&random_num=" + randomNumber;
        OkGo.<String>post(UrlManager.getBaseUrl() + "/api/config/getTempKeysForCosLog")
                .tag("getTempKeysForCosLog")
                .params("platform", "2")
                .params("timestamp", timestamp)
                .params("random_num", randomNumber)
                .params("check_sum", Md5Utils.getMD5(md5Value))
                .execute(callback);
    }

    /**
     * With a non-empty path the image is processed first and keys are requested only after that
     * succeeds; with an empty path keys are requested at once. isMinio chooses the Minio endpoint,
     * which takes a key, or the Cos endpoint, which takes none.
     */
    public void getTempKeysForCos(boolean isMinio, String fileName, String width, StringCallback callback, String path, int newWidth, int newHeight) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            // TextUtils.isEmpty treats both null and an empty string as having no local file.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // Crop the image on a background thread before requesting the upload keys
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    try {
                        // Runs on the io scheduler; the width argument, the File built from path
                        // and the two target sizes go to BitmapUtils.cropFileToTargetSize, and any
                        // exception it throws ends the chain through onError instead of requesting
                        // keys.
                        BitmapUtils.cropFileToTargetSize(width, file, newWidth, newHeight);
                        emitter.onNext(path);
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The original exception is only printed; the user sees a toast with a
                        // fixed message and the caller's callback is never called.
                        emitter.onError(new Throwable("获取图片失败"));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String value) {
                                // Runs on the main thread because of observeOn, after the crop
                                // step finished; the emitted path is not used, as the request is
                                // rebuilt from the captured arguments.
                                if (isMinio) {
                                    File f = new File(width);
                                    // In this branch the key is images/ plus the last path segment
                                    // of the width argument, not fileName; for width /x/y/b.jpg
                                    // the key is images/b.jpg.
                                    String key = "images/" + f.getName();
                                    OkGo.<String>post(UrlManager.getBaseUrl() + "/api/config/getTempKeysForMinio")
                                            .params("key", key)
                                            .params("platform", "2")
                                            .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                                            .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                                            .tag("getTempKeysForCos")
                                            .execute(callback);
                                } else {
                                    // Both branches use the tag getTempKeysForCos, so cancelByTag
                                    // with that name cancels either the Minio or the Cos request.
                                    OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Config/getTempKeysForCos")
                                            .tag("getTempKeysForCos")
                                            .params("platform", "2")
                                            .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                                            .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                                            .execute(callback);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors here can only come from the crop step; its message is
                                // shown as a toast and no key request is made.
                                if (e != null) {
                                    ToastUtils.showT(e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } else {
                if (isMinio) {
                    // Without a local file the key comes straight from fileName, so fileName b.jpg
                    // gives images/b.jpg.
                    String key = "images/" + fileName;
                    OkGo.<String>post(UrlManager.getBaseUrl() + "/api/config/getTempKeysForMinio")
                            .params("key", key)
                            .params("platform", "2")
                            .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                            .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                            .tag("getTempKeysForCos")
                            .execute(callback);
                } else {
                    OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Config/getTempKeysForCos")
                            .tag("getTempKeysForCos")
                            .params("platform", "2")
                            .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                            .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                            .execute(callback);
                }
            }
        }
    }

    /**
     * Unauthenticated lookup of a user by id, with no login check.
     */
    public void getUserBasicInfo(String id, StringCallback callback) {
        OkGo.<String>post(UrlManager.getBaseUrl() + "/api/user/getUserBasicInfo")
                .tag("getUserBasicInfo")
                .params("platform", "2")
                .params("id", id)
                .execute(callback);
    }

    /**
     * Returns null when the response or its body is null, or when fastjson throws while parsing;
     * otherwise returns whatever JSON.parseObject produced, so callers must null-check before
     * reading fields. swtichStatus accepts this result directly and treats null as failure.
     */
    public JSONObject check(Response<String> response) {
        JSONObject jsonObject = null;
        if (response != null && response.body() != null) {
            try {
                jsonObject = JSON.parseObject(response.body());
            } catch (Exception e) {
                return null;
            }
        }
        return jsonObject;
    }

    public void cancelByTag(String tag) {
        try {
            // Each method in this class tags its request with its own method name, so passing that
            // name cancels that method's pending requests; exceptions are printed and swallowed.
            OkGo.getInstance().cancelTag(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAll() {
        try {
            // Cancels every request OkGo has pending, whichever class started it; exceptions are
            // printed and swallowed.
            OkGo.getInstance().cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept across calls so that a second status 21 reply does not open another update dialog while
     * one is still showing.
     */
    private QLiveUpdateDialog mUpdateDialog;

    /**
     * True means the caller may use the reply's data; false means the reply was null or carried an
     * error, which this method may already have acted on with a toast, a logout or an update
     * dialog.
     */
    public boolean swtichStatus(JSONObject json) {
        if (json == null) {
            return false;
        }
        // Read as a string, so a numeric 0 in the JSON still matches the "0" label.
        String status = json.getString("status");
        switch (status) {
            case "0":
                return true;
            // Status 2 ends the session in this order: toast, drop the saved USER_REGIST
            // preference and the in-memory user info, then open the phone login screen and close
            // every other activity so the user cannot return to logged-in screens.
            case "2":
                ToastUtils.showT("登录信息已过期请重新登陆");
                SPUtils.getInstance().remove("USER_REGIST");
                if (MyUserInstance.getInstance() != null) {
                    MyUserInstance.getInstance().setUserInfo(null);
                }
                AppManager.getAppManager().startActivity(QLivePhoneLoginActivity.class);
                AppManager.getAppManager().finishOthersActivity(QLivePhoneLoginActivity.class);
                return false;
            // Status 21 carries errData for an update; the method returns true only when
            // checkVersion is false and the configured version is non-empty, letting the reply be
            // used as normal.
            case "21":
                try {
                    ServiceNotAvailable serviceNotAvailable = json.getObject("errData",ServiceNotAvailable.class);
                    if (serviceNotAvailable == null) {
                        return false;
                    }
                    // The dialog needs an activity to attach to, so without a current activity
                    // nothing is shown.
                    if (AppManager.getAppManager().currentActivity() == null) {
                        return false;
                    }
                    // checkVersion runs first with the configured version_android; the dialog is
                    // shown when it returns true or when that version string is empty.
                    if (CommonUtils.checkVersion(MyUserInstance.getInstance().getUserConfig().getConfig().getVersion_android(),AppManager.getAppManager().currentActivity()) || TextUtils.isEmpty(MyUserInstance.getInstance().getUserConfig().getConfig().getVersion_android())) {
                        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                            return false;
                        }
                        mUpdateDialog = new QLiveUpdateDialog(AppManager.getAppManager().currentActivity(), serviceNotAvailable.getDl_android_url(), serviceNotAvailable.getUpdate_notify_android());
                        // Neither back press nor an outside touch can close it, so the only way
                        // out is the close action set below.
                        mUpdateDialog.setCanceledOnTouchOutside(false);
                        mUpdateDialog.setCancelable(false);
                        // Closing dismisses the dialog and then finishes every activity through
                        // AppManager.
                        mUpdateDialog.setClose(() -> {
                            mUpdateDialog.dismiss();
                            // 退出app
                            AppManager.getAppManager().finishAllActivity();
                        });
                        mUpdateDialog.show();
                    } else {
                        return true;
                    }
                } catch (Exception e) {
                    // Any exception in this branch is printed and falls through to the return
                    // false below.
                    e.printStackTrace();
                }
                return false;
            default:
                // Any other status shows the server's msg field as a toast and reports failure.
                ToastUtils.showT(json.getString("msg"));
                return false;
        }
    }

    /**
     * Same endpoint as getLiveInfoUidToken but sent without uid or token and with no login check.
     */
    public void getLiveInfo(String liveid, StringCallback callback) {
        OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Live/getLiveInfo")
                .tag("getLiveInfo")
                .params("platform", "2")
                .params("liveid", liveid)
                .execute(callback);
    }

    /**
     * Adds the logged-in uid and token to the getLiveInfo request, under its own tag so each can
     * be cancelled alone.
     */
    public void getLiveInfoUidToken(String liveid, StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Live/getLiveInfo")
                    .tag("getLiveInfoUidToken")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("liveid", liveid)
                    .execute(callback);
        }
    }

    /**
     * content is forwarded as given together with the user's credentials.
     */
    public void cancelAccountApply(String content, StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/user/cancelAccountApply")
                    .tag("cancelAccountApply")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("content", content)
                    .execute(callback);
        }
    }

    /**
     * size is fixed at 10 and lastId is sent as lastid, so each call requests a batch of 10
     * relative to the given lastid.
     */
    public void getSystemMsg(String lastId, StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Message/getSystemMsg")
                    .tag("getSystemMsg")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("lastid", lastId)
                    .params("size", 10)
                    .execute(callback);
        }
    }

    /**
     * id and fr are forwarded as given to /api/sportnews/getNews.
     */
    public void getNewsInfo(String id, String fr, StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/sportnews/getNews")
                    .tag("getNewsInfo")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("id", id)
                    .params("fr", fr)
                    .execute(callback);
        }
    }

    /**
     * Form names differ from the parameter names: id goes out as quiz_id and betMoney as amount.
     */
    public void voteQuiz(String id, String betMoney,String vote_item, StringCallback callback) {
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/racequiz/voteQuiz")
                    .tag("voteQuiz")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("quiz_id", id)
                    .params("amount", betMoney)
                    .params("vote_item",vote_item)
                    .execute(callback);
        }
    }

    /**
     * Works without a login; sends device identifiers along with brand, app version and user
     * agent.
     */
    public void CheckActivation(String brand,StringCallback callback) {
        String oaid = "";
        String imei_md5 = "";
        // If StringUtil.md5 throws, the exception is ignored and the affected value stays an empty
        // string; if the first call throws, both hashes stay empty.
        try {
            imei_md5 = StringUtil.md5(MyApp.imeiMd5);
            oaid = StringUtil.md5(MyApp.oaid);
        } catch (Exception e) {
        }

        // Both the hashed and the raw MyApp.oaid are sent, under oaid_md5 and oaid.
        OkGo.<String>post(UrlManager.getBaseUrl() + "/api/user/checkActivation")
                .tag("CheckActivation")
                .params("login_platform", "2")
                .params("platform", "2")
                .params("brand", brand)
                .params("app_ver",StringUtil.getVersionCode(MyApp.getInstance()) )
                .params("imei_md5", imei_md5)
                .params("oaid_md5", oaid)
                .params("oaid", MyApp.oaid)
                .params("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .execute(callback);
    }

    public void checkDayRetention(String brand,StringCallback callback){
        // Stricter than the other login checks: the token must also be non-empty, and
        // TextUtils.isEmpty rejects both null and empty.
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && !TextUtils.isEmpty(MyUserInstance.getInstance().getUserinfo().getToken())) {
            String oaid = "";
            String imei_md5 = "";
            // Same hashing and failure handling as CheckActivation.
            try {
                imei_md5 = StringUtil.md5(MyApp.imeiMd5);
                oaid = StringUtil.md5(MyApp.oaid);
            } catch (Exception e) {
            }
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/user/checkDayRetention")
                    .tag("checkDayRetention")
                    .params("login_platform", "2")
                    .params("platform", "2")
                    .params("brand", brand)
                    .params("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                    .params("imei_md5", imei_md5)
                    .params("oaid_md5", oaid)
                    .params("oaid", MyApp.oaid)
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("ua", DeviceUtils.getUA(MyApp.getInstance()))
                    .execute(callback);
        }
    }
    /**
     * Carries no arguments beyond uid and token.
     */
    public void addOnlineStage(StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/task/addOnlineStage")
                    .tag("addOnlineStage")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .execute(callback);
        }
    }
    /**
     * Same shape as addOnlineStage, posting to the share message endpoint.
     */
    public void addShareMessageStage(StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/task/addShareMessageStage")
                    .tag("addShareMessageStage")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .execute(callback);
        }
    }
    /**
     * Sends plan_id together with the user's uid and token.
     */
    public void unlockExpertPlan(String plan_id,StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/redform/unlockExpertPlan")
                    .tag("unlockExpertPlan")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("plan_id",plan_id)
                    .execute(callback);
        }
    }

    /**
     * The three report methods differ only in endpoint path and tag; each maps id to relateid and
     * url to img_urls, with content and title sent unchanged.
     */
    public void reoprtAnchor(String id,String content,String title,String url,StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Anchor/reoprt")
                    .tag("reoprtAnchor")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("relateid",id)
                    .params("content",content)
                    .params("title",title)
                    .params("img_urls",url)
                    .execute(callback);
        }
    }
    /**
     * Moment variant of the report call, posting to /api/Moment/reoprt.
     */
    public void reoprtMoment(String id,String content,String title,String url,StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Moment/reoprt")
                    .tag("reoprtMoment")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("relateid",id)
                    .params("content",content)
                    .params("title",title)
                    .params("img_urls",url)
                    .execute(callback);
        }
    }

    /**
     * Short video variant of the report call, posting to /api/shortvideo/reoprt.
     */
    public void reoprtShortvideo(String id,String content,String title,String url,StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/shortvideo/reoprt")
                    .tag("reoprtShortvideo")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("relateid",id)
                    .params("content",content)
                    .params("title",title)
                    .params("img_urls",url)
                    .execute(callback);
        }
    }
    /**
     * attentAnchor and attentAnchorNotify post to the same endpoint; this one omits notify, and
     * their tags differ, so cancelling one leaves the other running.
     */
    public void attentAnchor(String anchorid,String type, StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Anchor/attentAnchor")
                    .tag("attentAnchor")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("anchorid",anchorid)
                    .params("type",type)
                    .execute(callback);
        }
    }
    /**
     * Sends anchorId under anchorid with the caller's credentials.
     */
    public void checkAttent(String anchorId,StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Anchor/checkAttent")
                    .tag("checkAttent")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("anchorid",anchorId)
                    .execute(callback);
        }
    }
    /**
     * Same request as attentAnchor with the extra notify field.
     */
    public void attentAnchorNotify(String anchorid, String type,String notify, StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/Anchor/attentAnchor")
                    .tag("attentAnchorNotify")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("anchorid",anchorid)
                    .params("type",type)
                    .params("notify",notify)
                    .execute(callback);
        }
    }
    /**
     * Sends anchorId under anchorid with the caller's credentials.
     */
    public void getLiveByAnchor(String anchorId, StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/live/getLiveByAnchor")
                    .tag("getLiveByAnchor")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("anchorid",anchorId)
                    .execute(callback);
        }
    }
    /**
     * mgrid and type are forwarded as given, alongside the caller's own uid and token.
     */
    public void setRoomMgr(String mgrid, String type, StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/live/setRoomMgr")
                    .tag("setRoomMgr")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("mgrid",mgrid)
                    .params("type",type)
                    .execute(callback);
        }
    }
    /**
     * The uid argument is sent as anchorid, not as uid; the uid form field always holds the
     * logged-in user's id, and user_id goes out as userid.
     */
    public void banUser(String uid,String user_id,String type, StringCallback callback){
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            OkGo.<String>post(UrlManager.getBaseUrl() + "/api/live/banUser")
                    .tag("banUser")
                    .params("platform", "2")
                    .params("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .params("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .params("anchorid",uid)
                    .params("userid",user_id)
                    .params("type",type)
                    .execute(callback);
        }
    }
}
