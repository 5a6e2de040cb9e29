/*
 * Shows one group announcement passed in the intent and lets the user delete it. initViews sets
 * the title bar and a delete button, attaches a QLiveHomePresenter, and fills the avatar,
 * nickname, time, content and first image from the GroupAnnounce extra. Tapping delete opens a
 * confirmation dialog, and confirming asks the presenter to delete by announcement id. The
 * presenter reports back through deleteAnnouncement, which on success posts
 * CreateAnnoucSuccessEvent and closes the screen.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ql.lib.event.CreateAnnoucSuccessEvent;
import com.ql.lib.model.GroupAnnounce;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.QLiveCommDialog;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 公告详情
 */
public class PSimAnnoucDetailActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {


    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.iv_img)
    ImageView iv_img;


    /**
     * Read from the "groupAnnounce" intent extra in initViews; when the extra is missing it stays
     * null, the views keep their layout defaults and confirming a delete does nothing.
     */
    GroupAnnounce groupAnnounce;


    /**
     * 删除公告
     */
    @Override
    public void deleteAnnouncement(QLiveBaseResponse data) {
        // A null or unsuccessful response is ignored without a message, so the screen stays open.
        if (data != null && data.isSuccess()) {
            ToastUtils.showT("删除成功");
            EventBus.getDefault().post(new CreateAnnoucSuccessEvent());
            finish();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_announc_detail_psim;
    }

    @Override
    protected void initViews() {
        setBaseTitle("群公告");
        hideBaseTitle(false);
        mQLitePresenter = new QLiveHomePresenter();
        // The presenter must be attached here because the delete listener below calls it.
        mQLitePresenter.attachView(this);

        setRightBtn("删除");
        tvRightMenu.setTextColor(getResources().getColor(R.color.read_dot_bg));
        tvRightMenu.setTextSize(18);

        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QLiveCommDialog.Builder builder = new QLiveCommDialog.Builder(context);
                builder.setTitle("确定要删除此公告吗？");
                builder.setComfirmBtn("确定");
                builder.setMessage("");
                // Inside this lambda, this is the anonymous click listener, so the listener's own
                // confirmDelete runs, and only after the user confirms.
                builder.setOnFinishListener(() -> this.confirmDelete());
                builder.create().show();
            }

            private void confirmDelete() {
                if (groupAnnounce != null && mQLitePresenter != null) {
                    ((QLiveHomePresenter) mQLitePresenter).deleteAnnouncement(groupAnnounce.getId());
                }

            }
        });

        // The listener reads the field when it is clicked, not when it is created, so loading the
        // extra after registering it is fine.
        groupAnnounce = (GroupAnnounce) getIntent().getSerializableExtra("groupAnnounce");
        if (groupAnnounce != null) {
            // Without a creator, the avatar and nickname views are left untouched.
            if (groupAnnounce.getCreated_by() != null) {
                RequestOptions mRequestOptions = new RequestOptions()
                        .error(R.mipmap.moren);
                Glide.with(this).applyDefaultRequestOptions(mRequestOptions)
                        .load(groupAnnounce.getCreated_by().getAvatar())
                        .into(iv_avatar);
                tv_nickname.setText(groupAnnounce.getCreated_by().getName());
            }
            tv_time.setText(groupAnnounce.getCreated_at());
            tv_content.setText(groupAnnounce.getContent());

            ArrayList<String> images = groupAnnounce.getImages();
            // Only the first image is shown; with a null or empty list iv_img keeps whatever the
            // layout gives it.
            if (images != null && !images.isEmpty()) {
                RequestOptions mRequestOptions = new RequestOptions()
                        .error(R.mipmap.ic_placeholder);
                Glide.with(this).applyDefaultRequestOptions(mRequestOptions)
                        .load(images.get(0))
                        .into(iv_img);
            }
        }
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onQLiveErrorCathed(Throwable ex) {
        // Errors only dismiss the loading indicator, so the user can try the delete again.
        dismissQLiveLoading();
    }


}
