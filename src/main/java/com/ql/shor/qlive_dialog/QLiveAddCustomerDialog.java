/*
 * Shows a non-cancelable dialog with a heading, a subheading, a titled customer-service ID and
 * close icons, filled from strings passed to getInstance. getInstance stores the non-null strings
 * and the full-screen flag in an arguments Bundle. onCreate reads them back into fields, and
 * initViewAndData then pushes them into the bound views, so the arguments must be set before
 * onCreate runs. Tapping the ID text or the copy label puts the ID on the clipboard, and the
 * download tip opens appUrl in a browser. Either close icon dismisses the dialog and notifies the
 * optional OnMenuListener.
 */
package com.ql.shor.qlive_dialog;

import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

public class QLiveAddCustomerDialog extends BaseQLiveDialog {

    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.tv_sub_top)
    TextView tv_sub_top;
    @BindView(R.id.tv_cus_title)
    TextView tv_cus_title;
    @BindView(R.id.tv_cus)
    TextView tv_cus;
    @BindView(R.id.iv_fullscreen_close)
    ImageView iv_fullscreen_close;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Filled only in onCreate; a key that getInstance skipped because its value was null reads
     * back as null, and the matching TextView is then set with null.
     */
    String topText, subTopText, cusTitle, cusContent, appUrl;
    /**
     * Chooses which of the two close icons initViewAndData shows; stays false when no arguments
     * are present.
     */
    boolean fullScreen = false;

    /**
     * Optional and may stay null; only the two close icons call it.
     */
    private OnMenuListener onResultListener;

    /**
     * Null strings are left out of the Bundle instead of being stored, while isFull is always
     * stored. Example: getInstance(true, "A", null, "T", "C", null) gives a Bundle with no
     * subTopStr or appUrl keys, so subTopText and appUrl stay null and the download tip does
     * nothing.
     */
    public static QLiveAddCustomerDialog getInstance(boolean fullScreen, String topStr, String subTopStr, String cusTitle, String cusContent, String appUrl) {
        Bundle bundle = new Bundle();
        if (topStr != null)
            bundle.putString("topStr", topStr);
        if (subTopStr != null)
            bundle.putString("subTopStr", subTopStr);
        if (cusTitle != null)
            bundle.putString("cusTitle", cusTitle);
        if (cusContent != null)
            bundle.putString("cusContent", cusContent);
        if (appUrl != null)
            bundle.putString("appUrl", appUrl);
        bundle.putBoolean("isFull", fullScreen);
        QLiveAddCustomerDialog fragment = new QLiveAddCustomerDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Exactly one close icon is visible. When fullScreen is true, iv_fullscreen_close shows and
     * iv_close is hidden; when false, the reverse holds. setCancelable(false) means that outside
     * taps and back presses do not dismiss the dialog, so the close icons are the only way out.
     */
    @Override
    public void initViewAndData() {
        if (fullScreen) {
            iv_fullscreen_close.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
        } else {
            iv_fullscreen_close.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
        }
        tv_top.setText(topText);
        tv_sub_top.setText(subTopText);
        tv_cus_title.setText(cusTitle);
        tv_cus.setText(cusContent);
        setGravity(Gravity.CENTER);
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_add_customer;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    /**
     * When no arguments Bundle is set, every field keeps its default: null strings and fullScreen
     * false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fullScreen = bundle.getBoolean("isFull");
            topText = bundle.getString("topStr");
            subTopText = bundle.getString("subTopStr");
            cusTitle = bundle.getString("cusTitle");
            cusContent = bundle.getString("cusContent");
            appUrl = bundle.getString("appUrl");
        }
    }

    /**
     * Stretches the window to match its parent in both directions and lets it resize when the soft
     * keyboard shows.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.iv_close, R.id.iv_fullscreen_close, R.id.tv_copy, R.id.tv_cus, R.id.tv_download_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fullscreen_close:
            case R.id.iv_close:
                // The dialog is dismissed before the listener is notified, so close() runs after
                // the dismiss request.
                dismiss();
                if (onResultListener != null)
                    onResultListener.close();
                break;
            case R.id.tv_cus:
            case R.id.tv_copy:
                // An empty ID text means nothing is copied and no toast appears.
                if (TextUtils.isEmpty(tv_cus.getText())) {
                    break;
                }
                copy();
                break;
            case R.id.tv_download_tip:
                // Needs both a non-empty appUrl and an attached context; otherwise the tap is
                // ignored.
                if (!TextUtils.isEmpty(appUrl) && getContext() != null) {
                    PQUtils.jumpBrowser(getContext(), appUrl);
                }
                break;
        }
    }

    /**
     * Copies the trimmed ID text as a plain-text clip under a fixed label, then shows a short
     * toast. For example, " 123 " is copied as "123".
     */
    private void copy() {
        ClipboardManager manager = (ClipboardManager) tv_cus.getContext().getSystemService(Service.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("客服ID", tv_cus.getText().toString().trim());
        manager.setPrimaryClip(clipData);
        Toast.makeText(tv_cus.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }

    public void setOnResultListener(OnMenuListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public interface OnMenuListener {
        void close();
    }

    /**
     * Ignores its argument and always passes false to the base class, so a caller cannot turn full
     * width on through this dialog.
     */
    @Override
    public BaseQLiveDialog setFillWidth(boolean full) {
        return super.setFillWidth(false);
    }
}
