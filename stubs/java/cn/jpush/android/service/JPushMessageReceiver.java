// Stand-in for JPush's JPushMessageReceiver, with no push service behind it: a BroadcastReceiver that turns
// the broadcasts below into the callbacks (nothing here sends them; a test or adb can).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.JCoreHelper;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_CONNECTION = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            String id = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            JCoreHelper.saveRegistrationID(context, id == null ? "" : id);
            onRegister(context, id);
        } else if (ACTION_CONNECTION.equals(action)) {
            onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTION_CHANGE, false));
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, message(intent));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, message(intent));
        } else if (ACTION_NOTIFICATION_DISMISSED.equals(action)) {
            onNotifyMessageDismiss(context, message(intent));
        } else if (ACTION_NOTIFICATION_CLICK_ACTION.equals(action)) {
            onMultiActionClicked(context, intent);
        }
    }

    private static NotificationMessage message(Intent intent) {
        NotificationMessage m = new NotificationMessage();
        m.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
        m.notificationContent = intent.getStringExtra(EXTRA_ALERT);
        m.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        return m;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
