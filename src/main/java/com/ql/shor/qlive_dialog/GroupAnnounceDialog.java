/*
 * Centered, non-cancelable dialog that shows one group announcement. newInstance stores the
 * announcement in the arguments as a Serializable under "groupAnnounce". initViewAndData reads it
 * back and fills the content, the author line and the first image into views that the companion
 * binding class injects. Tapping the close icon or the background dismisses the dialog.
 */
package com.ql.shor.qlive_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ql.lib.model.GroupAnnounce;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

import java.util.ArrayList;

public class GroupAnnounceDialog extends BaseQLiveDialog {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    GroupAnnounce announce;

    public static GroupAnnounceDialog newInstance(GroupAnnounce announce) {
        GroupAnnounceDialog groupAnnounceDialog = new GroupAnnounceDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupAnnounce", announce);
        groupAnnounceDialog.setArguments(bundle);
        return groupAnnounceDialog;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setCancelable(false);

        // getArguments() is read without a null check, so the dialog expects to be created through
        // newInstance. A null announcement leaves every view as the layout defines it.
        announce = (GroupAnnounce) getArguments().getSerializable("groupAnnounce");
        if (announce != null) {
            tv_content.setText(announce.getContent());

            if (announce.getCreated_by()!=null){
                // The author line has the form "<name> | <created_at>". When the creator is null
                // the line is skipped and tv_name keeps its layout text.
                tv_name.setText(announce.getCreated_by().getName() + " | " + announce.getCreated_at());
            }

            ArrayList<String> images = announce.getImages();
            // Only the first image URL is loaded; a null or empty list leaves iv_img untouched.
            if (images != null && !images.isEmpty()) {
                Glide.with(getContext()).load(images.get(0)).into(iv_img);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_group_annouc;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @OnClick({R.id.iv_close, R.id.v_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.v_bg:
                dismiss();
                break;
        }
    }
}
