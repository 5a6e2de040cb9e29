/*
 * Builds the chat screen's shell view by inflating one layout and holding its title bar, message
 * list, input box, notice bars, voice-recording widgets and a custom header, and hands these out
 * through the IChatLayout getters. Every constructor runs initViews, which looks up the views,
 * wires the announcement taps and then calls the init hook that subclasses override. setChatInfo
 * drives the header: it picks the name or remark, VIP styling and online dot, then asks the IM SDK
 * for pin, do-not-disturb, group-mute and friend state and updates labels when the callbacks
 * return. The header buttons keep their state in shared fields (isPinTop, remark,
 * showAnnounceList) and in the label texts. Clicks either call the SDK or post EventBus events for
 * other screens to handle.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ql.lib.event.AnnouceDetailEvent;
import com.ql.lib.event.ConversationOptChangeEvent;
import com.ql.lib.event.GroupOptEvent;
import com.ql.lib.event.ImRemarkEvent;
import com.ql.lib.event.ImReportEvent;
import com.ql.lib.model.GroupAnnounce;
import com.ql.lib.utils.FormatCurrentData;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract base for chat layouts. Most IChatLayout methods are empty here and are meant to be
 * overridden, while the header logic below is shared.
 */
public abstract class ChatLayoutUI extends LinearLayout implements IChatLayout {
    protected NoticeLayout mGroupApplyLayout;
    protected View mRecordingGroup;
    protected ImageView mRecordingIcon;
    protected TextView mRecordingTips;
    /**
     * Local copy of the conversation's pinned flag. getConversation sets it, and it flips after
     * each successful pin call, so the pin button always asks for the opposite of this value.
     */
    boolean isPinTop;
    View v_ban_status;
    TextView tv_top_opt;
    TextView tv_msg_opt;
    TextView tv_menu;
    TextView tv_name;
    View  rL_close;
    ImageView iv_more;
    TextView tv_time;
    View v_menu_pop;
    View v_announce;
    View v_announce_right;
    TextView tv_announce_left;
    TextView tv_announce_right;
    /**
     * Announcements shown in the bar: the first two entries go to the left and right slots and any
     * further entries are not shown. The tap listeners read this field when tapped, so they always
     * use the latest list passed to setShowAnnounceList.
     */
    ArrayList<GroupAnnounce> showAnnounceList = new ArrayList<>();
    private TitleBarLayout mTitleBar;
    private View rlTop;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private NoticeLayout mNoticeLayout;
    private ChatInfo mChatInfo;
    /**
     * Empty means no remark, so the chat name from ChatInfo is shown instead. setRemark sets it,
     * and setChatInfo reads it.
     */
    private String remark = "";

    public ChatLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public ChatLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChatLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from each constructor, and so inside the base constructor: init runs before any
     * subclass field initializers, so an override must not rely on its own initialized fields.
     */
    private void initViews() {
        inflate(getContext(), R.layout.chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        rlTop = findViewById(R.id.rl_top);

        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
        // The input layout keeps a back-reference to this view so it can call the IChatLayout
        // methods.
        mInputLayout.setChatLayout(this);
        mRecordingGroup = findViewById(R.id.voice_recording_view);
        mRecordingIcon = findViewById(R.id.recording_icon);
        mRecordingTips = findViewById(R.id.recording_tips);

        mGroupApplyLayout = findViewById(R.id.chat_group_apply_layout);
        mNoticeLayout = findViewById(R.id.chat_notice_layout);
        rL_close = findViewById(R.id.rL_close);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_menu = findViewById(R.id.tv_menu);
        tv_msg_opt = findViewById(R.id.tv_msg_opt);
        iv_more = findViewById(R.id.iv_more);
        v_menu_pop = findViewById(R.id.v_menu_pop);
        v_ban_status = findViewById(R.id.v_ban_status);
        tv_top_opt = findViewById(R.id.tv_top_opt);
        v_announce = findViewById(R.id.v_announce);
        v_announce_right = findViewById(R.id.v_announce_right);
        tv_announce_left = findViewById(R.id.tv_announce_left);
        tv_announce_right = findViewById(R.id.tv_announce_right);
        // A tap on the left slot posts an event carrying the first announcement, and does nothing
        // while the list is null or empty.
        tv_announce_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showAnnounceList != null && !showAnnounceList.isEmpty()) {
                    AnnouceDetailEvent event = new AnnouceDetailEvent();
                    event.setGroupAnnounce(showAnnounceList.get(0));
                    EventBus.getDefault().post(event);
                }
            }
        });
        // The right slot maps to the second entry, so it needs at least two entries; with one
        // entry the tap is ignored.
        tv_announce_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showAnnounceList != null && showAnnounceList.size()>=2) {
                    AnnouceDetailEvent event = new AnnouceDetailEvent();
                    event.setGroupAnnounce(showAnnounceList.get(1));
                    EventBus.getDefault().post(event);
                }
            }
        });
        init();
    }

    /**
     * Hook for subclasses, run last in initViews after every view field has been found.
     */
    protected void init() {

    }

    @Override
    public void loadMessages() {

    }

    @Override
    public void sendMessage(MessageInfo msg, boolean sendImmediately) {

    }

    @Override
    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    @Override
    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    @Override
    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    @Override
    public NoticeLayout getNoticeLayout() {
        return mNoticeLayout;
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public View getTopTitleBarView() {
        return rlTop;
    }

    public View getrL_close() {
        return rL_close;
    }

    @Override
    public void exitChat() {

    }

    @Override
    public void setParentLayout(Object parent) {

    }

    @Override
    public void initDefault() {
    }

    /**
     * Hides the soft keyboard for the input field and does nothing if there is no input layout.
     */
    public void hideKeybord() {
        if (getInputLayout() != null) {
            SoftKeyBoardUtil.hideKeyBoard(getInputLayout().getInputText());
        }
    }

    /**
     * When chat info is not set yet, or the user is a group admin, the call is ignored and the
     * banner keeps its current visibility, matching the non-admin rule used in setChatInfo.
     */
    public void setAllMuteStatus(boolean isAllMute) {
        if (mChatInfo != null && !mChatInfo.isGroupAdmin()) {
            v_ban_status.setVisibility(isAllMute ? VISIBLE : GONE);
        }
    }

    @Override
    public void setChatInfo(ChatInfo chatinfo) {
        mChatInfo = chatinfo;
        if (chatinfo != null) {
            // INVISIBLE rather than GONE keeps the space for the time and the more button, so the
            // header layout does not shift for platform or agent chats.
            if (chatinfo.isPlatformOrAgent()) {
                tv_time.setVisibility(INVISIBLE);
                iv_more.setVisibility(INVISIBLE);
            } else {
                tv_time.setVisibility(VISIBLE);
                iv_more.setVisibility(VISIBLE);
            }
            String chatName = chatinfo.getChatName();
            // A remark set earlier wins over the chat name, so calling setRemark before
            // setChatInfo still shows the remark.
            if (!TextUtils.isEmpty(remark)) {
                tv_name.setText(remark);

            } else {
                tv_name.setText(chatName);
            }
            // The name turns #B8860B only when isShowVideoVip is true and the VIP level is above
            // zero; for example, level 0 with the flag set still gives #333333.
            tv_name.setTextColor(Color.parseColor(chatinfo.isShowVideoVip && mChatInfo.getVip_level() > 0 ? "#B8860B" : "#333333"));
            // The VIP icon goes in the end drawable. Later calls replace all four drawables at
            // once, so each of them repeats this VIP test to keep the icon.
            tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, chatinfo.isShowVideoVip && chatinfo.getVip_level() > 0 ? R.mipmap.ic_vip : 0, 0);

            // A single-element id list reused by the do-not-disturb, friend-check and user-status
            // calls below.
            List<String> ids = new ArrayList<>();
            ids.add(chatinfo.getId());
            // chat type 1 is a one-to-one chat, 2 is a group chat
            String conversationID = "c2c_" + chatinfo.getId();
            if (chatinfo.getType() == 2){
                conversationID = "group_"+chatinfo.getId();
            }
            // Async lookup of the pinned state. Until it succeeds, isPinTop keeps its previous
            // value (false on a new view), and on error the label is left as it was.
            V2TIMManager.getConversationManager().getConversation(conversationID, new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation v2TIMConversation) {
                    chatinfo.setPinTop(v2TIMConversation.isPinned());
                    isPinTop = v2TIMConversation.isPinned();
                    if (v2TIMConversation.isPinned()) {
                        tv_top_opt.setText("取消置顶");
                    } else {
                        tv_top_opt.setText("置顶");
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });

            // The listener is replaced on each setChatInfo call and rebuilds the conversation ID
            // at click time from the captured chat info.
            tv_top_opt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String conversationID = "c2c_" + chatinfo.getId();
                    if (chatinfo.getType() == 2){
                        conversationID = "group_"+chatinfo.getId();
                    }
                    // Asks for the opposite of isPinTop. The flag flips only inside onSuccess, so
                    // a failed call leaves both flag and label unchanged and only logs.
                    V2TIMManager.getConversationManager().pinConversation(conversationID, !isPinTop, new V2TIMCallback() {
                        public void onSuccess() {
                            // Tested before the flip: if the chat was pinned, it has just been
                            // unpinned, so the label goes back to pin.
                            if (isPinTop) {
                                ToastUtil.toastShortMessage("取消置顶成功");
                                tv_top_opt.setText("置顶");
                            } else {
                                ToastUtil.toastShortMessage("置顶成功");
                                tv_top_opt.setText("取消置顶");
                            }
                            isPinTop = !isPinTop;
                        }

                        public void onError(int code, String desc) {
                            Log.i("imsdk", "pin opt failure, code:" + code + ", desc:" + desc);
                        }
                    });
                }
            });

            // The menu shows the report entry unless the user is a platform admin and the chat is
            // not platform or agent; only that case shows the remark entry. For example, a
            // platform admin in a platform chat still sees report.
            if (!chatinfo.isPlatFormAdmin() || chatinfo.isPlatformOrAgent()) {
                tv_menu.setText("投诉");
                tv_menu.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_report, 0, 0, 0);
            } else {
                tv_menu.setText("备注");
                tv_menu.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_remark, 0, 0, 0);
            }
            // Repeats the same test at click time to choose between the report and remark events,
            // then closes the popup in both cases.
            tv_menu.setOnClickListener((view)->{
                if (!chatinfo.isPlatFormAdmin() || chatinfo.isPlatformOrAgent()) {
                    EventBus.getDefault().post(new ImReportEvent());
                } else {
                    EventBus.getDefault().post(new ImRemarkEvent());
                }
                v_menu_pop.setVisibility(View.GONE);
            });

            // Type 1 chats toggle the local popup menu. Any other type posts a GroupOptEvent with
            // the chat id and leaves the popup alone.
            iv_more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatinfo != null && chatinfo.getType() == 1) {
                        if (v_menu_pop.getVisibility() == GONE) {
                            v_menu_pop.setVisibility(View.VISIBLE);
                        } else {
                            v_menu_pop.setVisibility(View.GONE);
                        }
                    } else {
                        GroupOptEvent event = new GroupOptEvent();
                        event.setGroupId(mChatInfo.getId());
                        EventBus.getDefault().post(event);
                    }
                }
            });

            // One-to-one chats read the receive option from the message manager, while groups read
            // it from the group info, which also carries the all-muted flag.
            if (chatinfo.getType() == 1) {
                V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(ids, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMReceiveMessageOptInfo> optInfos) {
                        if (optInfos != null && optInfos.size() >= 1) {
                            V2TIMReceiveMessageOptInfo optInfo = optInfos.get(0);
                            // Value 2 is treated as do-not-disturb on, so the label offers to
                            // cancel it; any other value offers to turn it on.
                            if (optInfo.getC2CReceiveMessageOpt() == 2) {
                                tv_msg_opt.setText("取消免打扰");
                                tv_msg_opt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_msg_opt_disable, 0, 0, 0);
                            } else {
                                tv_msg_opt.setText("免打扰");
                                tv_msg_opt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_msg_opt, 0, 0, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            } else {
                List<String> groupIds = new ArrayList<>();
                groupIds.add(chatinfo.getId());
                // Only the first result is used, since the request holds one group id; null
                // results or missing group info leave the labels untouched.
                V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> optInfos) {
                        if (optInfos != null && optInfos.size() >= 1) {
                            V2TIMGroupInfoResult optInfo = optInfos.get(0);
                            if (optInfo != null) {
                                V2TIMGroupInfo v2TIMReceiveMessageOptInfo = optInfo.getGroupInfo();
                                if (v2TIMReceiveMessageOptInfo != null) {
                                    if (v2TIMReceiveMessageOptInfo.getRecvOpt() == 2) {
                                        tv_msg_opt.setText("取消免打扰");
                                        tv_msg_opt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_msg_opt_disable, 0, 0, 0);
                                    } else {
                                        tv_msg_opt.setText("免打扰");
                                        tv_msg_opt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_msg_opt, 0, 0, 0);
                                    }
                                    // The mute banner is shown only to non-admins when the whole
                                    // group is muted, the same rule setAllMuteStatus applies.
                                    if (!chatinfo.isGroupAdmin() && v2TIMReceiveMessageOptInfo.isAllMuted()) {
                                        v_ban_status.setVisibility(VISIBLE);
                                    } else {
                                        v_ban_status.setVisibility(GONE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // For these three error codes the local group conversation is deleted. The
                        // null callback means the outcome of the delete is ignored.
                        if (code == 10010 || code == 10015 || code == 10007) {
                            String conversationID = "group_" + chatinfo.getId();
                            V2TIMManager.getConversationManager().deleteConversation(conversationID, null);
                        }
                    }
                });
            }

            // The current state is read from the label text, so every success callback must keep
            // the text in step. Renaming the label means changing this comparison as well.
            tv_msg_opt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_msg_opt.getText().toString().equals("取消免打扰")) {
                        if (chatinfo.getType() == 1) {
                            // Option 0 clears do-not-disturb for the single user. On success the
                            // label and icon are set to the off state and a
                            // ConversationOptChangeEvent is posted so listeners can refresh.
                            V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(ids, 0, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.toastShortMessage("取消免打扰成功");
                                    tv_msg_opt.setText("免打扰");
                                    tv_msg_opt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_msg_opt, 0, 0, 0);
                                    EventBus.getDefault().post(new ConversationOptChangeEvent());
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessage("取消免打扰失败" + desc + "(" + code + ")");
                                }
                            });
                        } else {
                            // The group path mirrors the one-to-one path but takes the group id
                            // directly instead of the id list.
                            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(chatinfo.getId(), 0, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.toastShortMessage("取消免打扰成功");
                                    tv_msg_opt.setText("免打扰");
                                    tv_msg_opt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_msg_opt, 0, 0, 0);
                                    EventBus.getDefault().post(new ConversationOptChangeEvent());
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessage("取消免打扰失败" + desc + "(" + code + ")");
                                }
                            });
                        }

                    } else {
                        if (chatinfo.getType() == 1) {
                            // Option 2 turns do-not-disturb on, the same value the status read
                            // treats as on.
                            V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(ids, 2, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.toastShortMessage("设置免打扰成功");
                                    tv_msg_opt.setText("取消免打扰");
                                    tv_msg_opt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_msg_opt_disable, 0, 0, 0);
                                    EventBus.getDefault().post(new ConversationOptChangeEvent());
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessage("设置免打扰失败" + desc + "(" + code + ")");
                                }
                            });
                        } else {
                            // On failure the toast includes the SDK description and code, and the
                            // label stays as it was.
                            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(mChatInfo.getId(), 2, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.toastShortMessage("设置免打扰成功");
                                    tv_msg_opt.setText("取消免打扰");
                                    tv_msg_opt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_msg_opt_disable, 0, 0, 0);
                                    EventBus.getDefault().post(new ConversationOptChangeEvent());
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessage("设置免打扰失败" + desc + "(" + code + ")");
                                }
                            });
                        }

                    }
                }
            });

            // First applies the status already held in ChatInfo so the dot can show before the
            // fresh async fetch. Status type 1 adds the green dot at the start unless the chat is
            // platform or agent.
            if (mChatInfo.getUserStatus() != null) {
                if (!mChatInfo.isPlatformOrAgent() && 1 == mChatInfo.getUserStatus().getStatusType()) {
                    tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_green_dot, 0, chatinfo.isShowVideoVip && chatinfo.getVip_level() > 0 ? R.mipmap.ic_vip : 0, 0);
                } else {
                    tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, chatinfo.isShowVideoVip && chatinfo.getVip_level() > 0 ? R.mipmap.ic_vip : 0, 0);
                }
            }

            // Friend and status checks run only for one-to-one chats; groups skip them and keep
            // whatever drawables were set above.
            if (chatinfo.getType() == 1) {
            // check type 2: relation in both directions; result type 0: not friends
            V2TIMManager.getFriendshipManager().checkFriend(ids, 2, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                    // A result type of 0 sends a friend request with a null callback, then
                    // subscribes to the user's status and fetches it again once the subscription
                    // succeeds.
                    if (v2TIMFriendCheckResults != null && !v2TIMFriendCheckResults.isEmpty() && v2TIMFriendCheckResults.get(0) != null && v2TIMFriendCheckResults.get(0).getResultType() == 0) {
                        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(ids.get(0));
                        V2TIMManager.getFriendshipManager().addFriend(application, null);
                        V2TIMManager.getInstance().subscribeUserStatus(ids, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                getUserStatus(ids);
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });

                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });

            // Fetched at once, whatever the friend check returns, so the status can be requested
            // twice for a non-friend.
            getUserStatus(ids);
            }

            // Ordinary group members are limited to 20 characters per input. setFilters replaces
            // any filters the input field already had.
            if (chatinfo.getType() == 2 && !chatinfo.isPlatFormAdmin() && !chatinfo.isGroupAdmin()) {
                getInputLayout().getInputText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        }
    }

    /**
     * Uses only the first status returned and reads mChatInfo when the callback fires. The end
     * drawable is always rebuilt with the VIP test so the icon survives.
     */
    private void getUserStatus(List<String> ids) {
        V2TIMManager.getInstance().getUserStatus(ids, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> v2TIMUserStatuses) {
                if (v2TIMUserStatuses != null && !v2TIMUserStatuses.isEmpty() && v2TIMUserStatuses.get(0) != null) {
                    V2TIMUserStatus userStatus = v2TIMUserStatuses.get(0);
                    int status = userStatus.getStatusType();
                    if (!mChatInfo.isPlatformOrAgent() && 1 == status) {
                        tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_green_dot, 0, mChatInfo.isShowVideoVip && mChatInfo.getVip_level() > 0 ? R.mipmap.ic_vip : 0, 0);
                    } else {
                        tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, mChatInfo.isShowVideoVip && mChatInfo.getVip_level() > 0 ? R.mipmap.ic_vip : 0, 0);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Null or empty values are ignored and leave the previous text. Otherwise the value goes
     * through FormatCurrentData.getConvernTime after a fixed last-online prefix.
     */
    public void setOnlineTime(String value) {
        if (!TextUtils.isEmpty(value)) {
            tv_time.setText("上次在线时间:"+FormatCurrentData.getConvernTime(value));
        }
    }

    /**
     * Applied only when chat info is not set yet or the chat is type 1; for groups the call is
     * ignored entirely. A remark stored while chat info is null is picked up by the next
     * setChatInfo.
     */
    public void setRemark(String remark) {
        if (mChatInfo == null || mChatInfo.getType() == 1) {
            this.remark = remark;
            // An empty remark falls back to the chat name, but only when chat info is present;
            // otherwise the name text is left unchanged.
            if (!TextUtils.isEmpty(remark) && tv_name != null) {
                tv_name.setText(remark);
            } else if (tv_name != null && mChatInfo != null) {
                tv_name.setText(mChatInfo.getChatName());
            }
        }
    }

    /**
     * Keeps the given list reference. Null or empty hides the whole bar. One entry shows only the
     * left slot. Two or more fill both slots, for example three entries show the first two and
     * ignore the third.
     */
    public void setShowAnnounceList(ArrayList<GroupAnnounce> announceList) {
        showAnnounceList = announceList;
        if (showAnnounceList != null && !showAnnounceList.isEmpty()) {
            if (v_announce != null) {
                v_announce.setVisibility(VISIBLE);
            }
            if (tv_announce_left != null) {
                tv_announce_left.setText(showAnnounceList.get(0).getContent());
            }
            // The right container is hidden whenever there is no second entry, so stale text from
            // an earlier, longer list stays hidden.
            if (tv_announce_right != null && showAnnounceList.size() > 1) {
                if (v_announce_right != null) {
                    v_announce_right.setVisibility(VISIBLE);
                }
                tv_announce_right.setText(showAnnounceList.get(1).getContent());
            } else {
                if (v_announce_right != null) {
                    v_announce_right.setVisibility(GONE);
                }
            }
        } else {
            if (v_announce != null) {
                v_announce.setVisibility(GONE);
            }
        }
    }
}
