// Stand-in for OkGo 3.x (com.lzy.okgo.OkGo): form POSTs over OkHttp 3 with common params, tags and cancelling by tag.
package com.lzy.okgo;

import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    final OkHttpClient client = new OkHttpClient();
    private final HttpParams commonParams = new HttpParams();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(INSTANCE, url);
    }

    /** Adds the given params to the ones sent with every request (same keys are replaced). */
    public OkGo addCommonParams(HttpParams params) {
        commonParams.putAll(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }
}
