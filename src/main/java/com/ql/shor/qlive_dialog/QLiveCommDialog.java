/*
 * Builds a full-width dialog with a transparent background from an inflated layout that has a
 * title, a message, a confirm button and a close button. Callers fill a Builder with texts and an
 * optional finish listener, then call create(). create() inflates the layout, fills the views and
 * wires both buttons to dismiss the dialog. show() then reshapes the window each time the dialog
 * appears.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ql.shor.R;

/**
 * Description：通用Dialog封装
 */
public class QLiveCommDialog extends Dialog {
    public Dialog getDialog() {
        return this;
    }

    /**
     * The window is adjusted after super.show(), once the dialog's window is set up. The result is
     * a dialog as wide as the screen and as tall as its content, centred horizontally, with no
     * decor padding.
     */
    public void show(){
        super.show();

        Window window = getWindow();

        if (window != null) {
            //去掉背景
            window.setBackgroundDrawable(new ColorDrawable(Color.argb(0,0,0,0)));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            //水平居中
            windowParams.gravity = Gravity.CENTER_HORIZONTAL;
            //去掉边框间距
            window.getDecorView().setPadding(0, 0, 0, 0);
            // MATCH_PARENT width combined with the zero decor padding above lets the content reach
            // both screen edges.
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height =WindowManager.LayoutParams.WRAP_CONTENT;
            // Writing the attributes back applies the gravity, width and height that were changed
            // on the object read from the window.
            window.setAttributes(windowParams);
        }
    }

    public QLiveCommDialog(Context context) {
        super(context);
    }

    /**
     * i is a theme resource id handed to Dialog; create() always passes R.style.Dialog here.
     */
    public QLiveCommDialog(Context context, int i) {
        super(context,i);
    }


    /**
     * Called when the confirm button is clicked, just before the dialog is dismissed; the close
     * button does not call it.
     */
    public interface OnFinishListener{
        void onFinish();
    }

    public static class Builder{
        private Context context;

        private String title;
        private String message;
        private String cancelText;
        private String confirmText;
        /**
         * Written by each create() call and read by both click handlers when a click happens, not
         * when they are attached.
         */
        public QLiveCommDialog dialog;
        private View contentView;
        private TextView tv_close,tv_message,tv_title,tv_confirm;
        private OnFinishListener onFinishListener;
        private SpannableString spannableString;

        public Builder(Context context) {
            this.context = context;
        }

        public void setOnFinishListener(OnFinishListener onFinishListener) {
            this.onFinishListener = onFinishListener;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * This overload writes the same field as setSpannableString, so the message then comes
         * from the spannable only if no plain message is set.
         */
        public void setMessage(SpannableString spannableString) {
            this.spannableString = spannableString;
        }

        public SpannableString getSpannableString() {
            return spannableString;
        }

        public void setSpannableString(SpannableString spannableString) {
            this.spannableString = spannableString;
        }

        /**
         * A null or empty text leaves the confirm button with the text it has in the layout.
         */
        public void setComfirmBtn(String text){
            this.confirmText=text;
        }

        @SuppressLint("InflateParams")
        public QLiveCommDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog=new QLiveCommDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.dialog_comm, null);

            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            initView(layout);
            dialog.setContentView(layout);

            tv_title.setText(getTitle());

            // Example: with message "Hi" and a spannable both set, "Hi" is shown and the spannable
            // is ignored; with both null or empty, the text is left untouched.
            if(!TextUtils.isEmpty(getMessage())){//优先用普通字符串提示
                tv_message.setText(getMessage());
            }else if(!TextUtils.isEmpty(getSpannableString())){//否则用增加样式后的字符串
                tv_message.setText(getSpannableString());
                tv_message.setHighlightColor(Color.TRANSPARENT);//选中后背景颜色
            }

            // The finish listener runs before dismiss, so it still sees the dialog showing; a null
            // listener just closes the dialog.
            tv_confirm.setOnClickListener(v -> {
                if (onFinishListener != null) onFinishListener.onFinish();
                dialog.dismiss();
            });

            if(!TextUtils.isEmpty(confirmText)){
                tv_confirm.setText(confirmText);
            }

            // The message view is hidden only when both the plain message and the spannable are
            // null or empty.
            if(!TextUtils.isEmpty(message) || !TextUtils.isEmpty(spannableString)){
                tv_message.setVisibility(View.VISIBLE);
            }else {
                tv_message.setVisibility(View.GONE);
            }
            // Closing through this button skips the finish listener.
            tv_close.setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }

        /**
         * Looks the views up inside the freshly inflated layout; every later step in create()
         * depends on these fields.
         */
        private void initView(View layout) {
            tv_title = layout.findViewById(R.id.tv_title);
            tv_message = layout.findViewById(R.id.tv_message);
            tv_close = layout.findViewById(R.id.tv_close);
            tv_confirm=layout.findViewById(R.id.tv_confirm);
        }
    }

}
