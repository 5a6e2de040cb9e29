/*
 * Forwards each request of the QLiveSuperPlayerContrat presenter to the server and returns the
 * reply as an RxJava Flowable. Every method takes the caller's FormBody and passes it unchanged to
 * the APIService method of the same name, obtained from QLiveRetrofitClient.getInstance(). The one
 * exception is getOnline, which calls getUserLastOnline. Nothing is stored between calls, so the
 * class imposes no call order. Building form fields and handling errors are left to the caller.
 */
package com.ql.shor.qlive_model;

import com.ql.lib.model.GroupAnnounce;
import com.ql.lib.model.GroupInfoData;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat;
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
import com.ql.shor.qlive_net.QLiveRetrofitClient;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Every method fetches the API at call time and never keeps it in a field, so whatever
 * QLiveRetrofitClient.getInstance() returns then is what gets used.
 */
public class QLiveSuperPlayerModel implements QLiveSuperPlayerContrat.Model {

    @Override
    public Flowable<QLiveBaseResponse<QLiveLiveChatResponse>> getLiveChat(FormBody body) {
        // The Retrofit Flowable is cold: nothing is sent when it is returned, and each
        // subscription, including a retry, sends the same FormBody again.
        return QLiveRetrofitClient.getInstance().getApi().getLiveChat(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveLiveInfo>> getLiveInfo(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getLiveInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<AnchorGroupHistoryMessage>> getAnchorfansRoomMessages(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getAnchorfansRoomMessages(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<AnchorGroupData>> attentGroupAnchor(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().attentGroupAnchor(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> addGroupMember(FormBody body) {
        // The return type is the raw QLiveBaseResponse, so the response has no payload type.
        // quitGroup, sendGift, attentMatch and attentBasketballMatch are declared the same way.
        return QLiveRetrofitClient.getInstance().getApi().addGroupMember(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<QLiveSendHistory>>> sendHistoryList(FormBody body) {
        // Four methods share the QLivePageInfo wrapper: this one, returnHistoryList,
        // packageWinnerList and drawHistoryList. Only the element type differs.
        return QLiveRetrofitClient.getInstance().getApi().sendHistoryList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<QLiveReturnHistory>>> returnHistoryList(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().returnHistoryList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveSendRedpResult>> sendPackage(FormBody body) {
        // The result decodes into QLiveSendRedpResult, whereas drawPackage decodes into
        // QLiveRedPacketResult, so the two results are not interchangeable.
        return QLiveRetrofitClient.getInstance().getApi().sendPackage(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveRedPacketMsg>>> availablePackage(FormBody body) {
        // The payload is an ArrayList of QLiveRedPacketMsg, whereas packageList returns a single
        // QLiveRedpacketList object.
        return QLiveRetrofitClient.getInstance().getApi().availablePackage(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveRedPacketResult>> drawPackage(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().drawPackage(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveRedpacketList>> packageList(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().packageList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> quitGroup(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().quitGroup(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveMatchList>> getMatchInfo(FormBody body) {
        // getMatchInfo and getBasketballMatchInfo both decode into QLiveMatchList but call
        // separate APIService methods.
        return QLiveRetrofitClient.getInstance().getApi().getMatchInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<GroupInfoData>> getGroupInfo(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getGroupInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> sendGift(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().sendGift(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<GroupAnnounce>>> getAnnouncements(FormBody body) {
        // The payload is an ArrayList of GroupAnnounce, unwrapped with no paging type.
        return QLiveRetrofitClient.getInstance().getApi().getAnnouncements(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<QLiveRedPacketRecord>>> packageWinnerList(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().packageWinnerList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<QLiveDrawHistory>>> drawHistoryList(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().drawHistoryList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveQuizBean>> getQuizBalance(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getQuizBalance(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<PSimOnline>> getOnline(FormBody body) {
        // This is the only method here whose APIService counterpart has a different name:
        // getOnline forwards to getUserLastOnline and decodes into PSimOnline.
        return QLiveRetrofitClient.getInstance().getApi().getUserLastOnline(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveMatchList>> getBasketballMatchInfo(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getBasketballMatchInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> attentMatch(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().attentMatch(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> attentBasketballMatch(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().attentBasketballMatch(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveUserRegist>>> getBannedUserList(FormBody body) {
        // Each entry decodes into QLiveUserRegist, the same type the login calls return.
        return QLiveRetrofitClient.getInstance().getApi().getBannedUserList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<String>> getBlackListsByUser(FormBody body) {
        // The payload is a plain String, not a list type like the one getBannedUserList returns.
        return QLiveRetrofitClient.getInstance().getApi().getBlackListsByUser(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<AdSenderHandleData>> adSenderHandle(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().adSenderHandle(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<AdSenderHandleData>> freeVipSenderHandle(FormBody body) {
        // The reply decodes into the same AdSenderHandleData as adSenderHandle, but the request
        // goes to its own APIService method.
        return QLiveRetrofitClient.getInstance().getApi().freeVipSenderHandle(body);
    }
}
