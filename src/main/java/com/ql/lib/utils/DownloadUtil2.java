/*
 * The request runs on OkHttp's own threads, and every callback is posted through a main-looper
 * Handler, so Callback methods run on the main thread. The body streams into a .part file, which
 * is renamed to the final name only after the whole body has been read and is deleted on any I/O
 * failure.
 */
package com.ql.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/fileName, reporting progress and the result on the main thread.
 */
public class DownloadUtil2 {

    public interface Callback {
        void onError(Throwable cause);

        void onProgress(int progress);

        void onSuccess(File file);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void download(String tag, File dir, String fileName, String url, Callback callback) {
        Request request;
        try {
            // A malformed URL throws here rather than at the network call. It is reported through
            // onError like any other failure, still on the main thread.
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callback.onError(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, fileName);
                File part = new File(dir, fileName + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. In that case no
                    // progress is reported, only success or error.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // The multiplication happens before the division, in long
                                // arithmetic: 4096 of 8192 bytes gives 50. The value is held in a
                                // local so that each posted lambda captures the number for its own
                                // chunk.
                                int progress = (int) (done * 100 / total);
                                MAIN.post(() -> callback.onProgress(progress));
                            }
                        }
                    }
                    if (!part.renameTo(file)) throw new IOException("cannot write " + file);
                    MAIN.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    // Removes the partial file so a failed attempt leaves no partial data behind.
                    // The final file only appears through the rename.
                    part.delete();
                    MAIN.post(() -> callback.onError(e));
                }
            }
        });
    }
}
