package com.ql.shor.qlive_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button whose state only the code sets (doChecked): a tap does not toggle it, so a list
 * can keep exactly the selected row checked.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void doChecked(boolean checked) {
        super.setChecked(checked);
    }

    @Override
    public void toggle() {
        // taps leave the state to the code
    }
}
