/*
 * Login, registration and account contract split into Model, View and Presenter roles. Model
 * methods take encoded request bodies and return RxJava Flowables of server replies. Presenter
 * methods take plain strings and return nothing, so results can only reach the screen through View
 * callbacks. Every View callback is a default no-op, so an implementer overrides only the results
 * it handles.
 */
package com.ql.shor.qlive_contract;

import com.ql.lib.base.BaseQLiveView;
import com.ql.lib.model.ApiLineItem;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveCheckThirdBindPhoneRes;
import com.ql.shor.qlive_model.qlive_entity.QLiveCodeMsg;
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public interface QLiveLoginContract {

    interface Model {

        /**
         * Some Model calls take FormBody, a url-encoded form, while others accept any RequestBody,
         * so callers must build the body type that each signature asks for.
         */
        Flowable<QLiveBaseResponse<QLiveUserConfig>> getCommonConfig(FormBody body);

        /**
         * Unlike most calls here, this returns a bare String instead of a QLiveBaseResponse
         * wrapper.
         */
        Flowable<String> checkApiLine(String apiline);

        /**
         * The raw QLiveBaseResponse carries no type argument, so any payload it holds has to be
         * cast by the consumer.
         */
        Flowable<QLiveBaseResponse> getMaintanceStatus();

        /**
         * Both line-list calls return a bare ArrayList of ApiLineItem, with no response wrapper.
         */
        Flowable<ArrayList<ApiLineItem>> getApiLines();

        Flowable<ArrayList<ApiLineItem>> getTestApiLines();

        Flowable<QLiveBaseResponse<QLiveUserRegist>> userLogin(RequestBody body);

        Flowable<QLiveBaseResponse<QLiveUserRegist>> userRegist(RequestBody body);

        Flowable<QLiveBaseResponse> bindPhone(FormBody body);

        Flowable<QLiveBaseResponse<QLiveUserRegist>> wxLogin(FormBody body);

        Flowable<QLiveBaseResponse<QLiveUserRegist>> qqlogin(FormBody body);

        Flowable<QLiveBaseResponse<QLiveCodeMsg>> getCode(RequestBody body);

        Flowable<QLiveBaseResponse<QLiveUserRegist>> changePwd(RequestBody formBody);

        /**
         * The result type QLiveCheckThirdBindPhoneRes appears in no View callback signature.
         */
        Flowable<QLiveBaseResponse<QLiveCheckThirdBindPhoneRes>> thirdCheckPhone(FormBody body);
    }


    /**
     * Only some Model results have a matching callback here. None exists for changePwd, wxLogin,
     * qqlogin or thirdCheckPhone.
     */
    interface View extends BaseQLiveView {

        default void checkApiLine(String baseUrl) {

        }

        default void getCommonConfig(QLiveBaseResponse<QLiveUserConfig> response) {

        }

        default void getMaintanceStatus(QLiveBaseResponse response) {

        }

        default void getApiLines(ArrayList<ApiLineItem> response) {

        }

        default void userLogin(QLiveBaseResponse<QLiveUserRegist> response) {

        }

        default void userRegist(QLiveBaseResponse<QLiveUserRegist> response) {

        }

        default void bindPhone(QLiveBaseResponse response) {

        }

        default void getCode(QLiveBaseResponse<QLiveCodeMsg> response) {

        }

        /**
         * This callback carries no response object, only account credentials and a flag for
         * whether a phone is bound.
         */
        default void thirdBindPhone(String UserName, String AccessToken, String openId, boolean isbindPhone) {

        }
    }

    interface Presenter {

        void checkApiLine(String code);

        void getCommonConfig();

        void getMaintanceStatus();

        /**
         * There is no separate View callback for test lines. The only one that takes the same
         * ArrayList of ApiLineItem is getApiLines.
         */
        void getTestApiLines();

        void getApiLines();

        void userLogin(String phone, String pwd);

        void userRegist(String code, String pwd, String phone, String sms, String inviteCode);

        void bindPhone(String phone, String pwd, String sms);

        void wxLogin(String token, String openId);

        void qqLogin(String token, String openId);

        /**
         * The phone variants add a phone number and an SMS code to the token and openId pair taken
         * by the plain third-party logins.
         */
        void qqLoginWithPhone(String token, String openId, String phone, String sms);

        void wxLoginWithPhone(String token, String openId, String phone, String sms);

        /**
         * The first argument is a token, unlike the other phone-related presenter calls, which
         * start with the phone number.
         */
        void getCode(String token, String phone, String type);

        void changePwd(String phone, String pwd, String sms);

        void checkThirdBindPhone(String token, String openId, String mType);
    }
}
