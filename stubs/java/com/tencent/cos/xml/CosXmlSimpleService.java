// Stand-in for the COS SDK's upload service, with no cloud behind it: a put copies the local file into a
// folder (System property "cos.store.dir", default <cache dir>/cos) as <bucket>/<key> and answers, on the
// main thread, with the copy's file:// URL.
package com.tencent.cos.xml;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CosXmlSimpleService {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cos-store");
        t.setDaemon(true);
        return t;
    });

    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;
    private final File storeDir;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Future<?>> running = new ArrayList<>();
    private volatile int generation;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
        String dir = System.getProperty("cos.store.dir");
        this.storeDir = dir != null && !dir.isEmpty() ? new File(dir) : new File(context.getCacheDir(), "cos");
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        final int submittedIn = generation;
        synchronized (running) {
            running.removeIf(Future::isDone);
            running.add(WORKER.submit(() -> {
                PutObjectResult result = null;
                CosXmlClientException error = null;
                try {
                    // The credentials are fetched only so that a failing provider fails the put;
                    // unlike the SDK, nothing is signed with them.
                    credentialProvider.getCredentials();
                    File stored = store(request);
                    result = new PutObjectResult();
                    result.accessUrl = Uri.fromFile(stored).toString();
                } catch (Exception e) {
                    error = e instanceof CosXmlClientException ? (CosXmlClientException) e
                            : new CosXmlClientException(String.valueOf(e.getMessage()), e);
                }
                final PutObjectResult ok = result;
                final CosXmlClientException failed = error;
                main.post(() -> {
                    if (submittedIn != generation) {
                        return;
                    }
                    if (ok != null) {
                        listener.onSuccess(request, ok);
                    } else {
                        // The service exception is always null here, while the SDK passes one for
                        // errors answered by the server.
                        listener.onFail(request, failed, null);
                    }
                });
            }));
        }
    }

    /** Stops the uploads not yet done; their listeners are not called. */
    public void cancelAll() {
        generation++;
        synchronized (running) {
            for (Future<?> f : running) {
                f.cancel(true);
            }
            running.clear();
        }
    }

    private File store(PutObjectRequest request) throws IOException, CosXmlClientException {
        File src = new File(request.getSrcPath());
        if (!src.isFile()) {
            throw new CosXmlClientException("no file to upload: " + src, null);
        }
        String key = request.getCosPath().replaceAll("^/+", "");
        File target = new File(new File(storeDir, request.getBucket()), key);
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return target;
    }
}
