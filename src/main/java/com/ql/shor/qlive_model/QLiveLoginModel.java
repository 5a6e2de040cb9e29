/*
 * Sends the login screen's requests to the server and returns each as an RxJava Flowable. Most
 * methods pass the caller's prepared body straight to the APIService from
 * QLiveRetrofitClient.getInstance(). The other four build their own OkHttpClient and Retrofit on
 * every call: getTestApiLines, getApiLines, getMaintanceStatus and checkApiLine. No method keeps
 * state, and no request goes out until the caller subscribes.
 */
package com.ql.shor.qlive_model;

import com.ql.lib.model.ApiLineItem;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.qlive_contract.QLiveLoginContract;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveCheckThirdBindPhoneRes;
import com.ql.shor.qlive_model.qlive_entity.QLiveCodeMsg;
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_net.QLiveRetrofitClient;
import com.ql.shor.qlive_util.SSLSocketClient;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;

/**
 * The API is looked up again on every call and never stored in a field, so whatever
 * QLiveRetrofitClient.getInstance() returns at that moment is used.
 */
public class QLiveLoginModel implements QLiveLoginContract.Model {

    @Override
    public Flowable<QLiveBaseResponse<QLiveUserRegist>> wxLogin(FormBody body) {
        // Building the Flowable sends nothing; each subscription, including a retry, posts the
        // same form again.
        return QLiveRetrofitClient.getInstance().getApi().wxlogin(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveUserRegist>> qqlogin(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().qqlogin(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveCheckThirdBindPhoneRes>> thirdCheckPhone(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().checkBindPhone(body);
    }

    /**
     * 获取手机验证码
     */
    @Override
    public Flowable<QLiveBaseResponse<QLiveCodeMsg>> getCode(okhttp3.RequestBody body) {
        // This method and userRegist, userLogin and changePwd take any okhttp3.RequestBody, not
        // just a FormBody, so the caller chooses the encoding.
        return QLiveRetrofitClient.getInstance().getApi().getCode(body);
    }

    /**
     * 手机号注册
     */
    @Override
    public Flowable<QLiveBaseResponse<QLiveUserRegist>> userRegist(okhttp3.RequestBody body) {
        return QLiveRetrofitClient.getInstance().getApi().userRegist(body);
    }

    /**
     * 手机号登录
     */
    @Override
    public Flowable<QLiveBaseResponse<QLiveUserRegist>> userLogin(okhttp3.RequestBody body) {
        return QLiveRetrofitClient.getInstance().getApi().userLogin(body);
    }

    /**
     * The return type is the raw QLiveBaseResponse, so the response has no generic payload type.
     */
    @Override
    public Flowable<QLiveBaseResponse> bindPhone(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().bindPhone(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveUserRegist>> changePwd(okhttp3.RequestBody body) {
        return QLiveRetrofitClient.getInstance().getApi().changePwd(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveUserConfig>> getCommonConfig(@Body FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getCommonConfig(body);
    }

    @Override
    public Flowable<ArrayList<ApiLineItem>> getTestApiLines() {
        // A fresh client per call shares no connection pool or settings with QLiveRetrofitClient's
        // client. The read, connect and write timeouts are all 30 seconds. For example, a server
        // that accepts the connection but stays silent for 30 seconds makes the subscriber's
        // onError fire with a timeout.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getX509TrustManager())//配置
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())//配置
                .build();
        // The base URL passes through QLiveRetrofitClient.host first. Gson decodes the body, and
        // the RxJava3 adapter is what lets APIService methods return Flowable.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(QLiveRetrofitClient.host("https://apilines.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        APIService api = retrofit.create(APIService.class);
        return api.getTestApiLines();
    }

    @Override
    public Flowable<ArrayList<ApiLineItem>> getApiLines() {
        // The setup is the same as in getTestApiLines; only the APIService method called at the
        // end differs.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getX509TrustManager())//配置
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())//配置
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(QLiveRetrofitClient.host("https://apilines.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        APIService api = retrofit.create(APIService.class);
        return api.getApiLines();
    }

    @Override
    public Flowable<QLiveBaseResponse> getMaintanceStatus() {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getX509TrustManager())//配置
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())//配置
                .build();
        // Only the base URL passed to host differs from the line-list calls.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(QLiveRetrofitClient.host("https://status.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        APIService api = retrofit.create(APIService.class);
        return api.getMaintanceStatus();
    }

    @Override
    public Flowable<String> checkApiLine(String url) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getX509TrustManager())//配置
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())//配置
                .build();
        // The caller's url is used as given, with no host step. Retrofit throws
        // IllegalArgumentException right here, before any Flowable exists, if the url is not a
        // valid http or https URL or its path does not end in "/".
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        APIService api = retrofit.create(APIService.class);
        // Each url to probe needs its own call, and each call builds its own client.
        return api.checkApiLine();
    }
}
