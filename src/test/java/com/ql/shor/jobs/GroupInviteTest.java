/*
 * Checks joining a group from an invite card received in a one-to-one chat with user 1102.
 * sendCard injects the card through the IM stub. openCard then signs in as the demo user, walks
 * from the message tab to the conversation with 1102, opens it and taps the last message's content
 * to reach the invite screen. One test joins a group the demo user is not in and checks the member
 * list and the recorded inviter on the server. The other opens a card for a group the user already
 * belongs to and checks that submitting leaves the membership unchanged.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.PSimGroupInviteActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveConversationListFragment;
import com.ql.stubserver.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Join a group from an invite card in a one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupInviteTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** An invite card from 1102 to the demo user for a group (its IM id and server id). */
    static void sendCard(String groupId, String chatGroupId) {
        // Starts from the regular chat message JSON and adds the invited group's IM id and server
        // id under Data.chat.
        JSONObject msg = JSONObject.parseObject(GroupMemberTest.chatJson("1102", "篮球名嘴", "邀请你加入群聊"));
        JSONObject chat = msg.getJSONObject("Data").getJSONObject("chat");
        chat.put("group_id", groupId);
        chat.put("chat_group_id", chatGroupId);
        // Sent from 1102 to 1301, the demo user, with no group id, so it lands in their one-to-one
        // conversation.
        V2TIMManager.sendCustomMessageFrom("1102", "1301", null, msg.toJSONString().getBytes());
    }

    static RecyclerView laidOut(RecyclerView list) {
        // A fixed, exact 1080x1920 measure and layout make the list bind its rows into children
        // that rowWith and App.texts can read; the same list is returned so calls can be chained.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Set by openCard so a test can keep using the signed-in home screen afterwards, as
     * joinFromCard does to reach the group tab.
     */
    static QLiveHomeActivity home;

    /** Home → message tab → the conversation with 1102 → its last card. */
    static PSimGroupInviteActivity openCard() {
        App.startToHome();
        home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.chat_tab);
        // A one-element array, because the lambda cannot assign a local variable; it carries the
        // laid-out list out of the wait.
        RecyclerView[] list = new RecyclerView[1];
        App.waitFor("the conversation", () -> {
            // allFragments includes child fragments, so the conversation list is found even when
            // it sits inside a tab fragment. The wait stops at the first such fragment with a
            // view, whether or not the row is there yet.
            for (Fragment f : GroupSettingTest.allFragments(home)) {
                if (f instanceof QLiveConversationListFragment && f.getView() != null) {
                    list[0] = laidOut(f.getView().findViewById(R.id.rv_conversation));
                    return GroupAnnounceTest.rowWith(list[0], "篮球名嘴") != null;
                }
            }
            return false;
        });
        GroupAnnounceTest.rowWith(list[0], "篮球名嘴").performClick();
        QLiveChatActivity chat = App.waitForScreen(QLiveChatActivity.class);
        MessageLayout messages = GroupMemberTest.find(chat.getWindow().getDecorView(), MessageLayout.class);
        App.waitFor("the card", () -> App.texts(laidOut(messages)).contains("邀请你加入群聊"));
        // The card is the last child of the laid-out message list; its content frame, not the
        // whole row, is what gets tapped.
        messages.getChildAt(messages.getChildCount() - 1).findViewById(com.tencent.qcloud.tim.uikit.R.id.tuikit_content_frame).performClick();
        return App.waitForScreen(PSimGroupInviteActivity.class);
    }

    @Test
    public void joinFromCard() {
        // Group 2 is one the demo user is not in; after joining, its shown count goes from 2 to 3.
        sendCard("@TGS#GROUP2", "2");
        PSimGroupInviteActivity invite = openCard();
        App.waitFor("the group", () -> App.texts(invite).contains("NBA讨论组(2)") && App.texts(invite).contains("加入群组"));
        App.click(invite, R.id.tv_sumbit);
        App.waitFor("joined", () -> App.texts(invite).contains("您已加入群组") && App.texts(invite).contains("NBA讨论组(3)"));
        JSONObject g = StubServer.store().find("groups", "chat_group_id", "2");
        assertTrue(g.getJSONArray("members").contains("1301"));
        // The server records each joiner's inviter keyed by user id, here 1301 mapped to the
        // sender's nick.
        assertEquals("篮球名嘴", g.getJSONObject("inviters").getString("1301"));
        // the group is now on the group tab, and opens
        GroupSettingTest.openGroupChat(home, "NBA讨论组");
    }

    @Test
    public void cardOfAGroupAlreadyJoined() {
        // Group 1 is the demo user's own group, whose notice shows with the joined status.
        sendCard(GroupSettingTest.GROUP, "1");
        PSimGroupInviteActivity invite = openCard();
        App.waitFor("the group", () -> App.texts(invite).contains("您已加入群组") && App.texts(invite).contains("请文明聊天，禁止发广告。"));
        App.click(invite, R.id.tv_sumbit);
        // Group 1 still has 4 members after the tap, so the join changed nothing.
        assertEquals(4, StubServer.store().find("groups", "chat_group_id", "1").getJSONArray("members").size());
    }
}
