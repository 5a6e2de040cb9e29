/*
 * Covers the settings screen of group 1, reached by signing in, opening the message tab's group
 * list, tapping the group's row and then the chat's more button. openSettings keeps the opened
 * chat in the static chat field, which moreButton and reopen click on, so those two need that
 * field set first. The owner test checks that switches survive reopening, that an interval reaches
 * the server and that history clears. The other tests check that a member sees no admin rows and
 * can quit, and that the intro and manager list open. openGroupChat, groupRow, allFragments,
 * dialogView and toast also serve the other group tests.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.PSimGroupSettingActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_fragment.PSimChatGroupListFragment;
import com.ql.stubserver.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Group settings, reached from the message tab's group list and the group chat's "more" button. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingTest {

    /**
     * The group's IM id; the same group is server id 1 in the store.
     */
    static final String GROUP = "@TGS#GROUP1";
    /**
     * The group owner's sign-in, recorded on the server as user 1101.
     */
    static final String OWNER_PHONE = "13900001101", OWNER_PWD = "expert1101";

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** Home → message tab → 群聊 → the group's row: the group chat. */
    static QLiveChatActivity openGroupChat(String phone, String pwd) {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(phone, pwd);
        App.click(home, R.id.chat_tab);
        return openGroupChat(home, "英超球迷群");
    }

    /** The message tab's 群聊 → the group's row: the group chat. */
    static QLiveChatActivity openGroupChat(QLiveHomeActivity home, String name) {
        App.click(home, R.id.tv_group_chat);
        // The group rows load after the 群聊 click, so the row is polled before it is tapped.
        App.waitFor("the group row", () -> groupRow(home, name) != null);
        groupRow(home, name).performClick();
        return App.waitForScreen(QLiveChatActivity.class);
    }

    /** The row of the 群聊 list that shows the group's name, or null. */
    static View groupRow(QLiveHomeActivity home, String name) {
        // Returns from the first group-list fragment that has a view, even when none of its rows
        // show the name, so no later fragment is searched.
        for (Fragment f : allFragments(home)) {
            if (f instanceof PSimChatGroupListFragment && f.getView() != null) {
                return GroupAnnounceTest.rowWith(GroupInviteTest.laidOut(f.getView().findViewById(R.id.rv_conversation)), name);
            }
        }
        return null;
    }

    /**
     * Goes one level deep: top-level fragments plus their direct children, not grandchildren.
     */
    static List<Fragment> allFragments(FragmentActivity a) {
        List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            out.add(f);
            out.addAll(f.getChildFragmentManager().getFragments());
        }
        return out;
    }

    /** The view of the dialog fragment the screen shows last. */
    static View dialogView(FragmentActivity a) {
        // Keeps overwriting, so the last showing dialog fragment in list order wins; null when
        // none is showing.
        View v = null;
        for (Fragment f : allFragments(a)) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                v = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return v;
    }

    static String toast() {
        // Robolectric's text of the latest toast, null if none has shown. It stays the same until
        // another toast appears, so checks compare it against an exact expected text.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Set by openSettings and read by moreButton, so settings can be opened again from the same
     * chat.
     */
    static QLiveChatActivity chat;

    static PSimGroupSettingActivity openSettings(String phone, String pwd) {
        chat = openGroupChat(phone, pwd);
        return moreButton();
    }

    /** The group chat's "more" button: the settings screen. */
    static PSimGroupSettingActivity moreButton() {
        App.click(chat, R.id.iv_more);
        PSimGroupSettingActivity s = App.waitForScreen(PSimGroupSettingActivity.class);
        // Settings count as loaded once the pinned announcement shows, so every caller gets a
        // filled screen.
        App.waitFor("the pinned announcement", () -> App.texts(s).contains("请文明聊天，禁止发广告。"));
        return s;
    }

    @Test
    public void ownerChangesSettings() {
        PSimGroupSettingActivity s = openSettings(OWNER_PHONE, OWNER_PWD);
        List<String> t = App.texts(s);
        assertTrue(t.toString(), t.contains("英超球迷群") && t.contains("一起聊英超"));
        // The owner sees the mute-all row, which members see as GONE.
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_ban_opt).getVisibility());

        // do not disturb, pin, mute all: the IM keeps them
        App.click(s, R.id.switch_opt);
        App.click(s, R.id.switch_top_opt);
        App.click(s, R.id.switch_ban_opt);
        // The mute-all toast confirms the last of the three switches went through before the
        // screen is reopened.
        App.waitFor("mute all", () -> "该群已设置成禁言状态".equals(toast()));
        Activity again = reopen(s);
        assertTrue(((android.widget.Switch) again.findViewById(R.id.switch_opt)).isChecked());
        assertTrue(((android.widget.Switch) again.findViewById(R.id.switch_top_opt)).isChecked());
        assertTrue(((android.widget.Switch) again.findViewById(R.id.switch_ban_opt)).isChecked());

        // message interval: 30 s goes to the server
        App.click(again, R.id.rl_rate_set);
        // The 30-second option is stored on the group as the string "30".
        dialogView((FragmentActivity) again).findViewById(R.id.tv_thirty_second).performClick();
        App.waitFor("interval saved", () -> "设置发言频率成功".equals(toast()));
        assertEquals("30", StubServer.store().find("groups", "chat_group_id", "1").getString("message_freq_limit"));

        // clear history: confirm in the dialog
        V2TIMManager.sendCustomMessageFrom("1002", null, GROUP, GroupMemberTest.chatJson("1002", "主播阿杰", "大家好").getBytes());
        App.click(again, R.id.rl_clear_chat_record);
        // Clearing needs the dialog's "确定" confirmation.
        App.clickText(App.dialog().getWindow().getDecorView(), "确定");
        App.waitFor("history cleared", () -> "清除成功".equals(toast()));
    }

    /** Opens the settings screen again, as a person does after going back. */
    static Activity reopen(Activity s) {
        // The old settings screen is closed before the stored chat's more button opens a new one.
        s.finish();
        return moreButton();
    }

    @Test
    public void memberSeesNoAdminRowsAndQuits() {
        PSimGroupSettingActivity s = openSettings(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // A member sees neither the mute-all row nor the interval row.
        assertEquals(View.GONE, s.findViewById(R.id.rl_ban_opt).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.rl_rate_set).getVisibility());
        App.click(s, R.id.tv_exit);
        // The confirm button is taken from the quit dialog before its text is checked.
        View confirm = dialogView(s).findViewById(R.id.tv_confirm);
        assertTrue(App.texts(dialogView(s)).contains("确定要退出群组吗？"));
        confirm.performClick();
        // Quitting is complete only when both the toast shows and 1301 is gone from group 1's
        // members.
        App.waitFor("quit", () -> "退群成功".equals(toast())
                && !StubServer.store().find("groups", "chat_group_id", "1").getJSONArray("members").contains("1301"));
    }

    @Test
    public void introAndManagers() {
        PSimGroupSettingActivity s = openSettings(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // "共2人>" shows the manager count of 2 once loaded.
        App.waitFor("managers", () -> App.texts(s).contains("共2人>"));
        App.click(s, R.id.rl_group_desc);
        Activity intro = App.waitForScreen(com.ql.shor.qlive_ui.qlive_activity.GroupIntroducActivity.class);
        assertTrue(App.texts(intro).contains("一起聊英超"));
        App.click(s, R.id.tv_manager_count);
        Activity managers = App.waitForScreen(com.ql.shor.qlive_ui.qlive_activity.PSimManagerUserListActivity.class);
        App.waitFor("the managers", () -> {
            RecyclerView l = GroupMemberTest.find(managers.findViewById(R.id.fl_contact), RecyclerView.class);
            // laidOut returns its argument, so it is never null; the null check on l covers the
            // list not being inflated yet. The demo user must not appear among the managers.
            return l != null && GroupInviteTest.laidOut(l) != null && App.texts(l).containsAll(java.util.Arrays.asList("红单专家", "主播小王"))
                    && !App.texts(l).contains("演示用户");
        });
    }
}
