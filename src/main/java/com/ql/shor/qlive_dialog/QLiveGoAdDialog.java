/*
 * Shows a modal ad card with an avatar, name, description and a button that opens a stored link
 * through an ACTION_VIEW intent. Callers fill the fields through the setters and then show the
 * dialog. onCreate reads the fields only once, when it inflates the layout, so values set
 * afterwards are not displayed. The close area dismisses the dialog, while the button leaves it
 * open.
 */
package com.ql.shor.qlive_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ql.shor.R;
import com.ql.shor.qlive_util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class QLiveGoAdDialog extends Dialog implements View.OnClickListener {
    private CircleImageView civ_avatar;
    private TextView tv_name, tv_down, tv_link_content;
    private RelativeLayout rL_close, rl_content;
    View rootView;
    private String avatar, name, link, desc, btn_text;

    /**
     * Kept from the constructor because onCreate passes it to Glide and onClick uses it to start
     * the link activity.
     */
    protected Context context;

    public QLiveGoAdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_close:
                dismiss();
                break;
            // A null or empty link shows a toast instead of starting an activity. A non-empty link
            // is parsed as it stands, with no scheme added.
            case R.id.tv_down:
                if (!TextUtils.isEmpty(link)) {
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showT("链接地址是空");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = View.inflate(getContext(), R.layout.dialog_go_ad, null);
        setContentView(rootView);

        civ_avatar = rootView.findViewById(R.id.civ_avatar);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_link_content = rootView.findViewById(R.id.tv_link_content);
        rL_close = rootView.findViewById(R.id.rL_close);
        tv_down = rootView.findViewById(R.id.tv_down);
        rl_content = rootView.findViewById(R.id.rl_content);
        // While the avatar is loading, or when it is null, the placeholder image stays in place.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren)).load(avatar).into(civ_avatar);
        tv_name.setText(name);
        tv_link_content.setText(desc);
        tv_down.setText(btn_text);
        // Only the close area and the button get this listener. rl_content is looked up but gets
        // no listener here.
        rL_close.setOnClickListener(this);
        tv_down.setOnClickListener(this);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setButtonText(String button_text) {
        this.btn_text = button_text;
    }
}
