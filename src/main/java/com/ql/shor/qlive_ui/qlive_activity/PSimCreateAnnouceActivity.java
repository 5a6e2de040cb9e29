/*
 * Runs the screen for posting a group announcement made of text and up to four optional photos. On
 * start it asks the presenter for group info with role "Admin". That reply fills the name, member
 * count and avatar, and sets chatGroupId, which stays empty until it succeeds and is what the
 * announcement is sent under. Submitting requires text and sends it at once when there are no
 * photos. With photos, each one gets temporary keys from HttpUtils.getTempKeysForCos and is
 * uploaded through upLoadToSelfStorage or upLoadPic, and onFinish sends the announcement once
 * every URL has arrived. A successful reply posts CreateAnnoucSuccessEvent with the text and
 * closes the screen.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ql.lib.base.QLiveBaseActivity;
import com.ql.lib.event.CreateAnnoucSuccessEvent;
import com.ql.lib.model.GroupInfoData;
import com.ql.lib.utils.PQUtils;
import com.ql.lib.utils.PermissionUtils;
import com.ql.shor.R;
import com.ql.shor.common.MyApp;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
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

public class PSimCreateAnnouceActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveBaseActivity.OnUploadFinishListener, View.OnClickListener, BGASortableNinePhotoLayout.Delegate, QLiveHomeContract.View {
    /**
     * ButterKnife fills these view fields from the layout; initView dereferences them, so binding
     * must be done before initViews runs.
     */
    @BindView(R.id.npl_item_annouc_photos)
    BGASortableNinePhotoLayout npl_item_report_photos;
    @BindView(R.id.et_announce)
    EditText et_announce;
    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    /**
     * Request code for the preview screen; 188 is used for gallery results.
     */
    private static final int RC_PHOTO_PREVIEW = 5;
    /**
     * chatGroupId is set only by a successful getGroupInfo reply.
     */
    private String groupId = "",chatGroupId="";
    /**
     * Comma-joined upload URLs built in onFinish.
     */
    String photoUrls = "";
    /**
     * URLs collected in the order uploads finish; it is replaced on each permission grant.
     */
    ArrayList uploadedUrls = new ArrayList();

    /**
     * Called from initViews after the presenter is attached, because it calls getGroupInfo right
     * away.
     */
    private void initView() {
        setBaseTitle("\u53d1\u5e03\u7fa4\u516c\u544a");
        hideBaseTitle(false);
        // Registers this screen so finished uploads reach onFinish, which is the only path that
        // posts an announcement with photos.
        setOnUploadFinishListener(this);
        groupId = getIntent().getStringExtra("groupId");
        npl_item_report_photos.setDelegate(this);
        tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String announce = et_announce.getText().toString().trim();
                // The trimmed text must be non-empty; otherwise a toast is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(announce)) {
                    ToastUtils.showT("\u8bf7\u586b\u5199\u516c\u544a\u5185\u5bb9");
                    return;
                }
                // Unlike the ban screen there is no confirm dialog; loading starts immediately.
                showQLivePrgDlg();
                if (npl_item_report_photos.getData().size() > 0) {
                    PermissionUtils.checkPermission(
                            getString(R.string.app_name)
                                    + "\u8bf7\u6c42\u5b58\u50a8\u6743\u9650\u7528\u4e8e\u4e0a\u4f20\u4e3e\u62a5\u56fe\u7247\uff1a\n"
                                    + "1.\u8bfb\u53d6\u76f8\u518c\u56fe\u7247", new PermissionUtils.CheckPermissionCallBack() {
                                @Override
                                public void onDenied(boolean doNotAskAgain) {
                                    // Denial closes loading and shows a toast; nothing is uploaded
                                    // or sent.
                                    dismissQLiveLoading();
                                    ToastUtils.showT("\u8bfb\u53d6\u56fe\u7247\u9700\u5f00\u542f\u5b58\u50a8\u6743\u9650");
                                }

                                @Override
                                public void onAgreen() {
                                    // Fresh list so an earlier attempt's URLs don't count toward
                                    // this batch.
                                    uploadedUrls = new ArrayList();
                                    // Upload each selected photo; onFinish submits once all are done
                                    for (int i = 0; i < npl_item_report_photos.getData().size(); i++) {
                                        File file = new File(npl_item_report_photos.getData().get(i));
                                        // Cache path from the source file name, e.g. ".../b.png"
                                        // gives "<cacheDir>/temp/b.png", passed to both the key
                                        // request and the upload.
                                        String filePath = MyApp.getInstance().getCacheDir().getPath() + "/temp/" + file.getName();
                                        // Read once per photo and captured by the callback to pick
                                        // the upload route.
                                        boolean isSelfStorage = MyUserInstance.getInstance().isUserSelfStorage();
                                        HttpUtils.getInstance().getTempKeysForCos(isSelfStorage, "annouceAndroid", filePath, new StringCallback() {
                                            @Override
                                            public void onError(Response<String> response) {
                                                super.onError(response);
                                                // A failed key request closes loading and toasts the
                                                // exception message.
                                                dismissQLiveLoading();
                                                if (response!=null){
                                                    ToastUtils.showT("\u63a5\u53e3\u5f02\u5e38"+response.getException().getMessage());
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                // Skips work if the screen is already closing or
                                                // gone.
                                                if (!(isDestroyed() || isFinishing())) {
                                                    JSONObject jsonObject = HttpUtils.getInstance().check(response);
                                                    // On a failed status or missing data loading closes;
                                                    // that photo never reaches onFinish, so nothing is
                                                    // posted.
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
                                        }, npl_item_report_photos.getData().get(i), 1200, 0);
                                    }
                                }
                            }, true, PQUtils.getStoragePermi());
                } else {
                    // No photos: posts at once with an empty second argument, the current user's
                    // id and null URLs.
                    mQLitePresenter.createAnnouncement(chatGroupId, "", announce, MyUserInstance.getInstance().getUserinfo().getId(), null);
                }


            }
        });
        // Loads group details at startup; the reply sets chatGroupId used by both submit paths.
        mQLitePresenter.getGroupInfo(groupId, "Admin");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_create_annouc_psim;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        // Must run before initView, which calls the presenter immediately.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        initView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged getTempKeysForCos before teardown so their callbacks don't run
        // later.
        HttpUtils.getInstance().cancelByTag("getTempKeysForCos");
        super.onDestroy();
    }


    /**
     * Opens the same cropped, compressed gallery as the ban screen, limited to 4 minus the photos
     * shown, e.g. 2 shown allows 2 more.
     */
    private void openPicChoose() {
        PermissionUtils.checkPermission(getString(R.string.app_name)
                        + "\u8bf7\u6c42\u5b58\u50a8\u6743\u9650\u7528\u4e8e\u66f4\u65b0\u5934\u50cf\uff1a\n"
                        + "1.\u8bfb\u53d6\u76f8\u518c\u56fe\u7247", new PermissionUtils.CheckPermissionCallBack() {
                    // Denial only shows a toast; the gallery does not open.
                    public void onDenied(boolean flag) {
                        ToastUtils.showT("\u8bfb\u53d6\u56fe\u7247\u9700\u5f00\u542f\u5b58\u50a8\u6743\u9650");
                    }

                    @Override
                    public void onAgreen() {
                        int selectNum = 4 - npl_item_report_photos.getData().size();
                        PictureSelector.create(PSimCreateAnnouceActivity.this)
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
                                        + "\u8bf7\u6c42\u5b58\u50a8\u6743\u9650\u7528\u4e8e\u66f4\u65b0\u5934\u50cf\uff1a\n"
                                        + "1.\u8bfb\u53d6\u76f8\u518c\u56fe\u7247");
                    }
                }
                , true, PQUtils.getStoragePermi());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results change the grid.
        if (resultCode==RESULT_OK){
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    // Uses the cropped file path, since cropping is enabled.
                    paths.add(selectList.get(i).getCutPath());
                }
                npl_item_report_photos.addMoreData(paths);
            } else if (requestCode == RC_PHOTO_PREVIEW) {
                if (data != null) {
                    // The preview returns the photos still selected, which replace the grid
                    // contents.
                    npl_item_report_photos.setData(data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS"));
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
        // Only the grid changes; this screen keeps no counter.
        npl_item_report_photos.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The same list serves as preview and selection, so deselections come back in the result.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(npl_item_report_photos.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);

    }

    /**
     * Reordering is ignored; URLs follow upload completion order.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onFinish(String url) {
        // An empty URL marks a failed upload; loading closes and the total can't be reached, so
        // nothing is posted.
        if (TextUtils.isEmpty(url)){
            dismissQLiveLoading();
        }else {
            uploadedUrls.add(url);
            // All photos uploaded: join their URLs and submit the announcement
            if (uploadedUrls.size()==npl_item_report_photos.getData().size()){
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    if (i==0){
                        photoUrls = (String) uploadedUrls.get(0);
                    }else {
                        photoUrls = photoUrls +","+(String) uploadedUrls.get(i);
                    }
                }
                // The text is read again here because it is captured now, not at submit; if it has
                // been cleared, a toast is shown and nothing is posted.
                String announce = et_announce.getText().toString().trim();
                if (TextUtils.isEmpty(announce)) {
                    ToastUtils.showT("\u8bf7\u586b\u5199\u516c\u544a\u5185\u5bb9");
                    return;
                }
                // Posts after 100 ms on the UI thread, using the text captured just above.
                et_announce.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mQLitePresenter.createAnnouncement(chatGroupId, "", announce, MyUserInstance.getInstance().getUserinfo().getId(), photoUrls);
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

    /**
     * A null reply is ignored; on failure the server message is shown and the screen stays open.
     */
    @Override
    public void createAnnouncement(QLiveBaseResponse baseResponse) {
        if (baseResponse == null) return;
        if (baseResponse.isSuccess()) {
            ToastUtils.showT("\u65b0\u589e\u516c\u544a\u6210\u529f");
            CreateAnnoucSuccessEvent announcSuccessEvent = new CreateAnnoucSuccessEvent();
            // The event carries the text read from the field at reply time, so subscribers receive
            // what was typed.
            announcSuccessEvent.setContent(et_announce.getText().toString().trim());
            EventBus.getDefault().post(announcSuccessEvent);
            finish();
        } else {
            ToastUtils.showT(baseResponse.getMsg());
        }
    }

    @Override
    public void getGroupInfo(QLiveBaseResponse<GroupInfoData> groupInfoDataQLiveBaseResponse) {
        if (groupInfoDataQLiveBaseResponse == null) return;
        if (groupInfoDataQLiveBaseResponse.isSuccess() && groupInfoDataQLiveBaseResponse.getData() != null) {
            GroupInfoData data = groupInfoDataQLiveBaseResponse.getData();
            chatGroupId = data.getChat_group_id();
            // Name and member count, e.g. "Team" with 12 members shows "Team(12)".
            String ownerText = data.getName() + "(" + data.getMember_num() + ")";
            tv_name.setText(ownerText);
            // Glide shows the placeholder if loading fails; an empty avatar URL skips Glide and
            // sets the placeholder directly.
            if (!TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_placeholder)).load(data.getAvatar()).into(iv_avatar);
            } else {
                iv_avatar.setImageResource(R.mipmap.ic_placeholder);
            }
        }
    }
}
