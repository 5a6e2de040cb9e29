package com.ql.shor.jobs;

import static com.ql.shor.jobs.LiveRoomWatchTest.ME;
import static com.ql.shor.jobs.LiveRoomWatchTest.enterRoom;
import static com.ql.shor.jobs.LiveRoomWatchTest.find;
import static com.ql.shor.jobs.LiveRoomWatchTest.fragment;
import static com.ql.shor.jobs.LiveRoomWatchTest.tap;
import static com.ql.shor.jobs.LiveRoomWatchTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveChatFragment;
import com.ql.shor.qlive_ui.qlive_fragment.QLivePrivateChatFragment;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** Room chat (QLiveChatFragment) and private chat in a match room (QLivePrivateChatFragment). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** Types text into the room chat's input dialog and sends it. */
    private static void say(QLiveSuperPlayerActivity room, String text) {
        App.click(room, R.id.chat_et);
        Dialog input = App.dialog();
        ((TextView) input.findViewById(R.id.et_chat_input)).setText(text);
        input.findViewById(R.id.tv_chat_send).performClick();
        App.idle();
    }

    private static byte[] roomMessage(String uid, String nick, String text) {
        return ("{\"Action\":\"RoomMessage\",\"Data\":{\"chat\":{\"nick_name\":\"" + nick + "\",\"level\":\"5\",\"message\":\"" + text
                + "\",\"sender\":{\"is_admin_expert\":\"1\",\"id\":\"" + uid + "\",\"nick_name\":\"" + nick + "\",\"user_level\":\"5\",\"vip_level\":\"0\"}}}}")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The room's history shows; a message sent goes to the room group and shows; others' messages arrive; gift effects toggle. */
    @Test
    public void roomChatHistorySendReceiveAndEffectsToggle() {
        App.startToHome();
        QLiveSuperPlayerActivity room = enterRoom("深夜聊球");
        App.waitFor("the room's history", () -> find(room, "主队状态不错") != null);

        say(room, "这球踢得漂亮");
        App.waitFor("my message in the chat", () -> find(room, "这球踢得漂亮") != null);

        V2TIMManager.sendCustomMessageFrom("1102", null, "LIVEROOM_1003", roomMessage("1102", "篮球名嘴", "下半场看好客队"));
        App.waitFor("the other user's message", () -> find(room, "下半场看好客队") != null);

        App.click(room, R.id.iv_disable_effect);
        String first = toast();
        App.click(room, R.id.iv_disable_effect);
        assertNotEquals(first, toast());
        assertTrue(first.equals("开启礼物特效") || first.equals("关闭礼物特效"));
    }

    /** Rule: a muted user's message is refused by the IM and the code says so; it does not show. */
    @Test
    public void mutedUserIsTold() {
        App.startToHome();
        QLiveSuperPlayerActivity room = enterRoom("深夜聊球");
        App.waitFor("the room's history", () -> find(room, "主队状态不错") != null);
        V2TIMManager.setGroupMemberMuted("LIVEROOM_1003", ME, 600);
        say(room, "我还能说话吗");
        App.waitFor("the mute notice", () -> "您已被禁言".equals(toast()));
        assertNull(find(room, "我还能说话吗"));
    }

    /** The 私聊 tab of a match room lists a conversation; opening it and sending a message reaches the peer, and answers show. */
    @Test
    public void privateChatInMatchRoom() {
        LiveRoomWatchTest.config("switch_userchat_to_expert", "1");
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        V2TIMManager.sendCustomMessageFrom("1101", ME, null, "{\"text\":\"你好\"}".getBytes(StandardCharsets.UTF_8));
        App.waitFor("the live match on home", () -> find(home, "利物浦") != null);
        tap(home, "利物浦");
        QLiveMatchInfoActivity match = App.waitForScreen(QLiveMatchInfoActivity.class);
        App.waitFor("the 私聊 tab", () -> find(match, "私聊") != null);
        // an expert's line in the room chat opens the 私聊 tab with a chat with them, though there was none before
        V2TIMManager.sendCustomMessageFrom("1102", null, "LIVEROOM_1001", roomMessage("1102", "篮球名嘴", "下半场看好客队"));
        View roomChat = fragment(match, QLiveChatFragment.class).getView();
        App.waitFor("the expert's line", () -> find(layOut(roomChat), "下半场看好客队") != null);
        tap(roomChat, "下半场看好客队");
        // the room asks the server for the user first, then switches
        App.waitFor("the 私聊 page", () -> fragment(match, QLivePrivateChatFragment.class) != null);
        QLivePrivateChatFragment chat = fragment(match, QLivePrivateChatFragment.class);
        App.waitFor("the chat with the expert", () -> chat.getView().findViewById(R.id.chat_layout).getVisibility() == View.VISIBLE);
        App.click(match, R.id.tv_back_to_conversation);
        tap(match, "私聊");
        // The tab's page slides in by a smooth scroll that is only drawn on a screen: lay the page out as drawn.
        App.waitFor("the conversation row", () -> find(layOut(chat.getView()), "红单专家") != null);
        tap(chat.getView(), "红单专家");
        App.waitFor("the chat opens", () -> chat.getView().findViewById(R.id.chat_layout).getVisibility() == View.VISIBLE);

        View layout = chat.getView().findViewById(R.id.chat_layout);
        EditText input = firstEditText(layout);
        input.setText("请问今晚推荐哪场？");
        layout.findViewById(com.tencent.qcloud.tim.uikit.R.id.tuikit_send_btn).performClick();
        App.waitFor("the sent message in the chat", () -> find(layOut(layout), "请问今晚推荐哪场？") != null);
        // a chat opened after 返回 shows the other side's answers, and opened again shows what came meanwhile
        V2TIMManager.sendCustomMessageFrom("1101", ME, null, MessageChatTest.chat("1101", "红单专家", "十点准时开，欢迎"));
        App.waitFor("the answer in the chat", () -> find(layOut(layout), "十点准时开，欢迎") != null);

        App.click(match, R.id.tv_back_to_conversation);
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.rv_conversation).getVisibility());
        V2TIMManager.sendCustomMessageFrom("1101", ME, null, MessageChatTest.chat("1101", "红单专家", "记得来"));
        App.idle();
        tap(layOut(chat.getView()), "红单专家");
        App.waitFor("the chat again with what came meanwhile", () -> find(layOut(layout), "记得来") != null);
    }

    private static View layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
