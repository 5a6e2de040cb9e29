/*
 * Shows a group invitation with the group's name, member count, introduction, avatar and one
 * announcement, plus a join button whose label follows membership. initViews attaches the
 * presenter, then three lookups start together: group info and announcements through the
 * presenter, and membership through the IM SDK. The presenter answers in getGroupInfo,
 * getAnnouncements and addGroupMember. Both getGroupInfo and the SDK callback set the button, so
 * whichever arrives last decides its state. Tapping the button while it shows the join label asks
 * the presenter to add the current user, invited by inviterId.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ql.lib.model.GroupAnnounce;
import com.ql.lib.model.GroupInfoData;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_util.MyUserInstance;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class PSimGroupInviteActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_announce)
    TextView tv_announce;
    /**
     * groupId keys the group info request and the IM SDK lookups. chatGroupId keys announcements
     * and joining, and is replaced by the server's value once group info arrives.
     */
    String groupId = "";
    String chatGroupId = "";
    //邀请人ID
    String inviterId = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_group_invite_psim;
    }

    @Override
    protected void initViews() {
        // The presenter must exist and be attached before initView, which calls it directly.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        initView();
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        setBaseTitle("群邀请");
        hideBaseTitle(false);
        ivBack.setImageResource(R.mipmap.ic_close_remark);
        groupId = getIntent().getStringExtra("groupId");
        chatGroupId = getIntent().getStringExtra("chat_group_id");
        inviterId = getIntent().getStringExtra("inviter_id");
        tv_sumbit.setOnClickListener(view -> {
            // Acting only on the exact join label makes taps do nothing once the button reads as
            // joined. groupId must be non-empty, even though the request itself sends chatGroupId.
            if (TextUtils.equals("加入群组", tv_sumbit.getText().toString().trim()) && !TextUtils.isEmpty(groupId)) {
                mQLitePresenter.addGroupMember(chatGroupId, MyUserInstance.getInstance().getUserinfo().getId(), inviterId);
            }
        });
        mQLitePresenter.getGroupInfo(groupId, "Admin");
        // This uses the chatGroupId from the intent, because the group info reply that may replace
        // it has not arrived yet.
        mQLitePresenter.getAnnouncements(chatGroupId);
        checkIsMember();
    }

    private void checkIsMember() {
        List<String> userIds = new ArrayList<>();
        userIds.add(MyUserInstance.getInstance().getUserinfo().getId());
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, userIds, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // A null or empty result means the current user is not in the group, so the join
                // state is shown.
                if (v2TIMGroupMemberFullInfos == null || v2TIMGroupMemberFullInfos.isEmpty()) {
                    applyAddStatus(PSimGroupInviteActivity.this);
                } else {
                    tv_sumbit.setVisibility(View.VISIBLE);
                    tv_sumbit.setText("您已加入群组");
                    tv_sumbit.setTextColor(getResources().getColor(R.color.read_dot_bg));
                    tv_sumbit.setBackgroundResource(0);
                }
            }

            @Override
            public void onError(int code, String mag) {
                // Only these three codes drop the local conversation named "group_" plus groupId;
                // any other error leaves the button unchanged.
                switch (code) {
                    case 10007:
                    case 10010:
                    case 10015:
                        V2TIMManager.getConversationManager().deleteConversation("group_" + groupId, null);
                        break;
                }
            }
        });
    }

    /**
     * Static forwarder that lets the anonymous SDK callback reach the private setAddStatus.
     */
    static void applyAddStatus(PSimGroupInviteActivity activity) {
        activity.setAddStatus();
    }

    private void setAddStatus() {
        tv_sumbit.setVisibility(View.VISIBLE);
        tv_sumbit.setText("加入群组");
        tv_sumbit.setTextColor(getResources().getColor(R.color.white));
        tv_sumbit.setBackgroundResource(R.drawable.shape_corner_theme_4);
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        // Errors only hide the loading indicator, and the button keeps its last state.
        dismissQLiveLoading();
    }

    @Override
    public void addGroupMember(QLiveBaseResponse response) {
        if (response != null) {
            // On success the group info is fetched again so the member count refreshes, while the
            // button switches to joined at once. A failed or empty reply changes nothing.
            if (response.isSuccess() && response.getData() != null) {
                mQLitePresenter.getGroupInfo(groupId, "Admin");
                tv_sumbit.setVisibility(View.VISIBLE);
                tv_sumbit.setText("您已加入群组");
                tv_sumbit.setTextColor(getResources().getColor(R.color.read_dot_bg));
                tv_sumbit.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void getGroupInfo(QLiveBaseResponse<GroupInfoData> response) {
        if (response != null) {
            if (response.isSuccess() && response.getData() != null) {
                GroupInfoData item = response.getData();
                chatGroupId = item.getChat_group_id();
                // For the name Team and a member_num of 12, this shows Team(12).
                tv_name.setText(item.getName() + "(" + item.getMember_num() + ")");
                tv_introduction.setText(item.getIntroduction());
                ArrayList<String> items = new ArrayList<>();
                boolean isMember = false;
                // Membership is judged only when a member list is present; without one, the button
                // is left as it was.
                if (item.getMember_list() != null) {
                    for (int i = 0; i < item.getMember_list().size(); i++) {
                        GroupInfoData.GroupMemberInfo groupMemberInfo = item.getMember_list().get(i);
                        if (!TextUtils.isEmpty(groupMemberInfo.getAvatar())) {
                            items.add(groupMemberInfo.getAvatar());
                        }
                        if (TextUtils.equals(groupMemberInfo.getUser_id(), MyUserInstance.getInstance().getUserinfo().getId())) {
                            isMember = true;
                        }
                    }
                    // If the user is absent from the list, a current role of Admin, Member or
                    // Owner still counts as membership.
                    if (!isMember) {
                        if ("Admin".equals(item.getCurrent_member_role()) || "Member".equals(item.getCurrent_member_role()) || "Owner".equals(item.getCurrent_member_role())) {
                            isMember = true;
                        }
                    }
                    if (isMember) {
                        tv_sumbit.setVisibility(View.VISIBLE);
                        tv_sumbit.setText("您已加入群组");
                        tv_sumbit.setTextColor(getResources().getColor(R.color.read_dot_bg));
                        tv_sumbit.setBackgroundResource(0);
                    } else {
                        setAddStatus();
                    }
                }
                // The avatar loads only for a non-empty URL, and a failed load shows
                // ic_placeholder.
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.ic_placeholder);
                    Glide.with(this)
                            .applyDefaultRequestOptions(options)
                            .load(item.getAvatar())
                            .into(iv_avatar);
                }
            }
        }
    }

    @Override
    public void getAnnouncements(QLiveBaseResponse<ArrayList<GroupAnnounce>> response) {
        if (response != null) {
            // An empty or failed reply leaves the announcement views untouched.
            if (response.isSuccess() && response.getData() != null && !response.getData().isEmpty()) {
                ArrayList<GroupAnnounce> items = response.getData();
                ArrayList<GroupAnnounce> topItems = new ArrayList<>();
                for (GroupAnnounce item : items) {
                    if (item != null && "1".equals(item.getIs_pinned())) {
                        topItems.add(item);
                    }
                }
                // With no pinned entry, the first one is shown. For entries A (not pinned), B and
                // C (both pinned), topItems is [B, C] and B is shown.
                if (topItems.isEmpty()) {
                    topItems.add(items.get(0));
                }
                GroupAnnounce groupAnnounce = topItems.get(0);
                // A null entry can reach here when nothing was pinned and the first item is null,
                // so it is skipped.
                if (groupAnnounce != null) {
                    tv_announce.setText(groupAnnounce.getContent());
                    ArrayList<String> imgs = groupAnnounce.getImages();
                    // Only the first image of the announcement is loaded into iv_img.
                    if (imgs != null && !imgs.isEmpty()) {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.ic_placeholder);
                        Glide.with(this)
                                .applyDefaultRequestOptions(options)
                                .load(imgs.get(0))
                                .into(iv_img);
                    }
                }
            }
        }
    }
}
