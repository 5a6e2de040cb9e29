/*
 * Wraps one response: a typed data payload, a status code, a message, a total, optional error data
 * and an sp_source string. isSuccess turns the status into a boolean and also acts on it.
 * Depending on the status, it may store sp_source in SPUtils, show toasts, clear the logged-in
 * user and open the login screen, or show an update dialog that cannot be cancelled. Calling it
 * twice repeats these effects, so callers read getData after a single isSuccess check that returns
 * true.
 */
package com.ql.shor.qlive_model.qlive_entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.ql.lib.api.ServiceNotAvailable;
import com.ql.lib.utils.AppManager;
import com.ql.shor.qlive_dialog.QLiveUpdateDialog;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import java.io.Serializable;

public class QLiveBaseResponse<T> implements Serializable {
    private T data;
    private String msg;
    private int status;
    private int total;
    private ServiceNotAvailable errData;
    /**
     * This field is package-private and true by default. Only the final catch-all branch of
     * isSuccess reads it, so turning it off hides that generic message toast but not the
     * expired-login toast.
     */
    boolean isShowErrToast = true;
    private String sp_source;

    public T getData() {
        return data;
    }

    public ServiceNotAvailable getErrData() {
        return errData;
    }

    public String getMsg() {
        return msg;
    }

    public String getSp_source() {
        return sp_source;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Status 0 means success, status 2 and status 21 each have their own handling, and any other
     * status means failure.
     */
    public boolean isSuccess() {
        if (status == 0) {
            // The value is written only when non-empty, so a success response without sp_source
            // leaves the previously stored value in place.
            if(!TextUtils.isEmpty(sp_source)){
                //将sp_source存储下来
                SPUtils.getInstance().put("SP_SOURCE_API", sp_source);
            }
            return true;
        } else if (status == 2) {
            //登录过期
            if (AppManager.getAppManager().currentActivity() != null && TextUtils.equals(AppManager.getAppManager().currentActivity().getClass().getName(), QLivePhoneLoginActivity.class.getName())) {
                return false;
            }
            ToastUtils.showT("登录信息已过期请重新登陆");
            // The order matters: the saved USER_REGIST entry and the in-memory user are cleared
            // before the login screen starts, and the other activities are finished afterwards so
            // that only the login screen remains.
            SPUtils.getInstance().remove("USER_REGIST");
            if (MyUserInstance.getInstance() != null) {
                MyUserInstance.getInstance().setUserInfo(null);
            }
            AppManager.getAppManager().startActivity(QLivePhoneLoginActivity.class);
            AppManager.getAppManager().finishOthersActivity(QLivePhoneLoginActivity.class);
            return false;
        } else if (status == 21) {
            try {
                // Without errData, this branch shows nothing and returns false.
                if (errData != null) {
                    if (AppManager.getAppManager().currentActivity() == null) {
                        return false;
                    }
                    String local_versionName = MyUserInstance.getInstance().getUserConfig().getConfig().getVersion_android();
                    // If checkVersion returns false and the configured Android version string is
                    // non-empty, the response is treated as success and no dialog appears; in
                    // every other case the dialog is shown.
                    if (!CommonUtils.checkVersion(local_versionName, AppManager.getAppManager().currentActivity())) {
                        if (!TextUtils.isEmpty(MyUserInstance.getInstance().getUserConfig().getConfig().getVersion_android())) {
                            return true;
                        }
                    }
                    final QLiveUpdateDialog dialog = new QLiveUpdateDialog(AppManager.getAppManager().currentActivity(), errData.getDl_android_url(), errData.getUpdate_info_android());
                    // Touching outside or pressing back cannot dismiss the dialog; its close
                    // action dismisses it and then finishes every activity.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setClose(() -> {
                        dialog.dismiss();
                        AppManager.getAppManager().finishAllActivity();
                    });
                    dialog.show();
                }
            } catch (Exception e) {
                // Any exception thrown while reading the config or building the dialog is printed
                // and reported as failure.
                e.printStackTrace();
                return false;
            }
            return false;
        } else {
            // A null message is never toasted, nor is any message containing "参数" or "余额不足"; other
            // messages are toasted only while isShowErrToast is true.
            if (msg != null && !msg.contains("参数") && !msg.contains("余额不足")) {
                if (isShowErrToast) {
                    ToastUtils.showT(getMsg());
                }
            }
            return false;
        }

    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrData(ServiceNotAvailable errData) {
        this.errData = errData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isShowErrToast() {
        return isShowErrToast;
    }

    public void setShowErrToast(boolean showErrToast) {
        isShowErrToast = showErrToast;
    }

    public void setSp_source(String sp_source) {
        this.sp_source = sp_source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
