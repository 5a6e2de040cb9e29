/*
 * Hosts the messaging home screen: a search box and up to three tabs (conversations, optional
 * group chats, contacts) that swap child fragments inside one container. Tab positions are indices
 * into mFragments, which initView builds once. With group chat enabled the order is conversation,
 * group, contact; otherwise it is conversation, contact, so index 1 means a different tab in each
 * layout. setCurrentTab updates the tab labels, then addFragment hides every other child and
 * either shows the chosen one or adds it on first use. A group listener registered with the IM SDK
 * deletes a group's conversation when the group is dismissed or the current user is kicked or
 * leaves. onDestroy removes that listener together with the EventBus registration.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_eventbus.QLiveLoginChangeBus;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.PSimSearchContactListActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_widget.ClearEditText;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PSimConversationMainFragment  extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_friends)
    TextView tv_friends;
    @BindView(R.id.tv_chat_)
    TextView tv_chat_;
    @BindView(R.id.tv_group_chat)
    TextView tv_group_chat;

    /**
     * Child fragments in tab order, so each index is a tab position passed to setCurrentTab. The
     * list is filled only in initView and never reordered.
     */
    private List<Fragment> mFragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conv_main_psim;
    }

    /**
     * Read once in initView. It decides whether the group list takes index 1, which pushes the
     * contacts list to index 2.
     */
    boolean showGroupChat;

    /**
     * Kept so that onDestroy can remove this exact listener instance from the SDK.
     */
    private V2TIMGroupListener groupListener;

    /**
     * A null fragment is ignored. A fragment that is already added is only shown. Otherwise the
     * other children are hidden first and the new one is added to the container, so after the
     * first add, later visits only toggle visibility.
     */
    public void addFragment(Fragment fragment) {
        if (fragment == null) return;
        if (fragment.isAdded()) {
            showFragment(fragment);
        } else {
            hideElseFragment(fragment);
            getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, fragment).commit();
        }
    }



    @Override
    protected void initView(View view) {
        showGroupChat = MyUserInstance.getInstance().isShowGroupChat();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new QLiveHomePresenter();
        presenter.attachView(this);

        // Because the box cannot take focus, a tap goes to onClickView instead of opening text
        // input, and the box works as a button to the search screen.
        etSearch.setFocusable(false);
        mFragments.add(new QLiveConversationListFragment());

        if (showGroupChat) {
            mFragments.add(new PSimChatGroupListFragment());
            tv_group_chat.setVisibility(View.VISIBLE);
        } else {
            tv_group_chat.setVisibility(View.GONE);
        }

        // Added last, so its index is 2 when the group list is present and 1 when it is not.
        mFragments.add(new QLiveContactListFragment());
        // Opens on the conversation list, which is index 0 in both layouts.
        setCurrentTab(0);

        // Only the dismiss, kick and leave callbacks do anything here; the others just call the
        // base listener.
        V2TIMManager.getInstance().addGroupListener(groupListener = new V2TIMGroupListener() {
            @Override
            public void onAllGroupMembersMuted(String groupID, boolean isMute) {
                super.onAllGroupMembersMuted(groupID, isMute);
            }

            @Override
            public void onApplicationProcessed(String groupID, V2TIMGroupMemberInfo opUser, boolean isAgreeJoin, String opReason) {
                super.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason);
            }

            @Override
            public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onGrantAdministrator(groupID, opUser, memberList);
            }

            @Override
            public void onGroupCreated(String groupID) {
                super.onGroupCreated(groupID);
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupDismissed(groupID, opUser);
                // The conversation ID is the group ID with the prefix group_. No callback is
                // passed, so the result of the delete is not observed.
                V2TIMManager.getConversationManager().deleteConversation("group_" + groupID, null);
            }

            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                super.onGroupInfoChanged(groupID, changeInfos);
            }

            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
            }

            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
            }

            @Override
            public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberInvited(groupID, opUser, memberList);
            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberKicked(groupID, opUser, memberList);
                // A missing or empty member list leaves nothing to compare.
                if (memberList == null || memberList.isEmpty()) {
                    return;
                } else {
                    for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : memberList) {
                        // A null entry ends the whole scan, so entries after it are not checked.
                        if (v2TIMGroupMemberInfo == null) {
                            return;
                        } else {
                            // The current user was kicked: drop the group's conversation
                            if (TextUtils.equals(MyUserInstance.getInstance().getUserinfo().getId(), v2TIMGroupMemberInfo.getUserID())) {
                                V2TIMManager.getConversationManager().deleteConversation("group_" + groupID, null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                // Only the current user's own departure removes the conversation; when another
                // member leaves, it stays.
                if (TextUtils.equals(MyUserInstance.getInstance().getUserinfo().getId(), member.getUserID())) {
                    V2TIMManager.getConversationManager().deleteConversation("group_" + groupID, null);
                }
            }

            @Override
            public void onQuitFromGroup(String groupID) {
                super.onQuitFromGroup(groupID);

            }

            @Override
            public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
                super.onReceiveJoinApplication(groupID, member, opReason);
            }

            @Override
            public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onRevokeAdministrator(groupID, opUser, memberList);
            }
        });
    }

    // Tab 1 is the group chat list when it is shown, otherwise the friends list
    private void selectedTab(int tab) {
        // Example: with showGroupChat false, setCurrentTab(1) selects tv_friends here and shows
        // the contacts fragment, which also sits at index 1 in mFragments. Any value other than 0,
        // 1 or 2 changes no label.
        switch (tab) {
            case 0:
                tv_chat_.setSelected(true);
                tv_group_chat.setSelected(false);
                tv_friends.setSelected(false);
                break;
            case 1:
                tv_chat_.setSelected(false);
                if (showGroupChat) {
                    tv_group_chat.setSelected(true);
                    tv_friends.setSelected(false);
                } else {
                    tv_group_chat.setSelected(false);
                    tv_friends.setSelected(true);
                }
                break;
            case 2:
                tv_chat_.setSelected(false);
                tv_group_chat.setSelected(false);
                tv_friends.setSelected(true);
                break;
        }
    }


    /**
     * Gathers a hide for every added child other than show into one transaction and commits it.
     * Children not yet added are skipped. The commit schedules the change rather than running it
     * at once.
     */
    public void hideElseFragment(Fragment show) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment itemFragment = mFragments.get(i);
            if (show != itemFragment && itemFragment != null && itemFragment.isAdded()) {
                transaction.hide(itemFragment);
                Log.e(className, itemFragment.toString());
            }
        }
        transaction.commit();
    }

    @OnClick({R.id.et_search, R.id.tv_chat_, R.id.tv_group_chat, R.id.tv_friends})
    public void onClickView(View view) {
        // Each case maps a view to a tab index or a screen. tv_group_chat is visible only when
        // showGroupChat is true, so its index 1 is then the group list.
        switch (view.getId()) {
            case R.id.tv_chat_:
                setCurrentTab(0);
                break;
            case R.id.et_search:
                // Searching needs a logged-in user; without a token the login screen opens
                // instead.
                if (!MyUserInstance.getInstance().hasToken()) {
                    startActivity(new Intent(getActivity(), QLivePhoneLoginActivity.class));
                    return;
                }
                SoftKeyBoardUtil.hideKeyBoard(etSearch);
                startActivity(new Intent(getActivity(), PSimSearchContactListActivity.class));
                break;
            case R.id.tv_friends:
                // Stops the code from starting an activity from a host that is already destroyed
                // or finishing.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }

                if (!MyUserInstance.getInstance().hasToken()) {
                    startActivity(new Intent(getActivity(), QLivePhoneLoginActivity.class));
                    return;
                }

                // The friends list comes after the group chat list when that one is shown
                if (showGroupChat){
                    setCurrentTab(2);
                }else{
                    setCurrentTab(1);
                }

                break;
            case R.id.tv_group_chat:
                setCurrentTab(1);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(QLiveLoginChangeBus qLiveLoginChangeBus) {
    }

    @Override
    public void onDestroy() {
        // Both registrations are undone before the base teardown, so neither the bus nor the SDK
        // calls back into a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (groupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(groupListener);
        }
        super.onDestroy();
    }


    @Override
    public void onQLiveErrorCathed(Throwable e) {
        // Any presenter error only hides the loading indicator and leaves the current tab as it
        // is.
        dismissQLiveLoading();
    }

    /**
     * pos must be a valid index into mFragments: 0 or 1 without the group list, 0 to 2 with it.
     * The labels are updated before the fragment swap.
     */
    public void setCurrentTab(int pos) {
        selectedTab(pos);
        addFragment(mFragments.get(pos));
    }


    /**
     * Hides the other children in one commit, then shows the target in a second commit.
     */
    public void showFragment(Fragment show) {
        hideElseFragment(show);
        getChildFragmentManager().beginTransaction().show(show).commit();
    }
}
