/*
 * Provides an MVP base activity for screens that hold a presenter of type T and act as its
 * BaseQLiveView. It offers a lazily created loading dialog, a login check that can open the phone
 * login screen, a status-bar helper and AutoDispose binding to ON_DESTROY. It also has two image
 * uploads, to COS or by HTTP PUT to a given URL, and both report to one shared listener with a URL
 * or an empty string. onDestroy closes the dialog, detaches the presenter, unregisters from
 * EventBus and removes the activity from AppManager, in that order.
 */
package com.ql.shor.common;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.ql.lib.base.BaseQLiveView;
import com.ql.lib.base.QLiveBaseActivity;
import com.ql.lib.base.QLiveBasePresenter;
import com.ql.lib.utils.AppManager;
import com.ql.lib.utils.PQUtils;
import com.ql.shor.qlive_model.qlive_entity.QLiveQCloudData;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_util.MyCredentialProvider;
import com.ql.shor.qlive_util.MyUserInstance;

import com.ql.shor.qlive_widget.QLiveDialogs;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses create and assign mQLitePresenter; this base class only detaches it when the activity
 * is destroyed.
 */
public abstract class QLiveMvpActivity<T extends QLiveBasePresenter> extends QLiveBaseActivity implements BaseQLiveView {
    /**
     * Set during field initialisation from getClass(), so it holds the concrete subclass's name.
     */
    protected String className = this.getClass().getSimpleName();
    public long staticTime = 300L;
    /**
     * May stay null; onDestroy checks for null before detaching.
     */
    public T mQLitePresenter;
    private Dialog progressDialog;
    /**
     * A single listener shared by both upload methods, read when each callback fires, so it must
     * be set before an upload completes.
     */
    private OnUploadFinishListener onUploadFinishListener;

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    /**
     * Streams that use this converter are disposed automatically when the activity reaches
     * ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Always returns false, so a click guard based on it never blocks anything.
     */
    public boolean isFastClick(){
        return false;
    }

    /**
     * Exceptions thrown while dismissing are caught and printed, so this can be called from
     * callbacks and onDestroy without a guard.
     */
    @Override
    public void dismissQLiveLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the user instance, its user info and a non-empty token all exist.
     * When that check fails and tryLogin is true, it opens the phone login activity and still
     * returns false, so the caller should stop its own action.
     */
    public boolean isLoggedIn(boolean tryLogin){
        boolean islogin = MyUserInstance.getInstance() != null &&
                MyUserInstance.getInstance().getUserinfo() != null &&
                !TextUtils.isEmpty(MyUserInstance.getInstance().getUserinfo().getToken());
        if(!islogin && tryLogin ){
            AppManager.getAppManager().startActivity(QLivePhoneLoginActivity.class);
        }
        return islogin;
    }


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the concrete class name each time an activity of this type is created.
        Log.d("BaseMvpActivity", "Top Activity: " + this.getClass().getSimpleName());
    }



    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the field is cleared, because clearing the reference
        // alone would leave a showing dialog on screen.
        this.dismissQLiveLoading();
        this.progressDialog = null;
        if (this.mQLitePresenter != null) {
            this.mQLitePresenter.detachView();
        }

        Log.d("QLiveMvpActivity", "Activity onDestroy: " + this.getClass().getSimpleName());
        // Unregisters from the default EventBus unconditionally, whether or not a subclass
        // registered this activity.
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /**
     * Replaces the whole system UI visibility value with one of two fixed combinations, so any
     * flags set elsewhere are overwritten.
     */
    public void setAndroidNativeLightStatusBar(boolean dark) {
        View decorView = this.getWindow().getDecorView();
        if (dark) {
            decorView.setSystemUiVisibility(9216);
        } else {
            decorView.setSystemUiVisibility(1280);
        }

    }


    public void setOnUploadFinishListener(OnUploadFinishListener onUploadFinishListener) {
        this.onUploadFinishListener = onUploadFinishListener;
    }

    /**
     * Creates the dialog once and shows it only when it is not already showing; exceptions here
     * are dropped without any logging.
     */
    @Override
    public void showQLivePrgDlg() {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                if (progressDialog == null) {
                    progressDialog = QLiveDialogs.createLoadingDialog(this);
                }
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns a 14-digit local-time stamp to the second, used as part of uploaded file names.
     */
    private String getTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }


    /**
     * Returns without calling the listener when data, the user config or its inner config is
     * missing. The COS service exists only for this call, so onDestroy has no handle on it and the
     * upload runs on after it.
     */
    public void upLoadPic(QLiveQCloudData data, final String filePath,final boolean delete) {
        if (data != null) {
            if (MyUserInstance.getInstance().getUserConfig() != null &&
                    MyUserInstance.getInstance().getUserConfig().getConfig() != null) {
                final String timeStamp = getTime();
                // The name becomes IMG_ANDROID_, the timestamp, an underscore and a random value
                // from 0 to 99998, such as 512, with no extension added.
                final String fileName = "IMG_ANDROID_" + timeStamp + "_" + (new Random()).nextInt(99999);
                String cos_appid = MyUserInstance.getInstance().getQcloud_appid();
                String cos_region = MyUserInstance.getInstance().getCos_region();
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder().setAppidAndRegion(cos_appid, cos_region).isHttps(true).builder();
                //初始化CredentialProvider
                MyCredentialProvider credentialProvider = new MyCredentialProvider(
                        data.getCredentials().getTmpSecretId(), data.getCredentials().getTmpSecretKey(), data.getCredentials().getSessionToken(), data.getExpiredTime(), data.getStartTime());
                //创建CosXmlService对象
                CosXmlSimpleService cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);

                String bucket = MyUserInstance.getInstance().getCos_bucket();
                // The object key is the configured image folder, a slash and the generated name.
                String cosPath = (MyUserInstance.getInstance().getCos_folder_image() + "/" + fileName);//自定义文件路径
                PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, filePath);
                //在访问的URL里面加入签名header参数
                Set<String> headers = new HashSet<String>();
                headers.add("Host");
                putObjectRequest.setSignParamsAndHeaders(null, headers);
                //使用异步请求
                cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        dismissQLiveLoading();
                        // A put request's result is a PutObjectResult, whose accessUrl is
                        // forwarded to the listener.
                        final PutObjectResult putObjectResult = (PutObjectResult)result;
                        String accessURL = putObjectResult.accessUrl;
                        if (onUploadFinishListener != null) {
                            onUploadFinishListener.onFinish(accessURL);
                        }
                        // Deletion happens only on success and only after the listener has been
                        // notified.
                        if(delete){
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                    }

                    // The local file is kept on failure regardless of the delete flag.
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
     * Runs only when data holds non-empty "put_url" and "url" and user info exists; otherwise it
     * returns without notifying the listener. The file is PUT to put_url, and on success the
     * listener gets data's "url" value unchanged. The loading dialog is left as it is.
     */
    public void upLoadToSelfStorage(JSONObject data, final String filePath, final boolean delete){
        if (data != null && !TextUtils.isEmpty(data.getString("put_url")) && !TextUtils.isEmpty(data.getString("url"))) {
            if (MyUserInstance.getInstance() != null &&
                    MyUserInstance.getInstance().getUserinfo() != null) {
                File file = new File(filePath);
                String type = "";
                // A missing file ends the call silently, with no listener callback.
                if (!file.exists()) {
                    return;
                } else {
                    // Lowercases the suffix before matching. For example, "a.PNG" gives ".png" and
                    // then "image/png", and anything unmatched is sent as
                    // "application/octet-stream".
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


                    // Each mapped type is a well-formed media type, so parse never returns null
                    // here and the upload branch always runs.
                    MediaType mediaType = MediaType.parse(type);

                    RequestBody requestBody = null;
                    if (mediaType != null) {
                        requestBody = RequestBody.create(mediaType, file);

                        String puturl = data.getString("put_url");

                        Request request = new Request.Builder()
                                .url(puturl)
                                .put(requestBody)
                                .build();

                        // A fresh client is built for every upload, with 120-second connect, read
                        // and write timeouts.
                        OkHttpClient client = new OkHttpClient().newBuilder()
                                .readTimeout(120, TimeUnit.SECONDS)
                                .connectTimeout(120, TimeUnit.SECONDS)
                                .writeTimeout(120, TimeUnit.SECONDS)
                                .build();

                        // enqueue runs the call on OkHttp's dispatcher threads, so the callbacks
                        // below never run on the UI thread.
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
                                            // Any non-2xx status is also reported as an empty
                                            // string.
                                            Logger.e("Image upload failed: Unexpected code " + response.code() + " msg " + response.message());
                                            if (onUploadFinishListener != null) {
                                                onUploadFinishListener.onFinish("");
                                            }
                                        } else {
                                            // On a 2xx status the listener receives data's "url",
                                            // and only then is the local file deleted if delete is
                                            // true.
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
                                        // Closes the response on every branch to release the
                                        // connection, since the body is never consumed.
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
