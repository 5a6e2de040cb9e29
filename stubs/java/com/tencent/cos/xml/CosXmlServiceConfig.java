// Stand-in for the COS SDK: service settings (app id, region, https).
package com.tencent.cos.xml;

/**
 * The stub service never reads these, so region and https change nothing.
 */
public class CosXmlServiceConfig {
    private final String appid;
    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder b) {
        appid = b.appid;
        region = b.region;
        https = b.https;
    }

    public static class Builder {
        private String appid;
        private String region;
        private boolean https;

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
