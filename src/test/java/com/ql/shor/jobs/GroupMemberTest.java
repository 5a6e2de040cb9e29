/*
 * Exercises a member's profile screen, reached by tapping a sender's avatar in the group chat.
 * tapAvatar injects a message from the given sender into the group, signs in as the viewer, opens
 * the group chat and taps the avatar on the last row. openDemoUserProfile does this as the group
 * owner on the demo user 1301. The tests check that a plain member gets no profile, and that the
 * owner sees the member's details and can mute for an hour, file a ban request with one photo, or
 * kick, each confirmed by a toast and by group 1's record on the stub server.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.ChatUserActivity;
import com.ql.shor.qlive_ui.qlive_activity.PSimBanUserActivity;
import com.ql.shor.qlive_ui.qlive_activity.PSimBlockUserActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.stubserver.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A member's profile from a group chat avatar, mute with a duration, ban request with a photo, kick. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** The app's chat message JSON as another user sends it. */
    static String chatJson(String senderId, String nick, String text) {
        // Builds the nested message shape Action plus Data, where Data carries ID, time and chat,
        // and chat holds the text and a sender with id, nick and level.
        JSONObject sender = new JSONObject();
        sender.put("id", senderId);
        sender.put("nick_name", nick);
        sender.put("user_level", "3");
        JSONObject chat = new JSONObject();
        chat.put("message", text);
        chat.put("sender", sender);
        JSONObject data = new JSONObject();
        // nanoTime gives each call its own message ID, so two messages with the same text are
        // still two messages.
        data.put("ID", "m" + System.nanoTime());
        data.put("time", System.currentTimeMillis());
        data.put("chat", chat);
        JSONObject msg = new JSONObject();
        msg.put("Action", "RoomMessage");
        msg.put("Data", data);
        return msg.toJSONString();
    }

    /** Someone in the group chat taps the avatar on a message the sender sent there. */
    static void tapAvatar(String phone, String pwd, String senderId, String nick) {
        // Addressed to the group with no receiver, so the message is already in the group chat
        // when the viewer opens it.
        V2TIMManager.sendCustomMessageFrom(senderId, null, GroupSettingTest.GROUP, chatJson(senderId, nick, "有人看球吗").getBytes());
        QLiveChatActivity chat = GroupSettingTest.openGroupChat(phone, pwd);
        MessageLayout list = find(chat.getWindow().getDecorView(), MessageLayout.class);
        App.waitFor("the message", () -> App.texts(GroupInviteTest.laidOut(list)).contains("有人看球吗"));
        // Once laid out, the injected message is the last child; the left avatar belongs to the
        // incoming sender.
        View row = list.getChildAt(list.getChildCount() - 1);
        row.findViewById(com.tencent.qcloud.tim.uikit.R.id.tuikit_left_avatar).performClick();
        App.idle();
    }

    /** The group owner (an expert) taps the demo user's avatar in the group chat. */
    static ChatUserActivity openDemoUserProfile() {
        tapAvatar(GroupSettingTest.OWNER_PHONE, GroupSettingTest.OWNER_PWD, "1301", "演示用户");
        ChatUserActivity u = App.waitForScreen(ChatUserActivity.class);
        App.waitFor("member info", () -> App.texts(u).contains("未禁言"));
        return u;
    }

    @Test
    public void plainMemberOpensNoProfile() {
        tapAvatar(App.DEMO_PHONE, App.DEMO_PASSWORD, "1002", "主播阿杰");
        // Null means the plain member's avatar tap started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    static JSONObject group1() {
        // Group 1 is the server id of GroupSettingTest.GROUP, the group every test here acts on.
        return StubServer.store().find("groups", "chat_group_id", "1");
    }

    @Test
    public void profileAndMuteForAnHour() {
        ChatUserActivity u = openDemoUserProfile();
        // 1次: the one message the member has sent into the group
        assertTrue(App.texts(u).toString(), App.texts(u).containsAll(java.util.Arrays.asList("ID:1301", "Lv3", "未封禁", "1次")));
        // the member's third-party account opens its details
        App.clickText(GroupInviteTest.laidOut(u.findViewById(R.id.rv_pan)), "乐玩");
        // The row opens a dialog fragment showing the account's label, name and agent.
        assertTrue(App.texts(App.dialogFragmentView(u)).containsAll(java.util.Arrays.asList("乐玩账号", "lw_demo01", "代理小林")));
        // The dialog is closed before the profile's own buttons are clicked.
        App.dialogFragmentView(u).findViewById(R.id.iv_close).performClick();
        App.idle();

        App.click(u, R.id.tv_ban_status);
        PSimBanUserActivity ban = App.waitForScreen(PSimBanUserActivity.class);
        // no duration, then no reason: refused
        App.click(ban, R.id.tv_sumbit);
        // Validation runs in order: the duration is checked before the reason.
        assertEquals("请选择禁言时间", GroupSettingTest.toast());
        App.click(ban, R.id.tv_ban_time);
        // Uses the same option view id as the settings' 30-second interval choice; on this screen
        // it picks the one-hour mute, as the label check below confirms.
        GroupSettingTest.dialogView(ban).findViewById(R.id.tv_thirty_second).performClick();
        App.idle();
        assertTrue(App.texts(ban).contains("禁言1小时"));
        App.click(ban, R.id.tv_sumbit);
        assertEquals("请填写禁言理由", GroupSettingTest.toast());

        ((EditText) ban.findViewById(R.id.et_reason)).setText("刷屏");
        App.click(ban, R.id.tv_sumbit);
        // Submitting opens a confirm dialog; only its confirm button sends the mute.
        App.dialog().findViewById(R.id.tv_confirm).performClick();
        App.waitFor("muted", () -> "禁言成功".equals(GroupSettingTest.toast()));
        JSONObject mute = group1().getJSONObject("muted").getJSONObject("1301");
        // from and to are in seconds: one hour gives 3600.
        assertEquals(3600L, mute.getLongValue("to") - mute.getLongValue("from"));
        assertEquals("刷屏", mute.getString("reason"));
        // the profile reloads: the mute's start and end replace "未禁言"
        App.waitFor("profile shows the mute", () -> !App.texts(u).contains("未禁言"));

        // the muted member can't send into the group
        QLiveChatActivity chat = GroupSettingTest.openGroupChat(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // The muted demo user now sends into the same group.
        MessageChatTest.send(chat, "我还能说话吗");
        App.waitFor("the mute notice", () -> "您已被禁言".equals(GroupSettingTest.toast()));
    }

    @Test
    public void banRequestWithPhoto() throws Exception {
        ChatUserActivity u = openDemoUserProfile();
        App.click(u, R.id.tv_block_status);
        PSimBlockUserActivity block = App.waitForScreen(PSimBlockUserActivity.class);
        App.click(block, R.id.tv_sumbit);
        // The reason is required even before any photo is added.
        assertEquals("请填写封号理由", GroupSettingTest.toast());

        GroupAnnounceTest.pickPhotos(block, R.id.npl_item_report_photos, 1);
        // "1/4" shows one photo picked out of the four the grid allows.
        assertTrue(App.texts(block).toString(), App.texts(block).contains("上传图片 1/4"));

        ((EditText) block.findViewById(R.id.et_reason)).setText("发广告");
        App.click(block, R.id.tv_sumbit);
        App.dialog().findViewById(R.id.tv_confirm).performClick();
        App.waitFor("ban request", () -> "封号申请成功".equals(GroupSettingTest.toast()));
        // The request is stored under by = 1101, the owner who filed it.
        JSONObject apply = StubServer.store().find("ban_applies", "by", "1101");
        assertEquals("发广告", apply.getString("description"));
        assertEquals(1, apply.getJSONArray("images").size());
        // Filing the request also puts 1301 on the group's banned list.
        assertTrue(group1().getJSONArray("banned").contains("1301"));
        App.waitFor("profile shows the ban", () -> App.texts(u).contains("已封禁"));
    }

    @Test
    public void kick() {
        ChatUserActivity u = openDemoUserProfile();
        App.click(u, R.id.v_kick);
        // Kicking asks for confirmation in a plain dialog first.
        assertTrue(App.texts(App.dialog().getWindow().getDecorView()).contains("确定要将他踢出群吗？"));
        App.dialog().findViewById(R.id.tv_confirm).performClick();
        App.waitFor("kicked", () -> "已成功踢出群聊".equals(GroupSettingTest.toast()));
        // The kick removes 1301 from group 1's members on the server.
        assertTrue(!group1().getJSONArray("members").contains("1301"));

        // the kicked member's group tab no longer lists the group
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.chat_tab);
        App.click(home, R.id.tv_group_chat);
        // Twenty idle passes stand in for a wait, because the check is for absence: there is no
        // condition to poll, so the list is given time to load before asserting no row.
        for (int i = 0; i < 20; i++) App.idle();
        assertNull(GroupSettingTest.groupRow(home, "英超球迷群"));
    }
}
