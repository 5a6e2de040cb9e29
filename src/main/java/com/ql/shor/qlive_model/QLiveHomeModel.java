/*
 * Implements the home contract's model by handing each request body to the matching call of the
 * shared API client and returning that Flowable unchanged. No operators, thread switching, caching
 * or error handling are added, so subscribers choose schedulers and handle failures. The client
 * singleton is fetched on every call instead of being held. getAttentMatchlist is the one method
 * with a branch. Several methods call an API method under a different name, so search the API by
 * the called name, not the model's name.
 */
package com.ql.shor.qlive_model;

import com.ql.lib.model.GroupAnnounce;
import com.ql.lib.model.GroupInfoData;
import com.ql.lib.model.QLiveHotLive;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.qlive_contract.QLiveHomeContract;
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
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchList;
import com.ql.shor.qlive_model.qlive_entity.QLiveSportMatchScoreList;
import com.ql.shor.qlive_model.qlive_entity.QLiveTaskInfo;
import com.ql.shor.qlive_model.qlive_entity.RecommendExpert;
import com.ql.shor.qlive_model.qlive_entity.ThirdMemberData;
import com.ql.shor.qlive_model.qlive_entity.ThirdPrivateAgent;
import com.ql.shor.qlive_net.QLiveRetrofitClient;
import com.ql.shor.qlive_net.QLiveTaskCheck;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Holds no state, so any instance behaves the same as any other.
 */
public class QLiveHomeModel implements QLiveHomeContract.Model {

    @Override
    public Flowable<QLiveBaseResponse<QLiveRaceTagBean>> getRaceTag(FormBody body) {
        // The form body is passed on as the caller built it; which fields it needs is not checked
        // here.
        return QLiveRetrofitClient.getInstance().getApi().getRaceTag(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveRaceSubTabBean>>> getRaceSubTab(FormBody body) {
        // Data arrives as an ArrayList of sub-tab beans, as the API declares.
        return QLiveRetrofitClient.getInstance().getApi().getRaceSubTab(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveMatchList>> getBasketballMatchInfo(FormBody body) {
        // Shares the QLiveMatchList result type with getMatchInfo but goes to the
        // basketball-specific call.
        return QLiveRetrofitClient.getInstance().getApi().getBasketballMatchInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveAttentUser>>> getAttentAnchors(FormBody body) {
        // getAttentAnchors and getFans both yield QLiveAttentUser lists, so one list handler can
        // serve either.
        return QLiveRetrofitClient.getInstance().getApi().getAttentAnchors(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveAttentUser>>> getFans(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getFans(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> attentAnchor(FormBody body) {
        // Raw QLiveBaseResponse with no typed data, so callers can act only on the base response
        // itself.
        return QLiveRetrofitClient.getInstance().getApi().attentAnchor(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> attentMatch(FormBody body) {
        // Football and basketball follows use separate calls, and the caller picks one by choosing
        // attentMatch or attentBasketballMatch.
        return QLiveRetrofitClient.getInstance().getApi().attentMatch(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> attentBasketballMatch(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().attentBasketballMatch(body);
    }

    /**
     * attentMatchToken picks the list: 1 football, 2 basketball, anything else (every present
     * caller passes 0) the mixed race list.
     */
    @Override
    public Flowable<QLiveBaseResponse<QLiveSportMatchList>> getAttentMatchlist(FormBody body, int attentMatchToken) {
        // All three endpoints return QLiveSportMatchList, so the caller's handler is the same
        // whichever branch runs.
        if (attentMatchToken == 1) {
            return QLiveRetrofitClient.getInstance().getApi().getFootballAttentMatchlist(body);
        }
        if (attentMatchToken == 2) {
            return QLiveRetrofitClient.getInstance().getApi().getBasketballAttentMatchlist(body);
        }
        return QLiveRetrofitClient.getInstance().getApi().getAttentMatchlist(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveHomeAd>> getHomePopAd(FormBody body) {
        // Returns a single QLiveHomeAd, not a list.
        return QLiveRetrofitClient.getInstance().getApi().getHomePopAd(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveSportMatchList>> getDateMatch(FormBody body) {
        // Same QLiveSportMatchList result type as getAttentMatchlist.
        return QLiveRetrofitClient.getInstance().getApi().getDateMatch(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveSearchAllMatchScoreBean>> searchAllMatchScore(FormBody body) {
        // Returns one combined QLiveSearchAllMatchScoreBean instead of a plain list.
        return QLiveRetrofitClient.getInstance().getApi().searchAllMatchScore(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveLeagueMatchBean>> searchLeagueMatchScore(FormBody body) {
        // searchLeagueMatchScore and searchTeamScore share QLiveLeagueMatchBean and differ only in
        // which API call they hit.
        return QLiveRetrofitClient.getInstance().getApi().searchLeagueMatchScore(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveLeagueMatchBean>> searchTeamScore(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().searchTeamScore(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveSportMatchScoreList>> searchMatchScore(FormBody body) {
        // Unlike the other score searches, this yields a QLiveSportMatchScoreList.
        return QLiveRetrofitClient.getInstance().getApi().searchMatchScore(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<QLiveProfit>>> getProfitList(FormBody body) {
        // Paged result: the items come wrapped in QLivePageInfo, so paging state comes from the
        // response rather than from this class.
        return QLiveRetrofitClient.getInstance().getApi().getProfitList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<MoneyProfitDetail>> getMoneyProfitDetail(FormBody body) {
        // Names differ here. getMoneyProfitDetail calls the API's getProfitDetails, so a search
        // for the model name will not find the endpoint.
        return QLiveRetrofitClient.getInstance().getApi().getProfitDetails(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<MoneyProfit>>> getMoneyProfitList(FormBody body) {
        // Paged like getProfitList, but over MoneyProfit items.
        return QLiveRetrofitClient.getInstance().getApi().getMoneyProfitList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<PopEnquityData>> getPopupCoupons(FormBody body) {
        // Returns one PopEnquityData object, unlike the Enquity lists below.
        return QLiveRetrofitClient.getInstance().getApi().getPopupCoupons(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<Enquity>>> getCouponsList(FormBody body) {
        // getCouponsList and getUserPrivileges both produce Enquity lists through different calls.
        return QLiveRetrofitClient.getInstance().getApi().getCouponsList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<Enquity>>> getUserPrivileges(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getUserPrivileges(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> useCoupon(FormBody body) {
        // Raw response: using a coupon brings back no typed data.
        return QLiveRetrofitClient.getInstance().getApi().useCoupon(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePersonalAnchorInfo>> getPersonalAnchorInfo(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getPersonalAnchorInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveLiveChatResponse>> getLiveChat(FormBody body) {
        // Chat history comes back as one QLiveLiveChatResponse object rather than a list.
        return QLiveRetrofitClient.getInstance().getApi().getLiveChat(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<PlatformCustomer>>> getPlatformCustomerServices(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getPlatformCustomerServices(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<GroupInfoData>> getGroupInfo(FormBody body) {
        // Returns GroupInfoData, a type from the shared lib package rather than this app's entity
        // package.
        return QLiveRetrofitClient.getInstance().getApi().getGroupInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveUserRegist>> getUserInfo(FormBody body) {
        // The user info comes back as a QLiveUserRegist, the same type getBannedUserList returns
        // in list form.
        return QLiveRetrofitClient.getInstance().getApi().getUserInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<GroupMemberInfoData>> getVipAdminInfo(FormBody body) {
        // getVipAdminInfo and getMemberInfo return the same GroupMemberInfoData type through
        // different calls.
        return QLiveRetrofitClient.getInstance().getApi().getVipAdminInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<GroupMemberInfoData>> getMemberInfo(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getMemberInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<GroupAnnounce>>> getAnnouncements(FormBody body) {
        // Announcements use the lib package's GroupAnnounce type.
        return QLiveRetrofitClient.getInstance().getApi().getAnnouncements(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<AttendGroup>>> getAttentGroupList(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getAttentGroupList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveRoomManager>>> getMgrList(FormBody body) {
        // Room managers come back as a QLiveRoomManager list.
        return QLiveRetrofitClient.getInstance().getApi().getMgrList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveAnchorMatch>> getAnchorMatch(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getAnchorMatch(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveMatchList>> getMatchInfo(FormBody body) {
        // Same QLiveMatchList type as getBasketballMatchInfo, through the general match call.
        return QLiveRetrofitClient.getInstance().getApi().getMatchInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveTaskCheck>> getShareMessageAward(FormBody body) {
        // Share, check-in, invite and online rewards all return QLiveTaskCheck, so one result
        // handler can process any of them.
        return QLiveRetrofitClient.getInstance().getApi().getShareMessageAward(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<PSimColdMatchData>>> getColdIndexData(FormBody body) {
        // Calls the API's searchColdMatchData; the items arrive paged in QLivePageInfo.
        return QLiveRetrofitClient.getInstance().getApi().searchColdMatchData(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> forbidSendMessage(FormBody body) {
        // Raw response, so the caller learns only from the base response whether the mute went
        // through.
        return QLiveRetrofitClient.getInstance().getApi().forbidSendMessage(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ThirdMemberData>> updateThirdMember(FormBody body) {
        // Returns ThirdMemberData after the update instead of a raw response.
        return QLiveRetrofitClient.getInstance().getApi().updateThirdMember(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveHotLive>> getLiveByAnchor(FormBody body) {
        // Yields a single QLiveHotLive, while getNoMatchLiveList yields a list of them.
        return QLiveRetrofitClient.getInstance().getApi().getLiveByAnchor(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveRedPacketMsg>>> availablePackage(FormBody body) {
        // Red packets come back as a list of QLiveRedPacketMsg.
        return QLiveRetrofitClient.getInstance().getApi().availablePackage(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveTaskCheck>> checkin(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().checkin(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<PSimAICreateResult>> createOrder(FormBody body) {
        // createOrder and createVIPOrder share the PSimAICreateResult type and differ only in the
        // API call.
        return QLiveRetrofitClient.getInstance().getApi().createOrder(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<PSimAICreateResult>> createVIPOrder(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().createVIPOrder(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveTaskCheck>> getInviteFriendAward(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getInviteFriendAward(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> banGroupMemberApply(FormBody body) {
        // Raw response with no typed data.
        return QLiveRetrofitClient.getInstance().getApi().banGroupMemberApply(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveGetExpertPlan>> getExpertPlan(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getExpertPlan(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveMatchList>>> getBannerRecMatch(FormBody body) {
        // Calls the API's getBannerRecMath, spelled that way there, and returns a list of
        // QLiveMatchList.
        return QLiveRetrofitClient.getInstance().getApi().getBannerRecMath(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<PSimAIUserStatus>> getAiUserStatus(FormBody body) {
        // Calls the API's getStatus under a more specific model name.
        return QLiveRetrofitClient.getInstance().getApi().getStatus(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<PSimAIModelPac>>> getaimodelist(FormBody body) {
        // Calls getAiModeList, so the model and API spellings differ.
        return QLiveRetrofitClient.getInstance().getApi().getAiModeList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<PSimAIModelPac>>> getVipModelList(FormBody body) {
        // Calls getviplevelslist and returns the same PSimAIModelPac list type as getaimodelist.
        return QLiveRetrofitClient.getInstance().getApi().getviplevelslist(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveQuizList>> getQuizList(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getQuizList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<PSimAiHomeData>> searchAImodelIndex(FormBody body) {
        // Index data comes back as one PSimAiHomeData object.
        return QLiveRetrofitClient.getInstance().getApi().searchAImodelIndex(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveProfitConsumeType>>> getProfitConsumeType(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getProfitConsumeType(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<PSimCheckVipAwardResult>> checkFirstVipAward(FormBody body) {
        // checkFirstVipAward returns a typed result, while getFirstVipAward below returns a raw
        // response.
        return QLiveRetrofitClient.getInstance().getApi().checkFirstVipAward(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> getFirstVipAward(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getFirstVipAward(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveHotLive>>> getNoMatchLiveList(RequestBody body) {
        // The only method taking a RequestBody instead of a FormBody, so any body type, not only a
        // form, can be passed on.
        return QLiveRetrofitClient.getInstance().getApi().getNoMatchLiveList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<Map<String, Integer>>> getRecentMatchCount(FormBody body) {
        // Data is a map from String keys to Integer counts. Which keys appear is up to the API.
        return QLiveRetrofitClient.getInstance().getApi().getRecentMatchCount(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveUserRegist>>> getBannedUserList(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getBannedUserList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveNotifyPageInfo<QLiveNotifyMsg>>> getNotifyMsg(FormBody body) {
        // Paged through QLiveNotifyPageInfo, a different wrapper from QLivePageInfo, so its paging
        // fields are read differently.
        return QLiveRetrofitClient.getInstance().getApi().getNotifyMsg(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveRealLives>> getRealLives(FormBody body) {
        // Returns one QLiveRealLives container.
        return QLiveRetrofitClient.getInstance().getApi().getRealLives(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<AdSenderHandleData>> freeVipSenderHandle(FormBody body) {
        // Returns AdSenderHandleData describing how the request was handled.
        return QLiveRetrofitClient.getInstance().getApi().freeVipSenderHandle(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<ThirdPrivateAgent>>> getUserThirdPrivateAgent(FormBody body) {
        // Returns a list of ThirdPrivateAgent.
        return QLiveRetrofitClient.getInstance().getApi().getUserThirdPrivateAgent(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<PSimDiffMatchData>>> getDiffMatchData(FormBody body) {
        // Calls the API's searchDiffMatchData; the items are paged.
        return QLiveRetrofitClient.getInstance().getApi().searchDiffMatchData(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<PSimMarginMatchData>>> getMarginAnylyzeData(FormBody body) {
        // Calls searchMarginMatchData; the items are paged PSimMarginMatchData.
        return QLiveRetrofitClient.getInstance().getApi().searchMarginMatchData(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveTaskInfo>> getTaskInfo(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getTaskInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> modifyGroupBaseInfo(FormBody body) {
        // This group edit and the member and announcement edits after it all return raw responses,
        // giving only success or failure and no updated data.
        return QLiveRetrofitClient.getInstance().getApi().modifyGroupBaseInfo(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> addGroupMember(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().addGroupMember(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> deleteGroupMember(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().deleteGroupMember(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> inviteGroupMember(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().inviteGroupMember(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> updateGroupMemberRole(FormBody body) {
        // The role change also returns only the raw response, so any new role must be reloaded
        // separately.
        return QLiveRetrofitClient.getInstance().getApi().updateGroupMemberRole(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> createAnnouncement(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().createAnnouncement(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> deleteAnnouncement(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().deleteAnnouncement(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> pinAnnouncement(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().pinAnnouncement(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveTaskCheck>> getOnlineAward(FormBody body) {
        // The online reward shares QLiveTaskCheck with the other task rewards.
        return QLiveRetrofitClient.getInstance().getApi().getOnlineAward(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLivePageInfo<PSimSBRangeHitData>>> getBosArrayData(FormBody body) {
        // Calls the API's searchSbMatchData; the items are paged PSimSBRangeHitData.
        return QLiveRetrofitClient.getInstance().getApi().searchSbMatchData(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<RecommendExpert>>> getRecommendExpert(FormBody body) {
        // getRecommendExpert and searchUser both yield RecommendExpert lists, so one list view can
        // serve either.
        return QLiveRetrofitClient.getInstance().getApi().getRecommendExpert(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> quitGroup(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().quitGroup(body);
    }

    @Override
    public Flowable<QLiveBaseResponse> updateMessageFreqLimit(FormBody body) {
        // Raw response with no typed data.
        return QLiveRetrofitClient.getInstance().getApi().updateMessageFreqLimit(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveNews>> getNews(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getNews(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<NewAdsData>> getActivityList(FormBody body) {
        // getActivityList returns a NewAdsData container, while getActivityDetail returns a single
        // NewAds.
        return QLiveRetrofitClient.getInstance().getApi().getActivityList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<NewAds>> getActivityDetail(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().getActivityDetail(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<PSimAIMarginLeague>>> searchMarginTournamentRank() {
        // Takes no body, so no form fields are sent from this side.
        return QLiveRetrofitClient.getInstance().getApi().searchMarginTournamentRank();
    }

    @Override
    public Flowable<QLiveBaseResponse<QLiveMatchVot>> votRaceTeam(FormBody body) {
        // The vote result comes back as QLiveMatchVot.
        return QLiveRetrofitClient.getInstance().getApi().votRaceTeam(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<RecommendExpert>>> searchUser(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().searchUser(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<ArrayList<QLiveGetExpertPlan>>> getLiveExpertPlanList(FormBody body) {
        // Returns a list of QLiveGetExpertPlan, while getExpertPlan returns one.
        return QLiveRetrofitClient.getInstance().getApi().getLiveExpertPlanList(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<String>> addWatchLiveStage(FormBody body) {
        // The data is a plain String; the watch, comment and friend calls here share this shape.
        return QLiveRetrofitClient.getInstance().getApi().addWatchLiveStage(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<String>> addSendCommentStage(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().addSendCommentStage(body);
    }

    @Override
    public Flowable<QLiveBaseResponse<String>> addOperateFriend(FormBody body) {
        return QLiveRetrofitClient.getInstance().getApi().addOperateFriend(body);
    }
}
