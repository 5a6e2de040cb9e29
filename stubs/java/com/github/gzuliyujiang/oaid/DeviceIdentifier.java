// Stand-in for Android_CN_OAID's DeviceIdentifier: a random UUID made once and kept in SharedPreferences.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static synchronized String getGUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_identifier", Context.MODE_PRIVATE);
        String guid = prefs.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString("guid", guid).commit();
        }
        return guid;
    }
}
