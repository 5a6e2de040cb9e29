// Stand-in for the LiteAV SDK's licence entry point. There is no licence server here, so every licence
// check is refused: the listener always gets a failure code.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {
    /** The result code given for a licence that could not be verified. */
    public static final int LICENCE_CHECK_FAILED = -1;

    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static volatile TXLiveBaseListener listener;

    private TXLiveBase() {
    }

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    /** Asks for the licence at url with key; the answer (always a refusal) comes on the main thread. */
    public void setLicence(Context context, String url, String key) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TXLiveBaseListener l = listener;
            if (l != null) {
                l.onLicenceLoaded(LICENCE_CHECK_FAILED, "licence not verified: no licence server for " + url);
            }
        });
    }
}
