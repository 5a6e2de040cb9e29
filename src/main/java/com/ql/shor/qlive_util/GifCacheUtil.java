/*
 * Returns a cached GIF by file name, downloading it into an app-specific gif directory on a miss.
 * The callback receives the file, or null on failure.
 */
package com.ql.shor.qlive_util;

import com.ql.lib.utils.DownloadUtil2;
import com.ql.shor.common.MyApp;
import com.ql.shor.qlive_interfaces.QLiveCommonCallback;

import java.io.File;

public class GifCacheUtil {

    public static void getFile(String url, String gifurl, QLiveCommonCallback<File> callback) {
        // Without a callback nothing is checked or downloaded.
        if (callback == null) {
            return;
        }
        // getExternalFilesDir returns null when external storage is not available, and the
        // callback then gets null.
        File baseDir = MyApp.getInstance().getExternalFilesDir(MyApp.getInstance().getFilesDir().getAbsolutePath() + "/gif/");
        if (baseDir == null) {
            callback.callback(null);
            return;
        }
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        // url names the cached file and gifurl is the download source, and a file already present
        // is returned as it is.
        File file = new File(baseDir, url);
        if (file.exists()) {
            callback.callback(file);
            return;
        }
        DownloadUtil2.download("downloadGif", baseDir, url, gifurl, new DownloadUtil2.Callback() {
            @Override
            public void onError(Throwable cause) {
                callback.callback(null);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(File file) {
                callback.callback(file);
            }
        });
    }
}
