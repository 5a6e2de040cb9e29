/*
 * Receives JPush SDK callbacks and mostly just logs them. Registration also sends a broadcast with
 * a fixed action. Opening a notification that has non-empty extras launches QLiveHomeActivity
 * through AppManager and hands it those extras under jpush_extra. Clicks on notification buttons
 * are only logged, with the branch picked by the button's extra string.
 */
package com.ql.shor.qlive_jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ql.lib.utils.AppManager;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;

/**
 * @ desc 推送回调监听
 */

public class QLiveJPushReceiver extends JPushMessageReceiver {

    public final static  String TAG = "JPushReceiver";

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // The broadcast carries no extras, so receivers learn that registration happened but not
        // the registration id.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        String nJson = message.notificationExtras;
        Log.d(TAG, "onNotifyMessageOpened： " + nJson);
        // A notification without extras stops here, so opening it starts nothing from this code.
        if (TextUtils.isEmpty(nJson)) return;
        // The new-task flag lets the launch work outside an Activity context. The raw JSON is
        // passed on unparsed for the home screen to read.
        Intent intent = new Intent(context, QLiveHomeActivity.class)
                .putExtra("jpush_extra", nJson)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // This value picks which log line runs below. Only the three my_extra strings are
        // recognised, and any other value falls through to the undefined branch.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (TextUtils.equals(nActionExtra, "my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (TextUtils.equals(nActionExtra, "my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (TextUtils.equals(nActionExtra, "my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Calls super first so the SDK's default handling runs before logging.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
