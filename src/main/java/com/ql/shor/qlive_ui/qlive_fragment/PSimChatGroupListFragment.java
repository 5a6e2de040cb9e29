/*
 * Shows the user's joined IM groups in a RecyclerView, led by one entry that holds the
 * followed-anchor groups. initView registers for EventBus, conversation and group callbacks. Those
 * events, onResume and IM login success all call fetchData, which loads joined groups from the IM
 * SDK and drops anchor-fans and live-room groups. setLocalConversationList then merges the
 * remaining groups with attendGroupList into the adapter. Followed anchors come from the
 * presenter, are posted to the shared MyApp.attendGroupList LiveData and observed back here.
 * Tapping an anchor group asks the presenter for its info; getGroupInfo then joins the group,
 * checks the user's role and opens QLiveChatActivity.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.ql.lib.event.QLiveImLoginEvent;
import com.ql.lib.model.GroupInfoData;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.common.MyApp;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.QLiveCommonDialog;
import com.ql.shor.qlive_eventbus.ConversationClickEvent;
import com.ql.shor.qlive_eventbus.ImLoginSuccessEvent;
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus;
import com.ql.shor.qlive_im.QLiveImUserId;
import com.ql.shor.qlive_model.qlive_entity.AttendGroup;
import com.ql.shor.qlive_model.qlive_entity.PSimGroup;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity;
import com.ql.shor.qlive_ui.qlive_adapter.PSimConversationAdapter;
import com.ql.shor.qlive_ui.qlive_adapter.PSimGroupAdapter;
import com.ql.shor.qlive_util.MyUserInstance;
import com.tencent.imsdk.group.GroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements QLiveHomeContract.View so QLiveHomePresenter can deliver the followed-anchor list,
 * group info and errors back to this fragment.
 */
public class PSimChatGroupListFragment extends QLiveMvpFragment<QLiveHomePresenter> implements
        QLiveHomeContract.View {

    @BindView(R.id.rv_conversation)
    RecyclerView rvConversation;

    /**
     * Built in initRecyclerView; setLocalConversationList uses it without a null check, so it must
     * exist before any fetch result or LiveData update arrives.
     */
    private PSimGroupAdapter chatListAdapter;
    /**
     * Joined groups that passed the prefix filter in fetchData; read by setLocalConversationList
     * and by the getGroupsInfo callback, which returns early when it is empty.
     */
    private List<V2TIMGroupInfo> v2TIMConversations;
    /**
     * Followed-anchor groups; replaced only by a non-empty LiveData value, so an empty update
     * keeps the previous list on screen.
     */
    private ArrayList<AttendGroup> attendGroupList = new ArrayList<>();
    /**
     * The list object handed to the adapter; rebuilt in place with the anchor entry first, then
     * one PSimGroup per joined group.
     */
    private List<PSimGroup> localConversationList = new ArrayList<>();
    /**
     * Reassigned on each successful fetch and passed to getGroupsInfo, so it holds only the IDs
     * that passed the prefix filter in the latest result.
     */
    List groupIds = new ArrayList<>();//群组ID列表
    /**
     * Name captured on an anchor-group click and read later in getGroupInfo, because the
     * presenter's reply does not carry it.
     */
    String chatName = "";

    private V2TIMConversationListener conversationListener;

    private V2TIMGroupListener groupListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_list;
    }

    private void fetchData() {
        if (chatListAdapter == null || chatListAdapter.getItems() == null || chatListAdapter.getItems().isEmpty()) {
            dismissQLiveLoading();
        }
        // Asynchronous: both callbacks run after fetchData returns, and several overlapping
        // fetches can be in flight when listeners fire in quick succession.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {

            @Override
            public void onSuccess(List<V2TIMGroupInfo> conversationList) {

                // A null or empty result clears the list and returns.
                if (conversationList == null || conversationList.isEmpty()) {
                    if (v2TIMConversations != null) {
                        v2TIMConversations.clear();
                    }
                    setLocalConversationList();
                    return;
                }
                if (v2TIMConversations == null) {
                    v2TIMConversations = new ArrayList<>();
                }
                v2TIMConversations.clear();
                // Rebuilt per fetch so only IDs from this result are queried for details.
                groupIds = new ArrayList<>();
                for (V2TIMGroupInfo conversation : conversationList) {
                    // Substring checks, not prefix checks: a group ID containing either marker
                    // anywhere is skipped. Example: with two groups where only the second contains
                    // the live-room marker, just the first is listed.
                    if (conversation.getGroupID().contains(QLiveImUserId.CHATGROUP_ANCHORFANS_PREFIX)) {
                        continue;
                    }
                    if (conversation.getGroupID().contains(QLiveImUserId.CHATGROUP_LIVEROOM_PREFIX)) {
                        continue;
                    }

                    groupIds.add(conversation.getGroupID());
                    v2TIMConversations.add(conversation);
                }
                // The list is shown before group details arrive; the details reach the adapter
                // separately once getGroupsInfo answers.
                setLocalConversationList();
                if (groupIds != null && groupIds.size() > 0) {
                    // 获取群详细信息
                    V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                            Logger.e(" conversation getGroupsInfo ");
                            if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.size() <= 0) {
                                return;
                            }
                            if (v2TIMConversations == null || v2TIMConversations.size() == 0) {
                                return;
                            }
                            // Passes the whole result list to the adapter; localConversationList
                            // is not rebuilt here.
                            chatListAdapter.setGroupInfoResults(v2TIMGroupInfoResults);
                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }

            }

            @Override
            public void onError(int code, String desc) {
                // Only error code 6014 triggers a login request via QLiveImLoginEvent; any other
                // failure leaves the current list unchanged.
                if (code == 6014) {
                    EventBus.getDefault().post(new QLiveImLoginEvent());
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Guarded because initView can run again on the same instance while the registration lasts
        // until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created and attached before any request so presenter callbacks reach this view.
        presenter = new QLiveHomePresenter();
        presenter.attachView(this);
        initRecyclerView();
        // Built once and kept, so the object removed in onDestroy is the same one added here.
        if (conversationListener == null) {
            conversationListener = new V2TIMConversationListener() {

                @Override
                public void onNewConversation(List<V2TIMConversation> conversationList) {
                    super.onNewConversation(conversationList);
                    // Refresh is delayed by 500 ms and posted on the RecyclerView, so it runs on
                    // the main thread.
                    rvConversation.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshGroups();
                        }
                    }, 500);

                }

            };
        }
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        // Observed with this fragment as LifecycleOwner, so updates stop once it is destroyed;
        // null or empty values are ignored.
        MyApp.attendGroupList.observe(this, new Observer<ArrayList<AttendGroup>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AttendGroup> attendGroups) {
                if (attendGroups != null && !attendGroups.isEmpty()) {
                    attendGroupList = attendGroups;
                    setLocalConversationList();
                }
            }
        });

        /**
         * @description 关注的主播
         */
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            // Only a logged-in user asks for followed anchors; the reply comes back through
            // getAttentGroupList.
            presenter.getAttentGroupList(MyUserInstance.getInstance().getUserinfo().getId());
        }

        // Every member enter, leave or kick, a dismissal and a quit all trigger a full refetch
        // through refreshGroups.
        if (groupListener == null) groupListener = new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                refreshGroups();
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                refreshGroups();
            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberKicked(groupID, opUser, memberList);
                refreshGroups();
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupDismissed(groupID, opUser);
                refreshGroups();
            }

            @Override
            public void onQuitFromGroup(String groupID) {
                super.onQuitFromGroup(groupID);
                refreshGroups();
            }
        };
        // Removing before adding keeps the same listener from being registered twice when initView
        // runs again.
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        V2TIMManager.getInstance().addGroupListener(groupListener);
    }

    /**
     * Used by the SDK listeners; it refetches the whole list rather than patching one row.
     */
    private void refreshGroups() {
        fetchData();
    }

    /**
     * @description 初始化列表设置适配器
     */
    private void initRecyclerView() {
        // Reset so the list exists before the first fetch result arrives.
        v2TIMConversations = new ArrayList<>();
        chatListAdapter = new PSimGroupAdapter();
        chatListAdapter.submitList(localConversationList);
        // Only anchor-group clicks act; the plain onClick does nothing.
        chatListAdapter.setOnItemClickListener(new PSimConversationAdapter.OnItemClickListener() {
            @Override
            public void onClick(String key, String id, String name, boolean istop) {
            }

            @Override
            public void onClickAnchorGroup(AttendGroup group, String chatName) {
                // Posts the clicked group ID for other subscribers and shows a progress dialog,
                // which getGroupInfo or onQLiveErrorCathed later hide. It then requests the
                // group's info with the role argument "Admin".
                ConversationClickEvent event = new ConversationClickEvent();
                event.setGroupId(group.getGroup_id());
                EventBus.getDefault().post(event);
                showQLivePrgDlg();
                PSimChatGroupListFragment.this.chatName = chatName;
                presenter.getGroupInfo(group.getGroup_id(), "Admin");
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvConversation.setLayoutManager(linearLayoutManager);
        rvConversation.setItemAnimator(new DefaultItemAnimator());
        rvConversation.setAdapter(chatListAdapter);
    }

    private void setLocalConversationList() {
        if (localConversationList == null) {
            localConversationList = new ArrayList<>();
        }
        // t gathers the joined groups and p the single anchor entry, so anchors always come first
        // whatever order the data arrived in.
        List<PSimGroup> t = new ArrayList<>();
        List<PSimGroup> p = new ArrayList<>();
        if (v2TIMConversations != null && !v2TIMConversations.isEmpty()) {
            PSimGroup conversation;
            for (V2TIMGroupInfo listConversation : v2TIMConversations) {
                if (listConversation == null) continue;
                conversation = new PSimGroup();
                conversation.setGroupInfo(listConversation);
                t.add(conversation);
            }
        }
        if (attendGroupList != null && !attendGroupList.isEmpty()) {
            // All followed anchors share one PSimGroup rather than a row each. For example, 3
            // followed anchors and 2 joined groups yield 3 entries.
            PSimGroup conversation = new PSimGroup();
            conversation.setAttendGroupList(attendGroupList);
            p.add(conversation);
        }

        // Cleared and refilled in place because the adapter was given this same list object.
        localConversationList.clear();
        localConversationList.addAll(p);
        localConversationList.addAll(t);
        chatListAdapter.submitList(localConversationList);
    }

    @Override
    public void getAttentGroupList(QLiveBaseResponse<ArrayList<AttendGroup>> attendGroupResponse) {
        // Posting to MyApp.attendGroupList instead of updating directly routes the data through
        // the observer in initView, which also runs setLocalConversationList.
        if (attendGroupResponse != null && attendGroupResponse.getData() != null) {
            MyApp.attendGroupList.postValue(attendGroupResponse.getData());
        }
    }

    @Override
    public void getGroupInfo(QLiveBaseResponse<GroupInfoData> groupInfoResponse) {
        if (groupInfoResponse != null && groupInfoResponse.isSuccess()) {
            try {
                GroupInfoData groupInfo = groupInfoResponse.getData();
                if (groupInfo == null) {
                    dismissQLiveLoading();
                    return;
                }
                // A user no longer in the group sees a dialog and no chat is opened.
                if (!groupInfo.isUser_in_group()) {
                    BaseQLiveDialog dialog = new QLiveCommonDialog.Builder().setTitle("您已被移出该群聊").
                            setConfirmBtn("知道了", null).build();
                    dialog.setFillWidth(true);
                    dialog.show(getChildFragmentManager());
                    dismissQLiveLoading();
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(groupInfo.getGroup_id());
                chatInfo.setChatName(chatName);
                // The user counts as platform admin if either is_anchor_admin or is_admin_expert
                // equals "1".
                boolean platformAdmin = "1".equals(MyUserInstance.getInstance().getUserinfo().is_anchor_admin()) || "1".equals(MyUserInstance.getInstance().getUserinfo().is_admin_expert());
                chatInfo.setPlatFormAdmin(platformAdmin);
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                List<String> memberIds = new ArrayList<>();
                memberIds.add(MyUserInstance.getInstance().getUserinfo().getId());
                // Joins before opening the chat. If the join or the member lookup fails, the chat
                // still opens, only without setGroupAdmin being called.
                V2TIMManager.getInstance().joinGroup(groupInfo.getGroup_id(), "join message", new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        V2TIMManager.getGroupManager().getGroupMembersInfo(groupInfo.getGroup_id(), memberIds, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {

                            @Override
                            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfo) {
                                // The current user's ID is the only one queried; any role other
                                // than plain member counts as group admin.
                                boolean isGroupAdmin = v2TIMGroupMemberFullInfo != null && !v2TIMGroupMemberFullInfo.isEmpty()
                                        && v2TIMGroupMemberFullInfo.get(0).getRole() != GroupMemberInfo.MEMBER_ROLE_MEMBER;
                                chatInfo.setGroupAdmin(isGroupAdmin);
                                startChat(chatInfo);
                                dismissQLiveLoading();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                Logger.e("getGroupMembersInfo err " + code + desc);
                                startChat(chatInfo);
                                dismissQLiveLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.e("join group err " + i + s);
                        startChat(chatInfo);
                        dismissQLiveLoading();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // A null or unsuccessful response only hides the progress dialog.
            dismissQLiveLoading();
        }
    }

    /** Opens the chat, with FLAG_ACTIVITY_NEW_TASK, while this fragment still has its activity. */
    private void startChat(ChatInfo chatInfo) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, QLiveChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imloginsuccess(ImLoginSuccessEvent imLoginSuccessEvent) {
        Log.i("imsdk", "ImLoginSuccessEvent success");

        fetchData();
    }

    @Override
    public void onDestroy() {
        // Clearing the field lets a later initView create and register a fresh listener.
        if (conversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
            conversationListener = null;
        }
        if (groupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(groupListener);
            groupListener = null;
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(QLiveLoginChangeBus loginChangeBus) {
        if (MyUserInstance.getInstance().visitorIsLogin2()) {
            presenter.getAttentGroupList(MyUserInstance.getInstance().getUserinfo().getId());
        }
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an IM login it requests one and skips the fetch; the list then waits for an
        // ImLoginSuccessEvent.
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            EventBus.getDefault().post(new QLiveImLoginEvent());
            return;
        }

        // The adapter is null until initView has run, so no fetch happens before the view
        // exists.
        if (chatListAdapter != null) {
            fetchData();
        }
    }
}
