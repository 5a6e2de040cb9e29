// Stand-in for Umeng's SHARE_MEDIA: the third-party platforms the app names (no share/sign-in service here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
