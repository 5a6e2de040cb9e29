/*
 * Zips the app's external log folder and uploads the archive to a COS bucket. uploadTxLogFile
 * builds the archive, then getTempeKeyAndUploadLog fetches temporary credentials over one of two
 * HTTP paths. Both paths end in uploadLogWithData, which hands off to upLoadLog for an
 * asynchronous put under the "err-log/" prefix. Bucket, app id and region come from the
 * MyUserInstance singleton, while the credentials for each upload come from the server response. A
 * step that finds missing input logs the problem or simply returns, and nothing is reported back
 * to the caller.
 */
package com.ql.shor.qlive_util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.ql.shor.qlive_model.qlive_entity.QLiveQCloudData;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class LogUtils {

    /**
     * Thin entry point shared by both credential-fetch callbacks; it passes its arguments straight
     * to upLoadLog.
     */
    static void uploadLogWithData(QLiveQCloudData QLiveQCloudData, String logFilePath, String zipFileName, Context context) {
        upLoadLog(QLiveQCloudData, logFilePath, zipFileName, context);
    }

    /**
     * Chooses how to get temporary storage credentials. A visitor logged in per visitorIsLogin2
     * requests them directly. Anyone else first requests a config value and then exchanges its "t"
     * field for log-upload credentials. Only a response that passes the status check and has a
     * non-null "data" object leads to an upload; any other outcome ends the chain silently.
     */
    private static void getTempeKeyAndUploadLog(String logFilePath, String zipFileName, Context context) {
        if(MyUserInstance.getInstance() != null && MyUserInstance.getInstance().visitorIsLogin2()) {

            HttpUtils.getInstance().getTempKeysForCos(false, "", "", new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // check and swtichStatus decide whether the response counts as a success; only
                    // then is "data" read and mapped onto QLiveQCloudData with fastjson.
                    JSONObject jsonObject = HttpUtils.getInstance().check(response);
                    if (HttpUtils.getInstance().swtichStatus(jsonObject)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            QLiveQCloudData QLiveQCloudData = JSON.toJavaObject(data, QLiveQCloudData.class);
                            uploadLogWithData(QLiveQCloudData,logFilePath,zipFileName,context);
                        }
                    }
                }
            }, null, 0, 0);
        }else {

            //通过gt获取cos临时key
            HttpUtils.getInstance().getConfigGt(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = HttpUtils.getInstance().check(response);
                    if (HttpUtils.getInstance().swtichStatus(jsonObject)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            // An empty or missing "t" stops the chain here, so the second request
                            // is never made.
                            String t = data.getString("t");
                            if(!TextUtils.isEmpty(t)){
                                HttpUtils.getInstance().getTempKeysForCosLog(t, new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        JSONObject jsonObject = HttpUtils.getInstance().check(response);
                                        if (HttpUtils.getInstance().swtichStatus(jsonObject)) {
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            if (data != null) {
                                                QLiveQCloudData QLiveQCloudData = JSON.toJavaObject(data, QLiveQCloudData.class);
                                                uploadLogWithData(QLiveQCloudData,logFilePath,zipFileName,context);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a COS client for this one upload from the temporary credentials and starts the put
     * asynchronously, so the method returns before the upload finishes. It returns early when the
     * user singleton or the credential data is null. getCredentials() is dereferenced directly, so
     * the data must carry credentials.
     */
    private static void upLoadLog(QLiveQCloudData QLiveQCloudData, String logFilePath, String zipFileName, Context context){

        if(MyUserInstance.getInstance() == null ){
            return;
        }

        if(QLiveQCloudData == null) {
            return;
        }

        String appid = MyUserInstance.getInstance().getQcloud_appid();
        String region = MyUserInstance.getInstance().getCos_region();

        // HTTPS is forced, and app id and region come from the user singleton rather than from the
        // credential response.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appid, region)
                .isHttps(true)
                .builder();

        MyCredentialProvider credentialProvider = new MyCredentialProvider(QLiveQCloudData.getCredentials().getTmpSecretId(),
                QLiveQCloudData.getCredentials().getTmpSecretKey(),
                QLiveQCloudData.getCredentials().getSessionToken(),
                QLiveQCloudData.getExpiredTime(),QLiveQCloudData.getStartTime());

        // 创建 CosXmlSimpleService 对象
        CosXmlSimpleService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);


        String bucket = MyUserInstance.getInstance().getCos_bucket();
        // The object key is the zip's file name under err-log/, e.g.
        // "42-<yyyyMMddHHmm>-AsiaShanghai.zip" becomes
        // "err-log/42-<yyyyMMddHHmm>-AsiaShanghai.zip".
        String key = "err-log/" + zipFileName;
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, key, logFilePath);

        //设置参数和头部信息进行签名
        Set<String> headers = new HashSet<>();
        // Host is the only header placed in the set handed to the signing call.
        headers.add("Host");
        putObjectRequest.setSignParamsAndHeaders(null, headers);

        //设置请求头部信息
        try {
            // Tags the object as an error log. If setting the header throws, the exception is only
            // printed and the upload still goes ahead without the tag.
            putObjectRequest.setRequestHeaders("x-cos-tagging", "log_type=error",false);
        } catch (CosXmlClientException e) {
            e.printStackTrace();
        }

        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Logger.e("upLoadLog onSuccess"+((PutObjectResult) result).accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                Logger.e("upLoadLog onFail");
                // When both exceptions are present, only the client one is printed.
                if(clientException != null){
                    clientException.printStackTrace();
                }else{
                    if(serviceException != null)
                        serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * Entry point. It checks that the external files dir and its log subfolder exist, then names
     * the archive after the user id, the current minute and the time zone. It zips the log folder
     * into the zip subfolder and, only on success, starts the credential fetch and upload. A null
     * context does nothing.
     */
    public static void uploadTxLogFile(Context context){

        if(context != null) {

            String logPath = "";
            String userId = "";

            File externalFile = context.getExternalFilesDir("/");
            if(externalFile == null || !externalFile.exists()){
                Logger.e("onPlayEvent:!externalFile.exists ");
                return;
            }

            File logFile = context.getExternalFilesDir("log");

            if(logFile == null || !logFile.exists()){
                Logger.e("onPlayEvent:log is null or !logFile.exists");
                return;
            }else{
                Logger.e("onPlayEvent:log.exists ");
            }

            // Without a user whose id is non-empty, userId stays "", so the archive name starts
            // with a dash.
            if(MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && !TextUtils.isEmpty(MyUserInstance.getInstance().getUserinfo().getId())){
                userId = MyUserInstance.getInstance().getUserinfo().getId();
            }

            logPath = userId;

            //如果为题中包含/ 替换
            if (Locale.getDefault() != null) {
                // Slashes are removed from the zone id so it cannot add a directory level to the
                // zip path, e.g. user "42" in zone "Asia/Shanghai" gives
                // "42-<yyyyMMddHHmm>-AsiaShanghai".
                logPath = logPath + "-" + TimeUtils.date2String(new Date(),"yyyyMMddHHmm") + "-" +TimeZone.getDefault().getID().replace("/","");
            }

            // A missing zip directory stops here. A missing zip file is only logged, because the
            // zipping step below writes to this path.
            File zipDir = context.getExternalFilesDir("zip");
            if(zipDir == null){
                Logger.e("onPlayEvent:zip dir is null");
                return;
            }
            File zipFile = new File(zipDir.getPath()+"/"+logPath+".zip");
            if(!zipFile.exists()){
                Logger.e("onPlayEvent:!zipFile.exists ");
            }

            // The whole log folder is the single zip source, so zipping is skipped when it is not
            // a directory.
            if(!logFile.isDirectory()){
                Logger.e("onPlayEvent:!logFile.isDirectory");
                return;
            }

        /*
         * 压缩文件
         */
            List<String> resFilePathList = new ArrayList<>();
            List<String> excludePath = new ArrayList<>();
            resFilePathList.add(logFile.getPath());

            // Today's yyyyMMdd stamp and "mmap" are handed to zipFilesWithReg as its third
            // argument, next to the one source path.
            excludePath.add(TimeUtils.date2String(new Date(),"yyyyMMdd"));
            excludePath.add("mmap");

            try {
                // Only a true result starts the upload; an exception thrown while zipping is
                // printed and nothing is uploaded.
                if (ZipUtils.zipFilesWithReg(resFilePathList, zipFile.getPath(),excludePath)){
                    //壓縮成功，上傳文件
                    //通过后台接口获取临时token 后 上传
                    getTempeKeyAndUploadLog(zipFile.getAbsolutePath(),zipFile.getName(), context);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
