/*
 * Countdown for a retry button: while ticking, the TextView cannot be clicked and shows the whole
 * seconds left. When it finishes, it shows the retry text and becomes clickable again.
 */
package com.ql.shor.qlive_util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**倒计时类**/
public class CountDownUtil extends CountDownTimer {

    TextView textView;

    public CountDownUtil(long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
    }

    //计时完毕时触发
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
    }

    //计时过程显示
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText(millisUntilFinished / 1000 + "秒");
    }

}
