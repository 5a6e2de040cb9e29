/*
 * Checks runtime permissions for the top tracked activity and guides the user to grant them
 * through dialogs. If everything is already granted, checkPermission goes straight to onAgreen.
 * Otherwise it shows either a dialog that requests the permissions or, when the rationale check
 * emits true and show is set, a dialog that sends the user to the app's system settings page.
 * WRITE_SETTINGS is handled separately, through the system write-settings screen. Both dialogs are
 * kept in static fields, and every step reads the activity from AppManager, which must be a
 * FragmentActivity.
 */
package com.ql.lib.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.ql.lib.base.CommonDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PermissionUtils {

    /**
     * This request code marks the return from the app details settings page in the activity's
     * onActivityResult; the write-settings screen uses 111 instead.
     */
    public static final int REQUEST_SYS_SETTING_PAGE = 66666;

    private static CommonDialog mPermissionDialog;//普通权限Dialog
    private static CommonDialog denuDialog;

    /**
     * Dismisses whichever of the two dialogs is showing. Every dialog button calls it first, so no
     * dialog is left on screen after a choice.
     */
    private static void cancelPermissionDialog() {
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
        }
        if (denuDialog != null && denuDialog.isShowing()) {
            denuDialog.dismiss();
        }
    }

    /**
     * onDenied receives true when the user declines in the settings-page dialog. It receives false
     * when the user declines in the request dialog, or when the request is refused or fails.
     */
    public interface CheckPermissionCallBack {
        void onAgreen();

        void onDenied(boolean intoSetting);
    }

    private static void checkPer(String permissionTitle, CheckPermissionCallBack checkPermissionCallBack, boolean show, String... permissions) {

        // The cast needs the top tracked activity to be a FragmentActivity; any other activity
        // throws a ClassCastException here.
        RxPermissions rxPermissions = new RxPermissions("checkPer", (FragmentActivity) AppManager.getAppManager().currentActivity());
        boolean granted = true;
        for (String permission : permissions) {
            // WRITE_SETTINGS cannot be granted through a runtime request, so it is checked with
            // canWrite instead. Without it the method ends with the write-settings dialog; when
            // writing is already allowed the other permissions are checked as usual.
            if (TextUtils.equals(permission, Manifest.permission.WRITE_SETTINGS)) {
                if (!Settings.System.canWrite(AppManager.getAppManager().currentActivity())) {
                    showPermissionDialog(true, checkPermissionCallBack, permissions, permissionTitle);
                    return;
                }
                continue;
            }
            // granted stays true only if every permission other than WRITE_SETTINGS is granted. An
            // empty permission list leaves it true, which leads to onAgreen.
            granted = granted && rxPermissions.isGranted(permission);
        }
        //如果有权限,则直接返回
        if (!granted) {
            // The result arrives through a subscription, so callers must wait for onAgreen or
            // onDenied rather than rely on state after this call returns.
            rxPermissions.shouldShowRequestPermissionRationale(AppManager.getAppManager().currentActivity(), permissions).subscribe(aBoolean -> {
                Log.e("test", "rxPermissions. deny before " + aBoolean);
                if (aBoolean) {
                    //不再提示  展示dialog 跳转到系统设置页
                    if (show) {
                        // A settings dialog that is still showing is dismissed before the static
                        // reference is replaced by a new one.
                        if (denuDialog != null && denuDialog.isShowing()) {
                            denuDialog.dismiss();
                        }
                        denuDialog = new CommonDialog.Builder()
                                .setMessage(permissionTitle + "\n\n可在应用设置中手动开启权限")
                                .setConfirmBtn("去设置", v -> {
                                    cancelPermissionDialog();
                                    Uri uri = Uri.parse("package:" + AppManager.getAppManager().currentActivity().getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                    // No callback is made here; the outcome reaches the activity's
                                    // onActivityResult with REQUEST_SYS_SETTING_PAGE.
                                    AppManager.getAppManager().currentActivity().startActivityForResult(intent, REQUEST_SYS_SETTING_PAGE);

                                }).setCancelBtn("下次再说", v -> {
                                    cancelPermissionDialog();
                                    checkPermissionCallBack.onDenied(true);
                                })
                                .build();
                        denuDialog.show(((FragmentActivity) AppManager.getAppManager().currentActivity()).getSupportFragmentManager());
                    } else {
                        // With show false the user is not sent to settings, and the request dialog
                        // is offered again.
                        showPermissionDialog(false, checkPermissionCallBack, permissions, permissionTitle);
                    }
                } else {
                    //申请权限
                    showPermissionDialog(false, checkPermissionCallBack, permissions, permissionTitle);
                }
            }, throwable -> {
                if (throwable != null) {
                    Log.e("test", "rxPermissions. err " + throwable.getMessage());
                }
                // An error in the rationale check falls back to the ordinary request dialog.
                showPermissionDialog(false, checkPermissionCallBack, permissions, permissionTitle);
            });
        } else {
            checkPermissionCallBack.onAgreen();
        }
    }

    /**
     * Passes the array on as checkPer's varargs, unchanged.
     */
    public static void checkPermission(String permissionTitle, CheckPermissionCallBack checkPermissionCallBack, boolean show, String[] permissions) {
        checkPer(permissionTitle, checkPermissionCallBack, show, permissions);
    }

    private static void showPermissionDialog(boolean isSysPer, CheckPermissionCallBack checkPermissionCallBack, String[] permissions, String permissionTitle) {
        // Only one request dialog is shown at a time. If one is already showing, the call returns
        // without building another and without invoking the callback.
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) return;
        // Created before the dialog so the confirm handler can issue the request later.
        RxPermissions rxPermissions = new RxPermissions("showPermissionDialog", (FragmentActivity) AppManager.getAppManager().currentActivity());
        mPermissionDialog = new CommonDialog.Builder()
                .setCancelAble(true)
                .setMessage(permissionTitle)
                .setCancelBtn("下次再说", v -> {
                    cancelPermissionDialog();
                    checkPermissionCallBack.onDenied(false);
                })
                .setConfirmBtn("去授权", v -> {
                    cancelPermissionDialog();
                    if (isSysPer) {//系统权限 比较特殊
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + AppManager.getAppManager().currentActivity().getPackageName()));
                        // Opens the write-settings screen with request code 111. No callback is
                        // made, so the result has to be handled in onActivityResult.
                        AppManager.getAppManager().currentActivity().startActivityForResult(intent, 111);
                    } else {
                        // The request is subscribed on the io scheduler and observed on the main
                        // thread, so the callback methods run on the UI thread.
                        rxPermissions.request(permissions)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(throwable -> {
                                    if (throwable != null) {
                                        throwable.printStackTrace();
                                    }
                                })
                                .subscribe(aBoolean -> {
                                    // The emitted value decides the outcome: true leads to
                                    // onAgreen, and a false emission or an error both lead to
                                    // onDenied(false).
                                    if (aBoolean) {
                                        checkPermissionCallBack.onAgreen();
                                    } else {
                                        checkPermissionCallBack.onDenied(false);
                                    }
                                }, throwable -> {
                                    checkPermissionCallBack.onDenied(false);
                                });
                    }
                })
                .build();
        mPermissionDialog.show(((FragmentActivity) AppManager.getAppManager().currentActivity()).getSupportFragmentManager());
    }
}
