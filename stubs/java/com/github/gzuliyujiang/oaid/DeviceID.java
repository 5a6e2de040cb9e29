// Stand-in for Android_CN_OAID's DeviceID: the OAID comes from a phone maker's service, and there is none here, so every request fails.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID provider on this device"));
    }
}
