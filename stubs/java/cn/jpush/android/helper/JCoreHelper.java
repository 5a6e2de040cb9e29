// Stand-in for JPush's JCoreHelper, with no push service behind it: the registration id is "" until a
// REGISTRATION broadcast (see JPushMessageReceiver) has stored one; nothing here registers.
package cn.jpush.android.helper;

import android.content.Context;

public final class JCoreHelper {
    static final String PREFS = "jpush_stand_in";
    static final String KEY_REGISTRATION_ID = "registration_id";

    private JCoreHelper() {
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    public static void saveRegistrationID(Context context, String id) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REGISTRATION_ID, id).apply();
    }
}
