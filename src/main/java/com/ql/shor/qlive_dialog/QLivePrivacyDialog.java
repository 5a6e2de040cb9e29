/*
 * Consent dialog whose nested Builder inflates the privacy layout, wires its two link texts and
 * two buttons to an OnFinishListener, and returns the dialog. The listener is read when a view is
 * clicked, so setOnFinishListener may come after create but must come before any tap, because the
 * handlers call it without a null check. Link taps only report which link was hit and leave the
 * dialog open.
 */
package com.ql.shor.qlive_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ql.shor.R;

import org.jetbrains.annotations.NotNull;

public class QLivePrivacyDialog extends Dialog {
    public QLivePrivacyDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public QLivePrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private OnFinishListener onFinishListener;
        private View contentView;

        private TextView btnCancel;
        private TextView btnAgree;
        private TextView tvUserAgreement;
        private TextView tvPolicyStrategy;

        /**
         * Replaced on every create call; the button handlers read this field at the moment they
         * are clicked.
         */
        QLivePrivacyDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public QLivePrivacyDialog create() {
            dialog = new QLivePrivacyDialog(context, R.style.DialogNoCloseOnTouchOutside);

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent; setContentView below attaches it to the dialog.
            contentView = inflater.inflate(R.layout.dialog_privacy, null);

            tvPolicyStrategy = contentView.findViewById(R.id.tv_policy_strategy);
            tvUserAgreement = contentView.findViewById(R.id.tv_user_agreement);
            btnCancel = contentView.findViewById(R.id.btn_cancel);
            btnAgree = contentView.findViewById(R.id.btn_agree);

            tvPolicyStrategy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // true marks the policy link, false the user agreement link.
                    onFinishListener.onClickLink(true);
                }
            });

            tvUserAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFinishListener.onClickLink(false);
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel reports first and then dismisses, while agree below dismisses first
                    // and then reports.
                    onFinishListener.onCancel();
                    dialog.dismiss();
                }
            });
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    onFinishListener.onAgree();
                }
            });
            dialog.setContentView(contentView);
            return dialog;
        }

        public Builder setOnFinishListener(OnFinishListener onFinishListener) {
            this.onFinishListener = onFinishListener;
            return this;
        }
    }

    /**
     * Callbacks for the four clickable views: onCancel and onAgree each come with a dismiss,
     * onClickLink does not.
     */
    public interface OnFinishListener {
        void onCancel();

        void onAgree();

        void onClickLink(boolean isPolicy);
    }
}
