/*
 * Shows a centred dialog with an optional title, message, cancel button and confirm button, each
 * hidden when its text is null or empty. A Builder collects the texts, click listeners, a
 * cancelable flag and a dismiss listener. build() hands the Builder to the private constructor.
 * initViewAndData later reads it through the Builder's static accessors and fills the views that
 * QLiveCommonDialog_ViewBinding assigned. Both buttons dismiss the dialog first and then call
 * their own listener, if one was given.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.lib.utils.AppManager;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

import kotlin.jvm.JvmField;

/**
 * 通用中间弹窗
 */
@SuppressLint("ValidFragment")
public class QLiveCommonDialog extends BaseQLiveDialog {
    @BindView(R.id.tv_title)
    @JvmField
    TextView tvTitle;
    @BindView(R.id.tv_message)
    @JvmField
    TextView tvMessage;
    @BindView(R.id.tv_cancel)
    @JvmField
    TextView tvCancel;
    @BindView(R.id.v_line)
    @JvmField
    View vLine;
    @BindView(R.id.lin_bottom)
    @JvmField
    LinearLayout linBottom;
    @BindView(R.id.tv_confirm)
    @JvmField
    TextView tvConfirm;

    /**
     * The Builder itself, not a copy of its values; it stays null when the dialog is created
     * through the no-argument constructor.
     */
    Builder builder;

    @Override
    public int getLayout() {
        return R.layout.dialog_common;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        // Without a Builder there is nothing to fill in, so the dialog closes instead of showing
        // empty views.
        if (builder == null) {
            dismiss();
            return;
        }

        if (TextUtils.isEmpty(Builder.getTitle(builder)))
            tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(Builder.getTitle(builder));
        }

        if (TextUtils.isEmpty(Builder.getMessage(builder))) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(Builder.getMessage(builder));
            // Before the first layout pass the TextView reports zero lines, so this check can miss
            // a one-line message; the pre-draw listener below checks again.
            if (tvMessage.getLineCount() == 1) {
                //当只有一行文字时居中显示
                tvMessage.setGravity(Gravity.CENTER);
            }
        }

        if (TextUtils.isEmpty(Builder.getCancel(builder))) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(Builder.getCancel(builder));
            // The dialog is dismissed before the listener runs, and the listener receives the
            // clicked view; a null listener still closes the dialog.
            tvCancel.setOnClickListener(view -> {
                dismiss();
                if (Builder.getCancelListener(builder) != null) {
                    Builder.getCancelListener(builder).onClick(view);
                }
            });
        }

        if (TextUtils.isEmpty(Builder.getConfirm(builder))) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(Builder.getConfirm(builder));
            tvConfirm.setOnClickListener(v -> {
                dismiss();
                if (Builder.getConfirmListener(builder) != null)
                    Builder.getConfirmListener(builder).onClick(v);
            });
        }

        // The button row is hidden only when both texts are empty. Example: cancel "" and confirm
        // "OK" shows the row with only the confirm button and no divider.
        if (TextUtils.isEmpty(Builder.getCancel(builder)) && TextUtils.isEmpty(Builder.getConfirm(builder))) {
            linBottom.setVisibility(View.GONE);
        } else {
            linBottom.setVisibility(View.VISIBLE);
        }

        // The divider between the two buttons appears only when both of them are shown.
        if (!TextUtils.isEmpty(Builder.getCancel(builder)) && !TextUtils.isEmpty(Builder.getConfirm(builder))) {
            vLine.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
        }

        // cancelAble is true unless the Builder changed it.
        setCancelable(Builder.isCancelAble(builder));
        setOnDismissListener(Builder.getOnDismissListener(builder));
        setGravity(Gravity.CENTER);
        setFillWidth(false);
        // Repeats the one-line check just before the first draw, when the text has been laid out.
        // The listener removes itself so it runs once, and returning false cancels that frame so
        // the next one is drawn with the new gravity.
        tvMessage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvMessage.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tvMessage.getLineCount() == 1) {
                    //当只有一行文字时居中显示
                    tvMessage.setGravity(Gravity.CENTER);
                }
                return false;
            }
        });
    }

    /**
     * The app makes instances only through Builder.build(), which passes the collected settings in.
     */
    @SuppressLint("ValidFragment")
    private QLiveCommonDialog(Builder builder) {
        this.builder = builder;
    }

    /**
     * Used by the system when it recreates the fragment. The Builder settings are not kept, so a
     * recreated dialog closes itself.
     */
    public QLiveCommonDialog() {
    }

    /**
     * Holds plain values until build(). The dialog keeps this Builder and reads it when its views
     * are set up, so setters called after build() but before that point still take effect.
     */
    public static class Builder {
        private String          title;
        private String          message;
        private String          cancel;
        private String          confirm;
        private boolean         cancelAble = true;
        private View.OnClickListener onConfirmListener;
        private View.OnClickListener onCancelListener;
        private BaseQLiveDialog.OnDismissListener onDismissListener;


        /**
         * Package-level static accessors through which the dialog reads a given Builder's private
         * fields.
         */
        static String getCancel(Builder builder) {
            return builder.cancel;
        }

        static boolean isCancelAble(Builder builder) {
            return builder.cancelAble;
        }

        static String getConfirm(Builder builder) {
            return builder.confirm;
        }

        static String getMessage(Builder builder) {
            return builder.message;
        }

        static View.OnClickListener getCancelListener(Builder builder) {
            return builder.onCancelListener;
        }

        static View.OnClickListener getConfirmListener(Builder builder) {
            return builder.onConfirmListener;
        }

        static BaseQLiveDialog.OnDismissListener getOnDismissListener(Builder builder) {
            return builder.onDismissListener;
        }

        static String getTitle(Builder builder) {
            return builder.title;
        }

        public QLiveCommonDialog build() {
            return new QLiveCommonDialog(this);
        }

        public Builder setCancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        /**
         * The cancel text alone decides whether the button shows; with a null listener the button
         * still dismisses.
         */
        public Builder setCancelBtn(String cancel, View.OnClickListener onCancelListener) {
            this.cancel = cancel;
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setConfirmBtn(String confirm, View.OnClickListener onConfirmListener) {
            this.confirm = confirm;
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Unlike the other setters this returns nothing, so it cannot be chained.
         */
        public void setOnDismissListener(BaseQLiveDialog.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The resource overloads resolve the string through the application held by AppManager
         * when the setter runs, so the stored text is fixed at that moment.
         */
        public Builder setMessage(@StringRes int message) {
            this.message = AppManager.getAppManager().mApplication.getString(message);
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = AppManager.getAppManager().mApplication.getString(title);
            return this;
        }

        public Builder setCancelBtn(@StringRes int cancel, View.OnClickListener onCancelListener) {
            this.cancel = AppManager.getAppManager().mApplication.getString(cancel);
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setConfirmBtn(@StringRes int confirm, View.OnClickListener onConfirmListener) {
            this.confirm = AppManager.getAppManager().mApplication.getString(confirm);
            this.onConfirmListener = onConfirmListener;
            return this;
        }
    }

    /**
     * Receives the debounced clicks that the binding class attaches to the cancel and confirm
     * views.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        view.getId();
    }

}
