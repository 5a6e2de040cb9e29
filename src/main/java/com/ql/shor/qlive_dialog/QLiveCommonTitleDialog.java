/*
 * Shows a centred dialog with an optional title, an optional message, a close area and an optional
 * confirm button. A Builder collects texts, listeners, a cancelable flag and a dismiss listener.
 * build() passes the Builder to the private constructor, and initViewAndData reads it to fill the
 * views that QLiveCommonTitleDialog_ViewBinding assigned. The close area is always wired and
 * reports to the cancel listener; the confirm button hides when it has no text.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
public class QLiveCommonTitleDialog extends BaseQLiveDialog {
    @BindView(R.id.tv_title)
    @JvmField
    TextView tvTitle;
    @BindView(R.id.tv_message)
    @JvmField
    TextView tvMessage;
    @BindView(R.id.lin_bottom)
    @JvmField
    LinearLayout linBottom;
    @BindView(R.id.tv_confirm)
    @JvmField
    TextView tvConfirm;
    @BindView(R.id.rl_close)
    @JvmField
    RelativeLayout rl_close;

    /**
     * Stays null when the system recreates the dialog through the public no-argument constructor,
     * which makes initViewAndData dismiss.
     */
    Builder builder;

    @Override
    public int getLayout() {
        return R.layout.dialog_common_title;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {

        // With no Builder there is nothing to show, so the dialog closes right away.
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
            // Before layout the line count can still be zero, so the pre-draw listener below
            // repeats this check.
            if (tvMessage.getLineCount() == 1) {
                //当只有一行文字时居中显示
                tvMessage.setGravity(Gravity.CENTER);
            }
        }

        // The close area is wired whatever the Builder holds. It dismisses first and then calls
        // the cancel listener, which setCancelBtn sets without any text.
        rl_close.setOnClickListener(view -> {
            dismiss();
            if (Builder.getCancelListener(builder) != null) {
                Builder.getCancelListener(builder).onClick(view);
            }
        });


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

        // No Builder setter writes cancel, so the first test is always true and the row follows
        // the confirm text alone. Example: confirm "OK" shows the row; null confirm hides it.
        if (TextUtils.isEmpty(Builder.getCancel(builder)) && TextUtils.isEmpty(Builder.getConfirm(builder))) {
            linBottom.setVisibility(View.GONE);
        } else {
            linBottom.setVisibility(View.VISIBLE);
        }


        // cancelAble is true unless the Builder changed it.
        setCancelable(Builder.isCancelAble(builder));
        setOnDismissListener(Builder.getOnDismissListener(builder));
        setGravity(Gravity.CENTER);
        setFillWidth(false);
        // Checks the line count again just before the first draw. The listener removes itself so
        // it runs once, and returning false cancels that frame so it is redrawn with the new
        // gravity.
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
     * Used when the system recreates the dialog; no Builder is kept, so the dialog closes itself
     * during setup.
     */
    public QLiveCommonTitleDialog() {
    }

    /**
     * The app creates it only through Builder.build().
     */
    @SuppressLint("ValidFragment")
    private QLiveCommonTitleDialog(Builder builder) {
        this.builder = builder;
    }

    /**
     * The dialog keeps this Builder and reads it only when its views are set up.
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

        public QLiveCommonTitleDialog build() {
            return new QLiveCommonTitleDialog(this);
        }

        public Builder setCancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        /**
         * Sets only the close area's listener; this dialog has no cancel text.
         */
        public Builder setCancelBtn(View.OnClickListener onCancelListener) {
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
         * Returns nothing, so it ends a setter chain.
         */
        public void setOnDismissListener(BaseQLiveDialog.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resource overloads look the string up through AppManager's application when called, so
         * the text is fixed at that point.
         */
        public Builder setMessage(@StringRes int message) {
            this.message = AppManager.getAppManager().mApplication.getString(message);
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = AppManager.getAppManager().mApplication.getString(title);
            return this;
        }

        public Builder setConfirmBtn(@StringRes int confirm, View.OnClickListener onConfirmListener) {
            this.confirm = AppManager.getAppManager().mApplication.getString(confirm);
            this.onConfirmListener = onConfirmListener;
            return this;
        }
    }

    /**
     * Receives the debounced clicks that the binding class attaches to the close area and the
     * confirm button.
     */
    @OnClick({R.id.rl_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        view.getId();
    }

}
