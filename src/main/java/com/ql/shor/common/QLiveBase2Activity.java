/*
 * Provides a base activity that owns one lazily created loading dialog and uploads a local image
 * file in one of two ways. upLoadImage sends the file to a Tencent COS bucket using temporary
 * credentials. upLoadToSelfStorage sends it with an HTTP PUT to a URL supplied in a JSON object.
 * Both report to the single listener stored by setOnUploadFinishListener: they pass a URL on
 * success or an empty string on failure, and they can delete the local file once the upload
 * succeeds. The listener is read only when a callback fires, so it must be set before the upload
 * finishes. The most recent COS service is kept in a field so that onDestroy can cancel its
 * requests.
 */
package com.ql.shor.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.ql.lib.base.QLiveBaseActivity;
import com.ql.lib.utils.AppManager;
import com.ql.lib.utils.PQUtils;
import com.ql.shor.qlive_model.qlive_entity.QLiveQCloudData;
import com.ql.shor.qlive_util.MyCredentialProvider;
import com.ql.shor.qlive_util.MyUserInstance;

import com.ql.shor.qlive_widget.QLiveDialogs;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class QLiveBase2Activity extends QLiveBaseActivity {
    /**
     * Holds the runtime subclass's simple name, because getClass() runs on the concrete instance
     * rather than on this base class.
     */
    protected String className;
    /**
     * Created on the first showQLivePrgDlg call and reused afterwards; onDestroy sets it back to
     * null.
     */
    private Dialog progressDialog;
    /**
     * Every upload in this activity shares this listener, so a later setter call redirects
     * callbacks from uploads that are still running.
     */
    private QLiveBaseActivity.OnUploadFinishListener onUploadFinishListener;
    /**
     * Each upLoadImage call replaces this field, so onDestroy can cancel only the service created
     * by the latest call.
     */
    private CosXmlService cosXmlService;

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;


    public QLiveBase2Activity() {
        this.className = this.getClass().getSimpleName();
    }

    @Override
    protected void initViews() {
    }

    /**
     * Always returns false, so a caller that skips work when this is true never skips anything.
     */
    @SuppressLint("LongLogTag")
    public boolean isFastClick() {
        return false;
    }

    /**
     * Cancels pending COS requests, closes and drops the dialog, and removes this activity from
     * AppManager, all before the framework teardown in super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (cosXmlService != null) {
            cosXmlService.cancelAll();
        }
        // The dialog must be dismissed before its reference is cleared, because setting the field
        // to null does not close a dialog that is showing.
        this.dismissQLiveLoading();
        this.progressDialog = null;
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    public void setOnUploadFinishListener(QLiveBaseActivity.OnUploadFinishListener onUploadFinishListener) {
        this.onUploadFinishListener = onUploadFinishListener;
    }

    /**
     * Any exception thrown by dismiss is caught and printed, so upload callbacks and onDestroy can
     * call this without guarding it.
     */
    public void dismissQLiveLoading() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog is built once and shown only when it is not already showing, so repeated calls
     * never stack several dialogs.
     */
    public void showQLivePrgDlg() {
        try {
            if (this.progressDialog == null || !this.progressDialog.isShowing()) {
                if (this.progressDialog == null) {
                    this.progressDialog = QLiveDialogs.createLoadingDialog(this);
                }

                this.progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Produces a 14-digit local-time stamp to the second, ordered year, month, day, hour, minute,
     * second.
     */
    private String getTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }

    /**
     * Does nothing when data is null or the user config or its inner config is missing, and the
     * listener is not called in those cases. Otherwise it starts an asynchronous put and returns
     * at once, and the result arrives through the listener.
     */
    public void upLoadImage(QLiveQCloudData data, final String filePath,final boolean delete) {
        if (data != null) {
            if (MyUserInstance.getInstance().getUserConfig() != null &&
                    MyUserInstance.getInstance().getUserConfig().getConfig() != null) {
                final String timeStamp = getTime();
                // nextInt(99999) gives a value from 0 to 99998, so a name looks like IMG_ANDROID_
                // followed by the 14-digit stamp, an underscore and, for example, 4821. No file
                // extension is added.
                final String fileName = "IMG_ANDROID_" + timeStamp + "_" + (new Random()).nextInt(99999);
                String cos_appid = MyUserInstance.getInstance().getQcloud_appid();
                String cos_region = MyUserInstance.getInstance().getCos_region();
                // Takes the app id and region from MyUserInstance and forces HTTPS for every
                // request this service makes.
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder().setAppidAndRegion(cos_appid, cos_region).isHttps(true).builder();
                //初始化CredentialProvider
                MyCredentialProvider credentialProvider = new MyCredentialProvider(
                        data.getCredentials().getTmpSecretId(), data.getCredentials().getTmpSecretKey(), data.getCredentials().getSessionToken(), data.getExpiredTime(), data.getStartTime());
                //创建CosXmlService对象
                cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
                String bucket = MyUserInstance.getInstance().getCos_bucket();
                // The object key is the configured image folder, a slash and the generated name,
                // so the local file name never appears in the stored path.
                String cosPath = (MyUserInstance.getInstance().getCos_folder_image() + "/" + fileName);//自定义文件路径
                PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, filePath);
                //在访问的URL里面加入签名header参数
                Set<String> headers = new HashSet<String>();
                // Only the Host header goes into the signed header set.
                headers.add("Host");
                putObjectRequest.setSignParamsAndHeaders(null, headers);
                //使用异步请求
                cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        dismissQLiveLoading();
                        // A put request yields a PutObjectResult, and its accessUrl is the object
                        // URL passed to the listener.
                        final PutObjectResult putObjectResult = (PutObjectResult)result;
                        String accessURL = putObjectResult.accessUrl;
                        if (onUploadFinishListener != null) {
                            onUploadFinishListener.onFinish(accessURL);
                        }
                        // The file is removed only after the listener has run and only on success,
                        // so the listener still gets the local path's file if it needs it.
                        if(delete){
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }

                    // On failure the local file is kept even when delete is true.
                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        // On failure the dialog is closed and the listener gets an empty string.
                        dismissQLiveLoading();
                        if (onUploadFinishListener != null) {
                            onUploadFinishListener.onFinish("");
                        }
                    }
                });
            }

        }
    }

    /**
     * Proceeds only when data has non-empty "put_url" and "url" values and user info exists. The
     * file goes to put_url, and on success the listener gets the unchanged "url" value from data,
     * not anything taken from the HTTP response. This path never touches the loading dialog.
     */
    public void upLoadToSelfStorage(JSONObject data, final String filePath, final boolean delete){
        if (data != null && !TextUtils.isEmpty(data.getString("put_url")) && !TextUtils.isEmpty(data.getString("url"))) {
            if (MyUserInstance.getInstance() != null &&
                    MyUserInstance.getInstance().getUserinfo() != null) {
                File file = new File(filePath);
                String type = "";
                // A missing file ends the call silently, and the listener is not notified.
                if (!file.exists()) {
                    return;
                } else {
                    // Maps the lowercased suffix to a content type. For example, "photo.JPG" gives
                    // ".jpg" and then "image/jpg", while an unrecognised suffix such as ".webp"
                    // falls back to "application/octet-stream".
                    String last_img_type = PQUtils.getLastImgType(file.getPath()).toLowerCase();
                    switch (last_img_type) {
                        case ".png":
                            type = "image/png";
                            break;
                        case ".jpg":
                            type = "image/jpg";
                            break;
                        case ".gif":
                            type = "image/gif";
                            break;
                        case ".jpeg":
                            type = "image/jpeg";
                            break;
                        default:
                            type = "application/octet-stream";
                            break;
                    }


                    // MediaType.parse returns null only for malformed strings, and each of the
                    // five types above is well formed, so the upload branch below is always taken.
                    MediaType mediaType = MediaType.parse(type);

                    RequestBody requestBody = null;
                    if (mediaType != null) {
                        requestBody = RequestBody.create(mediaType, file);

                        String puturl = data.getString("put_url");

                        Request request = new Request.Builder()
                                .url(puturl)
                                .put(requestBody)
                                .build();

                        // Each call builds its own client with 120-second connect, read and write
                        // timeouts.
                        OkHttpClient client = new OkHttpClient().newBuilder()
                                .readTimeout(120, TimeUnit.SECONDS)
                                .connectTimeout(120, TimeUnit.SECONDS)
                                .writeTimeout(120, TimeUnit.SECONDS)
                                .build();

                        // enqueue hands the call to OkHttp's dispatcher, so both callbacks run on
                        // OkHttp worker threads, not the UI thread, and a listener that updates
                        // views must switch threads itself.
                        new Thread(() -> {
                            try{
                                client.newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        if (e != null) {
                                            Logger.e("Image upload failed:  msg " + e.getMessage());
                                        }
                                        if (onUploadFinishListener != null) {
                                            onUploadFinishListener.onFinish("");

                                        }

                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        if (response == null) {
                                            Logger.e("Image upload failed:");
                                            if (onUploadFinishListener != null) {
                                                onUploadFinishListener.onFinish("");
                                            }
                                        } else if (!response.isSuccessful()) {
                                            Logger.e("Image upload failed: Unexpected code " + response.code() + " msg " + response.message());
                                            if (onUploadFinishListener != null) {
                                                onUploadFinishListener.onFinish("");
                                            }
                                        } else {
                                            // Success is logged at error level, and the listener
                                            // receives the public "url" from data.
                                            Logger.e("Image upload reult:  code " + response.code() + " msg " + response.message());
                                            if (onUploadFinishListener != null) {
                                                onUploadFinishListener.onFinish(data.getString("url"));
                                            }
                                            if(delete){
                                                File file = new File(filePath);
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            }
                                        }
                                        // Closes the response on every branch so that its
                                        // connection is released even though the body is never
                                        // read.
                                        if (response != null) {
                                            response.close();
                                        }

                                    }
                                });
                            }catch (Exception e){
                            }
                        }).start();
                        return;
                    }

                }
            }
        }
    }
}
