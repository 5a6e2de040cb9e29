/*
 * Declares three nested interfaces that split a feature into request, display and entry-point
 * roles, and holds no state of its own. Model issues requests and returns RxJava Flowables of
 * QLiveBaseResponse, View receives results through default no-op callbacks, and Presenter exposes
 * void entry points that take plain strings and numbers. Most Model methods take an OkHttp
 * FormBody, so request parameters are already form fields before a Model call. Presenter methods
 * return nothing, so within this contract a result can only reach the screen through a View
 * callback. Many View callbacks share a Model method's name and accept its response, either whole
 * or unwrapped to the payload.
 */
package com.ql.shor.qlive_contract;

import com.ql.lib.base.BaseQLiveView;
import com.ql.lib.model.GroupAnnounce;
import com.ql.lib.model.GroupInfoData;
import com.ql.lib.model.QLiveHotLive;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.qlive_model.qlive_entity.AdSenderHandleData;
import com.ql.shor.qlive_model.qlive_entity.AttendGroup;
import com.ql.shor.qlive_model.qlive_entity.Enquity;
import com.ql.shor.qlive_model.qlive_entity.GroupMemberInfoData;
import com.ql.shor.qlive_model.qlive_entity.MoneyProfit;
import com.ql.shor.qlive_model.qlive_entity.MoneyProfitDetail;
import com.ql.shor.qlive_model.qlive_entity.NewAds;
import com.ql.shor.qlive_model.qlive_entity.NewAdsData;
import com.ql.shor.qlive_model.qlive_entity.PSimAICreateResult;
import com.ql.shor.qlive_model.qlive_entity.PSimAIMarginLeague;
import com.ql.shor.qlive_model.qlive_entity.PSimAIModelPac;
import com.ql.shor.qlive_model.qlive_entity.PSimAIUserStatus;
import com.ql.shor.qlive_model.qlive_entity.PSimAiHomeData;
import com.ql.shor.qlive_model.qlive_entity.PSimCheckVipAwardResult;
import com.ql.shor.qlive_model.qlive_entity.PSimColdMatchData;
import com.ql.shor.qlive_model.qlive_entity.PSimDiffMatchData;
import com.ql.shor.qlive_model.qlive_entity.PSimMarginMatchData;
import com.ql.shor.qlive_model.qlive_entity.PSimSBRangeHitData;
import com.ql.shor.qlive_model.qlive_entity.PlatformCustomer;
import com.ql.shor.qlive_model.qlive_entity.PopEnquityData;
import com.ql.shor.qlive_model.qlive_entity.QLiveAnchorMatch;
import com.ql.shor.qlive_model.qlive_entity.QLiveAttentUser;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveGetExpertPlan;
import com.ql.shor.qlive_model.qlive_entity.QLiveHomeAd;
import com.ql.shor.qlive_model.qlive_entity.QLiveLeagueMatchBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveChatResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList;
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchVot;
import com.ql.shor.qlive_model.qlive_entity.QLiveNews;
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyMsg;
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyPageInfo;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_model.qlive_entity.QLivePersonalAnchorInfo;
import com.ql.shor.qlive_model.qlive_entity.QLiveProfit;
import com.ql.shor.qlive_model.qlive_entity.QLiveProfitConsumeType;
import com.ql.shor.qlive_model.qlive_entity.QLiveQuizList;
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceSubTabBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceTagBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveRealLives;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketMsg;
import com.ql.shor.qlive_model.qlive_entity.QLiveRoomManager;
import com.ql.shor.qlive_model.qlive_entity.QLiveSearchAllMatchScoreBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveSearchTimeBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchList;
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchScoreList;
import com.ql.shor.qlive_model.qlive_entity.QLiveTaskInfo;
import com.ql.shor.qlive_model.qlive_entity.RecommendExpert;
import com.ql.shor.qlive_model.qlive_entity.ThirdMemberData;
import com.ql.shor.qlive_model.qlive_entity.ThirdPrivateAgent;
import com.ql.shor.qlive_net.QLiveTaskCheck;

import io.reactivex.rxjava3.core.Flowable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Pure container: it has no members of its own and is never implemented directly, only through
 * Model, View and Presenter.
 */
public interface QLiveHomeContract {
    /**
     * Each method here returns a Flowable, so a result or failure arrives through the stream's
     * onNext or onError signals, not as a return value or a thrown exception. Nearly every method
     * takes a FormBody; the exceptions are getAttentMatchlist (extra int), getNoMatchLiveList
     * (RequestBody) and searchMarginTournamentRank (no argument).
     */
    public interface Model {
        /**
         * The payload type is fixed by the generic argument of QLiveBaseResponse, so a caller gets
         * a typed QLiveRaceTagBean without casting; methods declared with the raw
         * QLiveBaseResponse give no such type.
         */
        Flowable<QLiveBaseResponse<QLiveRaceTagBean>> getRaceTag(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveRaceSubTabBean>>> getRaceSubTab(FormBody body);

        Flowable<QLiveBaseResponse<QLiveMatchList>> getBasketballMatchInfo(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveAttentUser>>> getAttentAnchors(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveAttentUser>>> getFans(FormBody body);

        /**
         * Returns the raw QLiveBaseResponse type, so any payload is untyped at compile time and a
         * caller can only rely on the wrapper's own fields; the same holds for every other
         * raw-typed method in this interface.
         */
        Flowable<QLiveBaseResponse> attentAnchor(FormBody body);//分析师关注取关注

        Flowable<QLiveBaseResponse> attentMatch(FormBody body);//分析师关注赛事

        Flowable<QLiveBaseResponse> attentBasketballMatch(FormBody body);

        /**
         * Unlike its neighbours this method takes an int in addition to the form body, so that
         * value travels outside the form fields and must be supplied separately by every caller.
         */
        Flowable<QLiveBaseResponse<QLiveSportMatchList>> getAttentMatchlist(FormBody body, int attentMatchToken);

        Flowable<QLiveBaseResponse<QLiveHomeAd>> getHomePopAd(FormBody body);

        Flowable<QLiveBaseResponse<QLiveSportMatchList>> getDateMatch(FormBody body);

        Flowable<QLiveBaseResponse<QLiveSearchAllMatchScoreBean>> searchAllMatchScore(FormBody body);

        Flowable<QLiveBaseResponse<QLiveLeagueMatchBean>> searchLeagueMatchScore(FormBody body);

        Flowable<QLiveBaseResponse<QLiveLeagueMatchBean>> searchTeamScore(FormBody body);

        Flowable<QLiveBaseResponse<QLiveSportMatchScoreList>> searchMatchScore(FormBody body);

        /**
         * The payload is wrapped in QLivePageInfo, so the result covers one page of QLiveProfit
         * entries rather than a plain list; getMoneyProfitList and the index-data methods follow
         * the same paged shape.
         */
        Flowable<QLiveBaseResponse<QLivePageInfo<QLiveProfit>>> getProfitList(FormBody body);

        Flowable<QLiveBaseResponse<MoneyProfitDetail>> getMoneyProfitDetail(FormBody body);

        Flowable<QLiveBaseResponse<QLivePageInfo<MoneyProfit>>> getMoneyProfitList(FormBody body);

        Flowable<QLiveBaseResponse<PopEnquityData>> getPopupCoupons(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<Enquity>>> getCouponsList(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<Enquity>>> getUserPrivileges(FormBody body);

        /**
         * Raw response type; the matching View.useCoupon callback also receives an int position,
         * which is the second argument of Presenter.useCoupon, so the position is not taken from
         * this call's result.
         */
        Flowable<QLiveBaseResponse> useCoupon(FormBody body);

        Flowable<QLiveBaseResponse<QLivePersonalAnchorInfo>> getPersonalAnchorInfo(FormBody body);

        Flowable<QLiveBaseResponse<QLiveLiveChatResponse>> getLiveChat(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<PlatformCustomer>>> getPlatformCustomerServices(FormBody body);

        Flowable<QLiveBaseResponse<GroupInfoData>> getGroupInfo(FormBody body);

        Flowable<QLiveBaseResponse<QLiveUserRegist>> getUserInfo(FormBody body);

        Flowable<QLiveBaseResponse<GroupMemberInfoData>> getVipAdminInfo(FormBody body);

        Flowable<QLiveBaseResponse<GroupMemberInfoData>> getMemberInfo(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<GroupAnnounce>>> getAnnouncements(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<AttendGroup>>> getAttentGroupList(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveRoomManager>>> getMgrList(FormBody body);

        Flowable<QLiveBaseResponse<QLiveAnchorMatch>> getAnchorMatch(FormBody body);

        Flowable<QLiveBaseResponse<QLiveMatchList>> getMatchInfo(FormBody body);

        Flowable<QLiveBaseResponse<QLiveTaskCheck>> getShareMessageAward(FormBody body);

        Flowable<QLiveBaseResponse<QLivePageInfo<PSimColdMatchData>>> getColdIndexData(FormBody body);

        Flowable<QLiveBaseResponse> forbidSendMessage(FormBody body);

        Flowable<QLiveBaseResponse<ThirdMemberData>> updateThirdMember(FormBody body);

        Flowable<QLiveBaseResponse<QLiveHotLive>> getLiveByAnchor(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveRedPacketMsg>>> availablePackage(FormBody body);

        Flowable<QLiveBaseResponse<QLiveTaskCheck>> checkin(FormBody body);

        /**
         * createOrder and createVIPOrder share the same form-body input and PSimAICreateResult
         * payload, so any change to that result type affects both order paths at once.
         */
        Flowable<QLiveBaseResponse<PSimAICreateResult>> createOrder(FormBody body);

        Flowable<QLiveBaseResponse<PSimAICreateResult>> createVIPOrder(FormBody body);

        Flowable<QLiveBaseResponse<QLiveTaskCheck>> getInviteFriendAward(FormBody body);

        Flowable<QLiveBaseResponse> banGroupMemberApply(FormBody body);

        Flowable<QLiveBaseResponse<QLiveGetExpertPlan>> getExpertPlan(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveMatchList>>> getBannerRecMatch(FormBody body);

        Flowable<QLiveBaseResponse<PSimAIUserStatus>> getAiUserStatus(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<PSimAIModelPac>>> getaimodelist(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<PSimAIModelPac>>> getVipModelList(FormBody body);

        Flowable<QLiveBaseResponse<QLiveQuizList>> getQuizList(FormBody body);

        Flowable<QLiveBaseResponse<PSimAiHomeData>> searchAImodelIndex(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveProfitConsumeType>>> getProfitConsumeType(FormBody body);

        Flowable<QLiveBaseResponse<PSimCheckVipAwardResult>> checkFirstVipAward(FormBody body);

        //领取首充
        Flowable<QLiveBaseResponse> getFirstVipAward(FormBody body);

        /**
         * The only method taking RequestBody instead of FormBody; since FormBody is a subclass of
         * RequestBody in OkHttp, a form body is still accepted, but so is any other body type.
         */
        Flowable<QLiveBaseResponse<ArrayList<QLiveHotLive>>> getNoMatchLiveList(RequestBody body);

        /**
         * The payload is a map from String keys to Integer counts; View.getRecentMatchCount
         * receives this unwrapped map, and a missing key reads as null, which throws on
         * auto-unboxing to int.
         */
        Flowable<QLiveBaseResponse<Map<String, Integer>>> getRecentMatchCount(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveUserRegist>>> getBannedUserList(FormBody body);

        /**
         * Uses QLiveNotifyPageInfo rather than QLivePageInfo as its page wrapper, so notification
         * paging code cannot be shared with the other paged results through a common type here.
         */
        Flowable<QLiveBaseResponse<QLiveNotifyPageInfo<QLiveNotifyMsg>>> getNotifyMsg(FormBody body);

        Flowable<QLiveBaseResponse<QLiveRealLives>> getRealLives(FormBody body);

        Flowable<QLiveBaseResponse<AdSenderHandleData>> freeVipSenderHandle(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<ThirdPrivateAgent>>> getUserThirdPrivateAgent(FormBody body);

        Flowable<QLiveBaseResponse<QLivePageInfo<PSimDiffMatchData>>> getDiffMatchData(FormBody body);

        Flowable<QLiveBaseResponse<QLivePageInfo<PSimMarginMatchData>>> getMarginAnylyzeData(FormBody body);

        Flowable<QLiveBaseResponse<QLiveTaskInfo>> getTaskInfo(FormBody body);

        Flowable<QLiveBaseResponse> modifyGroupBaseInfo(FormBody body); //修改群基本信息

        Flowable<QLiveBaseResponse> addGroupMember(FormBody body); //添加群成员

        Flowable<QLiveBaseResponse> deleteGroupMember(FormBody body); //删除群人员

        Flowable<QLiveBaseResponse> inviteGroupMember(FormBody body);

        Flowable<QLiveBaseResponse> updateGroupMemberRole(FormBody body);

        Flowable<QLiveBaseResponse> createAnnouncement(FormBody body); //创建群公告

        Flowable<QLiveBaseResponse> deleteAnnouncement(FormBody body); //删除群公告

        Flowable<QLiveBaseResponse> pinAnnouncement(FormBody body); //群公告置顶

        Flowable<QLiveBaseResponse<QLiveTaskCheck>> getOnlineAward(FormBody body); //在线时长奖励

        Flowable<QLiveBaseResponse<QLivePageInfo<PSimSBRangeHitData>>> getBosArrayData(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<RecommendExpert>>> getRecommendExpert(FormBody body);

        Flowable<QLiveBaseResponse> quitGroup(FormBody body);

        Flowable<QLiveBaseResponse> updateMessageFreqLimit(FormBody body); //修改发送消息频率

        Flowable<QLiveBaseResponse<QLiveNews>> getNews(FormBody body);

        Flowable<QLiveBaseResponse<NewAdsData>> getActivityList(FormBody body);

        Flowable<QLiveBaseResponse<NewAds>> getActivityDetail(FormBody body);

        /**
         * Takes no arguments at all, so no form fields are sent with this request.
         */
        Flowable<QLiveBaseResponse<ArrayList<PSimAIMarginLeague>>> searchMarginTournamentRank();

        Flowable<QLiveBaseResponse<QLiveMatchVot>> votRaceTeam(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<RecommendExpert>>> searchUser(FormBody body);

        Flowable<QLiveBaseResponse<ArrayList<QLiveGetExpertPlan>>> getLiveExpertPlanList(FormBody body);

        /**
         * addWatchLiveStage, addSendCommentStage and addOperateFriend all carry a String payload;
         * View.addOperateFriend takes only a String, while the other two View callbacks take the
         * whole response.
         */
        Flowable<QLiveBaseResponse<String>> addWatchLiveStage(FormBody body);

        Flowable<QLiveBaseResponse<String>> addSendCommentStage(FormBody body);

        Flowable<QLiveBaseResponse<String>> addOperateFriend(FormBody body);
    }

    /**
     * Every callback has an empty default body, so an implementation overrides only what it
     * displays; a result routed to a callback that is not overridden is dropped without any error.
     * Some callbacks get the whole QLiveBaseResponse, others only its unwrapped payload, which
     * hides the wrapper's fields from the View.
     */
    public interface View extends BaseQLiveView {
        /**
         * Receives the full response, so the View can inspect the wrapper as well as the
         * ThirdMemberData payload.
         */
        default void updateThirdMember(QLiveBaseResponse<ThirdMemberData> value) {
        }

        default void getTaskInfo(QLiveBaseResponse<QLiveTaskInfo> value) {
        }

        default void getRaceTag(QLiveRaceTagBean data) {

        }

        default void getVipModelList(QLiveBaseResponse<ArrayList<PSimAIModelPac>> value) {
        }

        default void getRaceSubTab(ArrayList<QLiveRaceSubTabBean> data) {

        }


        default void attentAnchor(QLiveBaseResponse value) {
        }


        default void attentMatch(QLiveBaseResponse value) {
        }


        default void attentAnchorFollow(QLiveBaseResponse value) {

        }


        /**
         * The page and isRefresh values mirror the first two parameters of
         * Presenter.getDiffMatchData, so an implementation can tell, for example, page 1 with
         * isRefresh true from a later page appended to existing rows.
         */
        default void getDiffMatchData(int page, boolean isRefresh, QLivePageInfo<PSimDiffMatchData> value) {

        }


        /**
         * Declares the checked ParseException even though the default body throws nothing, so
         * every caller must catch or declare it; an override may throw it, but may not throw any
         * other checked exception.
         */
        default void getRecentMatchCount(Map<String, Integer> value) throws ParseException {

        }

        default void getRecommendExpert(QLiveBaseResponse<ArrayList<RecommendExpert>> value) {

        }

        /**
         * Gets only page, not isRefresh; Presenter.getMarginAnylyzeData takes page and pageSize
         * but no refresh flag, so this callback cannot distinguish a reload from the same page by
         * itself.
         */
        default void getMarginAnylyzeData(int page, QLivePageInfo<PSimMarginMatchData> value) {

        }

        default void searchMarginTournamentRank(ArrayList<PSimAIMarginLeague> value) {

        }

        default void votRaceTeam(QLiveBaseResponse<QLiveMatchVot> value) {

        }

        /**
         * Takes a plain String, while getLiveByAnchorLive takes the full QLiveHotLive response;
         * the two names route different results even though Model has a single getLiveByAnchor.
         */
        default void getLiveByAnchorPerson(String value) {

        }

        default void searchAImodelIndex(PSimAiHomeData value) {
        }

        default void getFirstVipAward(QLiveBaseResponse value) {
        }

        default void checkFirstVipAward(QLiveBaseResponse<PSimCheckVipAwardResult> value) {
        }

        /**
         * Receives the same QLiveBaseResponse<QLiveTaskCheck> type that Model.checkin returns,
         * though the names differ.
         */
        default void getCheckIn(QLiveBaseResponse<QLiveTaskCheck> value) {

        }

        default void getRealLives(QLiveBaseResponse<QLiveRealLives> value) {

        }

        default void getUserThirdPrivateAgent(QLiveBaseResponse<ArrayList<ThirdPrivateAgent>> value) {
        }

        default void getHomePopAd(QLiveBaseResponse<QLiveHomeAd> value) {
        }

        default void getProfitList(QLiveBaseResponse<QLivePageInfo<QLiveProfit>> value) {
        }

        default void getMoneyProfitList(QLiveBaseResponse<QLivePageInfo<MoneyProfit>> value) {
        }

        default void getMoneyProfitDetail(QLiveBaseResponse<MoneyProfitDetail> value) {
        }

        default void getPopupCoupons(QLiveBaseResponse<PopEnquityData> value) {
        }

        default void getUserPrivileges(QLiveBaseResponse<ArrayList<Enquity>> value) {
        }

        default void getCouponsList(QLiveBaseResponse<ArrayList<Enquity>> value) {
        }

        /**
         * The position is an extra argument beside the raw response, matching
         * Presenter.useCoupon(id, position), so an implementation can update a single list row.
         */
        default void useCoupon(QLiveBaseResponse value, int position) {
        }

        default void setPersonalAnchorInfo(QLivePersonalAnchorInfo value) {
        }

        default void setMatchInfo(QLiveMatchList data) {
        }

        default void setLiveChat(QLiveLiveChatResponse value) {
        }

        default void getPlatformCustomerServices(QLiveBaseResponse<ArrayList<PlatformCustomer>> value) {
        }

        default void getAttentGroupList(QLiveBaseResponse<ArrayList<AttendGroup>> value) {
        }

        default void getMemberInfo(QLiveBaseResponse<GroupMemberInfoData> value) {
        }

        default void getVipAdminInfo(QLiveBaseResponse<GroupMemberInfoData> value) {
        }

        default void getAnnouncements(QLiveBaseResponse<ArrayList<GroupAnnounce>> value) {
        }

        default void getGroupInfo(QLiveBaseResponse<GroupInfoData> value) {
        }

        default void getNoMatchLiveList(QLiveBaseResponse<ArrayList<QLiveHotLive>> value) {

        }

        default void getNotifyMsg(QLiveBaseResponse<QLiveNotifyPageInfo<QLiveNotifyMsg>> value) {

        }

        default void addGroupMember(QLiveBaseResponse value) {

        }

        default void availablePackage(QLiveBaseResponse<ArrayList<QLiveRedPacketMsg>> value) {
        }

        default void getLiveByAnchorLive(QLiveBaseResponse<QLiveHotLive> data) {
        }

        default void getAnchorMatch(QLiveBaseResponse<QLiveAnchorMatch> value) {
        }

        default void setAttentUserNo(ArrayList<QLiveAttentUser> value) {
        }


        default void getFllowMatchList(QLiveSportMatchList data) {
        }

        /**
         * Gets a String alongside the status payload; this string is not part of PSimAIUserStatus
         * itself.
         */
        default void getAiUserStatus(String model, PSimAIUserStatus data) {
        }

        default void getaimodelist(ArrayList<PSimAIModelPac> data) {
        }

        default void getInviteFriendAward(QLiveBaseResponse<QLiveTaskCheck> value) {
        }

        default void getShareMessageAward(QLiveBaseResponse<QLiveTaskCheck> value) {
        }

        default void getColdIndexData(int page, boolean isRefresh, QLivePageInfo<PSimColdMatchData> value) {
        }

        default void getBosArrayData(int page, boolean isRefresh, QLivePageInfo<PSimSBRangeHitData> value) {
        }

        /**
         * The content string matches the last parameter of Presenter.forbidSendMessage, so it is
         * passed beside the raw response rather than read from it.
         */
        default void forbidSendMessage(QLiveBaseResponse value, String content) {

        }

        /**
         * Gets the full response plus an int tab; Model.getAttentMatchlist and Model.getDateMatch
         * both return this same response type.
         */
        default void getMatchList(QLiveBaseResponse<QLiveSportMatchList> sportMatchList, int tab) {
        }

        default void createOrder(QLiveBaseResponse<PSimAICreateResult> value) {
        }

        default void createVIPOrder(QLiveBaseResponse<PSimAICreateResult> value) {
        }

        default void getExpertPlan(QLiveGetExpertPlan value) {
        }

        default void getBannerRecMatch(ArrayList<QLiveMatchList> value) {
        }


        /**
         * Gets the full quiz response plus the boolean be, whose meaning is not carried by the
         * response.
         */
        default void getQuizList(QLiveBaseResponse<QLiveQuizList> value, boolean be) {

        }

        default void showMgs(String value) {
        }

        /**
         * Takes a String before the response; Presenter.freeVipSenderHandle also takes a single
         * String.
         */
        default void freeVipSenderHandle(String value, QLiveBaseResponse<AdSenderHandleData> bean) {
        }

        default void modifyGroupBaseInfo(QLiveBaseResponse bean) {
        }

        default void deleteGroupMember(QLiveBaseResponse bean) {

        }

        default void inviteGroupMember(QLiveBaseResponse bean) {
        }

        default void updateGroupMemberRole(QLiveBaseResponse bean) {
        }

        default void createAnnouncement(QLiveBaseResponse t) {
        }

        default void getProfitConsumeType(QLiveBaseResponse<ArrayList<QLiveProfitConsumeType>> value) {
        }

        default void deleteAnnouncement(QLiveBaseResponse bean) {

        }

        default void pinAnnouncement(QLiveBaseResponse t) {
        }

        default void setRoomManager(ArrayList<QLiveRoomManager> value) {

        }

        default void getActivityList(QLiveBaseResponse<NewAdsData> value) {

        }

        default void getActivityDetail(QLiveBaseResponse<NewAds> value) {

        }

        default void getOnlineAward(QLiveBaseResponse<QLiveTaskCheck> value) {

        }

        default void banGroupMemberApply(QLiveBaseResponse value) {
        }

        default void getNews(QLiveBaseResponse<QLiveNews> value) {

        }

        default void quitGroup(QLiveBaseResponse value) {

        }

        default void updateMessageFreqLimit(QLiveBaseResponse value) {

        }

        /**
         * Receives a list of QLiveSearchTimeBean; no Model method in this contract returns that
         * type.
         */
        default void getTimeData(ArrayList<QLiveSearchTimeBean> list) {

        }

        default void setUserInfo(QLiveUserRegist userRegist) {

        }

        default void setNotalk(ArrayList<QLiveUserRegist> userRegist) {

        }

        /**
         * Takes a raw response like the other group and status callbacks, so only the wrapper's
         * own fields are typed.
         */
        default void reportAnchor(QLiveBaseResponse value) {

        }


        default void addSendCommentStage(QLiveBaseResponse<String> value) {
        }

        default void addWatchLiveStage(QLiveBaseResponse<String> value) {
        }

        default void addOperateFriend(String value) {
        }

        default void setAttentUser(ArrayList<QLiveAttentUser> value) {
        }


        default void searchUser(QLiveBaseResponse<ArrayList<RecommendExpert>> value) {

        }

        default void getLiveExpertPlanList(ArrayList<QLiveGetExpertPlan> value) {

        }

        /**
         * The four search callbacks receive unwrapped payloads rather than QLiveBaseResponse, so a
         * View overriding them sees only the data, not the wrapper.
         */
        default void searchMatchScore(QLiveSportMatchScoreList c) {
        }

        default void searchTeamScore(QLiveLeagueMatchBean c) {
        }

        default void searchLeagueMatchScore(QLiveLeagueMatchBean c) {
        }

        default void searchAllMatchScore(QLiveSearchAllMatchScoreBean c) {

        }

    }

    /**
     * Entry points take plain values and return void; none accepts a FormBody or returns a
     * Flowable, so converting arguments into request bodies and delivering results both lie
     * outside this interface.
     */
    public interface Presenter {
        void getRaceTag();

        void getUserPrivileges(String userId);

        /**
         * Takes two ints and a String, in that order; the names matchtag, i and s carry no further
         * typing, so swapped arguments of the same type still compile.
         */
        void getRaceSubTab(int matchtag, int i, String s);

        void getMatchInfo(String liveId, int type);

        void availablePackage(String userId, String liveId);

        void attentAnchor(String userId, String anchorId); //取关注 关注分析师

        void attentAnchorFollow(String userId, String anchorId, String type);

        void attentMatch(String anchorId, int type, String userId);

        /**
         * Its four arguments map to Model.getAttentMatchlist, which takes a FormBody and a
         * separate int; two of these are ints, so argument order matters.
         */
        void getFllowAttentMatchlist(int pageSize, String sportstype, int type1, String token);

        void getAnchorMatch(String anchorId);

        void freeVipSenderHandle(String s);

        /**
         * Ten parameters, nine of them Strings, so a call with two strings swapped still compiles
         * and sends the wrong values; callers must follow this exact order.
         */
        void getDateMatch(int days, String token, String timeZone, String status, String keyword, String date, String sportsType, String leagueId, String teamId,String myCollection);

        /**
         * Two ints and four Strings; as with getDateMatch, same-typed neighbours such as
         * matchTime, matchType and timeHeap can be swapped without a compile error.
         */
        void searchMatchScore(int pageSize, String token, int time, String matchTime, String matchType, String timeHeap);

        void searchAllMatchScore(String s);

        void searchLeagueMatchScore(int days, String s);

        void searchTeamScore(int days, String s);

        void getCouponsList();

        void useCoupon(String id, int position);

        void getFirstVipAward();

        void checkFirstVipAward();

        void getUserInfo();

        void getGroupInfo(String groupId, String emAppKey);

        void getVipAdminInfo(String emAppKey);

        void getPlatformCustomerServices();

        void checkin(int day);

        void getMemberInfo(String groupId, String userId);

        void getAnnouncements(String emAppKey);

        void getMgrList(int page);

        void getBannerRecMatch();

        void getAiUserStatus(String appKey);

        void getaimodelist();

        void getVipModelList();

        void searchAImodelIndex();

        void getProfitConsumeType();

        void getProfitList(String type, int page);

        void getMoneyProfitList(String type, int page);

        void getMoneyProfitDetail(String id);

        void getNoMatchLiveList();

        void getNotifyMsg(int position);

        void getRealLives(String sportstype, String time, String timeHeap, String status, int scheme);

        void updateThirdMember();

        void getUserThirdPrivateAgent();

        void getLiveByAnchor(String matchId);

        void getAttentGroupList(String anchorId);

        void createOrder(String matchId);

        void createVIPOrder(String matchId);

        void getExpertPlan(String id);

        void getHomePopAd();

        void getLiveExpertPlanList(String date, String matchId);

        /**
         * Takes page and pageSize but, unlike the three other index-data methods, no isRefresh
         * flag, matching View.getMarginAnylyzeData, which also gets only page.
         */
        void getMarginAnylyzeData(int page,
                                  int pageSize,
                                  String matchTime,
                                  String dataType,
                                  String sortType);

        /**
         * The longest index-data query: page, isRefresh and pageSize, then seven Strings in a
         * fixed order, of which matchTime, dataType and sortType are shared with the sibling
         * methods.
         */
        void getColdIndexData(int page,
                              boolean isRefresh,
                              int pageSize,
                              String matchTime,
                              String dataType,
                              String sortType,
                              String timeHope,
                              String handicapType,
                              String providerId,
                              String initialIndex);

        /**
         * Same parameter list as getDiffMatchData; the page and isRefresh values reappear in
         * View.getBosArrayData.
         */
        void getBosArrayData(int page,
                             boolean isRefresh,
                             int pageSize,
                             String matchTime,
                             String dataType,
                             String sortType);

        /**
         * Page and isRefresh are echoed in View.getDiffMatchData, so the View receives the same
         * page number this call was given.
         */
        void getDiffMatchData(int page,
                              boolean isRefresh,
                              int pageSize,
                              String matchTime,
                              String dataType,
                              String sortType);

        void getInviteFriendAward(int times);

        void getPopupCoupons(int page);

        void getShareMessageAward(String matchId);

        void getTaskInfo();

        void getOnlineAward(String matchId);

        /**
         * Three Strings in order groupId, emAppKey, avatarUrl; the result reaches
         * View.addGroupMember as a raw response.
         */
        void addGroupMember(String groupId, String emAppKey, String avatarUrl); //创建群组 成员

        void deleteGroupMember(String groupId, String emAppKey); //删除群组成员

        /**
         * Five Strings in a fixed order, so mixing up st and desc or prsId and uid compiles
         * silently.
         */
        void createAnnouncement(String emAppKey, String st, String desc, String prsId, String uid); //创建群公告

        void deleteAnnouncement(String prsId); //删除群公告

        void pinAnnouncement(String prsId, String Astop); //置顶群公告

        void getPersonalAnchorInfo(String anchorId);

        void modifyGroupBaseInfo(String groupId, String emAppKey, String groupaAvter, String groupName);//修改群信息

        void getBannedUserList(String emAppkey, String muId); //  群禁言类表

        /**
         * The last argument, content, is the value View.forbidSendMessage receives as its second
         * parameter.
         */
        void forbidSendMessage(String emAppkey, String userId, String type, String time, String content);

        void updateGroupMemberRole(String str);

        void inviteGroupMember(String emAppkey, String content, String referer);

        void banGroupMemberApply(String emAppkey, String banMember, String content, String datetime);

        /**
         * Two Strings, imAppkey and appKey; their order is easy to confuse because both names hold
         * app keys.
         */
        void quitGroup(String imAppkey, String appKey);

        void getRecommendExpert();

        void getNews(String newType, String newsTypeIds);

        void getActivityList(String activationType);

        void getActivityDetail(String newsId);

        void addWatchLiveStage();

        void addSendCommentStage();

        void searchMarginTournamentRank();

        void updateMessageFreqLimit(String imappkey, int type);

        void searchUser(String keyword);

        /**
         * getAttentAnchors, getAttentAnchorsNo and getAttentAnchorsHaslive share the signature
         * (int page, int pageSize), while Model exposes only one getAttentAnchors; the View has
         * both setAttentUser and setAttentUserNo to receive such lists.
         */
        void getAttentAnchors(int page, int pageSize);

        void getAttentAnchorsNo(int page, int pageSize);

        void getAttentAnchorsHaslive(int page, int pageSize);

        /**
         * Takes only a page number, while Model.getFans takes a form body, so any page size is not
         * supplied by the caller of this method.
         */
        void getFans(int page);
    }
}
