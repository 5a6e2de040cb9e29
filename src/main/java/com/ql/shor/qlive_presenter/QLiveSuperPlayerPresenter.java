/*
 * Presenter for a live-stream player screen that turns view requests into form-encoded network
 * calls and routes the results back to the attached view. Each method builds an OkHttp FormBody,
 * gets a Flowable from the model made in the constructor, applies QLiveRxScheduler.Flo_io_main for
 * threading, and binds the subscription to the view's lifecycle through bindAutoDispose. On
 * success a matching view callback gets the response or its data; on error the throwable goes to
 * onQLiveErrorCathed. Many requests also carry uid and token read from the MyUserInstance
 * singleton, and most methods first check isViewAttached and finish by hiding the loading
 * indicator.
 */
package com.ql.shor.qlive_presenter;

import android.text.TextUtils;

import autodispose2.FlowableSubscribeProxy;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.ql.lib.base.QLiveBasePresenter;
import com.ql.lib.utils.AppManager;
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat;
import com.ql.shor.qlive_model.QLiveSuperPlayerModel;
import com.ql.shor.qlive_model.qlive_entity.PSimOnline;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveChatResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList;
import com.ql.shor.qlive_net.QLiveRxScheduler;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.FormBody;

/**
 * The view field used throughout is inherited from QLiveBasePresenter, so the callbacks here only
 * reach a screen while that base class holds one.
 */
public class QLiveSuperPlayerPresenter extends QLiveBasePresenter<QLiveSuperPlayerContrat.View> implements QLiveSuperPlayerContrat.Presenter {

    /**
     * Sole source of the request Flowables; assigned once in the constructor, though getLiveInfo
     * and getAnnouncements still check it for null before use.
     */
    private QLiveSuperPlayerContrat.Model model;

    public QLiveSuperPlayerPresenter() {
        model = new QLiveSuperPlayerModel();
    }

    /**
     * Loads one match's details; category 1 calls model.getMatchInfo and any other value, such as
     * 2 or 0, calls getBasketballMatchInfo, with both sending only the matchid field.
     */
    @Override
    public void getMatchInfo(String matchId, int category) {
        if (!isViewAttached()) return;
        // Declared raw because the two model calls are chosen at runtime, which is why the chain
        // below casts the to() result to FlowableSubscribeProxy and each lambda to an explicit
        // Consumer type.
        Flowable flowable;
        if (category == 1) {
            flowable = model.getMatchInfo(new FormBody.Builder().
                    add("matchid", matchId)
                    .build());
        } else {
            flowable = model.getBasketballMatchInfo(new FormBody.Builder().
                    add("matchid", matchId).build());
        }
        ((FlowableSubscribeProxy) flowable
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose()))
                .subscribe((Consumer<QLiveBaseResponse>) qLiveBaseResponse -> {
                    // The callback runs later on the main thread, so it returns without touching
                    // the UI if the view field is null by then.
                    if (view == null){
                        return;
                    }
                    // A response that is not successful leads to no view callback besides hiding
                    // the loading indicator, and its message is not shown.
                    if (qLiveBaseResponse.isSuccess()) {
                        // The raw-typed chain leaves getData unchecked at compile time; the cast
                        // requires the parsed data to be a QLiveMatchList.
                        view.setMatchInfo((QLiveMatchList)qLiveBaseResponse.getData());
                    }
                    // Reached on both success and failure responses, so the indicator is hidden
                    // whatever the server answered.
                    view.dismissQLiveLoading();
                }, (Consumer<Throwable>) throwable -> {
                    if (view == null){
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Shows the progress dialog before the request and passes the whole response to the view
     * without an isSuccess check, leaving success handling to the view; both callbacks hide the
     * dialog again.
     */
    public void getLiveInfo(String liveId) {
        if (!isViewAttached() || model == null) return;
        view.showQLivePrgDlg();
        model.getLiveInfo(new FormBody.Builder().add("liveid", liveId).build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null){
                        return;
                    }
                    view.getLiveInfo(qLiveBaseResponse);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null){
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Fetches chat data for a live room, sending the id under the same liveid field that
     * getLiveInfo uses.
     */
    public void getLiveChat(String id){
        if (!isViewAttached()) return;
        model.getLiveChat(new FormBody.Builder().add("liveid", id).build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveLiveChatDataBaseResponse -> {
                    if (view == null){
                        return;
                    }
                    // Only a non-null response reaches the view; its data is cast to
                    // QLiveLiveChatResponse, which must match what the model parsed.
                    if (qLiveLiveChatDataBaseResponse != null) {
                        view.setLiveChat((QLiveLiveChatResponse)qLiveLiveChatDataBaseResponse.getData());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null){
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * 房间禁言用户 user_id 列表
     *
     * @param anchorId ID
     */
    public void getBannedUserList(String anchorId,String page){
        // The page string is passed through as given, while size is fixed at 1000 entries per
        // request.
        if (!isViewAttached())return;
        model.getBannedUserList(new FormBody.Builder().add("anchorid",anchorId).add("page",page).add("size","1000").build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null){
                        return;
                    }
                    // A failed response shows the server message as a toast, and the loading
                    // indicator is hidden in both cases.
                    if (!qLiveBaseResponse.isSuccess()) {
                        ToastUtils.showT(qLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Looks up online status for a user; it never shows or hides the loading indicator, unlike
     * most other requests here.
     */
    @Override
    public void getOnline(String userId) {
        if (!isViewAttached()) return;
        // OkHttp's FormBody.Builder.add does not accept a null value, so a null userId returns
        // before the body is built.
        if (userId == null) return;
        model.getOnline(new FormBody.Builder().add("userid", userId).build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    // Guards both a null response and a failed one; only a successful response
                    // hands its PSimOnline data to the view.
                    if (qLiveBaseResponse != null && qLiveBaseResponse.isSuccess()) {
                        view.getOnline((PSimOnline)qLiveBaseResponse.getData());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Needs the singleton and its user info to exist, because uid and token are read from them; if
     * either is missing the method returns silently and no request is made.
     */
    public void getQuizBalance(String quiz_id) {
        if (!isViewAttached()) return;
        if (MyUserInstance.getInstance() == null) return;
        if (MyUserInstance.getInstance().getUserinfo() == null) return;
        model.getQuizBalance(new FormBody.Builder()
                .add("platform", "2")
                .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                .add("quiz_id", quiz_id)
                .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    // Success passes the full response to the view; failure shows the server
                    // message as a toast, and both paths then hide the loading indicator.
                    if (qLiveBaseResponse.isSuccess()) {
                        view.getQuizBalance(qLiveBaseResponse);
                    }else {
                        ToastUtils.showT(qLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Sends the anchor id and platform always, and adds uid and token only when user info is
     * present, so a visitor with no session still gets the request without credentials.
     */
    public void availablePackage(String anchorId) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder()
                .add("anchorid", anchorId)
                .add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId()).add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        // The progress dialog is shown just before subscribing and is dismissed in both the
        // success and the error callback.
        view.showQLivePrgDlg();
        model.availablePackage(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(bPackagelist -> {
                    if (bPackagelist.isSuccess()) {
                        view.availablePackage(bPackagelist);
                    }else {
                        ToastUtils.showT(bPackagelist.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Three guards must all pass before any request: the singleton exists, it holds user info, and
     * visitorIsLogin2 returns true.
     */
    public void drawPackage(String order_id) {
        if (!isViewAttached()) return;
        if (MyUserInstance.getInstance() == null) return;
        if (MyUserInstance.getInstance().getUserinfo() == null) return;
        if (!MyUserInstance.getInstance().visitorIsLogin2()) return;
        view.showQLivePrgDlg();
        // A null order_id is sent as an empty string rather than passed to add, which would not
        // accept null; the result goes to the view without an isSuccess check.
        model.drawPackage(new FormBody.Builder()
                .add("orderid", order_id == null ? "" : order_id)
                .add("platform", "2")
                .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(listBaseResponse -> {
                    view.drawPackage(listBaseResponse);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Fetches one page of the user's send history; page is converted with String.valueOf, so page
     * 3 is sent as "3".
     */
    public void sendHistoryList(int page) {
        if (!isViewAttached()) return;
        if (MyUserInstance.getInstance() == null) return;
        if (MyUserInstance.getInstance().getUserinfo() == null) return;
        if (!MyUserInstance.getInstance().visitorIsLogin2()) return;
        model.sendHistoryList(new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("platform", "2")
                .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(packageWinner -> {
                    if (packageWinner.isSuccess()) {
                        view.sendHistoryList(packageWinner);
                    }else {
                        // On failure the view gets both a toast and onQLiveErrorCathed(null), so
                        // the view's error handler must accept a null throwable here.
                        ToastUtils.showT(packageWinner.getMsg());
                        view.onQLiveErrorCathed(null);
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });

    }

    /**
     * Requires visitorIsLogin2 to return true; every argument, including bag, is added to the form
     * exactly as the caller passes it.
     */
    public void sendGift(String count, String anchorid, String liveid, String giftid, String bag) {
        if (MyUserInstance.getInstance() == null) {
            return;
        }
        if (!MyUserInstance.getInstance().visitorIsLogin2()) {
            return;
        }
        model.sendGift(new FormBody.Builder()
                .add("platform", "2")
                .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                .add("count", count)
                .add("anchorid", anchorid)
                .add("bag", bag)
                .add("liveid", liveid)
                .add("giftid", giftid)
                .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(load -> {
                    if (load.isSuccess()) {
                        // The generic data arrives as a Gson LinkedTreeMap, and the numeric gold
                        // entry is read from it by key.
                        Object gold = ((LinkedTreeMap) load.getData()).get("gold");
                        // The gold value goes through its string form to a Double and is truncated
                        // to int: a gold of 120.0 gives "120.0", then 120, then "120" for the
                        // view, and 99.9 would become 99.
                        int g = new Double(Double.valueOf(gold.toString())).intValue();
                        view.sendSuccess(g + "");
                    } else {
                        if (load.getStatus() == 2) {
                            // session expired: clear the user and go back to login
                            SPUtils.getInstance().remove("USER_REGIST");
                            MyUserInstance.getInstance().setUserInfo(null);
                            // The login screen is started before the other activities are
                            // finished, so AppManager still has it when finishing everything
                            // except the login class.
                            AppManager.getAppManager().startActivity(QLivePhoneLoginActivity.class);
                            AppManager.getAppManager().finishOthersActivity(QLivePhoneLoginActivity.class);
                        } else {
                            // Any other failure status is shown through the view's showMessage
                            // rather than a toast.
                            view.showMessage(load.getMsg());
                        }
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Requests the package list; uid and token are added only when user info exists, so the call
     * goes out with or without a session.
     */
    public void packageList() {
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId()).add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }

        model.packageList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(bPackagelist -> {
                    // Success hands the response to the view, failure shows the server message as
                    // a toast, and the indicator is hidden either way.
                    if (bPackagelist.isSuccess()) {
                        view.packageList(bPackagelist);
                    }else {
                        ToastUtils.showT(bPackagelist.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * 发送红包礼包
     *
     * @param lm_id      红包礼包ID
     * @param anchor_id  主播id
     * @param live_id    直播间id
     */
    public void sendPackage(String lm_id, String anchor_id, String live_id, String draw_total,String draw_ranking) {
        // Returns silently unless the view is attached and user info exists, because uid and token
        // below are read unconditionally.
        if (!isViewAttached()) return;
        if (MyUserInstance.getInstance() == null) return;
        if (MyUserInstance.getInstance().getUserinfo() == null) return;
        view.showQLivePrgDlg();
        // Parameter names differ from form fields: draw_total is sent as only_room and
        // draw_ranking as only_attent, while lm_id, anchorid and liveid carry the other three
        // arguments.
        model.sendPackage(new FormBody.Builder()
                .add("lm_id", lm_id)
                .add("anchorid", anchor_id)
                .add("liveid", live_id)
                .add("only_room", draw_total)
                .add("only_attent", draw_ranking)
                .add("platform", "2")
                .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(sendGift -> {
                    // The response reaches the view without an isSuccess check, so the view
                    // decides how to treat a failed send.
                    view.sendPackage(sendGift);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Pages through draw history; uid and token are optional, as in packageList, and only the page
     * number varies between calls.
     */
    public void drawHistoryList(int page) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId()).add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.drawHistoryList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(drawHistory -> {
                    // A failed response only shows a toast; the view is not told, but the loading
                    // indicator is still hidden.
                    if (drawHistory.isSuccess()) {
                        view.drawHistoryList(drawHistory);
                    }else {
                        ToastUtils.showT(drawHistory.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Same request shape as drawHistoryList, sent to the return-history call: page, platform and,
     * when a user is present, uid and token.
     */
    public void returnHistoryList(int page) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId()).add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }

        model.returnHistoryList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(returnHistory -> {
                    // Success goes to returnHistoryList on the view; failure becomes a toast, and
                    // both paths hide the indicator.
                    if (returnHistory.isSuccess()) {
                        view.returnHistoryList(returnHistory);
                    }else {
                        ToastUtils.showT(returnHistory.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Needs user info for uid and token but, unlike sendHistoryList, does not check
     * visitorIsLogin2; a null order_id is sent as an empty string.
     */
    public void packageWinnerList(String order_id, int page) {
        if (!isViewAttached()) return;
        if (MyUserInstance.getInstance() == null) return;
        if (MyUserInstance.getInstance().getUserinfo() == null) return;
        model.packageWinnerList(new FormBody.Builder()
                .add("orderid", order_id == null ? "" : order_id)
                .add("page", String.valueOf(page))
                .add("platform", "2")
                .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(packageWinner -> {
                    if (packageWinner.isSuccess()) {
                        view.packageWinnerList(packageWinner);
                    }else {
                        // Failure both toasts the message and calls onQLiveErrorCathed with null,
                        // matching sendHistoryList's handling.
                        ToastUtils.showT(packageWinner.getMsg());
                        view.onQLiveErrorCathed(null);
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Each form field is added only when its argument is non-empty; TextUtils.isEmpty treats both
     * null and "" as empty, so such arguments are left out of the body.
     */
    @Override
    public void attentGroupAnchor(String anchorId, String type, String notify) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(anchorId)) {
            builder.add("anchor_id", anchorId);
        }
        if (!TextUtils.isEmpty(type)) {
            builder.add("type", "0");
        }
        if (!TextUtils.isEmpty(notify)) {
            builder.add("notify", notify);
        }
        model.attentGroupAnchor(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(emptyBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    // The view receives the caller's type argument along with the response, and
                    // neither callback touches the loading indicator.
                    view.attentGroupAnchor(emptyBaseResponse, type);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * group_id and role are each optional in the form; an empty argument simply omits that field.
     */
    @Override
    public void getGroupInfo(String groupId, String role) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(groupId)) {
            builder.add("group_id", groupId);
        }
        if (!TextUtils.isEmpty(role)) {
            builder.add("role", role);
        }
        model.getGroupInfo(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(getGroupInfoEntityBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getGroupInfo(getGroupInfoEntityBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Arguments map to fields in a different order: ginviterId is sent as invitee_id, inviterId as
     * inviter_id, and groupId as chat_group_id.
     */
    @Override
    public void addGroupMember(String groupId, String ginviterId, String inviterId) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(inviterId)) {
            builder.add("inviter_id", inviterId);
        }
        if (!TextUtils.isEmpty(ginviterId)) {
            builder.add("invitee_id", ginviterId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            builder.add("chat_group_id", groupId);
        }
        model.addGroupMember(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(addGroupMemberEntityBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.addGroupMember(addGroupMemberEntityBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Uses the same category rule as getMatchInfo, with 1 choosing attentMatch and any other value
     * attentBasketballMatch; scheduleStatus is sent under the type field.
     */
    @Override
    public void attentMatch(String matchId, int category, String scheduleStatus) {
        if (!isViewAttached()) return;
        Flowable flowable;
        if (category == 1) {
            flowable = model.attentMatch(new FormBody.Builder()
                    .add("matchid", matchId)
                    .add("type", scheduleStatus)
                    .build());
        } else {
            flowable = model.attentBasketballMatch(new FormBody.Builder()
                    .add("matchid", matchId)
                    .add("type", scheduleStatus)
                    .build());
        }
        ((FlowableSubscribeProxy) flowable
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose()))
                .subscribe((Consumer<QLiveBaseResponse>) qLiveBaseResponse -> {
                    if (view == null){
                        return;
                    }
                    // Only a successful response calls the view's attentMatch; a failed one just
                    // hides the loading indicator.
                    if (qLiveBaseResponse.isSuccess()) {
                        view.attentMatch(qLiveBaseResponse);
                    }
                    view.dismissQLiveLoading();
                }, (Consumer<Throwable>) throwable -> {
                    if (view == null){
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Fetches the blacklist for a chat group, adding chat_group_id only when the id is non-empty.
     */
    @Override
    public void getBlackListsByUser(String groupId) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(groupId)) {
            builder.add("chat_group_id", groupId);
        }
        model.getBlackListsByUser(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(getBlackListsByUserEntityBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getBlackListsByUser(getBlackListsByUserEntityBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Checks only for null, not emptiness, so an empty userId or gId is still sent as an empty
     * field while a null one is left out.
     */
    @Override
    public void quitGroup(String userId, String gId) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder();
        if (userId != null) {
            builder.add("user_id", userId);
        }
        if (gId != null) {
            builder.add("chat_group_id", gId);
        }
        model.quitGroup(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(emptyBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.quitGroup(emptyBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * The liveId argument is sent under chat_group_id; when model is null the method does nothing
     * and the view gets no callback.
     */
    @Override
    public void getAnnouncements(String liveId) {
        if (!isViewAttached()) return;
        if (model != null) {
            FormBody.Builder builder = new FormBody.Builder();
            if (liveId != null) {
                builder.add("chat_group_id", liveId);
            }
            model.getAnnouncements(builder.build())
                    .compose(QLiveRxScheduler.Flo_io_main())
                    .to(view.bindAutoDispose())
                    .subscribe(BaseQLiveResponse -> {
                        if (view == null) {
                            return;
                        }
                        view.getAnnouncements(BaseQLiveResponse);
                        view.dismissQLiveLoading();
                    }, throwable -> {
                        if (view == null) {
                            return;
                        }
                        view.onQLiveErrorCathed(throwable);
                        view.dismissQLiveLoading();
                    });
        }
    }

    /**
     * The type value is added to the form and also echoed back to the view with the response.
     */
    @Override
    public void freeVipSenderHandle(String type) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder();
        model.freeVipSenderHandle(builder.add("type", type).build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(baseQLiveResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.freeVipSenderHandle(type, baseQLiveResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * The ad id is sent as video_ad_id and handed back to the view together with the response.
     */
    @Override
    public void adSenderHandle(String video_ad_id) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder();
        model.adSenderHandle(builder.add("video_ad_id", video_ad_id).build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(emptyBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.adSenderHandle(video_ad_id, emptyBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Fetches messages for a group, adding group_id only when the id is non-empty; neither
     * callback changes the loading indicator.
     */
    @Override
    public void getAnchorfansRoomMessages(String groupId) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(groupId)) {
            builder.add("group_id", groupId);
        }
        model.getAnchorfansRoomMessages(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(getAnchorfansRoomMessagesEntityBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getAnchorfansRoomMessages(getAnchorfansRoomMessagesEntityBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }
}
