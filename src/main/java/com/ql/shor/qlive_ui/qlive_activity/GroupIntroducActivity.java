/*
 * Displays a group's introduction read from the launching Intent: a serialized GroupInfoData under
 * "groupInfoData" and a boolean under "isAdmin" (default false). initViews creates and attaches
 * the presenter, then copies the editor's avatar and name, the modification time and the
 * introduction text into the views bound by the view-binding class. initData sends no request, and
 * the error callback only dismisses the loading indicator.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ql.lib.model.GroupInfoData;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;

public class GroupIntroducActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {


    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.iv_tag)
    View iv_tag;

    GroupInfoData groupInfo;
    boolean admin;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_group_introduc_detail;
    }

    @Override
    protected void initViews() {
        setBaseTitle("群组说明");
        hideBaseTitle(false);
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        // getSerializableExtra yields null when the extra is absent, which leads to the branch
        // that hides iv_tag and leaves every text at its layout default.
        groupInfo = (GroupInfoData) getIntent().getSerializableExtra("groupInfoData");
        admin = getIntent().getBooleanExtra("isAdmin", false);

        if (groupInfo != null) {
            // With no modifier, avatar and nickname keep their layout defaults, but the time and
            // introduction below are still filled.
            if (groupInfo.getIntro_modifier() != null) {
                // If the avatar fails to load, the moren mipmap is shown instead.
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.moren)).load(groupInfo.getIntro_modifier().getAvatar()).into(iv_avatar);
                tv_nickname.setText(groupInfo.getIntro_modifier().getName());
            }
            tv_time.setText(groupInfo.getIntro_modified_at());
            tv_content.setText(groupInfo.getIntroduction());
            iv_tag.setVisibility(View.VISIBLE);
        } else {
            iv_tag.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {


    }


    @Override
    public void onQLiveErrorCathed(Throwable throwable) {
        dismissQLiveLoading();
    }
}
