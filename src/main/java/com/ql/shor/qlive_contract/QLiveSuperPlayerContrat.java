/*
 * Contract for the live player screen split into Model, View and Presenter roles. Model calls all
 * take a FormBody and return Flowables of QLiveBaseResponse, covering live info, group chat and
 * membership, red packets, gifts, online counts, match data and paged histories. View callbacks
 * are default no-ops. Some receive the whole wrapped response, while others, such as setLiveChat,
 * getOnline and setMatchInfo, receive only an unwrapped payload. Presenter methods take plain ids
 * and tokens and cover a subset of the Model calls, mainly group membership, blacklist, online
 * count, ad handling, follows and match info.
 */
package com.ql.shor.qlive_contract;

import androidx.annotation.Nullable;

import com.ql.lib.base.BaseQLiveView;
import com.ql.lib.model.GroupAnnounce;
import com.ql.lib.model.GroupInfoData;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.qlive_model.qlive_entity.AdSenderHandleData;
import com.ql.shor.qlive_model.qlive_entity.AnchorGroupData;
import com.ql.shor.qlive_model.qlive_entity.AnchorGroupHistoryMessage;
import com.ql.shor.qlive_model.qlive_entity.PSimOnline;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveDrawHistory;
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveChatResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveInfo;
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_model.qlive_entity.QLiveQuizBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketMsg;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketRecord;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketResult;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedpacketList;
import com.ql.shor.qlive_model.qlive_entity.QLiveReturnHistory;
import com.ql.shor.qlive_model.qlive_entity.QLiveSendHistory;
import com.ql.shor.qlive_model.qlive_entity.QLiveSendRedpResult;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

public interface QLiveSuperPlayerContrat {

    interface Model {

        Flowable<QLiveBaseResponse<QLiveLiveInfo>> getLiveInfo(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<GroupAnnounce>>> getAnnouncements(FormBody body);

        Flowable<QLiveBaseResponse<AnchorGroupHistoryMessage>> getAnchorfansRoomMessages(FormBody body);

        Flowable<QLiveBaseResponse<GroupInfoData>> getGroupInfo(FormBody body);

        /**
         * Membership calls return an untyped QLiveBaseResponse, so only its envelope is meaningful
         * to callers without a cast.
         */
        Flowable<QLiveBaseResponse> addGroupMember(FormBody body);

        Flowable<QLiveBaseResponse> quitGroup(FormBody body);

        /**
         * The blacklist payload is a single String, not a list. The View callback receives the
         * whole wrapped response.
         */
        Flowable<QLiveBaseResponse<String>> getBlackListsByUser(FormBody body);

        Flowable<QLiveBaseResponse<QLiveRedpacketList>> packageList(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveRedPacketMsg>>> availablePackage(FormBody body);

        Flowable<QLiveBaseResponse<QLiveRedPacketResult>> drawPackage(FormBody body);

        /**
         * The View counterpart setLiveChat takes the unwrapped QLiveLiveChatResponse, so the
         * envelope of QLiveBaseResponse does not reach that callback.
         */
        Flowable<QLiveBaseResponse<QLiveLiveChatResponse>> getLiveChat(FormBody body);

        /**
         * Gift sending returns an untyped response.
         */
        Flowable<QLiveBaseResponse> sendGift(FormBody body);

        /**
         * The View's getOnline takes PSimOnline directly rather than the wrapped response.
         */
        Flowable<QLiveBaseResponse<PSimOnline>> getOnline(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveUserRegist>>> getBannedUserList(FormBody formBody);

        Flowable<QLiveBaseResponse<AnchorGroupData>> attentGroupAnchor(FormBody formBody);

        /**
         * Both ad-related calls yield AdSenderHandleData. Their View callbacks add a String as the
         * first parameter ahead of the response.
         */
        Flowable<QLiveBaseResponse<AdSenderHandleData>> freeVipSenderHandle(FormBody formBody);

        Flowable<QLiveBaseResponse<AdSenderHandleData>> adSenderHandle(FormBody formBody);

        Flowable<QLiveBaseResponse> attentMatch(FormBody formBody);

        /**
         * Basketball and general match info share the QLiveMatchList payload, and the View has one
         * setMatchInfo callback that accepts that type unwrapped.
         */
        Flowable<QLiveBaseResponse<QLiveMatchList>> getBasketballMatchInfo(FormBody formBody);

        Flowable<QLiveBaseResponse> attentBasketballMatch(FormBody formBody);

        Flowable<QLiveBaseResponse<QLiveMatchList>> getMatchInfo(FormBody formBody);

        Flowable<QLiveBaseResponse<QLiveSendRedpResult>> sendPackage(FormBody formBody);

        Flowable<QLiveBaseResponse<QLiveQuizBean>> getQuizBalance(FormBody formBody);

        /**
         * Each history or winner list comes back as a QLivePageInfo page of its own record type.
         */
        Flowable<QLiveBaseResponse<QLivePageInfo<QLiveDrawHistory>>> drawHistoryList(FormBody formBody);

        Flowable<QLiveBaseResponse<QLivePageInfo<QLiveSendHistory>>> sendHistoryList(FormBody formBody);

        Flowable<QLiveBaseResponse<QLivePageInfo<QLiveReturnHistory>>> returnHistoryList(FormBody formBody);

        Flowable<QLiveBaseResponse<QLivePageInfo<QLiveRedPacketRecord>>> packageWinnerList(FormBody formBody);
    }


    interface View extends BaseQLiveView {

        default void getLiveInfo(QLiveBaseResponse<QLiveLiveInfo> response) {
        }

        default void getAnnouncements(QLiveBaseResponse<ArrayList<GroupAnnounce>> response) {
        }

        default void getAnchorfansRoomMessages(QLiveBaseResponse<AnchorGroupHistoryMessage> response) {
        }

        default void getGroupInfo(QLiveBaseResponse<GroupInfoData> response) {
        }

        default void addGroupMember(QLiveBaseResponse response) {
        }

        default void quitGroup(QLiveBaseResponse response) {
        }

        default void getBlackListsByUser(QLiveBaseResponse<String> response) {
        }

        default void packageList(QLiveBaseResponse<QLiveRedpacketList> response) {
        }

        default void availablePackage(QLiveBaseResponse<ArrayList<QLiveRedPacketMsg>> response) {
        }

        default void drawPackage(QLiveBaseResponse<QLiveRedPacketResult> response) {
        }

        /**
         * This callback receives only a uuid string, with no response object.
         */
        default void sendSuccess(String uuid) {
        }

        default void setLiveChat(QLiveLiveChatResponse response) {
        }

        default void getOnline(PSimOnline response) {
        }

        /**
         * The String comes before the response here and in freeVipSenderHandle, but
         * attentGroupAnchor takes the response first and its String second.
         */
        default void adSenderHandle(String obj, QLiveBaseResponse<AdSenderHandleData> response) {

        }

        default void freeVipSenderHandle(String obj, QLiveBaseResponse<AdSenderHandleData> response) {

        }

        default void attentGroupAnchor(QLiveBaseResponse<AnchorGroupData> response, String objType) {

        }

        default void attentMatch(QLiveBaseResponse response) {

        }

        default void setMatchInfo(QLiveMatchList response) {
        }

        default void getQuizBalance(QLiveBaseResponse<QLiveQuizBean> response) {
        }

        default void sendPackage(QLiveBaseResponse<QLiveSendRedpResult> response) {
        }


        default void drawHistoryList(QLiveBaseResponse<QLivePageInfo<QLiveDrawHistory>> response) {
        }


        default void sendHistoryList(QLiveBaseResponse<QLivePageInfo<QLiveSendHistory>> response) {
        }

        default void returnHistoryList(QLiveBaseResponse<QLivePageInfo<QLiveReturnHistory>> response) {
        }

        default void packageWinnerList(QLiveBaseResponse<QLivePageInfo<QLiveRedPacketRecord>> response) {
        }

        /**
         * The message may be null, so an override must handle a missing text.
         */
        default void showMessage(@Nullable String message) {
        }

    }

    /**
     * Red packet, gift, chat, live info and history calls have no Presenter entry point here. The
     * Presenter covers only the group, blacklist, online, ad, follow and match methods.
     */
    interface Presenter {

        void getAnnouncements(String groupId);

        void getAnchorfansRoomMessages(String groupId);

        void getGroupInfo(String groupId, String userId);

        void addGroupMember(String groupId, String userId, String from);

        void quitGroup(String groupId, String userId);

        void getBlackListsByUser(String token);

        void getOnline(String groupId);

        void adSenderHandle(String token);

        /**
         * This handler takes a groupId, while adSenderHandle takes a token.
         */
        void freeVipSenderHandle(String groupId);

        void attentGroupAnchor(String anchorid, String userId, String token);

        /**
         * The follow state is passed as an int status, together with the match id and a token.
         */
        void attentMatch(String matchId, int status, String token);

        void getMatchInfo(String matchId, int token);

    }
}
