package com.ql.shor.qlive_net;

import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.SSLSocketClient;
import com.ql.shor.qlive_util.UrlManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the presenters' calls, built on the API line stored in "CUR_API_LINE"
 * (UrlManager.getBaseUrl()). clearInstance drops it, and so does a switch of the line, so the next call
 * builds it anew on the line then stored. A logged-in user's uid and token are added to every form that does not carry a uid.
 */
public class QLiveRetrofitClient {
    private static volatile QLiveRetrofitClient instance;
    private final APIService api;
    private final String base;

    private QLiveRetrofitClient() {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getX509TrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .addInterceptor(QLiveRetrofitClient::addIdentity)
                .build();
        base = UrlManager.getBaseUrl();
        api = new Retrofit.Builder()
                .client(client)
                .baseUrl(base.endsWith("/") ? base : base + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static QLiveRetrofitClient getInstance() {
        if (instance == null || !instance.base.equals(UrlManager.getBaseUrl())) {
            synchronized (QLiveRetrofitClient.class) {
                if (instance == null || !instance.base.equals(UrlManager.getBaseUrl())) {
                    instance = new QLiveRetrofitClient();
                }
            }
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }

    public void clearInstance() {
        instance = null;
    }

    /**
     * The fixed hosts the app names (API line list, status file, maintenance page) are replaced by
     * the local stand-in server when the system property "qlive.server" (e.g.
     * "http://127.0.0.1:8080") is set.
     */
    public static String host(String fixedHost) {
        String server = System.getProperty("qlive.server");
        return server == null || server.isEmpty() ? fixedHost : server;
    }

    private static Response addIdentity(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        QLiveUserRegist user = MyUserInstance.getInstance() == null ? null : MyUserInstance.getInstance().getUserinfo();
        if (user == null || user.getToken() == null || user.getToken().isEmpty() || !(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody form = (FormBody) request.body();
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            if ("uid".equals(form.name(i))) {
                return chain.proceed(request);
            }
            builder.addEncoded(form.encodedName(i), form.encodedValue(i));
        }
        builder.add("uid", user.getId()).add("token", user.getToken());
        return chain.proceed(request.newBuilder().method(request.method(), builder.build()).build());
    }
}
