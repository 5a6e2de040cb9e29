/*
 * createLoadingDialog builds its whole view in code and returns the dialog unshown, leaving the
 * caller to show and dismiss it.
 */
package com.ql.shor.qlive_widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialogs shared by the base screens.
 */
public class QLiveDialogs {

    /**
     * A small dark box with a spinner and "加载中..." in the middle of the screen. The back key
     * closes it; a touch outside does not.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // Window features must be requested before any content is set, so the title bar is removed
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // All sizes are dp values turned into pixels with the screen density; e.g. 20 dp of
        // padding is 60 px at density 3.
        int pad = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setPadding(0, (int) (10 * density), 0, 0);
        box.addView(text);

        dialog.setContentView(box);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window's own background is made transparent so only the rounded box shows.
            // Dimming is turned off so the screen behind stays unchanged.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        return dialog;
    }
}
