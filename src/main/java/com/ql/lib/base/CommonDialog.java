/*
 * Shows a centered alert with an optional title, message and up to two buttons, configured through
 * Builder. build hands the Builder to the private constructor. On each onStart, initViewAndData
 * reads it, hides every part whose text is empty, wires each button to dismiss and then call its
 * listener, and applies cancelability and the dismiss listener. The message is centered when it
 * fits on one line, checked right away and again just before the first draw.
 */
package com.ql.lib.base;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ql.lib.R;
import com.ql.lib.utils.AppManager;

/**
 * 功能：dialog
 */

public class CommonDialog extends BaseQLive1Dialog {
    /**
     * Looked up from the root view in initViewAndData, not bound by ButterKnife.
     */
    TextView titleView, messageView, cancelView, confirmView;
    View lineView;
    LinearLayout bottomLayout;
    Builder builder;

    @Override
    public int getLayout() {
        return R.layout.dialog_base_common;
    }

    @Override
    public void initViewAndData() {
        // Lookups repeat on every onStart. builder is null only when the system recreated the
        // dialog; its texts and listeners are gone then, so that copy closes itself.
        if (builder == null) {
            dismiss();
            return;
        }
        confirmView = getRootView().findViewById(R.id.tv_confirm);
        cancelView = getRootView().findViewById(R.id.tv_cancel);
        messageView = getRootView().findViewById(R.id.tv_message);
        titleView = getRootView().findViewById(R.id.tv_comon_title);
        lineView = getRootView().findViewById(R.id.v_line);
        bottomLayout = getRootView().findViewById(R.id.lin_bottom);

        if (TextUtils.isEmpty(builder.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder.title);
        }
        if (TextUtils.isEmpty(builder.message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(builder.message);

            //只有一行文字时，居中显示
            if (messageView.getLineCount() == 1) {
                messageView.setGravity(Gravity.CENTER);
            }

        }
        if (TextUtils.isEmpty(builder.cancel)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(builder.cancel);
            // Dismisses first, then calls the listener if one was set; a button with text but a
            // null listener just closes the dialog.
            cancelView.setOnClickListener(view -> {
                dismiss();
                if (builder.onCancelListener != null)
                    builder.onCancelListener.onClick(view);
            });
        }
        if (TextUtils.isEmpty(builder.confirm)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(builder.confirm);

            confirmView.setOnClickListener(view -> {
                dismiss();
                if (builder.onConfirmListener != null)
                    builder.onConfirmListener.onClick(view);
            });
        }
        // The button row goes only when both texts are empty; e.g. a confirm text alone keeps the
        // row with a single button.
        if (TextUtils.isEmpty(builder.cancel) && TextUtils.isEmpty(builder.confirm)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // The divider between the buttons shows only when both have text.
        if (TextUtils.isEmpty(builder.cancel) || TextUtils.isEmpty(builder.confirm)) {
            lineView.setVisibility(View.GONE);
        }else{
            lineView.setVisibility(View.VISIBLE);
        }
        setCancelable(builder.cancelAble);
        // Hands the Builder's listener to the base class, which calls it from onDismiss; null
        // clears any earlier one.
        setOnDismissListener(builder.onDismissListener);

        // Overrides the base class's bottom placement; both calls need the dialog window, which
        // exists by onStart.
        setGravity(Gravity.CENTER);
        setFillWidth(true);

        // Before the first layout getLineCount returns 0, so the check above usually fails on
        // first show; this listener repeats it once the text has been measured.
        messageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself first so it runs only once per initViewAndData call.
                messageView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (messageView.getLineCount() == 1) {
                    messageView.setGravity(Gravity.CENTER);
                }
                // Returning false cancels this frame's draw, so the next frame is drawn with the
                // new gravity already set.
                return false;
            }
        });
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    /**
     * Private, so the app makes instances only through Builder.build().
     */
    private CommonDialog(Builder builder) {
        // Keeps the Builder itself, so later changes to it show up on the next onStart.
        this.builder = builder;
    }

    /**
     * Used by the system to recreate the dialog after rotation or process restore.
     */
    public CommonDialog() {
    }

    //流式构建过程
    public static class Builder {
        private String title, message, confirm, cancel;
        /**
         * Defaults to true; initViewAndData passes it to setCancelable on each start.
         */
        private boolean cancelAble = true;

        private View.OnClickListener onCancelListener, onConfirmListener;
        private OnDismissListener onDismissListener;

        public Builder setCancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        public Builder setCancelBtn(String cancel, View.OnClickListener l) {
            this.cancel = cancel;
            this.onCancelListener = l;
            return this;
        }

        public Builder setConfirmBtn(String confirm, View.OnClickListener l) {
            this.confirm = confirm;
            this.onConfirmListener = l;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Returns void rather than the Builder, so it cannot sit in the middle of a chain.
         */
        public void setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            // Resolves the string resource at once through the application held by AppManager,
            // which must be set before any int overload is called.
            this.message = AppManager.getAppManager().mApplication.getString(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = AppManager.getAppManager().mApplication.getString(title);
            return this;
        }

        public Builder setCancelBtn(int cancel, View.OnClickListener l) {
            this.cancel = AppManager.getAppManager().mApplication.getString(cancel);
            this.onCancelListener = l;
            return this;
        }

        public Builder setConfirmBtn(int confirm, View.OnClickListener l) {
            this.confirm = AppManager.getAppManager().mApplication.getString(confirm);
            this.onConfirmListener = l;
            return this;
        }

        //创建Dialog对象
        public CommonDialog build() {
            return new CommonDialog(this);
        }

    }
}
