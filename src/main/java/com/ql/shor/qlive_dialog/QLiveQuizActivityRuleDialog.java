/*
 * Rules dialog that reports allowCancel as false, spans the screen width at content height, and
 * closes from its confirm button. When the user config carries a race quiz rule, that text
 * replaces tv_rule's content; otherwise the layout's own text stays.
 */
package com.ql.shor.qlive_dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ql.shor.R;
import com.ql.shor.qlive_util.MyUserInstance;

public class QLiveQuizActivityRuleDialog extends QLiveAbsDialogFragment {
    @Override
    protected boolean allowCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_bottom;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lps.gravity = Gravity.CENTER;
        window.setAttributes(lps);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentView.findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows dismissal even after the host state has been saved, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss();
            }
        });

        // Each step of the config chain is null-checked, and an empty rule leaves the text
        // untouched.
        if (null != MyUserInstance.getInstance()
                && null != MyUserInstance.getInstance().getUserConfig()
                && null != MyUserInstance.getInstance().getUserConfig().getConfig()
                && !TextUtils.isEmpty(MyUserInstance.getInstance().getUserConfig().getConfig().getRace_quiz_rule())) {
            String race_quiz_rule = MyUserInstance.getInstance().getUserConfig().getConfig().getRace_quiz_rule();
            TextView tv_rule =  contentView.findViewById(R.id.tv_rule);
            // Removing the tags adds no line break, so "a<br>b" shows as "ab".
            tv_rule.setText(race_quiz_rule.replace("<br>",""));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_activity_rule_quiz;
    }
}
