// Stand-in for OkGo 3.x PostRequest: sends its params (after the common params) as a form body, tagged for cancelling,
// and reports the answer to a StringCallback on the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkGo okGo;
    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;

    PostRequest(OkGo okGo, String url) {
        this.okGo = okGo;
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        params.put(key, value);
        return this;
    }

    /**
     * Unlike OkGo, whose callbacks also get onStart and onFinish, this stub reports each request
     * only through onSuccess or onError.
     */
    public void execute(final StringCallback callback) {
        Map<String, String> all = new LinkedHashMap<>(okGo.getCommonParams().asMap());
        all.putAll(params.asMap());
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).tag(tag).build();
        okGo.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, new Response<>(null, e, e.getMessage()), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    String text = raw.body() != null ? raw.body().string() : null;
                    if (raw.isSuccessful()) {
                        deliver(call, callback, new Response<>(text, null, raw.message()), true);
                    } else {
                        IOException e = new IOException("HTTP " + raw.code() + " " + raw.message());
                        deliver(call, callback, new Response<>(text, e, raw.message()), false);
                    }
                } catch (IOException e) {
                    deliver(call, callback, new Response<>(null, e, e.getMessage()), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    /** Runs the callback on the main thread unless the call was cancelled meanwhile. */
    private static void deliver(final Call call, final StringCallback callback, final Response<String> response,
                                final boolean success) {
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
