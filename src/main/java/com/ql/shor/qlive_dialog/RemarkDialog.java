/*
 * Shows a centred dialog for editing a friend's remark through the Tencent IM SDK, limited to 20
 * characters with a live counter. onCreateDialog inflates the layout and sizes the window, then
 * onStart calls initViewAndData to find the views, attach the watcher and click handlers, and
 * prefill any stored remark. The caller passes friend data with setFriendInfo and may pass the
 * current remark with setRemark before the dialog starts. Saving writes the remark through the
 * friendship manager; on success it posts an ImRemarkSuccessEvent and dismisses, and each
 * dismissal notifies the optional OnDismissListener.
 */
package com.ql.shor.qlive_dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ql.lib.event.ImRemarkSuccessEvent;
import com.ql.shor.R;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 备注dialog
 *
 */
public class RemarkDialog extends DialogFragment  {


    private ImageView ivClose;
    private View rootdialogView;
    private OnDismissListener onDismissListener;
    private EditText etMsg;
    private TextView tvCount;
    private TextView tvSubmit;
    /**
     * Set by the caller; save refuses to run while it is null, and it writes the new remark into
     * this object before the SDK call, whether or not that call succeeds.
     */
    private V2TIMFriendInfo friendInfo;
    /**
     * Used only to prefill the input when initViewAndData runs.
     */
    private String remark;
 
    /**
     * Null until onCreateDialog has run.
     */
    public View getRootdialogView() {
        return rootdialogView;
    }

    /**
     * Looks up views on rootdialogView, so it must run after onCreateDialog has inflated it.
     * onStart calls it once for each inflated view.
     */
    public void initViewAndData() {
        tvCount = rootdialogView.findViewById(R.id.tv_count);
        tvSubmit = rootdialogView.findViewById(R.id.tv_save);
        ivClose = rootdialogView.findViewById(R.id.iv_close);
        etMsg = rootdialogView.findViewById(R.id.et_msg);
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted on trimmed text, so leading and trailing spaces are neither
                // counted nor kept when the text is cut.
                if(s!=null&&etMsg!=null) {
                    String text = etMsg.getText().toString().trim();
                    // Cutting calls setText, which runs this watcher again: typing a 21st
                    // character leaves 20 characters, and the second pass shows 20/20.
                    if (text.length() > 20) {
                        etMsg.setText(text.substring(0, 20));
                    } else {
                        tvCount.setText(text.length() + "/20");
                    }
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the close button dismiss even after the host has saved
                // its state.
                dismissAllowingStateLoss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etMsg.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    ToastUtil.toastShortMessage("请输入备注");
                    return;
                }
                if (friendInfo ==null){
                    ToastUtil.toastShortMessage("对方不是你的好友或好友数据异常，无法备注");
                    return;
                }
                // The remark goes into friendInfo before the request is sent, so it stays there
                // even if onError is called.
                friendInfo.setFriendRemark(content);
                V2TIMManager.getFriendshipManager().setFriendInfo(friendInfo, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("备注失败 code :"+code+" desc:"+desc);
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.toastShortMessage("备注成功");
                        // Subscribers receive the saved text through the event, and the keyboard
                        // is hidden before dismissing.
                        EventBus.getDefault().post(new ImRemarkSuccessEvent(content));
                        SoftKeyBoardUtil.hideKeyBoard(etMsg);
                        dismissAllowingStateLoss();
                    }
                });
            }
        });
        // Setting the text runs the watcher, so the counter is filled and a stored remark longer
        // than 20 characters is cut.
        if (!TextUtils.isEmpty(remark)){
            etMsg.setText(remark);
        }
    }

    /**
     * 返回是否正在显示
     */
    public boolean isShowing() {
        // False before onCreateDialog has run and after the dialog is gone.
        return getDialog() != null && getDialog().isShowing();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Inflated with no parent; initViewAndData and onStart look up the child views on it.
        rootdialogView = View.inflate(getContext(), R.layout.dialog_remark, null);
        dialog.setContentView(rootdialogView);

        Window window = dialog.getWindow();
        setCancelable(true);
        if (window!=null){
            window.setGravity(Gravity.CENTER);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; ADJUST_RESIZE above lets
            // the window shrink when the keyboard opens.
            window.setLayout(-1,-2);
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener!=null){
            // Runs after the base dismissal handling, for close, save and cancel alike.
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the user comes back; the views are set up once per dialog,
        // so the typed text stays and no second watcher is added.
        if (rootdialogView.findViewById(R.id.et_msg) != etMsg) {
            // On the first start etMsg is still null, so the lookup differs and setup runs.
            initViewAndData();
        }
    }

    public RemarkDialog setFillWidth(boolean isFill) {
        // Has effect only once the dialog exists after onCreateDialog; called earlier it just
        // returns this.
        if (getDialog() != null && getDialog().getWindow() != null) {
            if (isFill) {
                getDialog().getWindow().setLayout(-1, -2);
            } else if (getDialog().getWindow().getWindowManager() != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Not filling means 75% of the screen width, e.g. a 1080 px wide screen gives 810
                // px.
                getDialog().getWindow().
                        setLayout((int) (metrics.widthPixels * 0.75), -2);
            }
        }
        return this;
    }

    public void setFriendInfo(V2TIMFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    public RemarkDialog setGravity(int gravity) {
        // Ignored until the dialog exists, in which case the centred gravity from onCreateDialog
        // stays.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(gravity);
            }
        }
        return this;
    }

    public RemarkDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * 设置备注
     */

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void show(FragmentManager fragmentManager) {
        // The current time in milliseconds gives each show a fresh tag string.
        super.show(fragmentManager, String.valueOf(System.currentTimeMillis()));
    }

    public interface OnDismissListener {
        void onDismiss();
    }
 
}
