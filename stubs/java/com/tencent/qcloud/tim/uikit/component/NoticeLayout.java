// Stand-in for the TUIKit chat UI kit (the app's customised copy): a notice strip container in the chat layout.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NoticeLayout extends LinearLayout {
    public NoticeLayout(Context context) {
        super(context);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
