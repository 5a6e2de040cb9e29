// Stand-in for the TUIKit chat UI kit (the app's customised copy): the chat view the app's layouts place
// (AbsChatLayout does the work).
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;

public class ChatLayout extends AbsChatLayout {
    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
