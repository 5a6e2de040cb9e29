/*
 * Presenter behind the home screen's contract. Each network method first checks that a view is
 * attached, then packs its arguments into an okhttp form body and hands it to one method of the
 * QLiveHomeModel built in the constructor. The single reply comes back through
 * QLiveRxScheduler.Flo_io_main() and the view's bindAutoDispose(), and is routed to a matching
 * view callback, with failures going to view.onQLiveErrorCathed. Signed-in identity is read from
 * the shared MyUserInstance singleton, either as a hard precondition or as optional uid and token
 * fields. getTimeData is the one method with no request: it builds a 30-day date list off the main
 * thread.
 */
package com.ql.shor.qlive_presenter;

import android.text.TextUtils;

import com.ql.lib.base.QLiveBasePresenter;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_model.QLiveHomeModel;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList;
import com.ql.shor.qlive_model.qlive_entity.QLiveSearchTimeBean;
import com.ql.shor.qlive_net.QLiveRxScheduler;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

public class QLiveHomePresenter extends QLiveBasePresenter<QLiveHomeContract.View> implements QLiveHomeContract.Presenter {

    /**
     * Data source behind every request. It is created once per presenter and, being final, is only
     * read afterwards. No method stores a model result; each reply is consumed inside its own
     * subscription.
     */
    private final QLiveHomeContract.Model model;

    /**
     * Builds its own QLiveHomeModel, so the presenter needs no arguments. The view is supplied
     * separately through the base class, and that is what isViewAttached checks before any
     * request.
     */
    public QLiveHomePresenter() {
        this.model = new QLiveHomeModel();
    }

    /**
     * Joins a member to a chat group with is_via_invite_link fixed at "1". The inviter, invitee
     * and group ids are each added only when non-empty, so an empty id leaves its key out of the
     * form instead of sending a blank value. The raw response goes to view.addGroupMember whatever
     * its success flag, so that handler has to inspect it. No loading indicator is shown or
     * dismissed.
     */
    @Override
    public void addGroupMember(String chatGroupId, String memberId, String userId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("is_via_invite_link", "1");
        if (!TextUtils.isEmpty(userId)) {
            builder.add("inviter_id", userId);
        }
        if (!TextUtils.isEmpty(memberId)) {
            builder.add("invitee_id", memberId);
        }
        if (!TextUtils.isEmpty(chatGroupId)) {
            builder.add("chat_group_id", chatGroupId);
        }
        // The chain shared by every network method in this class. The model returns a Flowable for
        // the form, Flo_io_main() is composed in, and to(view.bindAutoDispose()) ties the
        // subscription to the view before subscribe attaches the success and error consumers.
        model.addGroupMember(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    // The consumers run after the reply arrives, not when the request is sent, so
                    // view is checked again here rather than relying on the attach check made
                    // before sending.
                    if (view == null) {
                        return;
                    }
                    view.addGroupMember(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    public void addOperateFriend(String liveId, String operateUid) {
        if (!isViewAttached()) {
            return;
        }
        model.addOperateFriend(new FormBody.Builder()
                        .add("operate_uid", operateUid)
                        .add("liveid", liveId)
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(stringQLiveBaseListMsgResponse -> {
                    // isSuccess picks between handing getData() to the view and toasting getMsg();
                    // the dismiss after the branch runs in both cases.
                    if (stringQLiveBaseListMsgResponse.isSuccess()) {
                        view.addOperateFriend(stringQLiveBaseListMsgResponse.getData());
                    } else {
                        ToastUtils.showT(stringQLiveBaseListMsgResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Requires a signed-in user: it returns early unless both the MyUserInstance singleton and its
     * user info exist, then posts platform "2" with that user's uid and token. Only successful
     * replies reach view.addSendCommentStage. A failed reply produces no callback at all, and
     * loading is never dismissed here.
     */
    @Override
    public void addSendCommentStage() {
        // The three-part guard reads the singleton afresh each time, so a sign-out between the
        // guard and the form build is not protected against. The guard only keeps the builder's
        // getId and getToken calls off a missing user info at this point.
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.addSendCommentStage(new FormBody.Builder()
                        .add("platform", "2")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseResponse.isSuccess()) {
                        view.addSendCommentStage(qLiveBaseResponse);
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Same signed-in precondition and the same three fields as addSendCommentStage, posted to the
     * model's watch-live stage endpoint. A failed reply is dropped silently. Only a thrown error
     * reaches onQLiveErrorCathed.
     */
    @Override
    public void addWatchLiveStage() {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.addWatchLiveStage(new FormBody.Builder()
                        .add("platform", "2")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseResponse.isSuccess()) {
                        view.addWatchLiveStage(qLiveBaseResponse);
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Posts an anchor id and a type code with the user's uid and token. Besides the signed-in
     * precondition, it also returns early when anchorId is empty, so a blank id never produces a
     * request. A failed reply's message is shown through view.showMgs, and loading is dismissed on
     * both the success and error paths once the view null check passes.
     */
    @Override
    public void attentAnchor(String anchorId, String type) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null || TextUtils.isEmpty(anchorId)) {
            return;
        }
        model.attentAnchor(new FormBody.Builder()
                        .add("platform", "2")
                        .add("anchorid", anchorId)
                        .add("type", type)
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseResponse.isSuccess()) {
                        view.attentAnchor(qLiveBaseResponse);
                    } else {
                        view.showMgs(qLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Calls the same model endpoint as attentAnchor but adds a notify field taken from follow, and
     * reports to view.attentAnchorFollow. Its guard has no empty check on anchorId, so unlike
     * attentAnchor a blank id is still sent.
     */
    @Override
    public void attentAnchorFollow(String anchorId, String type, String follow) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.attentAnchor(new FormBody.Builder()
                        .add("platform", "2")
                        .add("anchorid", anchorId)
                        .add("type", type)
                        .add("notify", follow)
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseResponse.isSuccess()) {
                        view.attentAnchorFollow(qLiveBaseResponse);
                    } else {
                        view.showMgs(qLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * mtype selects the endpoint. A value of 1 goes to model.attentMatch, and any other value,
     * such as 2 or 0, goes to attentBasketballMatch. Both receive the same five fields, so a field
     * change has to be made in both branches.
     */
    @Override
    public void attentMatch(String matchId, int mtype, String type) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        // Declared before the branch so that a single subscription chain below serves whichever
        // endpoint was chosen.
        Flowable<QLiveBaseResponse> attentMatch;
        if (mtype == 1) {
            attentMatch = model.attentMatch(new FormBody.Builder()
                    .add("matchid", matchId)
                    .add("platform", "2")
                    .add("type", type)
                    .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .build());
        } else {
            attentMatch = model.attentBasketballMatch(new FormBody.Builder()
                    .add("matchid", matchId)
                    .add("platform", "2")
                    .add("type", type)
                    .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                    .build());
        }
        attentMatch.compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe((Consumer<QLiveBaseResponse>) qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    // A failed reply only ends the loading state; the view gets neither the
                    // response nor a message.
                    if (qLiveBaseListResponse.isSuccess()) {
                        view.attentMatch(qLiveBaseListResponse);
                    }
                    view.dismissQLiveLoading();
                }, (Consumer<Throwable>) throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Usable by visitors. anchorid, not_only_room (taken from type) and platform are always sent,
     * while uid and token are added only for a present, logged-in user. Failures are toasted from
     * the server message, and loading is dismissed on every path past the null check.
     */
    @Override
    public void availablePackage(String anchorId, String type) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("anchorid", anchorId)
                .add("not_only_room", type)
                .add("platform", "2");
        // The optional-identity pattern used throughout the class. The singleton and its user info
        // must both be non-null and visitorIsLogin2 must return true; otherwise the request goes
        // out with no uid or token.
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.availablePackage(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseResponse.isSuccess()) {
                        view.availablePackage(qLiveBaseResponse);
                    } else {
                        ToastUtils.showT(qLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Files a ban application for a chat group. member_list[] and images[] use array-style keys,
     * but each is added once with the whole string passed in as its value. Each field is omitted
     * when empty, and the reply goes straight to view.banGroupMemberApply without a success check.
     */
    @Override
    public void banGroupMemberApply(String chatGroupId, String memberList, String entendReason, String annex) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(memberList)) {
            builder.add("member_list[]", memberList);
        }
        if (!TextUtils.isEmpty(annex)) {
            builder.add("images[]", annex);
        }
        if (!TextUtils.isEmpty(chatGroupId)) {
            builder.add("chat_group_id", chatGroupId);
        }
        if (!TextUtils.isEmpty(entendReason)) {
            builder.add("description", entendReason);
        }
        model.banGroupMemberApply(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.banGroupMemberApply(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Posts an empty form, so the server receives no fields from this method. The reply goes to
     * view.checkFirstVipAward unchecked, and the loading state is not touched.
     */
    @Override
    public void checkFirstVipAward() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        model.checkFirstVipAward(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListMsgResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.checkFirstVipAward(qLiveBaseListMsgResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Signed-in only. reCheckin is sent as its decimal string, so 1 becomes "1" and 0 becomes "0".
     * The response is given to view.getCheckIn whether or not it succeeded, and loading is
     * dismissed afterwards.
     */
    @Override
    public void checkin(int reCheckin) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.checkin(new FormBody.Builder()
                        .add("platform", "2")
                        .add("recheckin", String.valueOf(reCheckin))
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.getCheckIn(response);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Group id, title, content, creator id and images are each sent only when non-empty. An empty
     * title therefore omits the title field rather than sending a blank one. The reply is
     * forwarded to view.createAnnouncement unchecked.
     */
    @Override
    public void createAnnouncement(String chatId, String title, String content, String userId, String imgs) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(chatId)) {
            builder.add("chat_group_id", chatId);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.add("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.add("content", content);
        }
        if (!TextUtils.isEmpty(userId)) {
            builder.add("created_by", userId);
        }
        if (!TextUtils.isEmpty(imgs)) {
            builder.add("images", imgs);
        }
        model.createAnnouncement(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.createAnnouncement(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * payment_id is left out when empty, which sends an empty form. The reply is forwarded
     * unchecked, and loading is not touched.
     */
    @Override
    public void createOrder(String paymentId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(paymentId)) {
            builder.add("payment_id", paymentId);
        }
        model.createOrder(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListMsgResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.createOrder(qLiveBaseListMsgResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * The product id goes out under the plain key id and is omitted when empty. The reply is
     * forwarded to view.createVIPOrder unchecked.
     */
    @Override
    public void createVIPOrder(String productId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(productId)) {
            builder.add("id", productId);
        }
        model.createVIPOrder(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListMsgResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.createVIPOrder(qLiveBaseListMsgResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Only null is checked here, not emptiness, so an empty string id is still sent as an empty
     * annoucement_id value. The reply is forwarded unchecked.
     */
    @Override
    public void deleteAnnouncement(String annoId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (annoId != null) {
            builder.add("annoucement_id", annoId);
        }
        model.deleteAnnouncement(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListMsgResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.deleteAnnouncement(qLiveBaseListMsgResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * member_list is sent without the [] suffix that banGroupMemberApply and forbidSendMessage
     * use. Both fields are skipped when empty, and the reply is forwarded unchecked.
     */
    @Override
    public void deleteGroupMember(String chatId, String members) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(members)) {
            builder.add("member_list", members);
        }
        if (!TextUtils.isEmpty(chatId)) {
            builder.add("chat_group_id", chatId);
        }
        model.deleteGroupMember(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.deleteGroupMember(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Builds a mute request from member_list[], images[], description, mute_time and
     * chat_group_id, each omitted when empty. duration is captured by the success consumer and
     * passed back to view.forbidSendMessage along with the reply, so the handler gets the mute
     * length that was requested.
     */
    @Override
    public void forbidSendMessage(String chatId, String members, String duration, String content, String annex) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(members)) {
            builder.add("member_list[]", members);
        }
        if (!TextUtils.isEmpty(annex)) {
            builder.add("images[]", annex);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.add("description", content);
        }
        if (!TextUtils.isEmpty(duration)) {
            builder.add("mute_time", duration);
        }
        if (!TextUtils.isEmpty(chatId)) {
            builder.add("chat_group_id", chatId);
        }
        model.forbidSendMessage(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.forbidSendMessage(qLiveBaseResponse, duration);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * type is added without an empty check and is also echoed to view.freeVipSenderHandle together
     * with the reply. One handler can therefore tell apart replies to calls made with different
     * types.
     */
    @Override
    public void freeVipSenderHandle(String type) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        model.freeVipSenderHandle(builder.add("type", type).build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(freeVip -> {
                    if (view == null) {
                        return;
                    }
                    view.freeVipSenderHandle(type, freeVip);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Requests one activity by id, with no check on the id. The whole response goes to
     * view.getActivityDetail without a success check, and loading is dismissed on both the success
     * and error paths.
     */
    @Override
    public void getActivityDetail(String id) {
        if (!isViewAttached()) {
            return;
        }
        model.getActivityDetail(new FormBody.Builder()
                        .add("id", id)
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getActivityDetail(qLiveBaseResponse);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * type is sent as list_type. Otherwise the request and reply handling match getActivityDetail:
     * the response is unchecked and dismissal always happens.
     */
    @Override
    public void getActivityList(String type) {
        if (!isViewAttached()) {
            return;
        }
        model.getActivityList(new FormBody.Builder()
                        .add("list_type", type)
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getActivityList(qLiveBaseResponse);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The matchId argument is sent under the key type, omitted when empty. It is also handed back
     * to the view with the data, pairing each reply with its request. A failed reply only
     * dismisses loading; on success the presenter does not dismiss, leaving that to
     * view.getAiUserStatus.
     */
    @Override
    public void getAiUserStatus(String matchId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(matchId)) {
            builder.add("type", matchId);
        }
        model.getAiUserStatus(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListMsgResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (!qLiveBaseListMsgResponse.isSuccess()) {
                        view.dismissQLiveLoading();
                        return;
                    }
                    view.getAiUserStatus(matchId, qLiveBaseListMsgResponse.getData());
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Optional identity with platform and anchorid always present. Only a successful reply reaches
     * view.getAnchorMatch, and loading is dismissed on every path past the null check.
     */
    @Override
    public void getAnchorMatch(String anchoreid) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2")
                .add("anchorid", anchoreid);
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getAnchorMatch(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListResponse.isSuccess()) {
                        view.getAnchorMatch(qLiveBaseListResponse);
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The group id is omitted when empty. The reply goes to view.getAnnouncements unchecked, and
     * loading is not touched.
     */
    @Override
    public void getAnnouncements(String chatId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(chatId)) {
            builder.add("chat_group_id", chatId);
        }
        model.getAnnouncements(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListMsgResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getAnnouncements(qLiveBaseListMsgResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Signed-in paged list with size fixed at 20. page and haslive become strings by
     * concatenation, so page 3 is sent as "3". Success delivers the data list through
     * setAttentUser; failure shows the server message through showMgs.
     */
    @Override
    public void getAttentAnchors(final int page, final int haslive) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.getAttentAnchors(new FormBody.Builder()
                        .add("platform", "2")
                        .add("page", page + "")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .add("haslive", haslive + "")
                        .add("size", "20")
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListResponse.isSuccess()) {
                        view.setAttentUser(qLiveBaseListResponse.getData());
                    } else {
                        view.showMgs(qLiveBaseListResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Same request as getAttentAnchors except that size is 1000. Results go to the same
     * setAttentUser callback, so the view sees both through one handler.
     */
    @Override
    public void getAttentAnchorsHaslive(final int page, final int haslive) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.getAttentAnchors(new FormBody.Builder()
                        .add("platform", "2")
                        .add("page", page + "")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .add("haslive", haslive + "")
                        .add("size", "1000")
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListResponse.isSuccess()) {
                        view.setAttentUser(qLiveBaseListResponse.getData());
                    } else {
                        view.showMgs(qLiveBaseListResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The form is identical to the one in getAttentAnchorsHaslive, including size 1000. The
     * difference is the success callback, setAttentUserNo, which keeps these results apart from
     * setAttentUser.
     */
    @Override
    public void getAttentAnchorsNo(final int page, final int haslive) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.getAttentAnchors(new FormBody.Builder()
                        .add("platform", "2")
                        .add("page", page + "")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .add("haslive", haslive + "")
                        .add("size", "1000")
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListResponse.isSuccess()) {
                        view.setAttentUserNo(qLiveBaseListResponse.getData());
                    } else {
                        view.showMgs(qLiveBaseListResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The anchor id is sent as user_id. Null skips the field, but an empty string is still sent.
     * The reply is forwarded unchecked.
     */
    @Override
    public void getAttentGroupList(String anchorId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (anchorId != null) {
            builder.add("user_id", anchorId);
        }
        model.getAttentGroupList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getAttentGroupList(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Optional identity. page arrives as a string and is sent verbatim with size 20. Success
     * passes the data to view.setNotalk, and failure shows the server message.
     */
    @Override
    public void getBannedUserList(String anchorId, String page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2")
                .add("anchorid", anchorId)
                .add("page", page)
                .add("size", "20");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getBannedUserList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListResponse.isSuccess()) {
                        view.setNotalk(qLiveBaseListResponse.getData());
                    } else {
                        view.showMgs(qLiveBaseListResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The progress dialog is shown before the request so the dismiss calls in both consumers close
     * it. Even a failed reply calls view.getBannerRecMatch, with null in place of the data, so
     * that handler receives null instead of getting no call.
     */
    @Override
    public void getBannerRecMatch() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        view.showQLivePrgDlg();
        model.getBannerRecMatch(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getBannerRecMatch(
                            qLiveBaseListResponse.isSuccess() ? qLiveBaseListResponse.getData() : null);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Paged query with page and size always sent, plus start_date, end_date and is_not_start, each
     * skipped when empty. searchMore is never sent; it and page are passed back to
     * view.getBosArrayData with the data. A failed reply only dismisses loading, and a successful
     * one leaves dismissal to the view.
     */
    @Override
    public void getBosArrayData(int page, boolean searchMore, int size, String timeStart, String timeEnd, String isNotStart) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", "" + page)
                .add("size", "" + size);
        if (!TextUtils.isEmpty(timeStart)) {
            builder.add("start_date", timeStart);
        }
        if (!TextUtils.isEmpty(timeEnd)) {
            builder.add("end_date", timeEnd);
        }
        if (!TextUtils.isEmpty(isNotStart)) {
            builder.add("is_not_start", isNotStart);
        }
        model.getBosArrayData(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (!qLiveBaseResponse.isSuccess()) {
                        view.dismissQLiveLoading();
                        return;
                    }
                    view.getBosArrayData(page, searchMore, qLiveBaseResponse.getData());
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Same paging and date filters as getBosArrayData plus four flag filters. Each flag is sent
     * only when it is non-empty and not "0", so "0" and empty both mean the flag is absent. For
     * example, isHot "1" with isJc "0" sends is_hot=1 and no is_jc field.
     */
    @Override
    public void getColdIndexData(int page, boolean searchMore, int size, String timeStart, String timeEnd, String hasReport, String isHot, String isJc, String isBd, String isNotStart) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", "" + page)
                .add("size", "" + size);
        if (!TextUtils.isEmpty(isNotStart)) {
            builder.add("is_not_start", isNotStart);
        }
        if (!TextUtils.isEmpty(isHot) && !"0".equals(isHot)) {
            builder.add("is_hot", isHot);
        }
        if (!TextUtils.isEmpty(isJc) && !"0".equals(isJc)) {
            builder.add("is_jc", isJc);
        }
        if (!TextUtils.isEmpty(isBd) && !"0".equals(isBd)) {
            builder.add("is_bd", isBd);
        }
        if (!TextUtils.isEmpty(hasReport) && !"0".equals(hasReport)) {
            builder.add("has_report", hasReport);
        }
        if (!TextUtils.isEmpty(timeStart)) {
            builder.add("start_date", timeStart);
        }
        if (!TextUtils.isEmpty(timeEnd)) {
            builder.add("end_date", timeEnd);
        }
        model.getColdIndexData(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (!qLiveBaseResponse.isSuccess()) {
                        view.dismissQLiveLoading();
                        return;
                    }
                    view.getColdIndexData(page, searchMore, qLiveBaseResponse.getData());
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Empty form. The reply goes to view.getCouponsList unchecked, and the loading state is not
     * touched.
     */
    @Override
    public void getCouponsList() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        model.getCouponsList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getCouponsList(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Builds a match-list query for a date. The date, event-id and flag arguments are added
     * without empty checks. size is fixed at 20, and multiple_days and detail at "1", before
     * optional identity is appended. Success hands the whole response and the page to
     * view.getMatchList.
     */
    @Override
    public void getDateMatch(int page, String date, String footballIds, String basketballIds, String multiple_days, String detail, String isfinished, String isfc, String ishot, String use_recommend) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("date", date)
                .add("platform", "2")
                .add("size", "20")
                .add("football_eventids", footballIds)
                .add("basketball_eventids", basketballIds)
                .add("multiple_days", "1")
                .add("detail", "1")
                .add("isfinished", isfinished)
                .add("isfc", isfc)
                .add("ishot", ishot)
                .add("use_recommend", use_recommend);
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getDateMatch(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListMultiResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListMultiResponse.isSuccess()) {
                        view.getMatchList(qLiveBaseListMultiResponse, page);
                    } else {
                        // A failed reply is reported as an error with a null throwable, so
                        // onQLiveErrorCathed receives null on this path.
                        view.onQLiveErrorCathed(null);
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The form and reply handling match getBosArrayData, including the echoed page and searchMore.
     * The request goes to the model's getDiffMatchData, and the data to the view's method of the
     * same name.
     */
    @Override
    public void getDiffMatchData(int page, boolean searchMore, int size, String timeStart, String timeEnd, String isNotStart) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", "" + page)
                .add("size", "" + size);
        if (!TextUtils.isEmpty(timeStart)) {
            builder.add("start_date", timeStart);
        }
        if (!TextUtils.isEmpty(timeEnd)) {
            builder.add("end_date", timeEnd);
        }
        if (!TextUtils.isEmpty(isNotStart)) {
            builder.add("is_not_start", isNotStart);
        }
        model.getDiffMatchData(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (!qLiveBaseResponse.isSuccess()) {
                        view.dismissQLiveLoading();
                        return;
                    }
                    view.getDiffMatchData(page, searchMore, qLiveBaseResponse.getData());
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Optional identity, with plan_id sent as given. The progress dialog is shown first, and only
     * the data of a successful reply reaches view.getExpertPlan.
     */
    @Override
    public void getExpertPlan(String planId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2")
                .add("plan_id", planId);
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        view.showQLivePrgDlg();
        model.getExpertPlan(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListResponse.isSuccess()) {
                        view.getExpertPlan(qLiveBaseListResponse.getData());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Signed-in paged list of size 20. Its data is delivered through setAttentUser, the same
     * callback getAttentAnchors uses, and a failure shows the server message.
     */
    @Override
    public void getFans(final int page) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.getFans(new FormBody.Builder()
                        .add("platform", "2")
                        .add("page", page + "")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .add("size", "20")
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListResponse.isSuccess()) {
                        view.setAttentUser(qLiveBaseListResponse.getData());
                    } else {
                        view.showMgs(qLiveBaseListResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Empty form. The reply goes to view.getFirstVipAward unchecked. Nothing here depends on an
     * earlier checkFirstVipAward call.
     */
    @Override
    public void getFirstVipAward() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        model.getFirstVipAward(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListMsgResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getFirstVipAward(qLiveBaseListMsgResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Signed-in. pageSize and is_finished are sent as given. type goes to model.getAttentMatchlist
     * as a second argument, not as a form field. Only a successful reply's data reaches
     * view.getFllowMatchList.
     */
    @Override
    public void getFllowAttentMatchlist(final int page, String pageSize, int type, String is_finished) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.getAttentMatchlist(new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("platform", "2")
                .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                .add("size", pageSize)
                .add("isfinished", is_finished)
                .build(), type)
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(sportMatchListQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (sportMatchListQLiveBaseResponse.isSuccess()) {
                        view.getFllowMatchList(sportMatchListQLiveBaseResponse.getData());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * chatId goes out as group_id here, where most group calls use chat_group_id, and type goes
     * out as role. Each is omitted when empty, and the reply is forwarded unchecked.
     */
    @Override
    public void getGroupInfo(String chatId, String type) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(chatId)) {
            builder.add("group_id", chatId);
        }
        if (!TextUtils.isEmpty(type)) {
            builder.add("role", type);
        }
        model.getGroupInfo(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getGroupInfo(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Sends only platform "2". The list response is forwarded to view.getHomePopAd unchecked, and
     * loading is dismissed afterwards.
     */
    @Override
    public void getHomePopAd() {
        if (!isViewAttached()) {
            return;
        }
        model.getHomePopAd(new FormBody.Builder()
                        .add("platform", "2")
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(listQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getHomePopAd(listQLiveBaseResponse);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * amount is an int turned into its decimal string, so 50 becomes "50". Optional identity is
     * appended. Only a successful reply reaches view.getInviteFriendAward, and loading is
     * dismissed on every path.
     */
    @Override
    public void getInviteFriendAward(int amount) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("amount", String.valueOf(amount))
                .add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getInviteFriendAward(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(stringQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (stringQLiveBaseResponse.isSuccess()) {
                        view.getInviteFriendAward(stringQLiveBaseResponse);
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Shows the progress dialog, then branches on the reply's status code rather than isSuccess.
     * The anchor id is concatenated onto an empty string, so a null id is sent as the text "null".
     * In the status 1 branch the original anchoreid, not response data, is passed to the view.
     */
    @Override
    public void getLiveByAnchor(final String anchoreid) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2")
                .add("anchorid", "" + anchoreid);
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        view.showQLivePrgDlg();
        model.getLiveByAnchor(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    // status 0: anchor is live, status 1: show the anchor's personal page
                    switch (response.getStatus()) {
                        case 0:
                            view.getLiveByAnchorLive(response);
                            break;
                        case 1:
                            view.getLiveByAnchorPerson(anchoreid);
                            break;
                        // Any other status falls through to the dismiss below without a view
                        // callback.
                        default:
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Sends liveid only. A null response object is ignored. Otherwise getData() goes to
     * setLiveChat without a success check, and loading is not touched.
     */
    public void getLiveChat(String liveId) {
        if (!isViewAttached()) {
            return;
        }
        model.getLiveChat(new FormBody.Builder()
                        .add("liveid", liveId)
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null || response == null) {
                        return;
                    }
                    view.setLiveChat(response.getData());
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Optional identity, with sport_id and match_id sent as given. The progress dialog is shown
     * first, and only a successful reply's data is forwarded.
     */
    @Override
    public void getLiveExpertPlanList(String sportId, String matchId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2")
                .add("sport_id", sportId)
                .add("match_id", matchId);
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        view.showQLivePrgDlg();
        model.getLiveExpertPlanList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListResponse.isSuccess()) {
                        view.getLiveExpertPlanList(qLiveBaseListResponse.getData());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Same page, size and filters as getBosArrayData. Only page is echoed back with the data,
     * since this method has no searchMore. A failed reply only dismisses loading.
     */
    @Override
    public void getMarginAnylyzeData(int page, int size, String timeStart, String timeEnd, String isNotStart) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", "" + page)
                .add("size", "" + size);
        if (!TextUtils.isEmpty(timeStart)) {
            builder.add("start_date", timeStart);
        }
        if (!TextUtils.isEmpty(timeEnd)) {
            builder.add("end_date", timeEnd);
        }
        if (!TextUtils.isEmpty(isNotStart)) {
            builder.add("is_not_start", isNotStart);
        }
        model.getMarginAnylyzeData(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (!qLiveBaseResponse.isSuccess()) {
                        view.dismissQLiveLoading();
                        return;
                    }
                    view.getMarginAnylyzeData(page, qLiveBaseResponse.getData());
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * One form serves both endpoints: mType 1 picks getMatchInfo, and any other value picks
     * getBasketballMatchInfo. The builder is filled before the branch, so a field change applies
     * to both sports.
     */
    @Override
    public void getMatchInfo(String matchId, int mType) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("matchid", matchId)
                .add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        Flowable<QLiveBaseResponse<QLiveMatchList>> matchInfo;
        if (mType == 1) {
            matchInfo = model.getMatchInfo(builder.build());
        } else {
            matchInfo = model.getBasketballMatchInfo(builder.build());
        }

        // Same Consumer-cast subscription as attentMatch. A successful reply sets the match info,
        // and loading is dismissed on both paths.
        matchInfo.compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe((Consumer<QLiveBaseResponse<QLiveMatchList>>) response -> {
                    if (view == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        view.setMatchInfo(response.getData());
                    }
                    view.dismissQLiveLoading();
                }, (Consumer<Throwable>) throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * user_id and chat_group_id are each omitted when empty. The reply goes to view.getMemberInfo
     * unchecked.
     */
    @Override
    public void getMemberInfo(String userId, String chatId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(userId)) {
            builder.add("user_id", userId);
        }
        if (!TextUtils.isEmpty(chatId)) {
            builder.add("chat_group_id", chatId);
        }
        model.getMemberInfo(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getMemberInfo(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Page list with no size field, with optional identity. Success sends the data to
     * setRoomManager, failure shows the server message, and loading is dismissed either way.
     */
    @Override
    public void getMgrList(int page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder().add("platform", "2").add("page", page + "");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getMgrList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(listQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (listQLiveBaseResponse.isSuccess()) {
                        view.setRoomManager(listQLiveBaseResponse.getData());
                    } else {
                        view.showMgs(listQLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Adds id without checks and with no identity fields, and shows the progress dialog before the
     * request. A failed reply's message is toasted, and loading is dismissed in all outcomes.
     */
    @Override
    public void getMoneyProfitDetail(String id) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        view.showQLivePrgDlg();
        model.getMoneyProfitDetail(
                builder
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(userRegistQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (userRegistQLiveBaseResponse.isSuccess()) {
                        view.getMoneyProfitDetail(userRegistQLiveBaseResponse);
                    } else {
                        ToastUtils.showT(userRegistQLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Pages of 20, with the progress dialog shown before the request. A failed reply is toasted,
     * and a successful one is forwarded whole.
     */
    @Override
    public void getMoneyProfitList(String toString, final int page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("size", "20")
                .add("page", "" + page);
        if (!TextUtils.isEmpty(toString)) {
            // When toString is non-empty, three fields are added together: consume_type, type "1"
            // and filter_trano "true". With toString empty and page 2, only size=20 and page=2 are
            // sent.
            builder.add("consume_type", toString);
            builder.add("type", "1");
            builder.add("filter_trano", "true");
        }
        view.showQLivePrgDlg();
        model.getMoneyProfitList(
                builder
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(balanceInfoQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (balanceInfoQLiveBaseResponse.isSuccess()) {
                        view.getMoneyProfitList(balanceInfoQLiveBaseResponse);
                    } else {
                        ToastUtils.showT(balanceInfoQLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * id and fr are added unchecked, along with platform and optional identity. Failed replies are
     * dropped without a callback, and loading is not dismissed on any path.
     */
    @Override
    public void getNews(String id, String fr) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("id", id)
                .add("fr", fr)
                .add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getNews(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveNewsBeanQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveNewsBeanQLiveBaseResponse.isSuccess()) {
                        view.getNews(qLiveNewsBeanQLiveBaseResponse);
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Empty form. The response goes to view.getNoMatchLiveList unchecked, and loading is dismissed
     * on both paths.
     */
    @Override
    public void getNoMatchLiveList() {
        if (!isViewAttached()) {
            return;
        }
        model.getNoMatchLiveList(new FormBody.Builder()
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getNoMatchLiveList(qLiveBaseResponse);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Pages of 10, half the size of most lists here, with optional identity. As in getDateMatch, a
     * failed reply calls onQLiveErrorCathed with null.
     */
    @Override
    public void getNotifyMsg(final int page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("size", "10")
                .add("page", String.valueOf(page))
                .add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getNotifyMsg(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        view.getNotifyMsg(response);
                    } else {
                        view.onQLiveErrorCathed(null);
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Signed-in. The progress dialog is shown before the request, and amount is sent as given.
     * Success goes to view.getOnlineAward, failure is toasted, and loading is dismissed either
     * way.
     */
    @Override
    public void getOnlineAward(String amount) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        view.showQLivePrgDlg();
        model.getOnlineAward(new FormBody.Builder()
                        .add("platform", "2")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .add("amount", amount)
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(s -> {
                    if (view == null) {
                        return;
                    }
                    if (s.isSuccess()) {
                        view.getOnlineAward(s);
                    } else {
                        ToastUtils.showT(s.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The optional identity differs from the other visitor-friendly calls. It also requires a
     * non-null profile and sends only the profile's uid, with no token.
     */
    @Override
    public void getPersonalAnchorInfo(String anchoreid) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2")
                .add("anchorid", anchoreid);
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().getUserinfo().getProfile() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getProfile().getUid());
        }
        model.getPersonalAnchorInfo(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    // The data is set on the view without a success check, so a failed reply
                    // delivers whatever getData() returns.
                    view.setPersonalAnchorInfo(response.getData());
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Empty form. The response goes to view.getPlatformCustomerServices unchecked, and loading is
     * dismissed on both paths.
     */
    @Override
    public void getPlatformCustomerServices() {
        if (!isViewAttached()) {
            return;
        }
        model.getPlatformCustomerServices(new FormBody.Builder()
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(listMsgResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getPlatformCustomerServices(listMsgResponse);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Pages of 20 with no identity fields. The response goes to view.getPopupCoupons unchecked,
     * and loading is not touched.
     */
    @Override
    public void getPopupCoupons(int page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", "" + page);
        builder.add("size", "20");
        model.getPopupCoupons(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.getPopupCoupons(response);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * The guard requires visitorIsLogin2 to be true rather than a non-null user info, then reads
     * the user info for uid and token. The progress dialog is shown first, and a failed reply is
     * toasted.
     */
    @Override
    public void getProfitConsumeType() {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || !MyUserInstance.getInstance().visitorIsLogin2()) {
            return;
        }
        view.showQLivePrgDlg();
        model.getProfitConsumeType(
                new FormBody.Builder()
                        .add("platform", "2")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(profitTypeQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (profitTypeQLiveBaseResponse.isSuccess()) {
                        view.getProfitConsumeType(profitTypeQLiveBaseResponse);
                    } else {
                        ToastUtils.showT(profitTypeQLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Same guard and progress handling as getProfitConsumeType. consume_type is sent as given with
     * size 20 and the page.
     */
    @Override
    public void getProfitList(String consumeType, final int page) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || !MyUserInstance.getInstance().visitorIsLogin2()) {
            return;
        }
        view.showQLivePrgDlg();
        model.getProfitList(new FormBody.Builder()
                        .add("platform", "2")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .add("consume_type", consumeType)
                        .add("size", "20")
                        .add("page", "" + page)
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(balanceInfoQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (balanceInfoQLiveBaseResponse.isSuccess()) {
                        view.getProfitList(balanceInfoQLiveBaseResponse);
                    } else {
                        ToastUtils.showT(balanceInfoQLiveBaseResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Every filter string is added unchecked. isOtherMatch goes out as exclude_match_id,
     * isOnlyStrategy as category and strategyId as category_id. isLoads is not sent; it returns
     * with the reply to view.getQuizList. A failed reply is toasted.
     */
    public void getQuizList(String sportId, String matchId, String isOtherMatch, final String page, boolean isLoads, String isFinished, String isOnlyStrategy, String strategyId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2")
                .add("sport_id", sportId)
                .add("match_id", matchId)
                .add("exclude_match_id", isOtherMatch)
                .add("is_finished", isFinished)
                .add("category", isOnlyStrategy)
                .add("category_id", strategyId)
                .add("page", page)
                .add("size", "20");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        view.showQLivePrgDlg();
        model.getQuizList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListQuizResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveBaseListQuizResponse.isSuccess()) {
                        view.getQuizList(qLiveBaseListQuizResponse, isLoads);
                    } else {
                        ToastUtils.showT(qLiveBaseListQuizResponse.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Shows the progress dialog and sends taghandle "1" with sport_id. isfinished "1" is added
     * only when type is 3: for sport 1 and type 3 the form is taghandle=1, sport_id=1,
     * isfinished=1, while type 2 leaves isfinished out.
     */
    @Override
    public void getRaceSubTab(int sportId, int type, String anchorId) {
        if (!isViewAttached()) {
            return;
        }
        view.showQLivePrgDlg();
        FormBody.Builder builder = new FormBody.Builder().add("taghandle", "1").add("sport_id", String.valueOf(sportId));
        if (type == 3) {
            builder.add("isfinished", "1");
        }
        model.getRaceSubTab(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(listQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    // Loading is dismissed before the success check, so it ends even when the
                    // reply is null or failed.
                    view.dismissQLiveLoading();
                    if (listQLiveBaseResponse != null && listQLiveBaseResponse.isSuccess()) {
                        view.getRaceSubTab(listQLiveBaseResponse.getData());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Optional identity with platform "2". Only a successful reply's data reaches view.getRaceTag,
     * and loading is dismissed on every path.
     */
    @Override
    public void getRaceTag() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder().add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getRaceTag(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveRaceTagResponseQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveRaceTagResponseQLiveBaseResponse.isSuccess()) {
                        view.getRaceTag(qLiveRaceTagResponseQLiveBaseResponse.getData());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Sends lid as anchorid, mhomeId as sport_id and asideId as match_id, along with noro and a
     * page size of 1000. Optional identity is appended, and only successful replies are forwarded.
     */
    @Override
    public void getRealLives(String mhomeId, String asideId, String lid, String noro, final int page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("platform", "2")
                .add("anchorid", lid)
                .add("noro", noro)
                .add("sport_id", mhomeId)
                .add("match_id", asideId)
                .add("page", "" + page)
                .add("size", "1000");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {

            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getRealLives(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(roomListQLiveBaseListResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (roomListQLiveBaseListResponse.isSuccess()) {
                        view.getRealLives(roomListQLiveBaseListResponse);
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    public void getRecentMatchCount(String mHomeId, String mAwayId, String isFinished, int type) {
        if (!isViewAttached()) {
            return;
        }
        view.showQLivePrgDlg();
        FormBody.Builder builder = new FormBody.Builder().add("football_eventid", mHomeId).add("basketball_eventid", mAwayId).add("isfc", isFinished);
        if (type == 3) {
            builder.add("isfinished", "1");
        }
        model.getRecentMatchCount(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(mapQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    // Dismissal comes first, so a null or failed reply still ends loading before
                    // the success check skips the callback.
                    view.dismissQLiveLoading();
                    if (mapQLiveBaseResponse != null && mapQLiveBaseResponse.isSuccess()) {
                        view.getRecentMatchCount(mapQLiveBaseResponse.getData());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Empty form. The reply goes to view.getRecommendExpert unchecked, and loading is not touched.
     */
    @Override
    public void getRecommendExpert() {
        if (!isViewAttached()) {
            return;
        }
        model.getRecommendExpert(new FormBody.Builder()
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseListMsgResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getRecommendExpert(qLiveBaseListMsgResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Same guard as getProfitConsumeType and the same reply handling as getOnlineAward: success
     * goes to the view, failure is toasted, and loading is always dismissed.
     */
    @Override
    public void getShareMessageAward(String amount) {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || !MyUserInstance.getInstance().visitorIsLogin2()) {
            return;
        }
        view.showQLivePrgDlg();
        model.getShareMessageAward(new FormBody.Builder()
                        .add("platform", "2")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .add("amount", amount)
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(s -> {
                    if (view == null) {
                        return;
                    }
                    if (s.isSuccess()) {
                        view.getShareMessageAward(s);
                    } else {
                        ToastUtils.showT(s.getMsg());
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Optional identity with platform "2". Only a successful reply reaches view.getTaskInfo, and
     * loading is dismissed on every path.
     */
    @Override
    public void getTaskInfo() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder().add("platform", "2");
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null && MyUserInstance.getInstance().visitorIsLogin2()) {
            builder.add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                    .add("token", MyUserInstance.getInstance().getUserinfo().getToken());
        }
        model.getTaskInfo(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveTaskInfoResponseQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (qLiveTaskInfoResponseQLiveBaseResponse.isSuccess()) {
                        view.getTaskInfo(qLiveTaskInfoResponseQLiveBaseResponse);
                    }
                    view.dismissQLiveLoading();
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Builds a list of 30 consecutive days ending today on an io thread and delivers it on the
     * main thread. No request is made and no attach check runs; the view is only checked for null
     * on delivery.
     */
    public void getTimeData() {
        Observable.create((ObservableOnSubscribe<ArrayList<QLiveSearchTimeBean>>) emitter -> {
            ArrayList<QLiveSearchTimeBean> strings = new ArrayList<>();
            // sf gives the full year-month-day value for each entry. DF gives the shorter
            // month-day label used for the past days.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat DF = new SimpleDateFormat("MM-dd");
            // dendarBefore starts at the current time, and day tracks the most recent date added,
            // so each loop pass steps one day further back.
            Calendar dendarBefore = Calendar.getInstance();
            Date date = new Date();
            Date day = dendarBefore.getTime();
            // The first entry is the current day, with its own fixed label. It is the only entry
            // built with true as the last argument.
            strings.add(new QLiveSearchTimeBean("今天", "" + sf.format(date), 0, true));
            // Passes 1 to 29 add the 29 preceding days, giving 30 entries, newest first.
            for (int i = 1; i < 30; i++) {
                // Re-seeding from day before subtracting keeps the calendar and day in step. add
                // with DAY_OF_MONTH -1 rolls back across month and year boundaries.
                dendarBefore.setTime(day);
                dendarBefore.add(Calendar.DAY_OF_MONTH, -1);
                day = dendarBefore.getTime();
                strings.add(new QLiveSearchTimeBean(DF.format(day), "" + sf.format(day), 0, false));
            }

            // The whole list is emitted once, then the stream completes.
            emitter.onNext(strings);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<QLiveSearchTimeBean>>() {
                    // Nothing is kept from the subscription.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<QLiveSearchTimeBean> qLiveSearchTimeBeans) {
                        if (view == null) {
                            return;
                        }
                        view.getTimeData(qLiveSearchTimeBeans);
                    }

                    // An error here produces no view callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Signed-in. Loading is dismissed before the success check, and the user data is set only when
     * the reply succeeded.
     */
    @Override
    public void getUserInfo() {
        if (!isViewAttached() || MyUserInstance.getInstance() == null || MyUserInstance.getInstance().getUserinfo() == null) {
            return;
        }
        model.getUserInfo(new FormBody.Builder()
                        .add("platform", "2")
                        .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                        .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.dismissQLiveLoading();
                    if (response.isSuccess()) {
                        view.setUserInfo(response.getData());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * anchorId goes out as id and is skipped only when null. The reply goes to
     * view.getUserPrivileges unchecked.
     */
    @Override
    public void getUserPrivileges(String anchorId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (anchorId != null) {
            builder.add("id", anchorId);
        }
        model.getUserPrivileges(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getUserPrivileges(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Empty form. The reply goes to view.getUserThirdPrivateAgent unchecked, and loading is not
     * touched.
     */
    @Override
    public void getUserThirdPrivateAgent() {
        if (!isViewAttached()) {
            return;
        }
        model.getUserThirdPrivateAgent(new FormBody.Builder()
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getUserThirdPrivateAgent(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * anchorId is sent as user_id when it is not null. The reply goes to view.getVipAdminInfo
     * unchecked.
     */
    @Override
    public void getVipAdminInfo(String anchorId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (anchorId != null) {
            builder.add("user_id", anchorId);
        }
        model.getVipAdminInfo(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(userRegistQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getVipAdminInfo(userRegistQLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Empty form. The reply goes to view.getVipModelList unchecked, and loading is not touched.
     */
    @Override
    public void getVipModelList() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        model.getVipModelList(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(vipProductResponseQLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.getVipModelList(vipProductResponseQLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Empty form. A failed reply only dismisses loading. A successful reply's data goes to
     * view.getaimodelist, and dismissal is left to that handler.
     */
    @Override
    public void getaimodelist() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        model.getaimodelist(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (!qLiveBaseResponse.isSuccess()) {
                        view.dismissQLiveLoading();
                        return;
                    }
                    view.getaimodelist(qLiveBaseResponse.getData());
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Uses the keys inviter and invitees, not the inviter_id and invitee_id of addGroupMember.
     * inviteesIds is one string sent as a single field. Each field is omitted when empty.
     */
    @Override
    public void inviteGroupMember(String chatGroupId, String inviteesIds, String userId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(userId)) {
            builder.add("inviter", userId);
        }
        if (!TextUtils.isEmpty(inviteesIds)) {
            builder.add("invitees", inviteesIds);
        }
        if (!TextUtils.isEmpty(chatGroupId)) {
            builder.add("chat_group_id", chatGroupId);
        }
        model.inviteGroupMember(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.inviteGroupMember(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Only non-empty fields are sent, so a caller can rename a group alone by passing empty
     * description and avatar. In that case the form is just group_id and name. description goes
     * out as introduction.
     */
    @Override
    public void modifyGroupBaseInfo(String chatId, String name, String description, String avatar) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(chatId)) {
            builder.add("group_id", chatId);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.add("name", name);
        }
        if (!TextUtils.isEmpty(description)) {
            builder.add("introduction", description);
        }
        if (!TextUtils.isEmpty(avatar)) {
            builder.add("avatar", avatar);
        }
        model.modifyGroupBaseInfo(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.modifyGroupBaseInfo(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * toString is sent as annoucement_id and action as given. Both are checked only for null, so
     * empty strings are still sent.
     */
    @Override
    public void pinAnnouncement(String toString, String action) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (toString != null) {
            builder.add("annoucement_id", toString);
        }
        if (action != null) {
            builder.add("action", action);
        }
        model.pinAnnouncement(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.pinAnnouncement(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Both ids are checked only for null, so empty strings still go out. The reply goes to
     * view.quitGroup unchecked.
     */
    @Override
    public void quitGroup(String userId, String chatGroupId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (userId != null) {
            builder.add("user_id", userId);
        }
        if (chatGroupId != null) {
            builder.add("chat_group_id", chatGroupId);
        }
        model.quitGroup(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.quitGroup(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Empty form. The reply handling mirrors getaimodelist: a failure dismisses loading, and
     * successful data goes to view.searchAImodelIndex.
     */
    @Override
    public void searchAImodelIndex() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        model.searchAImodelIndex(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (!qLiveBaseResponse.isSuccess()) {
                        view.dismissQLiveLoading();
                        return;
                    }
                    view.searchAImodelIndex(qLiveBaseResponse.getData());
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * allKey is sent as keyword. A null response is tolerated, and loading is dismissed before the
     * success check.
     */
    @Override
    public void searchAllMatchScore(String allKey) {
        if (!isViewAttached()) {
            return;
        }
        model.searchAllMatchScore(new FormBody.Builder()
                        .add("keyword", allKey)
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.dismissQLiveLoading();
                    if (response != null && response.isSuccess()) {
                        view.searchAllMatchScore(response.getData());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The league id is sent under keyword, 20 results per page. Loading is dismissed before a null
     * or failed reply is skipped.
     */
    @Override
    public void searchLeagueMatchScore(int page, String leagueId) {
        if (!isViewAttached()) {
            return;
        }
        model.searchLeagueMatchScore(new FormBody.Builder()
                        .add("keyword", leagueId)
                        .add("page", String.valueOf(page))
                        .add("size", "20")
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.dismissQLiveLoading();
                    if (response != null && response.isSuccess()) {
                        view.searchLeagueMatchScore(response.getData());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * The only model call in this class that takes no form body. The reply handling otherwise
     * mirrors getaimodelist.
     */
    @Override
    public void searchMarginTournamentRank() {
        if (!isViewAttached()) {
            return;
        }
        model.searchMarginTournamentRank()
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    if (!qLiveBaseResponse.isSuccess()) {
                        view.dismissQLiveLoading();
                        return;
                    }
                    view.searchMarginTournamentRank(qLiveBaseResponse.getData());
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * eventId goes out as keyword, favoriteordateasc as event_id and teamId as team_id, 20 results
     * per page.
     */
    @Override
    public void searchMatchScore(int page, String eventId, int sportId, String favoriteordateasc, String teamId, String isFinish) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("keyword", eventId)
                .add("sport_id", String.valueOf(sportId))
                .add("event_id", favoriteordateasc)
                .add("team_id", teamId)
                .add("page", String.valueOf(page))
                .add("size", "20");
        // isfinished is sent as "1" whenever isFinish is non-empty; isFinish's own value is not
        // sent.
        if (!TextUtils.isEmpty(isFinish)) {
            builder.add("isfinished", "1");
        }
        model.searchMatchScore(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.dismissQLiveLoading();
                    if (response != null && response.isSuccess()) {
                        view.searchMatchScore(response.getData());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * teamId is sent as keyword, 20 results per page. Loading is dismissed before the null and
     * success checks.
     */
    @Override
    public void searchTeamScore(int page, String teamId) {
        if (!isViewAttached()) {
            return;
        }
        model.searchTeamScore(new FormBody.Builder()
                        .add("keyword", teamId)
                        .add("page", String.valueOf(page))
                        .add("size", "20")
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.dismissQLiveLoading();
                    if (response != null && response.isSuccess()) {
                        view.searchTeamScore(response.getData());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }

    /**
     * Without a nickname the form is empty. The reply goes to view.searchUser unchecked.
     */
    @Override
    public void searchUser(String nickName) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(nickName)) {
            builder.add("keyword", nickName);
        }
        model.searchUser(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.searchUser(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Only the group id is sent, and it is omitted when empty. The reply goes to
     * view.updateGroupMemberRole unchecked.
     */
    @Override
    public void updateGroupMemberRole(String chatGroupId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(chatGroupId)) {
            builder.add("chat_group_id", chatGroupId);
        }
        model.updateGroupMemberRole(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.updateGroupMemberRole(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * group_id is skipped when empty, but limit is always sent as its decimal string, so 0 becomes
     * "0" rather than being left out.
     */
    @Override
    public void updateMessageFreqLimit(String chatGroupId, int limit) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(chatGroupId)) {
            builder.add("group_id", chatGroupId);
        }
        builder.add("limit", "" + limit);
        model.updateMessageFreqLimit(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.updateMessageFreqLimit(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * Empty form. The reply goes to view.updateThirdMember unchecked, and loading is not touched.
     */
    @Override
    public void updateThirdMember() {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        model.updateThirdMember(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.updateThirdMember(qLiveBaseResponse);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    /**
     * coupon_id is omitted when empty. index is not sent; it is handed back with the reply to
     * view.useCoupon.
     */
    @Override
    public void useCoupon(String couponId, int index) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(couponId)) {
            builder.add("coupon_id", couponId);
        }
        model.useCoupon(builder.build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(qLiveBaseResponse -> {
                    if (view == null) {
                        return;
                    }
                    view.useCoupon(qLiveBaseResponse, index);
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.onQLiveErrorCathed(throwable);
                });
    }

    public void votRaceTeam(String sportId, String matchId, String itemId) {
        if (!isViewAttached()) {
            return;
        }
        model.votRaceTeam(new FormBody.Builder()
                        .add("sport_id", sportId)
                        .add("match_id", matchId)
                        .add("vote_item", itemId)
                        .build())
                .compose(QLiveRxScheduler.Flo_io_main())
                .to(view.bindAutoDispose())
                .subscribe(response -> {
                    view.votRaceTeam(response);
                    view.dismissQLiveLoading();
                }, throwable -> {
                    view.onQLiveErrorCathed(throwable);
                    view.dismissQLiveLoading();
                });
    }
}
