/*
 * Defines the two int status codes for app data: 1 for normal data and -1 for recycle.
 */
package com.ql.lib.userconfig;

public class AppStatus {
    //App数据正常
    public static final int STATUS_NORMAL = 1;
    //App数据错误
    public static final int STATUS_RECYCLE = -1;
}
