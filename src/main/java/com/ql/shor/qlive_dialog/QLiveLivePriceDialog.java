/*
 * A plain Dialog whose Builder inflates the layout in create and keeps references to the title,
 * content, submit and cancel views. The text and cancel setters change those live views and do
 * nothing while the fields are still null, so create must run before them. setOnSubmit is the
 * exception: the submit handler reads the listener only when tapped, so it can be set before or
 * after create.
 */
package com.ql.shor.qlive_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ql.shor.R;

/**
 * Simple notice dialog with a title, a message, a submit button and an optional cancel button.
 * The Builder creates the dialog first; its setters then update the views already inflated.
 */
public class QLiveLivePriceDialog extends Dialog {

    public QLiveLivePriceDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public interface OnSubmitListener {
        void onSubmit();
    }

    public static class Builder {
        private final Context context;
        private QLiveLivePriceDialog livePriceDialog;
        private TextView tvTitle, tvContent, tvSubmit, tvCancel;
        private OnSubmitListener onSubmit;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog and rebinds the view fields. Setters called afterwards
         * affect only the newest dialog.
         */
        public QLiveLivePriceDialog create() {
            livePriceDialog = new QLiveLivePriceDialog(context);
            livePriceDialog.setContentView(R.layout.dialog_live_price);
            tvTitle = livePriceDialog.findViewById(R.id.tv_title);
            tvContent = livePriceDialog.findViewById(R.id.tv_content);
            tvSubmit = livePriceDialog.findViewById(R.id.tv_submit);
            tvCancel = livePriceDialog.findViewById(R.id.tv_cancel);
            // With a listener set, submit does not dismiss; closing becomes the listener's job,
            // for example through getLivePriceDialog().
            tvSubmit.setOnClickListener(v -> {
                if (onSubmit != null) {
                    onSubmit.onSubmit();
                } else {
                    livePriceDialog.dismiss();
                }
            });
            tvCancel.setOnClickListener(v -> livePriceDialog.dismiss());
            return livePriceDialog;
        }

        public Dialog getLivePriceDialog() {
            return livePriceDialog;
        }

        public void setTitle(String title) {
            if (tvTitle != null) tvTitle.setText(title);
        }

        public void setContent(String content) {
            if (tvContent != null) tvContent.setText(content);
        }

        public void setSubmitText(String text) {
            if (tvSubmit != null) tvSubmit.setText(text);
        }

        public void setOnSubmit(OnSubmitListener onSubmit) {
            this.onSubmit = onSubmit;
        }

        /**
         * false blocks both the back key and outside taps. The cancel button still closes the
         * dialog because its handler calls dismiss directly.
         */
        public void setCanCancel(boolean canCancel) {
            if (livePriceDialog != null) {
                livePriceDialog.setCancelable(canCancel);
                livePriceDialog.setCanceledOnTouchOutside(canCancel);
            }
        }

        /**
         * Hiding cancel together with setCanCancel(false) leaves submit as the only control that
         * can close the dialog.
         */
        public void setCancelHide(boolean hide) {
            if (tvCancel != null) tvCancel.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }
}
