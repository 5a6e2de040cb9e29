/*
 * Runs the screen where a user applies to ban one group member, with a written reason and up to
 * four optional photos. Submitting checks the reason and opens a confirm dialog. Only after
 * confirmation does it either call the presenter's banGroupMemberApply directly or upload the
 * photos first. Each photo gets temporary keys from HttpUtils.getTempKeysForCos and is then passed
 * to the inherited upLoadToSelfStorage or upLoadPic. Results arrive in onFinish, registered
 * through setOnUploadFinishListener, which gathers URLs in uploadedUrls and submits once their
 * count matches the photos shown. The presenter's reply comes back through
 * banGroupMemberApply(QLiveBaseResponse), and picNumText shows the photo count out of four.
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ql.lib.base.QLiveBaseActivity;
import com.ql.lib.event.UserBanChangeEvent;
import com.ql.lib.utils.PQUtils;
import com.ql.lib.utils.PermissionUtils;
import com.ql.shor.R;
import com.ql.shor.common.MyApp;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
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

/**
 * Acts as its own upload-finish listener, photo-grid delegate and presenter view, so upload
 * results, grid taps and server replies all land in methods of this one class.
 */
public class PSimBlockUserActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveBaseActivity.OnUploadFinishListener, View.OnClickListener, BGASortableNinePhotoLayout.Delegate, QLiveHomeContract.View {
    private BGASortableNinePhotoLayout photoLayout;
    /**
     * Request code for the preview screen; the gallery picker uses 188, and onActivityResult tells
     * the two apart by these values.
     */
    private static final int RC_PHOTO_PREVIEW = 5;
    private TextView submitText, picNumText;
    private EditText reasonEdit;
    /**
     * photoUrls holds the comma-joined upload URLs built in onFinish and sent with the ban
     * request.
     */
    private String groupId = "", banUserId = "",photoUrls = "";
    /**
     * Raw list of uploaded URLs in the order uploads finish; it is replaced with a new list each
     * time upload permission is granted.
     */
    ArrayList uploadedUrls = new ArrayList();
    /**
     * Group id sent to banGroupMemberApply, read from the "chat_group_id" extra.
     */
    private String chatGroupId="";

    /**
     * Called from initViews after the presenter is attached, because the submit handler calls
     * mQLitePresenter.
     */
    private void initView() {
        setBaseTitle("\u5c01\u53f7");
        hideBaseTitle(false);
        // Without this registration, finished uploads would not reach onFinish, and a request with
        // photos would never be submitted.
        setOnUploadFinishListener(this);
        // getStringExtra returns null for an absent extra, replacing the "" defaults.
        groupId = getIntent().getStringExtra("groupId");
        banUserId = getIntent().getStringExtra("banUserId");
        chatGroupId = getIntent().getStringExtra("chat_group_id");
        photoLayout = findViewById(R.id.npl_item_report_photos);
        photoLayout.setDelegate(this);
        picNumText = findViewById(R.id.tv_report_pic_num);
        reasonEdit = findViewById(R.id.et_reason);
        submitText = findViewById(R.id.tv_sumbit);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed reason must be non-empty; otherwise a toast is shown and no dialog
                // opens.
                if (TextUtils.isEmpty(reasonEdit.getText().toString().trim())) {
                    ToastUtils.showT("\u8bf7\u586b\u5199\u5c01\u53f7\u7406\u7531");
                    return;
                }
                QLiveCommDialog.Builder builder = new QLiveCommDialog.Builder(context);
                builder.setTitle("\u786e\u5b9a\u8981\u5c01\u7981\u6b64\u8d26\u53f7\u5417\uff1f");
                builder.setComfirmBtn("\u786e\u5b9a");
                builder.setMessage("");
                // Runs only when the dialog is confirmed; the progress dialog opens first so both
                // branches below show it.
                builder.setOnFinishListener(() -> {
                    showQLivePrgDlg();
                    // Photos present means upload first and submit later from onFinish; none means
                    // submit at once with null photo URLs.
                    if (photoLayout.getData().size() > 0) {
                        PermissionUtils.checkPermission(
                                getString(R.string.app_name)
                                        + "\u8bf7\u6c42\u5b58\u50a8\u6743\u9650\u7528\u4e8e\u4e0a\u4f20\u4e3e\u62a5\u56fe\u7247\uff1a\n"
                                        + "1.\u8bfb\u53d6\u76f8\u518c\u56fe\u7247", new PermissionUtils.CheckPermissionCallBack() {

                                    @Override
                                    public void onDenied(boolean doNotAskAgain) {
                                        // Denial only closes the loading dialog; nothing is
                                        // uploaded or submitted.
                                        dismissQLiveLoading();
                                    }

                                    @Override
                                    public void onAgreen() {
                                        // Fresh list so URLs from an earlier attempt don't count
                                        // toward this batch's total.
                                        uploadedUrls = new ArrayList();
                                        // Upload each selected photo; onFinish submits once all are done
                                        for (int i = 0; i < photoLayout.getData().size(); i++) {
                                            File file = new File(photoLayout.getData().get(i));
                                            // Cache path built from the source file name, e.g. a
                                            // picked ".../a.png" gives "<cacheDir>/temp/a.png"; it
                                            // is passed both to the key request and to the upload
                                            // call.
                                            String filePath = MyApp.getInstance().getCacheDir().getPath() + "/temp/" + file.getName();
                                            // Read once per photo and captured by the callback to
                                            // pick the upload route.
                                            boolean isSelfStorage = MyUserInstance.getInstance().isUserSelfStorage();
                                            HttpUtils.getInstance().getTempKeysForCos(isSelfStorage, "blockAndroid", filePath, new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    // Skips work if the screen was closed while the
                                                    // request was in flight.
                                                    if (!(PSimBlockUserActivity.this.isDestroyed()||PSimBlockUserActivity.this.isFinishing())) {
                                                        JSONObject jsonObject = HttpUtils.getInstance().check(response);
                                                        // On a failed status or missing data the loading
                                                        // dialog closes; that photo never reaches onFinish,
                                                        // so the URL count never matches and no ban request
                                                        // is sent.
                                                        if (HttpUtils.getInstance().swtichStatus(jsonObject)) {
                                                            JSONObject object = jsonObject.getJSONObject("data");
                                                            if (object!=null){
                                                                if(isSelfStorage){
                                                                    upLoadToSelfStorage(object,filePath,true);
                                                                }else {
                                                                    // Maps the "data" object onto QLiveQCloudData for
                                                                    // the upLoadPic route.
                                                                    QLiveQCloudData gxqCloudData = com.alibaba.fastjson.JSON.toJavaObject(object, QLiveQCloudData.class);
                                                                    upLoadPic(gxqCloudData, filePath, true);
                                                                }
                                                            } else {
                                                                dismissQLiveLoading();
                                                            }

                                                        } else {
                                                            dismissQLiveLoading();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    super.onError(response);
                                                    // Closes the loading dialog only while the screen is
                                                    // still alive.
                                                    if (!(PSimBlockUserActivity.this.isDestroyed()||PSimBlockUserActivity.this.isFinishing())) {
                                                        dismissQLiveLoading();
                                                    }
                                                }
                                            }, photoLayout.getData().get(i), 1200, 0);

                                        }
                                    }
                                }, true, PQUtils.getStoragePermi());
                    } else {
                        // No photos: the ban is sent with the trimmed reason and a null URL list.
                        mQLitePresenter.banGroupMemberApply(chatGroupId, banUserId, reasonEdit.getText().toString().trim(), null);
                    }
                });
                // Nothing is submitted until the user confirms this dialog.
                QLiveCommDialog dialog = builder.create();
                dialog.show();

            }
        });
    }

    /**
     * The gallery is cropped to a fixed 300x300 and compressed. maxSelectNum is 4 minus the photos
     * already shown, e.g. with 0 shown up to 4 can be picked; with 1 shown, 3.
     */
    private void openPicChoose(){
        PermissionUtils.checkPermission(getString(R.string.app_name)
                        + "\u8bf7\u6c42\u5b58\u50a8\u6743\u9650\u7528\u4e8e\u4e0a\u4f20\u56fe\u7247\uff1a\n"
                        + "1.\u8bfb\u53d6\u76f8\u518c\u56fe\u7247", new PermissionUtils.CheckPermissionCallBack() {
                    // Denial only shows a toast; the gallery does not open.
                    public void onDenied(boolean flag) {
                        ToastUtils.showT("\u8bfb\u53d6\u56fe\u7247\u9700\u5f00\u542f\u5b58\u50a8\u6743\u9650");
                    }

                    @Override
                    public void onAgreen() {
                        int selectNum = 4 - photoLayout.getData().size();
                        PictureSelector.create(PSimBlockUserActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(2)
                                .imageFormat(".png")
                                .maxSelectNum(selectNum)
                                .enableCrop(true)
                                .compress(true)
                                .minimumCompressSize(1024)
                                .cropWH(300, 300)
                                .freeStyleCropEnabled(false)
                                .showCropGrid(true)
                                .forResult(188, getString(R.string.app_name)
                                        + "\u8bf7\u6c42\u5b58\u50a8\u6743\u9650\u7528\u4e8e\u4e0a\u4f20\u56fe\u7247\uff1a\n"
                                        + "1.\u8bfb\u53d6\u76f8\u518c\u56fe\u7247");
                    }
                }
                , true, PQUtils.getStoragePermi());

    }

    /**
     * Presenter reply for the ban request; a null response is ignored.
     */
    @Override
    public void banGroupMemberApply(QLiveBaseResponse banResopnse) {
        if (banResopnse == null) return;
        if (banResopnse.isSuccess()) {
            // Posts UserBanChangeEvent to EventBus subscribers, then closes this screen.
            EventBus.getDefault().post(new UserBanChangeEvent());
            ToastUtils.showT("\u5c01\u53f7\u7533\u8bf7\u6210\u529f");
            finish();
        } else {
            // On failure the server's message is shown and the screen stays open.
            ToastUtils.showT(banResopnse.getMsg());

        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_block_user_psim;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The presenter must exist and be attached before initView wires handlers that call it.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode==RESULT_OK){
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    // The cropped file path is used, since the picker is configured to crop.
                    paths.add(selectList.get(i).getCutPath());
                }
                photoLayout.addMoreData(paths);
                // Counter shows current size over 4, e.g. 1 existing plus 2 picked gives 3/4.
                picNumText.setText("\u4e0a\u4f20\u56fe\u7247 " + photoLayout.getData().size() + "/4");
            } else if (requestCode == RC_PHOTO_PREVIEW) {
                if (data != null) {
                    // The preview returns the photos still selected, which replace the grid
                    // contents, so photos deselected there are dropped.
                    photoLayout.setData(data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS"));
                    picNumText.setText("\u4e0a\u4f20\u56fe\u7247 " + photoLayout.getData().size() + "/4");
                }
            }
        }

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        openPicChoose();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The counter is refreshed after removal so it matches the grid.
        photoLayout.removeItem(position);
        picNumText.setText("\u4e0a\u4f20\u56fe\u7247 " + photoLayout.getData().size() + "/4");
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The same list is passed as preview and selection, so the preview's result reflects any
        // deselections.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(photoLayout.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);

    }

    /**
     * Reordering needs no handling here; URLs are collected in the order uploads finish, not in
     * grid order.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged getTempKeysForCos so their callbacks don't run after teardown.
        HttpUtils.getInstance().cancelByTag("getTempKeysForCos");
        super.onDestroy();
    }


    /**
     * Clicks are handled by the anonymous listener on submitText instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onFinish(String url) {
        // An empty URL marks a failed upload; loading closes and the batch can no longer reach its
        // total, so nothing is submitted.
        if (TextUtils.isEmpty(url)){
            dismissQLiveLoading();
        }else {
            uploadedUrls.add(url);
            // All photos uploaded: join their URLs and submit the ban request
            if (uploadedUrls.size()==photoLayout.getData().size()){
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    if (i==0){
                        photoUrls = (String) uploadedUrls.get(0);
                    }else {
                        photoUrls = photoUrls +","+(String) uploadedUrls.get(i);
                    }
                }
                // Submits after 100 ms on the UI thread, reading the reason text at that moment.
                reasonEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mQLitePresenter.banGroupMemberApply(chatGroupId, banUserId, reasonEdit.getText().toString().trim(),photoUrls);
                    }
                },100);
            }

        }

    }

    /**
     * Any error caught by the presenter closes the loading dialog.
     */
    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();

    }
}
