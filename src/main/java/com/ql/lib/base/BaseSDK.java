/*
 * Lazy singleton whose creation is locked on the class; is_check is static, starts true and is
 * only read here.
 */
package com.ql.lib.base;

public class BaseSDK {

    private static BaseSDK instance;
    private static boolean is_check = true;

    public static BaseSDK getInstance() {
        synchronized (BaseSDK.class) {
            if (instance == null) {
                instance = new BaseSDK();
            }
            return instance;
        }
    }

    public static boolean isIs_check() {
        return is_check;
    }

    public void finish() {
    }
}
