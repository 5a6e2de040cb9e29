/*
 * Declares the app's HTTP API as a Retrofit interface. Each abstract method maps one server path
 * to a call whose reply arrives as an RxJava 3 Flowable, and the static fields hold path strings
 * and web-page addresses built from a configured H5 domain. Most calls POST a form-encoded
 * FormBody and get back a QLiveBaseResponse wrapper, typed with the payload class when one is
 * parsed and raw when only the outcome matters. The API-line lists and the health check are
 * fetched by GET without the wrapper, and login, registration, code sending, password change and
 * the no-match live list accept any RequestBody. The only shared state is the set of string fields
 * fixed when the interface is initialized.
 */
package com.ql.shor.qlive_net;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.ql.lib.model.ApiLineItem;
import com.ql.lib.model.GroupAnnounce;
import com.ql.lib.model.GroupInfoData;
import com.ql.lib.model.QLiveHotLive;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.common.MyApp;
import com.ql.shor.qlive_model.qlive_entity.AdSenderHandleData;
import com.ql.shor.qlive_model.qlive_entity.AnchorGroupData;
import com.ql.shor.qlive_model.qlive_entity.AnchorGroupHistoryMessage;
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
import com.ql.shor.qlive_model.qlive_entity.PSimOnline;
import com.ql.shor.qlive_model.qlive_entity.PSimSBRangeHitData;
import com.ql.shor.qlive_model.qlive_entity.PlatformCustomer;
import com.ql.shor.qlive_model.qlive_entity.PopEnquityData;
import com.ql.shor.qlive_model.qlive_entity.QLiveAnchorMatch;
import com.ql.shor.qlive_model.qlive_entity.QLiveAttentUser;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveCheckThirdBindPhoneRes;
import com.ql.shor.qlive_model.qlive_entity.QLiveCodeMsg;
import com.ql.shor.qlive_model.qlive_entity.QLiveDrawHistory;
import com.ql.shor.qlive_model.qlive_entity.QLiveGetExpertPlan;
import com.ql.shor.qlive_model.qlive_entity.QLiveHomeAd;
import com.ql.shor.qlive_model.qlive_entity.QLiveLeagueMatchBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveChatResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveInfo;
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList;
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchVot;
import com.ql.shor.qlive_model.qlive_entity.QLiveNews;
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyMsg;
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyPageInfo;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_model.qlive_entity.QLivePersonalAnchorInfo;
import com.ql.shor.qlive_model.qlive_entity.QLiveProfit;
import com.ql.shor.qlive_model.qlive_entity.QLiveProfitConsumeType;
import com.ql.shor.qlive_model.qlive_entity.QLiveQuizBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveQuizList;
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceSubTabBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceTagBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveRealLives;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketMsg;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketRecord;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketResult;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedpacketList;
import com.ql.shor.qlive_model.qlive_entity.QLiveReturnHistory;
import com.ql.shor.qlive_model.qlive_entity.QLiveRoomManager;
import com.ql.shor.qlive_model.qlive_entity.QLiveSearchAllMatchScoreBean;
import com.ql.shor.qlive_model.qlive_entity.QLiveSendHistory;
import com.ql.shor.qlive_model.qlive_entity.QLiveSendRedpResult;
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchList;
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchScoreList;
import com.ql.shor.qlive_model.qlive_entity.QLiveTaskInfo;
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig;
import com.ql.shor.qlive_model.qlive_entity.RecommendExpert;
import com.ql.shor.qlive_model.qlive_entity.ThirdMemberData;
import com.ql.shor.qlive_model.qlive_entity.ThirdPrivateAgent;
import com.ql.shor.qlive_util.MyUserInstance;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface APIService {
    /**
     * These plain string constants are compile-time constants, so Java inlines them at each use
     * and reading them does not initialize the interface. Most annotations below repeat the path
     * as a literal rather than naming the constant, so changing a constant here leaves the
     * matching call's path unchanged.
     */
    public static final String ReoprtAnchor = "/api/Anchor/reoprt";
    public static final String AttentAnchor = "/api/Anchor/attentAnchor";
    public static final String CheckActivation = "/api/user/checkActivation";
    public static final String CheckThirdBindPhone = "/api/user/checkThirdBindPhone";
    public static final String sendVerifyCode = "/api/user/sendVerifyCode";
    public static final String CheckAttent = "/api/Anchor/checkAttent";
    public static final String BanUser = "/api/live/banUser";
    public static final String SetRoomMgr = "/api/live/setRoomMgr";
    public static final String GET_TempKeysForCos = "/api/Config/getTempKeysForCos";
    public static final String getTempKeysForCosLog = "/api/config/getTempKeysForCosLog";
    public static final String getTempKeysForMinio = "/api/config/getTempKeysForMinio";
    public static final String GETgtForCos = "/api/config/gt";
    public static final String EditUserInfo = "/api/User/editUserInfo";
    public static final String GetGiftList = "/api/Gift/getGiftList";
    public static final String userbagList = "/api/gift/userbagList";
    public static final String ReoprtMoment = "/api/Moment/reoprt";
    public static final String ReoprtShortvideo = "/api/shortvideo/reoprt";
    public static final String GetUserBasicInfo = "/api/user/getUserBasicInfo";
    public static final String GetLiveInfo = "/api/Live/getLiveInfo";
    public static final String GetSystemMsg = "/api/Message/getSystemMsg";
    /**
     * The value has no trailing slash and apiJsonOnline and apiJsonTest begin with one, so plain
     * concatenation gives a single slash between host and path. The GET annotations that use those
     * paths take their host from the Retrofit base URL, not from this field.
     */
    public static final String apiJsonPrefix = "https://apiline-store.example";
    /**
     * This field is one of only two constants that annotations reference by name, so it must stay
     * a compile-time constant expression. If it were built at run time like H5_prep, the
     * annotation would not compile.
     */
    public static final String apiJsonOnline = "/apiline/apiline.json";
    public static final String apiJsonTest = "/apiline/apiline_test.json";
    public static final String BasketballMatchInfo = "/api/basketball/getMatchInfo";
    public static final String FootballMatchInfo = "/api/Football/getMatchInfo";
    public static final String NewsInfo = "/api/sportnews/getNews";
    public static final String CheckDayRetention = "/api/user/checkDayRetention";
    public static final String addOnlineStage = "/api/task/addOnlineStage";
    public static final String addShareMessageStage = "/api/task/addShareMessageStage";
    public static final String availablePackage = "/api/luckymoney/availablePackage";
    public static final String getCommonConfig = "/api/config/getCommonConfig";
    public static final String getPopupCoupons = "/api/Coupons/getPopupCoupons";
    public static final String getCouponsList = "/api/Coupons/getCouponsList";
    public static final String useCoupon = "/api/Coupons/useCoupon";
    public static final String getUserPrivileges = "/api/VipLevels/getUserPrivileges";
    public static final String getviplevelslist = "/api/VipLevels/getviplevelslist";
    public static final String createOrder = "/api/Aimodel/createOrder";
    public static final String createVIPOrder = "/api/VipLevels/createOrder";
    public static final String getstatus = "/api/Aimodel/getstatus";
    public static final String getaimodelist = "/api/Aimodel/getaimodelist";
    public static final String checkFirstVipAward = "/api/task/checkFirstVipAward";
    public static final String getFirstVipAward = "/api/task/getFirstVipAward";
    public static final String updateThirdMember = "/api/user/updateThirdMember";
    public static final String cancelAccountApply = "/api/user/cancelAccountApply";
    public static final String unlockExpertPlan = "/api/redform/unlockExpertPlan";
    public static final String voteQuiz = "/api/racequiz/voteQuiz";
    public static final String getLiveByAnchor = "/api/live/getLiveByAnchor";
    /**
     * This is not a constant, so it is computed once, when the interface is initialized: the first
     * read of a field like this or H5_prep. A domain that changes later is not reflected. Any
     * exception thrown by the singleton at that moment would surface as an
     * ExceptionInInitializerError, so MyUserInstance must be usable before this field is first
     * read.
     */
    public static final String GetActivityId = MyUserInstance.getInstance().getSiteDoMain() + "/h5/activity/";
    public static final String getAttentGroupList = "/api/chatgroup/getAttentGroupList";
    public static final String attentGroupAnchor = "/api/chatgroup/attentAnchor";
    public static final String getGroupInfo = "/api/chatgroup/getGroupInfo";
    public static final String getAnchorfansRoomMessages = "/api/chatgroup/getAnchorfansRoomMessages";
    public static final String deleteAnchorfansRoomMessages = "/api/chatgroup/deleteAnchorfansRoomMessages";
    public static final String getLiveChat = "/api/live/getLiveChat";
    public static final String addOperateFriend = "/api/live/addOperateFriend";
    public static final String modifyGroupBaseInfo = "/api/chatgroup/modifyGroupBaseInfo";
    public static final String createAnnouncement = "/api/chatgroup/createAnnouncement";
    public static final String getAnnouncements = "/api/chatgroup/getAnnouncements";
    public static final String deleteAnnouncement = "/api/chatgroup/deleteAnnouncement";
    public static final String pinAnnouncement = "/api/chatgroup/pinAnnouncement";
    public static final String quitGroup = "/api/chatgroup/quitGroup";
    public static final String inviteGroupMember = "/api/chatgroup/inviteGroupMember";
    public static final String addGroupMember = "/api/chatgroup/addGroupMember";
    public static final String deleteGroupMember = "/api/chatgroup/deleteGroupMember";
    public static final String updateGroupMemberRole = "/api/chatgroup/updateGroupMemberRole";
    public static final String updateMessageFreqLimit = "/api/chatgroup/updateMessageFreqLimit";
    public static final String forbidSendMessage = "/api/chatgroup/forbidSendMessage";
    public static final String banGroupMemberApply = "/api/chatgroup/banGroupMemberApply";
    public static final String getBlackListsByUser = "/api/chatgroup/getBlackListsByUser";
    public static final String getVipAdminInfo = "/api/chatgroup/getVipAdminInfo";
    public static final String adSenderHandle = "/api/agent/adSenderHandle";
    public static final String freeVipSenderHandle = "/api/agent/freeVipSenderHandle";
    public static final String getRecommendExpert = "/api/Agent/getRecommendExpert";
    public static final String getMemberInfo = "/api/chatgroup/getMemberInfo";
    public static final String searchColdMatchData = "/api/redorder/searchColdMatchData";
    public static final String searchMarginTournamentRank = "/api/redorder/searchMarginTournamentRank";
    public static final String searchAImodelIndex = "/api/redorder/searchAImodelIndex";
    public static final String searchMarginMatchData = "/api/redorder/searchMarginMatchData";
    public static final String searchSbMatchData = "/api/redorder/searchSbMatchData";
    public static final String searchDiffMatchData = "/api/redorder/searchDiffMatchData";
    /**
     * The in-memory MyApp.site_h5_prep_domain wins when it is non-null and non-empty, because
     * TextUtils.isEmpty treats null as empty. Otherwise the value saved under
     * "site_h5_prep_domain" in SharedPreferences is used, defaulting to "". If both are empty,
     * every address below becomes a bare path such as "/mobile/recharge". Like GetActivityId, the
     * result is fixed at interface initialization.
     */
    public static final String H5_prep = TextUtils.isEmpty(MyApp.site_h5_prep_domain) ? SPUtils.getInstance().getString("site_h5_prep_domain", "") : MyApp.site_h5_prep_domain;
    /**
     * Static fields initialize in textual order, so H5_prep is already set here. String.format
     * fills %s with "36", giving H5_prep + "/mobile/privacy/2?sp_source=36". Privacy_1, About and
     * Package_rule build the same sp_source=36 query onto their own paths.
     */
    public static final String Privacy_2 = H5_prep + String.format("/mobile/privacy/2?sp_source=%s", "36");
    public static final String Privacy_1 = H5_prep + String.format("/mobile/privacy/1?sp_source=%s", "36");
    public static final String RECHARGE = H5_prep + "/mobile/recharge";
    /**
     * The four model-detail addresses end with "/", so text appended to them becomes a new path
     * segment. For example, AI_DIFF + "123" yields H5_prep + "/mobile/model/detail/diversity/123".
     */
    public static final String AI_DIFF = H5_prep + "/mobile/model/detail/diversity/";
    public static final String AI_SBARR = H5_prep + "/mobile/model/detail/poisson/";
    public static final String AI_MARGIN = H5_prep + "/mobile/model/detail/margin/";
    public static final String AI_COLDINDEX = H5_prep + "/mobile/model/detail/upset/";
    public static final String About = H5_prep + String.format("/mobile/about?sp_source=%s", "36");
    public static final String Package_rule = H5_prep + String.format("/mobile/package-rules?sp_source=%s", "36");
    /**
     * Report and FeedBack share the c2c-feedback path and differ only in the last segment. Unlike
     * the privacy, about and package-rules pages, they carry no sp_source query.
     */
    public static final String Report = H5_prep + "/mobile/c2c-feedback/complain";
    public static final String FeedBack = H5_prep + "/mobile/c2c-feedback/suggest";

    /**
     * The body is declared as a bare String rather than a QLiveBaseResponse, so a reply that is
     * not the wrapper JSON can still be read. The Retrofit instance needs a converter able to
     * produce String.
     */
    @GET("/api/health/check")
    Flowable<String> checkApiLine();

    /**
     * The ad-sender and free-VIP-sender handlers post to sibling agent paths and parse the same
     * AdSenderHandleData payload.
     */
    @POST("/api/agent/adSenderHandle")
    Flowable<QLiveBaseResponse<AdSenderHandleData>> adSenderHandle(@Body FormBody formBody);

    /**
     * This uses the raw QLiveBaseResponse type with no type argument, so the payload type is left
     * open. This pattern recurs for calls where only the response status matters, such as group
     * membership, announcements, coupons and gifts.
     */
    @POST("/api/chatgroup/addGroupMember")
    Flowable<QLiveBaseResponse> addGroupMember(@Body FormBody formBody);

    @POST("/api/live/addOperateFriend")
    Flowable<QLiveBaseResponse<String>> addOperateFriend(@Body FormBody formBody);

    @POST("/api/task/addReadInfoStage")
    @Deprecated
    Flowable<QLiveBaseResponse<String>> addReadInfoStage(@Body FormBody formBody);

    @POST("/api/task/addSendCommentStage")
    Flowable<QLiveBaseResponse<String>> addSendCommentStage(@Body FormBody formBody);

    @POST("/api/task/addShareLiveStage")
    @Deprecated
    Flowable<QLiveBaseResponse<String>> addShareLiveStage(@Body FormBody formBody);

    @POST("/api/task/addWatchLiveStage")
    Flowable<QLiveBaseResponse<String>> addWatchLiveStage(@Body FormBody formBody);

    /**
     * Posts to the Anchor controller. attentGroupAnchor below posts to the chatgroup controller
     * under the same last segment and returns AnchorGroupData instead of a raw response.
     */
    @POST("/api/Anchor/attentAnchor")
    Flowable<QLiveBaseResponse> attentAnchor(@Body FormBody formBody);

    /**
     * The basketball and football follow calls differ only in controller path. Paths are sent
     * exactly as written, so "basketball" stays lower case here while "Football" keeps its
     * capital.
     */
    @POST("/api/basketball/attentMatch")
    Flowable<QLiveBaseResponse> attentBasketballMatch(@Body FormBody formBody);

    @POST("/api/chatgroup/attentAnchor")
    Flowable<QLiveBaseResponse<AnchorGroupData>> attentGroupAnchor(@Body FormBody formBody);

    @POST("/api/Football/attentMatch")
    Flowable<QLiveBaseResponse> attentMatch(@Body FormBody formBody);

    /**
     * The payload is a list of QLiveRedPacketMsg rather than a single object. An empty list is a
     * possible reply that callers must handle.
     */
    @POST("/api/luckymoney/availablePackage")
    Flowable<QLiveBaseResponse<ArrayList<QLiveRedPacketMsg>>> availablePackage(@Body FormBody formBody);

    @POST("/api/chatgroup/banGroupMemberApply")
    Flowable<QLiveBaseResponse> banGroupMemberApply(@Body FormBody formBody);

    @POST("/api/User/bindPhone")
    Flowable<QLiveBaseResponse> bindPhone(@Body FormBody formBody);

    /**
     * This takes a general RequestBody, not a FormBody. Retrofit passes RequestBody parameters
     * through unchanged, so the content type comes from how the caller built the body, whether
     * form, JSON or other. FormBody is itself a RequestBody, so a form body is also accepted.
     */
    @POST("/api/user/changePwd")
    Flowable<QLiveBaseResponse<QLiveUserRegist>> changePwd(@Body RequestBody requestBody);

    @POST("/api/user/checkThirdBindPhone")
    Flowable<QLiveBaseResponse<QLiveCheckThirdBindPhoneRes>> checkBindPhone(@Body FormBody formBody);

    @POST("/api/task/checkFirstVipAward")
    Flowable<QLiveBaseResponse<PSimCheckVipAwardResult>> checkFirstVipAward(@Body FormBody formBody);

    /**
     * QLiveTaskCheck has no import, so it resolves from this same package. The same payload type
     * is shared by every award call in this interface.
     */
    @POST("/api/task/checkin")
    Flowable<QLiveBaseResponse<QLiveTaskCheck>> checkin(@Body FormBody formBody);

    @POST("/api/chatgroup/createAnnouncement")
    Flowable<QLiveBaseResponse> createAnnouncement(@Body FormBody formBody);

    /**
     * The AI-model order here and createVIPOrder below post to different controllers but parse the
     * same PSimAICreateResult payload. A change to that class affects both purchase paths.
     */
    @POST("/api/Aimodel/createOrder")
    Flowable<QLiveBaseResponse<PSimAICreateResult>> createOrder(@Body FormBody formBody);

    @POST("/api/VipLevels/createOrder")
    Flowable<QLiveBaseResponse<PSimAICreateResult>> createVIPOrder(@Body FormBody formBody);

    /**
     * The delete call returns the same AnchorGroupHistoryMessage type as
     * getAnchorfansRoomMessages, so a caller can reuse one handler for both replies.
     */
    @POST("/api/chatgroup/deleteAnchorfansRoomMessages")
    Flowable<QLiveBaseResponse<AnchorGroupHistoryMessage>> deleteAnchorfansRoomMessages(@Body FormBody formBody);

    @POST("/api/chatgroup/deleteAnnouncement")
    Flowable<QLiveBaseResponse> deleteAnnouncement(@Body FormBody formBody);

    @POST("/api/chatgroup/deleteGroupMember")
    Flowable<QLiveBaseResponse> deleteGroupMember(@Body FormBody formBody);

    /**
     * The payload is wrapped in QLivePageInfo, the paging container shared by the draw, return,
     * send, winner, profit and model search lists.
     */
    @POST("/api/luckymoney/drawHistoryList")
    Flowable<QLiveBaseResponse<QLivePageInfo<QLiveDrawHistory>>> drawHistoryList(@Body FormBody formBody);

    @POST("/api/luckymoney/drawPackage")
    Flowable<QLiveBaseResponse<QLiveRedPacketResult>> drawPackage(@Body FormBody formBody);

    @POST("/api/chatgroup/forbidSendMessage")
    Flowable<QLiveBaseResponse> forbidSendMessage(@Body FormBody formBody);

    @POST("/api/agent/freeVipSenderHandle")
    Flowable<QLiveBaseResponse<AdSenderHandleData>> freeVipSenderHandle(@Body FormBody formBody);

    /**
     * The two activity calls use the "/webapi" prefix instead of "/api". Because of the leading
     * slash, both still resolve against the same base host.
     */
    @POST("/webapi/activity/activityInfo")
    Flowable<QLiveBaseResponse<NewAds>> getActivityDetail(@Body FormBody formBody);

    @POST("/webapi/activity/getList")
    Flowable<QLiveBaseResponse<NewAdsData>> getActivityList(@Body FormBody formBody);

    @POST("/api/Aimodel/getaimodelist")
    Flowable<QLiveBaseResponse<ArrayList<PSimAIModelPac>>> getAiModeList(@Body FormBody formBody);

    @POST("/api/anchor/getAnchorMatch")
    Flowable<QLiveBaseResponse<QLiveAnchorMatch>> getAnchorMatch(@Body FormBody formBody);

    @POST("/api/chatgroup/getAnchorfansRoomMessages")
    Flowable<QLiveBaseResponse<AnchorGroupHistoryMessage>> getAnchorfansRoomMessages(@Body FormBody formBody);

    @POST("/api/chatgroup/getAnnouncements")
    Flowable<QLiveBaseResponse<ArrayList<GroupAnnounce>>> getAnnouncements(@Body FormBody formBody);

    /**
     * This GET fetches apiJsonOnline and parses the reply straight into a list of ApiLineItem with
     * no QLiveBaseResponse wrapper. The file must therefore be a top-level JSON array.
     */
    @GET(apiJsonOnline)
    Flowable<ArrayList<ApiLineItem>> getApiLines();

    @POST("/api/Anchor/getAttentAnchors")
    Flowable<QLiveBaseResponse<ArrayList<QLiveAttentUser>>> getAttentAnchors(@Body FormBody formBody);

    @POST("/api/chatgroup/getAttentGroupList")
    Flowable<QLiveBaseResponse<ArrayList<AttendGroup>>> getAttentGroupList(@Body FormBody formBody);

    /**
     * The race, basketball and football followed-match lists all parse into QLiveSportMatchList
     * and differ only in controller path.
     */
    @POST("/api/race/getAttentMatchlist")
    Flowable<QLiveBaseResponse<QLiveSportMatchList>> getAttentMatchlist(@Body FormBody formBody);

    @POST("/api/live/getBannedUserList")
    Flowable<QLiveBaseResponse<ArrayList<QLiveUserRegist>>> getBannedUserList(@Body FormBody formBody);

    @POST("/api/race/getRecMath")
    Flowable<QLiveBaseResponse<ArrayList<QLiveMatchList>>> getBannerRecMath(@Body FormBody formBody);

    @POST("/api/basketball/getAttentMatchlist")
    Flowable<QLiveBaseResponse<QLiveSportMatchList>> getBasketballAttentMatchlist(@Body FormBody formBody);

    @POST("/api/basketball/getMatchInfo")
    Flowable<QLiveBaseResponse<QLiveMatchList>> getBasketballMatchInfo(@Body FormBody formBody);

    /**
     * The payload is declared as a String, so any structure inside it is left for the caller to
     * parse.
     */
    @POST("/api/chatgroup/getBlackListsByUser")
    Flowable<QLiveBaseResponse<String>> getBlackListsByUser(@Body FormBody formBody);

    /**
     * Like login and registration, this takes a general RequestBody, so the body's own content
     * type is what the server receives.
     */
    @POST("/api/user/sendCode")
    Flowable<QLiveBaseResponse<QLiveCodeMsg>> getCode(@Body RequestBody requestBody);

    @POST("/api/config/getCommonConfig")
    Flowable<QLiveBaseResponse<QLiveUserConfig>> getCommonConfig(@Body FormBody formBody);

    @POST("/api/Coupons/getCouponsList")
    Flowable<QLiveBaseResponse<ArrayList<Enquity>>> getCouponsList(@Body FormBody formBody);

    @POST("/api/race/getDateMatch")
    Flowable<QLiveBaseResponse<QLiveSportMatchList>> getDateMatch(@Body FormBody formBody);

    @POST("/api/redform/getExpertPlan")
    Flowable<QLiveBaseResponse<QLiveGetExpertPlan>> getExpertPlan(@Body FormBody formBody);

    @POST("/api/User/getFans")
    Flowable<QLiveBaseResponse<ArrayList<QLiveAttentUser>>> getFans(@Body FormBody formBody);

    @POST("/api/task/getFirstVipAward")
    Flowable<QLiveBaseResponse> getFirstVipAward(@Body FormBody formBody);

    @POST("/api/football/getAttentMatchlist")
    Flowable<QLiveBaseResponse<QLiveSportMatchList>> getFootballAttentMatchlist(@Body FormBody formBody);

    @POST("/api/chatgroup/getGroupInfo")
    Flowable<QLiveBaseResponse<GroupInfoData>> getGroupInfo(@Body FormBody formBody);

    @POST("/api/config/getHomePopAd")
    Flowable<QLiveBaseResponse<QLiveHomeAd>> getHomePopAd(@Body FormBody formBody);

    @POST("/api/task/getInviteFriendAward")
    Flowable<QLiveBaseResponse<QLiveTaskCheck>> getInviteFriendAward(@Body FormBody formBody);

    @POST("/api/live/getLiveByAnchor")
    Flowable<QLiveBaseResponse<QLiveHotLive>> getLiveByAnchor(@Body FormBody formBody);

    @POST("/api/live/getLiveChat")
    Flowable<QLiveBaseResponse<QLiveLiveChatResponse>> getLiveChat(@Body FormBody formBody);

    @POST("/api/redform/getLiveExpertPlanList")
    Flowable<QLiveBaseResponse<ArrayList<QLiveGetExpertPlan>>> getLiveExpertPlanList(@Body FormBody formBody);

    @POST("/api/Live/getLiveInfo")
    Flowable<QLiveBaseResponse<QLiveLiveInfo>> getLiveInfo(@Body FormBody formBody);

    /**
     * This GET reads a plain file at the host root, yet it is still parsed as the raw
     * QLiveBaseResponse wrapper. The file must therefore hold wrapper-shaped JSON for the
     * converter to succeed.
     */
    @GET("/status.txt")
    Flowable<QLiveBaseResponse> getMaintanceStatus();

    /**
     * The football match-info call and getBasketballMatchInfo share the QLiveMatchList payload, so
     * sport-specific fields must fit one model.
     */
    @POST("/api/Football/getMatchInfo")
    Flowable<QLiveBaseResponse<QLiveMatchList>> getMatchInfo(@Body FormBody formBody);

    @POST("/api/chatgroup/getMemberInfo")
    Flowable<QLiveBaseResponse<GroupMemberInfoData>> getMemberInfo(@Body FormBody formBody);

    @POST("/api/live/getMgrList")
    Flowable<QLiveBaseResponse<ArrayList<QLiveRoomManager>>> getMgrList(@Body FormBody formBody);

    @POST("/api/Order/getMoneyProfitList")
    Flowable<QLiveBaseResponse<QLivePageInfo<MoneyProfit>>> getMoneyProfitList(@Body FormBody formBody);

    @POST("/api/sportnews/getNews")
    Flowable<QLiveBaseResponse<QLiveNews>> getNews(@Body FormBody formBody);

    /**
     * This is the only list call here that takes a general RequestBody; the other list calls use
     * FormBody.
     */
    @POST("/api/live/getNoMatchLiveList")
    Flowable<QLiveBaseResponse<ArrayList<QLiveHotLive>>> getNoMatchLiveList(@Body RequestBody requestBody);

    /**
     * Notifications use their own pager, QLiveNotifyPageInfo, rather than the QLivePageInfo used
     * by the other paged lists.
     */
    @POST("/api/message/getNotifyMsg")
    Flowable<QLiveBaseResponse<QLiveNotifyPageInfo<QLiveNotifyMsg>>> getNotifyMsg(@Body FormBody formBody);

    @POST("/api/task/getOnlineAward")
    Flowable<QLiveBaseResponse<QLiveTaskCheck>> getOnlineAward(@Body FormBody formBody);

    @POST("/api/Anchor/getAnchorInfo")
    Flowable<QLiveBaseResponse<QLivePersonalAnchorInfo>> getPersonalAnchorInfo(@Body FormBody formBody);

    @POST("/api/chatgroup/getPlatformCustomerServices")
    Flowable<QLiveBaseResponse<ArrayList<PlatformCustomer>>> getPlatformCustomerServices(@Body FormBody formBody);

    @POST("/api/Coupons/getPopupCoupons")
    Flowable<QLiveBaseResponse<PopEnquityData>> getPopupCoupons(@Body FormBody formBody);

    @POST("/api/user/getProfitConsumeType")
    Flowable<QLiveBaseResponse<ArrayList<QLiveProfitConsumeType>>> getProfitConsumeType(@Body FormBody formBody);

    @POST("/api/Order/getProfitDetails")
    Flowable<QLiveBaseResponse<MoneyProfitDetail>> getProfitDetails(@Body FormBody formBody);

    @POST("/api/user/getProfitList ")
    Flowable<QLiveBaseResponse<QLivePageInfo<QLiveProfit>>> getProfitList(@Body FormBody formBody);

    @POST("/api/racequiz/getQuizBalance")
    Flowable<QLiveBaseResponse<QLiveQuizBean>> getQuizBalance(@Body FormBody formBody);

    @POST("/api/racequiz/getQuizList")
    Flowable<QLiveBaseResponse<QLiveQuizList>> getQuizList(@Body FormBody formBody);

    @POST("/api/race/getRaceSubTab")
    Flowable<QLiveBaseResponse<ArrayList<QLiveRaceSubTabBean>>> getRaceSubTab(@Body FormBody formBody);

    @POST("/api/race/getRaceTag")
    Flowable<QLiveBaseResponse<QLiveRaceTagBean>> getRaceTag(@Body FormBody formBody);

    @Deprecated
    @POST("/api/task/getReadInfoAward")
    Flowable<QLiveBaseResponse<QLiveTaskCheck>> getReadInfoAward(@Body FormBody formBody);

    @POST("/api/live/getRealLives")
    Flowable<QLiveBaseResponse<QLiveRealLives>> getRealLives(@Body FormBody formBody);

    /**
     * The payload is a map from string keys to integer counts, so a key missing from the reply
     * reads as null, not as zero.
     */
    @POST("/api/race/getRecentMatchCount")
    Flowable<QLiveBaseResponse<Map<String, Integer>>> getRecentMatchCount(@Body FormBody formBody);

    @POST("/api/Agent/getRecommendExpert")
    Flowable<QLiveBaseResponse<ArrayList<RecommendExpert>>> getRecommendExpert(@Body FormBody formBody);

    @Deprecated
    @POST("/api/task/getSendGiftAward")
    Flowable<QLiveBaseResponse<QLiveTaskCheck>> getSendGiftAward(@Body FormBody formBody);

    @Deprecated
    @POST("/api/task/getShareLiveAward")
    Flowable<QLiveBaseResponse<QLiveTaskCheck>> getShareLiveAward(@Body FormBody formBody);

    @POST("/api/task/getShareMessageAward")
    Flowable<QLiveBaseResponse<QLiveTaskCheck>> getShareMessageAward(@Body FormBody formBody);

    @POST("/api/Aimodel/getstatus")
    Flowable<QLiveBaseResponse<PSimAIUserStatus>> getStatus(@Body FormBody formBody);

    @POST("/api/task/getTaskInfo")
    Flowable<QLiveBaseResponse<QLiveTaskInfo>> getTaskInfo(@Body FormBody formBody);

    /**
     * This mirrors getApiLines but reads apiJsonTest. The reply must also be a bare JSON array of
     * ApiLineItem.
     */
    @GET(apiJsonTest)
    Flowable<ArrayList<ApiLineItem>> getTestApiLines();

    @POST("/api/User/getUserInfo")
    Flowable<QLiveBaseResponse<QLiveUserRegist>> getUserInfo(@Body FormBody formBody);

    @POST("/api/user/getUserLastOnline")
    Flowable<QLiveBaseResponse<PSimOnline>> getUserLastOnline(@Body FormBody formBody);

    @POST("/api/VipLevels/getUserPrivileges")
    Flowable<QLiveBaseResponse<ArrayList<Enquity>>> getUserPrivileges(@Body FormBody formBody);

    @POST("/api/user/getUserThirdPrivateAgent")
    Flowable<QLiveBaseResponse<ArrayList<ThirdPrivateAgent>>> getUserThirdPrivateAgent(@Body FormBody formBody);

    @POST("/api/chatgroup/getVipAdminInfo")
    Flowable<QLiveBaseResponse<GroupMemberInfoData>> getVipAdminInfo(@Body FormBody formBody);

    /**
     * The VIP level list and getAiModeList both parse into a list of PSimAIModelPac, so the one
     * class serves both the VIP and the AI-model package screens.
     */
    @POST("/api/VipLevels/getviplevelslist")
    Flowable<QLiveBaseResponse<ArrayList<PSimAIModelPac>>> getviplevelslist(@Body FormBody formBody);

    @POST("/api/chatgroup/inviteGroupMember")
    Flowable<QLiveBaseResponse> inviteGroupMember(@Body FormBody formBody);

    @POST("/api/chatgroup/modifyGroupBaseInfo")
    Flowable<QLiveBaseResponse> modifyGroupBaseInfo(@Body FormBody formBody);

    @POST("/api/luckymoney/packageList")
    Flowable<QLiveBaseResponse<QLiveRedpacketList>> packageList(@Body FormBody formBody);

    @POST("/api/luckymoney/packageWinnerList")
    Flowable<QLiveBaseResponse<QLivePageInfo<QLiveRedPacketRecord>>> packageWinnerList(@Body FormBody formBody);

    @POST("/api/chatgroup/pinAnnouncement")
    Flowable<QLiveBaseResponse> pinAnnouncement(@Body FormBody formBody);

    @POST("/api/user/qqlogin")
    Flowable<QLiveBaseResponse<QLiveUserRegist>> qqlogin(@Body FormBody formBody);

    @POST("/api/chatgroup/quitGroup")
    Flowable<QLiveBaseResponse> quitGroup(@Body FormBody formBody);

    @POST("/api/luckymoney/returnHistoryList")
    Flowable<QLiveBaseResponse<QLivePageInfo<QLiveReturnHistory>>> returnHistoryList(@Body FormBody formBody);

    @POST("/api/redorder/searchAImodelIndex")
    Flowable<QLiveBaseResponse<PSimAiHomeData>> searchAImodelIndex(@Body FormBody formBody);

    @POST("/api/search/raceHome")
    Flowable<QLiveBaseResponse<QLiveSearchAllMatchScoreBean>> searchAllMatchScore(@Body FormBody formBody);

    @POST("/api/redorder/searchColdMatchData")
    Flowable<QLiveBaseResponse<QLivePageInfo<PSimColdMatchData>>> searchColdMatchData(@Body FormBody formBody);

    @POST("/api/redorder/searchDiffMatchData")
    Flowable<QLiveBaseResponse<QLivePageInfo<PSimDiffMatchData>>> searchDiffMatchData(@Body FormBody formBody);

    @POST("/api/search/events")
    Flowable<QLiveBaseResponse<QLiveLeagueMatchBean>> searchLeagueMatchScore(@Body FormBody formBody);

    @POST("/api/redorder/searchMarginMatchData")
    Flowable<QLiveBaseResponse<QLivePageInfo<PSimMarginMatchData>>> searchMarginMatchData(@Body FormBody formBody);

    /**
     * Unlike the other redorder searches, this one is a GET with no parameters, so it sends no
     * form body and cannot be paged or filtered by the caller.
     */
    @GET("/api/redorder/searchMarginTournamentRank")
    Flowable<QLiveBaseResponse<ArrayList<PSimAIMarginLeague>>> searchMarginTournamentRank();

    @POST("/api/search/matches")
    Flowable<QLiveBaseResponse<QLiveSportMatchScoreList>> searchMatchScore(@Body FormBody formBody);

    @POST("/api/redorder/searchSbMatchData")
    Flowable<QLiveBaseResponse<QLivePageInfo<PSimSBRangeHitData>>> searchSbMatchData(@Body FormBody formBody);

    @POST("/api/search/teams")
    Flowable<QLiveBaseResponse<QLiveLeagueMatchBean>> searchTeamScore(@Body FormBody formBody);

    /**
     * User search reuses RecommendExpert, the same element type returned by getRecommendExpert.
     */
    @POST("/api/Agent/getUserByKeyword")
    Flowable<QLiveBaseResponse<ArrayList<RecommendExpert>>> searchUser(@Body FormBody formBody);

    @POST("/api/Gift/sendGift")
    Flowable<QLiveBaseResponse> sendGift(@Body FormBody formBody);

    @POST("/api/luckymoney/sendHistoryList")
    Flowable<QLiveBaseResponse<QLivePageInfo<QLiveSendHistory>>> sendHistoryList(@Body FormBody formBody);

    /**
     * Sending a red packet returns QLiveSendRedpResult. Drawing one uses drawPackage, with a
     * separate result type.
     */
    @POST("/api/luckymoney/sendPackage")
    Flowable<QLiveBaseResponse<QLiveSendRedpResult>> sendPackage(@Body FormBody formBody);

    @POST("/api/chatgroup/updateGroupMemberRole")
    Flowable<QLiveBaseResponse> updateGroupMemberRole(@Body FormBody formBody);

    @POST("/api/chatgroup/updateMessageFreqLimit")
    Flowable<QLiveBaseResponse> updateMessageFreqLimit(@Body FormBody formBody);

    @POST("/api/user/updateThirdMember")
    Flowable<QLiveBaseResponse<ThirdMemberData>> updateThirdMember(@Body FormBody formBody);

    @POST("/api/Coupons/useCoupon")
    Flowable<QLiveBaseResponse> useCoupon(@Body FormBody formBody);

    /**
     * Password login and userRegist take a general RequestBody and return QLiveUserRegist. The
     * third-party logins below use FormBody but return the same type.
     */
    @POST("/api/user/login")
    Flowable<QLiveBaseResponse<QLiveUserRegist>> userLogin(@Body RequestBody requestBody);

    @POST("/api/user/regist")
    Flowable<QLiveBaseResponse<QLiveUserRegist>> userRegist(@Body RequestBody requestBody);

    /**
     * The path uses underscores, unlike the camel-case segments elsewhere, and is sent exactly as
     * written.
     */
    @POST("/api/race/vote_race_team")
    Flowable<QLiveBaseResponse<QLiveMatchVot>> votRaceTeam(@Body FormBody formBody);

    /**
     * WeChat login posts a form body and returns QLiveUserRegist, the same payload as qqlogin and
     * userLogin, so one handler can serve every login route.
     */
    @POST("/api/user/wxlogin")
    Flowable<QLiveBaseResponse<QLiveUserRegist>> wxlogin(@Body FormBody formBody);
}
