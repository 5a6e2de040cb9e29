/*
 * Robolectric tests of the message tab's conversation list, one-to-one and group chat, contact
 * search and online customer service. Incoming messages are injected on the IM side with
 * V2TIMManager.sendCustomMessageFrom. Their JSON payload is built by chat, and the tests wait for
 * list rows and chat screens to show them. The helpers find a row by its text with row from
 * MessageFollowTest and click the first clickable view in it that shows the text. back closes a
 * screen and drives the pause and resume of the one below, which the later list checks rely on.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MessageFollowTest.find;
import static com.ql.shor.jobs.MessageFollowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.PSimSearchContactListActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_fragment.PSimConversationMainFragment;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveConversationListFragment;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveWebFragment;
import com.ql.stubserver.StubServer;
import com.tencent.imsdk.group.GroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The message tab, one-to-one and group chat, online customer service. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest {

    /**
     * Both ids come from the IM UI kit's resources, not the app's: the chat input box and its send
     * button.
     */
    private static final int IN = com.tencent.qcloud.tim.uikit.R.id.tuikit_input_text;
    private static final int SEND = com.tencent.qcloud.tim.uikit.R.id.tuikit_send_btn;

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** A chat message as the app sends it (IM custom message, QLiveMessage JSON). */
    static byte[] chat(String fromId, String nick, String text) {
        // The payload is an object with Action C2CRoomMessage and a Data object. Data holds an ID,
        // a time in seconds, and the chat text with its sender. It is encoded as UTF-8 bytes for
        // the custom element.
        JSONObject sender = new JSONObject().fluentPut("id", fromId).fluentPut("nick_name", nick);
        // The ID is built from nanoTime, so messages built in one test get different IDs.
        JSONObject data = new JSONObject().fluentPut("ID", "m" + System.nanoTime()).fluentPut("time", System.currentTimeMillis() / 1000)
                .fluentPut("chat", new JSONObject().fluentPut("message", text).fluentPut("sender", sender));
        return new JSONObject().fluentPut("Action", "C2CRoomMessage").fluentPut("Data", data).toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    static PSimConversationMainFragment openMessageTab(QLiveHomeActivity home) {
        App.click(home, R.id.chat_tab);
        // The tab click puts the conversation fragment in place, and find looks it up in the home
        // activity.
        return find(home, PSimConversationMainFragment.class);
    }

    /** The first view (itself or inside) of the row showing the text that reacts to a tap. */
    static View tappable(View v, String text) {
        // The search is depth-first and tries children before their parent, so the innermost view
        // that has a click listener and shows the text is returned. A row holding a clickable
        // delete label therefore yields that label, not the row. App.texts decides whether a view
        // shows the text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tappable(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return v.hasOnClickListeners() && App.texts(v).contains(text) ? v : null;
    }

    static void tapRow(ViewGroup list, String text) {
        App.waitFor("row " + text, () -> row(list, text) != null);
        // If nothing in the row both has a click listener and shows the text, tappable returns
        // null and this call throws NullPointerException.
        tappable(row(list, text), text).performClick();
        App.idle();
    }

    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(IN)).setText(text);
        App.click(chat, SEND);
    }

    /** Leaves a screen: it closes and the one below comes back to the front. */
    static void back(Activity top, Activity below) {
        top.finish();
        App.idle();
        // After the top screen finishes, the screen below is paused and then resumed by hand.
        // Pausing first keeps the lifecycle order, so the resume runs on a paused activity.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(below);
        // as the system resumes it: its fragments are resumed too (after onPostResume)
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, below, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "back"));
        App.idle();
    }

    static void confirmDelete(QLiveConversationListFragment conversations) {
        App.idle();
        // The delete confirmation is a DialogFragment in the list fragment's child manager under
        // tag 1111. If it is absent, d is null and the next call throws NullPointerException.
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment)
                conversations.getChildFragmentManager().findFragmentByTag("1111");
        // requireDialog throws IllegalStateException while the fragment has no dialog, which is
        // why the idle above runs first.
        d.requireDialog().findViewById(R.id.btv_delete).performClick();
        App.idle();
    }

    static void waitText(Activity a, String text) {
        // Passes once any text gathered from the activity's views equals the given one exactly.
        App.waitFor(text, () -> App.texts(a).contains(text));
    }

    @Test
    public void conversationShowsLastMessageAndUnreadThenChatSendsTextEmojiAndPicture() throws Exception {
        App.startToHome();
        // the message comes while the user is signed out; signing in from the guest home shows it
        V2TIMManager.sendCustomMessageFrom("1101", "1301", null, chat("1101", "红单专家", "今晚推荐曼城"));
        // The message was sent before sign-in, yet signing in should still show an unread badge of
        // 1 on the chat tab.
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        TextView badge = home.findViewById(R.id.tv_chat_count);
        // contentEquals compares with the CharSequence from getText without converting it to a
        // String first.
        App.waitFor("the chat-tab badge", () -> badge.isShown() && "1".contentEquals(badge.getText()));
        PSimConversationMainFragment tab = openMessageTab(home);
        ViewGroup list = tab.getView().findViewById(R.id.rv_conversation);
        App.waitFor("conversation", () -> row(list, "红单专家") != null && App.texts(row(list, "红单专家")).contains("今晚推荐曼城"));
        // The row's unread count appears as the text 1.
        assertTrue(App.texts(row(list, "红单专家")).contains("1"));
        // The customer service row is listed even though no message has come from it.
        assertNotNull("platform customer service row", row(list, "客服小美"));

        tapRow(list, "红单专家");
        QLiveChatActivity chat = App.waitForScreen(QLiveChatActivity.class);
        waitText(chat, "今晚推荐曼城");
        send(chat, "收到，谢谢");
        waitText(chat, "收到，谢谢");
        // Sending clears the input box.
        assertEquals("", ((TextView) chat.findViewById(IN)).getText().toString());

        // emoji from the configured row
        App.click(chat, com.tencent.qcloud.tim.uikit.R.id.tuikit_face_btn);
        ViewGroup faces = chat.findViewById(com.tencent.qcloud.tim.uikit.R.id.tuikit_face_list);
        // Taps the first emoji in the panel. Sending then shows it as the text [微笑].
        faces.getChildAt(0).performClick();
        App.click(chat, SEND);
        waitText(chat, "[微笑]");

        // a picture: picked, uploaded through the storage keys, sent as a picture message
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.ql.lib.utils.PQUtils.getStoragePermi());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        // The picked file is an 8 by 8 ARGB bitmap written as PNG to the cache dir.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        androidx.recyclerview.widget.RecyclerView rows = chat.findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_message_layout);
        // The message count before sending; the wait below passes as soon as any new row appears.
        int before = rows.getAdapter().getItemCount();
        App.click(chat, com.tencent.qcloud.tim.uikit.R.id.tuikit_image_btn);
        // The picker is never shown; its started-for-result intent is answered directly with the
        // file's uri and RESULT_OK.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        App.waitFor("picture sent", () -> rows.getAdapter().getItemCount() > before);

        // the picture went out as the conversation's last message
        String[] last = new String[1];
        // Fetches the newest message of the conversation with 1101 from the IM history. The
        // one-element array lets the anonymous callback set a value that the wait below polls. An
        // empty history sets an empty string and an error sets error with its code, so the wait
        // ends either way.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("1101", 1, null,
                new com.tencent.imsdk.v2.V2TIMValueCallback<java.util.List<com.tencent.imsdk.v2.V2TIMMessage>>() {
                    @Override
                    public void onSuccess(java.util.List<com.tencent.imsdk.v2.V2TIMMessage> l) {
                        last[0] = l.isEmpty() ? "" : new String(l.get(0).getCustomElem().getData(), StandardCharsets.UTF_8);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        last[0] = "error " + code;
                    }
                });
        App.waitFor("IM history", () -> last[0] != null);
        // The sent custom data should contain pqimg( followed by the StubServer url, showing the
        // picture was uploaded there.
        assertTrue(last[0], last[0].contains("pqimg(" + StubServer.url()));
        // back on the list, the row shows it
        back(chat, home);
        // Once home is resumed, the conversation row shows [图片] as the last message.
        App.waitFor("list row", () -> App.texts(row(list, "红单专家")).contains("[图片]"));
    }

    @Test
    public void pinMuteDeleteAndRemark() {
        // The message is sent before the app starts; after sign-in, the list must still show the
        // conversation.
        V2TIMManager.sendCustomMessageFrom("1101", "1301", null, chat("1101", "红单专家", "在吗"));
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        ViewGroup list = openMessageTab(home).getView().findViewById(R.id.rv_conversation);
        tapRow(list, "红单专家");
        QLiveChatActivity chat = App.waitForScreen(QLiveChatActivity.class);
        App.click(chat, R.id.iv_more);
        // an ordinary user's menu offers a complaint, not a remark
        assertEquals("投诉", ((TextView) chat.findViewById(R.id.tv_menu)).getText().toString());
        App.click(chat, R.id.tv_top_opt);
        // Pinning turns the option's text into its cancel form; muting below does the same.
        App.waitFor("pinned", () -> "取消置顶".contentEquals(((TextView) chat.findViewById(R.id.tv_top_opt)).getText()));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        App.click(chat, R.id.tv_msg_opt);
        App.waitFor("muted", () -> "取消免打扰".contentEquals(((TextView) chat.findViewById(R.id.tv_msg_opt)).getText()));
        back(chat, home);

        // delete the conversation from its swipe menu, after confirming
        QLiveConversationListFragment conversations = find(home, QLiveConversationListFragment.class);
        App.waitFor("row", () -> row(list, "红单专家") != null);
        // The delete label of the swipe menu is found by its text and clicked directly, without
        // any swipe.
        tappable(row(list, "红单专家"), "删除").performClick();
        confirmDelete(conversations);
        App.waitFor("deleted", () -> row(list, "红单专家") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // customer service rows (here the dedicated agent's) cannot be deleted
        tappable(row(list, "客服小美"), "删除").performClick();
        confirmDelete(conversations);
        // The same confirmation on the customer service row is refused with a toast, and the row
        // is kept.
        assertEquals("专属客服不能删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expertRemarksAFriend() {
        // This time 1301 writes to 1101, the expert who signs in below with that phone and
        // password.
        V2TIMManager.sendCustomMessageFrom("1301", "1101", null, chat("1301", "演示用户", "请问专家"));
        App.startToHome();
        QLiveHomeActivity home = App.signIn("13900001101", "expert1101");
        ViewGroup list = openMessageTab(home).getView().findViewById(R.id.rv_conversation);
        // the first visit makes us friends; the remark is set on a later visit
        tapRow(list, "演示用户");
        // The first chat is opened and closed with no action; the remark menu is checked on the
        // second visit.
        back(App.waitForScreen(QLiveChatActivity.class), home);
        tapRow(list, "演示用户");
        QLiveChatActivity chat = App.waitForScreen(QLiveChatActivity.class);
        App.click(chat, R.id.iv_more);
        assertEquals("备注", ((TextView) chat.findViewById(R.id.tv_menu)).getText().toString());
        App.click(chat, R.id.tv_menu);
        App.waitFor("remark dialog", () -> App.dialog() != null && App.dialog().isShowing());
        android.app.Dialog d = App.dialog();
        d.findViewById(R.id.tv_save).performClick();
        App.idle();
        // Saving an empty remark is refused with a toast.
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_msg)).setText("老客户");
        d.findViewById(R.id.tv_save).performClick();
        // After saving, the chat title shows the remark instead of the name.
        App.waitFor("remark shown", () -> "老客户".contentEquals(((TextView) chat.findViewById(R.id.tv_name)).getText()));
        // editing it again: what was typed stays when the user leaves the app and comes back
        App.waitFor("remark dialog closed", () -> !App.dialog().isShowing());
        // Reopening the remark dialog shows the saved remark already filled in.
        App.click(chat, R.id.iv_more);
        App.click(chat, R.id.tv_menu);
        App.waitFor("remark dialog", () -> App.dialog() != null && App.dialog().isShowing());
        EditText edit = App.dialog().findViewById(R.id.et_msg);
        assertEquals("老客户", edit.getText().toString());
        edit.setText("新客户");
        // Text that was typed but not saved survives leaving the app and returning.
        App.leaveAndReturn(chat);
        assertEquals("新客户", edit.getText().toString());
    }

    @Test
    public void groupsFriendsAndContactSearch() {
        // The server has removed 1301 from this group, so opening it must show the removal dialog
        // instead of a chat.
        V2TIMManager.setGroupMemberRole("@TGS#GROUP2", "1301", GroupMemberInfo.MEMBER_ROLE_MEMBER); // IM only: the server has removed us
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        PSimConversationMainFragment tab = openMessageTab(home);
        // The group chat button shows the group list fragment, which is looked up in home below.
        tab.getView().findViewById(R.id.tv_group_chat).performClick();
        ViewGroup groups = find(home, com.ql.shor.qlive_ui.qlive_fragment.PSimChatGroupListFragment.class).getView().findViewById(R.id.rv_conversation);
        tapRow(groups, "NBA讨论组");
        App.waitFor("removed notice", () -> App.dialog() != null && App.dialog().isShowing()
                && App.texts(App.dialog().getWindow().getDecorView()).contains("您已被移出该群聊"));
        App.dialog().dismiss();
        tapRow(groups, "英超球迷群");
        QLiveChatActivity group = App.waitForScreen(QLiveChatActivity.class);
        // The group chat shows the group's notice text.
        waitText(group, "请文明聊天，禁止发广告。");
        send(group, "大家好");
        waitText(group, "大家好");
        group.finish();

        // search: recommended experts, then a keyword; a result opens a chat
        tab.getView().findViewById(R.id.et_search).performClick();
        PSimSearchContactListActivity search = App.waitForScreen(PSimSearchContactListActivity.class);
        App.waitFor("experts", () -> row(search.findViewById(R.id.rv_hot_expert), "篮球名嘴") != null);
        // With an empty box, the cancel button shows the prompt toast; once text is entered, the
        // same button runs the search.
        App.click(search, R.id.tv_cancel);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("阿杰");
        App.click(search, R.id.tv_cancel);
        tapRow(search.findViewById(R.id.rv_result), "主播阿杰");
        QLiveChatActivity chat = App.waitForScreen(QLiveChatActivity.class);
        // The chat opened from a search result is titled with the contact's name.
        assertEquals("主播阿杰", ((TextView) chat.findViewById(R.id.tv_name)).getText().toString());
        chat.finish();
        search.finish();

        // the one we chatted with is now among the friends
        tab.getView().findViewById(R.id.tv_friends).performClick();
        ViewGroup friends = find(home, com.ql.shor.qlive_ui.qlive_fragment.QLiveContactListFragment.class).getView().findViewById(R.id.rv_conversation);
        // The contact chatted with from the search now appears in the friends list.
        App.waitFor("friend", () -> row(friends, "主播阿杰") != null);
    }

    @Test
    public void onlineCustomerServiceFromMyTabAndWebPage() throws Exception {
        App.startToHome();
        // a reply from customer service marks the entry, also when it came before the sign-in and the tab's opening
        V2TIMManager.sendCustomMessageFrom("1201", "1301", null, chat("1201", "客服小美", "您好，请问有什么可以帮您"));
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // Lets pending work run before the my tab is opened.
        App.idle();
        App.click(home, R.id.my_tab);
        App.waitFor("my tab", () -> home.findViewById(R.id.ll_online_customer) != null && home.findViewById(R.id.ll_online_customer).isShown());
        // The customer tip becomes visible once the reply that came before sign-in has been
        // handled.
        App.waitFor("customer tip", () -> home.findViewById(R.id.tv_customer_tip).getVisibility() == View.VISIBLE);

        App.click(home, R.id.ll_online_customer);
        QLiveChatActivity chat = App.waitForScreen(QLiveChatActivity.class);
        // The chat is titled 在线客服 and holds the earlier reply.
        waitText(chat, "在线客服");
        waitText(chat, "您好，请问有什么可以帮您");
        send(chat, "我要咨询会员");
        waitText(chat, "我要咨询会员");
        chat.finish();

        // the web pages ask the app for the same chat
        App.click(home, R.id.home_tab);
        QLiveWebFragment web = find(home, QLiveWebFragment.class);
        android.webkit.WebView view = web.getView().findViewById(R.id.webView);
        // Gets the object the web view exposes to JavaScript as jsCallNative. Its postMessage is
        // then called by reflection, as a page script would, with the chatWithOnlineCustomer
        // method.
        Object bridge = shadowOf(view).getJavascriptInterface("jsCallNative");
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, "{\"method\":\"chatWithOnlineCustomer\"}");
        QLiveChatActivity again = App.waitForScreen(QLiveChatActivity.class);
        // The web call opens the same customer service chat, so the message sent earlier is there.
        waitText(again, "我要咨询会员");
    }
}
