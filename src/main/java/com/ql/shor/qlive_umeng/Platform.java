package com.ql.shor.qlive_umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The third-party accounts the app signs in with, each with its Umeng platform and the package of
 * its client app.
 */
public enum Platform {
    QQ(SHARE_MEDIA.QQ, "com.tencent.mobileqq"),
    WECHAT(SHARE_MEDIA.WEIXIN, "com.tencent.mm");

    private final SHARE_MEDIA thirdParty;
    private final String packageName;

    Platform(SHARE_MEDIA thirdParty, String packageName) {
        this.thirdParty = thirdParty;
        this.packageName = packageName;
    }

    public SHARE_MEDIA getThirdParty() {
        return thirdParty;
    }

    String getPackageName() {
        return packageName;
    }
}
