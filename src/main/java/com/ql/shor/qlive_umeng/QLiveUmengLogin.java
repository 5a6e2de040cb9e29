package com.ql.shor.qlive_umeng;

/**
 * The result types of a third-party sign-in.
 */
public class QLiveUmengLogin {

    public interface OnLoginListener {
        void onCancel(Platform platform);

        void onError(Platform platform, Throwable t);

        void onSucceed(Platform platform, LoginData data);
    }

    /**
     * What a successful sign-in gives: the access token and the user's openid on that platform.
     */
    public static class LoginData {
        private final String token;
        private final String openId;

        public LoginData(String token, String openId) {
            this.token = token;
            this.openId = openId;
        }

        public String getToken() {
            return token;
        }

        public String getOpenId() {
            return openId;
        }
    }
}
