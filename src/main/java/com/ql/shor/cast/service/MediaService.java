/*
 * Runs an Android service that moves itself to the foreground with a persistent notification as
 * soon as it is created. onCreate calls startNotification. That method builds a notification that
 * opens the app's launch activity, registers its channel, then calls startForeground with id 1.
 * onBind returns null, so the service can only be started, not bound. Below API 26
 * startNotification does nothing and the service never goes foreground.
 */
package com.ql.shor.cast.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;


import com.ql.shor.R;

public class MediaService extends Service {
    /**
     * The same id is given to the notification builder and to the NotificationChannel. If the two
     * ids differ, the posted notification has no registered channel.
     */
    private final String NOTIFICATION_CHANNEL_ID = "com.cast.MediaService";
    private final String NOTIFICATION_CHANNEL_NAME = "com.cast.channel_name";
    private final String NOTIFICATION_CHANNEL_DESC = "com.cast.channel_desc";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startNotification();
    }


    public void startNotification() {
        // NotificationChannel and startForeground with a channel need API 26. On older versions
        // the method returns without posting anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            Intent nfIntent = getPackageManager().getLaunchIntentForPackage(getPackageName()); //点击后跳转的界面，可以设置跳转数据

            PendingIntent pendingIntent;
            // Request code 0 with FLAG_IMMUTABLE; tapping the notification launches the app's
            // launcher intent.
            pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent
                    .FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo)) // 设置下拉列表中的图标(大图标)
                    .setSmallIcon(R.mipmap.logo) // 设置状态栏内的小图标
                    .setContentTitle(getString(R.string.app_name)) // 设置下拉列表里的标题
                    .setContentText("投屏服务运行中") // 设置上下文内容
                    .setContentIntent(pendingIntent)
                    .build(); // 创建通知




            // The channel is registered after the notification is built but before startForeground
            // posts it, which is the point the channel must exist by.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(NOTIFICATION_CHANNEL_DESC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            // From TIRAMISU onward, the three-argument overload also passes the special-use
            // foreground service type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startForeground(1, notification,ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            } else {
                startForeground(1, notification);
            }
        }

    }

}
