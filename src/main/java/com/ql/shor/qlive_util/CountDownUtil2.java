/*
 * Splash countdown that, when it ends, restores the saved user registration and config from
 * SharedPreferences into MyUserInstance. It then routes to the home screen or the phone-login
 * screen and closes the splash activity. The intent given to the constructor may carry a
 * "jpush_extra" string, which is copied into whichever screen is started. Ticks show the whole
 * seconds left and keep the TextView from being clicked.
 */
package com.ql.shor.qlive_util;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.lib.userconfig.AppStatusManager;
import com.ql.lib.utils.AppManager;
import com.ql.shor.common.MyApp;
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSplashActivity;

/**倒计时类2**/
public class CountDownUtil2 extends CountDownTimer {
    TextView textView;
    /**
     * Source of the "jpush_extra" value; it may be null, and both start paths check for that.
     */
    Intent intent;

    public CountDownUtil2(long millisInFuture, long countDownInterval, TextView textView, Intent intent) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
        this.intent = intent;
    }

    // 检查jpush消息
    public void checkJPushExtra(Intent intent) {
        // Built from the application instance, which is why the NEW_TASK flag is added below.
        Intent startIntent = new Intent(MyApp.getsInstance(), QLiveHomeActivity.class);
        if (intent != null) {
            String extra = intent.getStringExtra("jpush_extra");
            Log.d("SplashActivity", "countdown checkJPushExtra: "+extra +" extra:" + intent.getExtras());
            if (!TextUtils.isEmpty(extra)) {
                startIntent.putExtra("jpush_extra", extra);
            }
        }
        // An already open home activity is finished before a new one is started with the fresh
        // extra.
        if (AppManager.getAppManager().
                findActivity(QLiveHomeActivity.class) != null) {
            AppManager.getAppManager().finishActivity(QLiveHomeActivity.class);
        }
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getAppManager().startActivity(startIntent);
    }

    //计时完毕时触发
    public void onFinish() {
        textView.setText("进入首页");
        textView.setClickable(true);
        AppStatusManager.getInstance().setAppStatus(1);

        String userRegistJson = null;
        QLiveUserRegist userRegist = null;
        // userRegist stays null unless "USER_REGIST" holds JSON that parses to an object. That
        // local value, not the singleton, decides the first routing branch below.
        if(!TextUtils.isEmpty(SPUtils.getInstance().getString("USER_REGIST"))) {
            userRegistJson = SPUtils.getInstance().
                    getString("USER_REGIST");
            if(userRegistJson != null) {
                userRegist = JSON.parseObject(userRegistJson, QLiveUserRegist.class);
                if(userRegist != null) {
                    MyUserInstance.getInstance().
                            setUserInfo(userRegist);
                }
            }
        }
        String userConfigJson = null;
        QLiveUserConfig userConfig = null;
        // The config is restored the same way, under the "USER_CONFIG" key.
        if(!TextUtils.isEmpty(SPUtils.getInstance().
                getString("USER_CONFIG"))) {
            userConfigJson = SPUtils.getInstance().
                    getString("USER_CONFIG");
            if(userConfigJson != null) {
                userConfig = JSON.parseObject(userConfigJson,
                        QLiveUserConfig.class);
                if(userConfig != null) {
                    MyUserInstance.getInstance().
                            setUserConfig(userConfig);
                }
            }
        }
        //先判断用户登录(没登录 && 没游客模式 走登录页面)
        Intent startIntent = null;
        // Three outcomes follow: a stored registration goes home; otherwise, if loginMode() is
        // true, the branch logged as guest mode also goes home; in every other case the
        // phone-login screen opens.
        if(MyUserInstance.getInstance() != null && userRegist != null) {
            checkJPushExtra(intent);
            Log.e("Home3333331","已登录");
        } else if(MyUserInstance.getInstance() != null &&
                MyUserInstance.getInstance().loginMode()) {
            checkJPushExtra(intent);
            Log.e("Home3333332","游客模式");
        }else{
            Log.e("Home3333332","非游客模式");
            // The login path copies "jpush_extra" the same way checkJPushExtra does, but it closes
            // no home activity.
            startIntent = new Intent(MyApp.getsInstance(), QLivePhoneLoginActivity.class);
            if(intent != null) {
                String extra = intent.getStringExtra("jpush_extra");
                Log.d("SplashActivity", "countdown checkJPushExtra: "+extra +" extra:" + intent.getExtras());
                if (!TextUtils.isEmpty(extra)) {
                    startIntent.putExtra("jpush_extra", extra);
                }
            }
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getAppManager().startActivity(startIntent);
        }
        // Runs on every path, after the next screen has been started.
        AppManager.getAppManager().
                finishActivity(QLiveSplashActivity.class);
    }

    //计时过程显示
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText(millisUntilFinished / 1000 + "秒");
    }

}
