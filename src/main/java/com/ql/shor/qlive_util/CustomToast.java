/*
 * Shows five-second floating reminder windows through XToast on the Application context, so they
 * can appear over whichever screen is on top. One overload is for a booked match and the other for
 * a hot live room. Each first asks canFloat and returns without showing anything when overlay
 * drawing is not allowed. When a window is dismissed, its item is removed from the matching shared
 * list on MyApp (bookMatchList or hotLiveList). Tapping close cancels the window, and tapping the
 * body needs a logged-in visitor and then opens the match-info or player screen.
 */
package com.ql.shor.qlive_util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hjq.xtoast.XToast;
import com.ql.lib.event.LiveItemCliclEvent;
import com.ql.lib.model.QLiveHotLive;
import com.ql.lib.utils.AppManager;
import com.ql.shor.R;
import com.ql.shor.common.MyApp;
import com.ql.shor.qlive_dialog.FloatPermissionDialog;
import com.ql.shor.qlive_model.qlive_entity.QLiveBookMatch;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;

import org.greenrobot.eventbus.EventBus;

public class CustomToast {
    static final String TAG = "CustomToast";

    public static void showGlobalWindow(Application application, QLiveBookMatch bookMatch) {
        // Returning here means no dismiss listener is registered, so the booked match stays in
        // bookMatchList.
        if (!canFloat(application)) return;
        // The match time is in seconds and is shown as local HH:mm by DateUtil.timeToString.
        String time = DateUtil.timeToString(bookMatch.getData().getTime());
        // Prefer each team's short name and fall back to the full name when the short one is null
        // or empty; the away team on the next statement follows the same rule.
        String tx1 = TextUtils.isEmpty(bookMatch.getData().getHometeam().getShort_name_zh()) ?
                bookMatch.getData().getHometeam().getName_zh()
                : bookMatch.getData().getHometeam().getShort_name_zh();
        String tx2 = TextUtils.isEmpty(bookMatch.getData().getAwayteam().getShort_name_zh()) ?
                bookMatch.getData().getAwayteam().getName_zh()
                : bookMatch.getData().getAwayteam().getShort_name_zh();
        // Captured as text for the body click handler, which sends it as "matchroom_" plus the id,
        // so id 123 becomes matchroom_123.
        String matchroomID = String.valueOf(bookMatch.getData().getId());
        // 使用全局的 Application 对象来创建一个 Toast
        new XToast<>(application)
                .setDuration(5000)
                .setContentView(R.layout.dialog_like_toast)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setText(R.id.tv_team_A, tx1)
                .setText(R.id.tv_team_B, tx2)
                .setText(R.id.tv_time, time)
                .setYOffset(DpUtil.dp2px(80))
                .setOnToastLifecycle(new XToast.OnLifecycle() {
                    @Override
                    public void onShow(XToast<?> toast) {

                    }

                    @Override
                    public void onDismiss(XToast<?> toast) {
                        Log.e(TAG, "ImBroadcast onRemoveChange onDismiss");
                        // Removal uses the bookMatch passed to this call, so that entry leaves the
                        // shared list once its window is dismissed.
                        MyApp.getsInstance().bookMatchList.remove(bookMatch);
                    }
                })
                .setOnClickListener(R.id.rl_close, (XToast.OnClickListener<View>) (toast, view) -> {
                    toast.cancel();
                })
                .setOnClickListener(R.id.rl_start_team, (XToast.OnClickListener<View>) (toast, view) -> {
                    // A visitor who is not logged in only gets a tip, and the window stays open.
                    if (!MyUserInstance.getInstance().visitorIsLogin()) {
                        ToastUtils.showT(toast.getContext().getString(R.string.no_login_tip));
                        return;
                    }
                    toast.cancel();
                    Intent intent = new Intent(toast.getContext(), QLiveMatchInfoActivity.class);
                    intent.putExtra("matchroomID", "matchroom_" + matchroomID);
                    // The match data goes along as the MatchList extra next to the room id string.
                    intent.putExtra("MatchList", bookMatch.getData());
                    toast.startActivity(intent);
                })
                .show();


    }

    public static void showGlobalWindow(Application application, QLiveHotLive hotLive) {
        if (!canFloat(application)) return;
        // 使用全局的 Application 对象来创建一个 Toast
        new XToast<>(application)
                .setDuration(5000)
                .setContentView(R.layout.dialog_user_attend_toast)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setText(R.id.tv_nickname, hotLive.getNick_name())
                .setYOffset(DpUtil.dp2px(80))
                .setOnToastLifecycle(new XToast.OnLifecycle() {
                    @Override
                    public void onShow(XToast<?> toast) {

                    }

                    @Override
                    public void onDismiss(XToast<?> toast) {
                        Log.e(TAG, "ImBroadcast onRemoveChange onDismiss");
                        // Removal uses the hotLive passed to this call, so that entry leaves the
                        // shared list once its window is dismissed.
                        MyApp.getsInstance().hotLiveList.remove(hotLive);
                    }
                })
                .setOnClickListener(R.id.rl_close, (XToast.OnClickListener<View>) (toast, view) -> {
                    toast.cancel();
                })
                .setOnClickListener(R.id.rl_start_team, (XToast.OnClickListener<View>) (toast, view) -> {
                    if (!MyUserInstance.getInstance().visitorIsLogin()) {
                        ToastUtils.showT(toast.getContext().getString(R.string.no_login_tip));
                        return;
                    }
                    // A LiveItemCliclEvent goes out on the default EventBus before the window
                    // closes and the player opens with this hotLive as the studio_info extra.
                    EventBus.getDefault().post(new LiveItemCliclEvent());
                    toast.cancel();
                    Intent intent = new Intent(toast.getContext(), QLiveSuperPlayerActivity.class);
                    intent.putExtra("studio_info", hotLive);
                    toast.startActivity(intent);
                })
                .show();
    }

    /**
     * The windows float over other screens, which needs the overlay permission. Without it the
     * current screen asks for it (FloatPermissionDialog, whose confirm opens the system setting)
     * and the reminder stays in its list, so the home screen shows it when it resumes.
     */
    private static boolean canFloat(Application application) {
        // Before Android 6.0 (API 23) there is no runtime overlay permission and
        // Settings.canDrawOverlays does not exist, so floating counts as allowed there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(application)) return true;
        Activity top = AppManager.getAppManager().currentActivity();
        // The prompt needs a live FragmentActivity for its fragment manager, and the TAG lookup
        // stops a second prompt from stacking when several reminders arrive while one is still
        // showing.
        if (top instanceof FragmentActivity && !top.isFinishing()
                && ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            FloatPermissionDialog.Builder builder = new FloatPermissionDialog.Builder();
            FloatPermissionDialog dialog = builder.build();
            // The listener closes over the dialog built on the line above, so build must come
            // before it.
            builder.setConfirmBtn(view -> {
                dialog.dismiss();
                // The package: URI opens the overlay setting page for this app directly.
                top.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + top.getPackageName())));
            });
            dialog.show(((FragmentActivity) top).getSupportFragmentManager(), TAG);
        }
        // Returns false even after prompting, so the caller skips this window; only a later call
        // made after the user grants the permission will show one.
        return false;
    }
}
