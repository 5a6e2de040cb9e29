/*
 * Gets a device identifier on a background thread and delivers it through the AppIdsUpdater
 * callback. It prefers the OAID and falls back to the library's GUID when the OAID is empty or the
 * lookup fails. Init creates a helper, stores the callback and then starts the lookup; without a
 * callback set, the result is dropped. The class can also read text assets such as PEM files.
 */
package com.ql.shor.qlive_util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OaidHelper {

    public static void Init(Context context, AppIdsUpdater appIdsUpdater) {
        OaidHelper oaidHelper = new OaidHelper();
        oaidHelper.appIdsUpdater = appIdsUpdater;
        oaidHelper.getDeviceIds(context);
    }

    private void InitNet(String msc, Context context) {
        getDeviceIds(context);
    }
    public static final String TAG = "OaidHelper";

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    /**
     * Reads the asset line by line and rejoins the lines with '\n', so every line, the last
     * included, ends in a newline. Any IOException is logged and "" is returned.
     */
    public static String loadPemFromAssetFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String readLine = null;
            while ((readLine = in.readLine()) != null) {
                builder.append(readLine).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

    private AppIdsUpdater appIdsUpdater;

    public void getDeviceIds(Context context) {
        this.getDeviceIds(context, true,true,true);
    }
    public void getDeviceIds(Context context, boolean enableOAID, boolean enableGUID, boolean enableOther) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lookup runs on a new thread, so the caller returns at once and should not
                // assume which thread calls onIdsValid.
                DeviceID.getOAID(context, new IGetter() {
                    @Override
                    public void onOAIDGetComplete(String oaid) {
                        // 获取成功，oaid为标识符
                        if(TextUtils.isEmpty(oaid)) {
                            oaid = DeviceIdentifier.getGUID(context);
                        }
                        if (appIdsUpdater != null) {
                            appIdsUpdater.onIdsValid(oaid);
                        }
                    }

                    @Override
                    public void onOAIDGetError(Exception error) {
                        // 获取失败
                        String oaid = DeviceIdentifier.getGUID(context);
                        // On error the GUID is used, with null turned into "", so this branch
                        // never passes null to the callback.
                        if(oaid == null)
                            oaid = "";

                        if (appIdsUpdater != null) {
                            appIdsUpdater.onIdsValid(oaid);
                        }
                    }
                });
            }
        }).start();

    }
}
