/*
 * Lets a moderator mute a user in a chat group, with a mute duration, a written reason and up to
 * four optional photos. The group and user ids come from the intent. banTime is set only through
 * onGroupBanSetEvent, which the activity receives after registering with EventBus in initViews.
 * Submitting checks the time and the reason, asks for confirmation, and then either calls the
 * presenter's forbidSendMessage straight away or first uploads every photo. Each photo upload gets
 * temporary storage keys, and its result arrives in onFinish. Once every photo is uploaded,
 * onFinish joins the paths with commas and submits. The presenter's forbidSendMessage callback
 * shows a toast, posts UserBanChangeEvent and closes the screen.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ql.lib.base.QLiveBaseActivity;
import com.ql.lib.event.GroupBanSetEvent;
import com.ql.lib.event.UserBanChangeEvent;
import com.ql.lib.utils.PQUtils;
import com.ql.lib.utils.PermissionUtils;
import com.ql.shor.R;
import com.ql.shor.common.MyApp;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.BanTimeSelectDialog;
import com.ql.shor.qlive_dialog.QLiveCommDialog;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveQCloudData;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_util.HttpUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 禁言页面
 */
public class PSimBanUserActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveBaseActivity.OnUploadFinishListener, View.OnClickListener, BGASortableNinePhotoLayout.Delegate, QLiveHomeContract.View {
    /**
     * Request code for the photo preview screen, told apart from PictureConfig.CHOOSE_REQUEST in
     * onActivityResult.
     */
    private static final int RC_PHOTO_PREVIEW = 5;

    /**
     * 禁言时间
     */
    TextView banTimeText;


    /**
     * 图片展示
     */
    BGASortableNinePhotoLayout photoLayout;

    /**
     * 图片张数
     */
    TextView picNumText;

    /**
     * 禁言理由
     */
    EditText reasonEdit;

    /**
     * Replaced in initView by the "chat_group_id" extra; getStringExtra returns null when the
     * extra is absent, so this can end up null.
     */
    String chatGroupId = "";

    String banUserId = "";

    /**
     * Stays empty until onGroupBanSetEvent runs, and the submit button refuses while it is empty.
     */
    String banTime = "";

    /**
     * Comma-joined uploaded paths, rebuilt in onFinish once every photo has finished uploading.
     */
    String picUrls = "";

    /**
     * Raw list of paths returned by finished uploads. It is recreated at the start of each upload
     * round so paths from an earlier attempt do not count toward the total.
     */
    ArrayList uploadedPaths = new ArrayList();

    /**
     * 提交
     */
    TextView submitText;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_ban_user_psim;
    }

    @Override
    protected void initViews() {
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        // Registration is what lets onGroupBanSetEvent receive the chosen duration.
        EventBus.getDefault().register(this);

        this.initView();

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {

    }

    private void initView() {
        setBaseTitle("禁言");
        hideBaseTitle(false);
        // Makes this activity receive upload results in onFinish.
        setOnUploadFinishListener(this);

        chatGroupId = getIntent().getStringExtra("chat_group_id");
        banUserId = getIntent().getStringExtra("banUserId");
        banTimeText = (TextView) findViewById(R.id.tv_ban_time);
        photoLayout = (BGASortableNinePhotoLayout) findViewById(R.id.npl_item_report_photos);
        // The delegate sends add, delete, click and reorder taps on the grid to the callbacks
        // further down.
        photoLayout.setDelegate(this);
        picNumText = (TextView) findViewById(R.id.tv_report_pic_num);
        reasonEdit = (EditText) findViewById(R.id.et_reason);

        submitText = (TextView) findViewById(R.id.tv_sumbit);

        banTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new BanTimeSelectDialog().show(getSupportFragmentManager());
            }


        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time is checked first, then the trimmed reason, so a reason made only of
                // spaces is rejected.
                if (TextUtils.isEmpty(banTime)) {
                    ToastUtils.showT("请选择禁言时间");
                    return;
                }
                if (TextUtils.isEmpty(reasonEdit.getText().toString().trim())) {
                    ToastUtils.showT("请填写禁言理由");
                    return;
                }


                QLiveCommDialog.Builder builder = new QLiveCommDialog.Builder(context);
                builder.setTitle("确定要禁言此账号吗？");
                builder.setComfirmBtn("确定");
                builder.setMessage("");
                // Here this is the anonymous click listener, so its submitBan runs only after the
                // user confirms.
                builder.setOnFinishListener(() -> this.submitBan());
                builder.create().show();


            }

            private void submitBan() {
                // Loading is shown before the branch and hidden by onFinish on an empty path, by a
                // failed key request or by onQLiveErrorCathed.
                showQLivePrgDlg();
                // With photos, each is uploaded and the ban is sent from onFinish; with none, the
                // ban is sent at once with null picture URLs.
                if (photoLayout.getData().size() > 0) {


                    PermissionUtils.checkPermission(getString(R.string.app_name) + "请求存储权限用于上传举报图片：\n1.读取相册图片", new PermissionUtils.CheckPermissionCallBack() {
                        @Override
                        public void onAgreen() {
                            // A fresh list makes the size check in onFinish count only this
                            // round's uploads.
                            uploadedPaths = new ArrayList<>();
                            for (int i = 0; i < photoLayout.getData().size(); i++) {

                                File file = new File(photoLayout.getData().get(i));
                                // The same temporary path is passed both to the key request and to
                                // the later upload.
                                String tempLocalPath = MyApp.getInstance().getCacheDir().getPath() + "/temp/" + file.getName();

                                // The storage mode decides how the key response is used: the raw
                                // JSON goes to upLoadToSelfStorage, while the parsed
                                // QLiveQCloudData goes to upLoadPic.
                                boolean isSelfStorage = MyUserInstance.getInstance().isUserSelfStorage();
                                // One key request is made per photo, so with three photos three
                                // callbacks arrive, and each one starts its own upload.
                                HttpUtils.getInstance().getTempKeysForCos(isSelfStorage, "banAndroid", tempLocalPath, new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                // A response that arrives after the screen has
                                                // closed is dropped, so nothing touches destroyed
                                                // views.
                                                if (isDestroyed() || isFinishing())
                                                    return;
                                                JSONObject object = HttpUtils.getInstance().check(response);
                                                if (HttpUtils.getInstance().swtichStatus(object)) {
                                                    JSONObject jsonObject = object.getJSONObject("data");
                                                    if (jsonObject != null) {
                                                        if (isSelfStorage) {
                                                            upLoadToSelfStorage(jsonObject, tempLocalPath, true);
                                                            return;
                                                        }
                                                        QLiveQCloudData data = JSON.toJavaObject(jsonObject, QLiveQCloudData.class);
                                                        upLoadPic(data, tempLocalPath, true);
                                                        return;
                                                    }

                                                }
                                                // A bad status or a missing data object reaches
                                                // here; onFinish with an empty path hides the
                                                // loading indicator and the ban is not sent.
                                                ToastUtils.showT("图片上传失败");
                                                onFinish("");
                                            }

                                            @Override
                                            public void onError(Response<String> response) {
                                                super.onError(response);
                                                // A network error only hides the loading indicator.
                                                // onFinish is not called, so the ban is not sent.
                                                if (!(PSimBanUserActivity.this.isDestroyed() || PSimBanUserActivity.this.isFinishing())) {
                                                    dismissQLiveLoading();
                                                }
                                            }

                                        }

                                        , photoLayout.getData().get(i), 1200, 0);


                            }


                        }

                        @Override
                        public void onDenied(boolean neverToRemind) {
                            // Hides the loading indicator that submitBan showed before asking for
                            // the permission.
                            dismissQLiveLoading();
                            ToastUtils.showT("读取图片需开启存储权限");

                        }
                    }, true, PQUtils.getStoragePermi());


                } else {
                    // The trimmed reason is sent, the same as in the photo path.
                    mQLitePresenter.forbidSendMessage(chatGroupId, banUserId, banTime, reasonEdit.getText().toString().trim(), null);
                }
            }


        });

    }

    private void openPicChoose() {
        PermissionUtils.checkPermission(getString(R.string.app_name) + "请求存储权限用于上传图片：\n1.读取相册图片", new PermissionUtils.CheckPermissionCallBack() {
            @Override
            public void onAgreen() {
                // Worked example: with no photo yet, four may be picked; with one already added,
                // chooseNum is 3.
                int chooseNum = 4 - photoLayout.getData().size();

                // Opens the gallery for multiple images, capped at chooseNum, each cropped with a
                // fixed 300 by 300 frame and compressed. The result comes back in onActivityResult
                // under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(PSimBanUserActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                        .imageFormat(".png")// 裁剪图片保存格式
                        .maxSelectNum(chooseNum)// 最大图片选择数量
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .minimumCompressSize(1024)
                        .cropWH(300, 300)
                        .freeStyleCropEnabled(false)//禁止调整裁剪窗口的大小
                        .showCropGrid(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST, getString(R.string.app_name) + "请求存储权限用于上传图片：\n1.读取相册图片");


            }

            @Override
            public void onDenied(boolean neverToRemind) {
                ToastUtils.showT("读取图片需开启存储权限");
            }
        }, true, PQUtils.getStoragePermi());


    }

    @Override
    public void forbidSendMessage(QLiveBaseResponse data, String isban) {
        // A null response returns without a toast and without closing the screen.
        if (data == null)
            return;
        if (data.isSuccess()) {
            UserBanChangeEvent changeEvent = new UserBanChangeEvent();
            // An isban of "0" is reported as an unmute, and any other value as a mute, both in the
            // toast and in the ban flag of the posted event.
            if (TextUtils.equals(isban, "0")) {
                ToastUtils.showT("解除禁言成功");
                changeEvent.setBan(false);
            } else {
                ToastUtils.showT("禁言成功");
                changeEvent.setBan(true);
            }
            EventBus.getDefault().post(changeEvent);
            finish();
        } else {
            ToastUtils.showT(data.getMsg());
        }
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        openPicChoose();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Refreshes the count label against the same limit of four that openPicChoose uses.
        photoLayout.removeItem(position);
        picNumText.setText("上传图片 " + photoLayout.getData().size() + "/" + 4);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview may deselect photos; its result under RC_PHOTO_PREVIEW replaces the grid
        // contents in onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(photoLayout.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged "getTempKeysForCos" before the activity is torn down.
        HttpUtils.getInstance().cancelByTag("getTempKeysForCos");
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调，取裁剪后的路径
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> picSelectList = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    // Crop is enabled in openPicChoose, so the cropped file path is used, not the
                    // original.
                    picSelectList.add(selectList.get(i).getCutPath());
                }
                photoLayout.addMoreData(picSelectList);
                picNumText.setText("上传图片 " + photoLayout.getData().size() + "/" + 4);

            }
            if (requestCode == RC_PHOTO_PREVIEW) {
                if (data != null) {
                    // The grid is replaced by the photos still selected in the preview, which is
                    // how deselected photos disappear.
                    photoLayout.setData(data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS"));
                    picNumText.setText("上传图片 " + photoLayout.getData().size() + "/" + 4);
                }
            }
        }
    }


    @Override
    public void onFinish(String strPath) {
        // An empty path marks a failed upload: loading is hidden and nothing is submitted.
        if (TextUtils.isEmpty(strPath)) {
            dismissQLiveLoading();
            return;
        }
        uploadedPaths.add(strPath);
        // Worked example: with photos a, b and c, the third result makes the size 3, equal to the
        // grid count, and picUrls becomes "a,b,c". Starting again from index 0 overwrites any
        // earlier value.
        if (uploadedPaths.size() == photoLayout.getData().size()) {
            for (int i = 0; i < uploadedPaths.size(); i++) {
                if (i == 0) {
                    picUrls = (String) uploadedPaths.get(0);
                } else {
                    picUrls += "," + uploadedPaths.get(i);
                }
            }
            // The ban request is posted 100 ms later through reasonEdit's handler, and it reads
            // the reason at the moment it runs.
            reasonEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mQLitePresenter.forbidSendMessage(chatGroupId, banUserId, banTime, reasonEdit.getText().toString().trim(), picUrls);
                }
            }, 100);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupBanSetEvent(GroupBanSetEvent event) {
        // The limit is stored as its decimal string for the request, and the label shows the
        // event's own text.
        banTime = "" + event.getLimit();
        banTimeText.setText(event.getLimitStr());

    }

    @Override
    public void onQLiveErrorCathed(Throwable ex) {
        // Any presenter error hides the loading indicator, which lets the user submit again.
        dismissQLiveLoading();
    }
}
