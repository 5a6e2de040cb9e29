package com.ql.shor.qlive_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;

/**
 * App-update prompt. "立即更新" opens the download url in the browser; the close button hands over
 * to the caller's close action (callers dismiss, and for a forced update also finish the app).
 */
public class QLiveUpdateDialog extends Dialog {

    public interface OnCloseListener {
        void onClose();
    }

    private final Activity activity;
    private final String url;
    private OnCloseListener closeListener;

    public QLiveUpdateDialog(Activity activity, String url) {
        this(activity, url, null);
    }

    public QLiveUpdateDialog(Activity activity, String url, String updateInfo) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        this.url = url;
        setContentView(R.layout.dialog_update);
        TextView tvInfo = findViewById(R.id.tv_update_info);
        if (!TextUtils.isEmpty(updateInfo)) {
            tvInfo.setText(updateInfo);
        }
        findViewById(R.id.tv_update).setOnClickListener(v -> {
            if (TextUtils.isEmpty(this.url)) {
                return;
            }
            PQUtils.jumpBrowser(this.activity, this.url);
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            } else {
                dismiss();
            }
        });
    }

    public void setClose(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
