/*
 * Tests red packets: the anchor sending a 5 x 10-coin packet in a room, a viewer grabbing one from
 * home's floating icon after following the anchor, and the refusal when the anchor has too few
 * coins. shown, waitShown and root find a showing dialog fragment at any depth of the fragment
 * tree and the view it displays. anchorSendsPacket posts form requests straight to the stub
 * server, as another device would. setUp clears RedPacketManager's stored message before each test
 * so a packet from an earlier test does not carry over.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.RoomAnchorTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_dialog.QLiveRedpacketDialog;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.shor.qlive_util.RedPacketManager;
import com.ql.shor.qlive_widget.QLiveDragImageView;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Send a red packet in a live room; grab one from home's floating icon. */
@RunWith(RobolectricTestRunner.class)
public class RoomRedpacketTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
        RedPacketManager.getInstance().setRedPacketMsg(null);
    }

    /** The dialog fragment of this class shown anywhere in the activity, or null. */
    static <T extends DialogFragment> T shown(Activity a, Class<T> cls) {
        // The activity is cast to FragmentActivity; passing any other Activity throws
        // ClassCastException.
        return find(((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager(), cls);
    }

    private static <T extends DialogFragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            // A match must be added and have something to show through root, so a dialog that is
            // dismissed or not yet showing its window is passed over.
            if (cls.isInstance(f) && f.isAdded() && root((DialogFragment) f) != null) return cls.cast(f);
            // Child fragment managers are searched only for added fragments, depth-first, before
            // moving to the next sibling.
            T c = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (c != null) return c;
        }
        return null;
    }

    /** What a dialog fragment shows: its view, or its dialog's window for those that build the dialog themselves. */
    static View root(DialogFragment f) {
        // A dialog fragment that inflates a view is read from that view; one that builds its own
        // Dialog is read from the dialog's decor view, and only while the dialog is showing, else
        // null.
        if (f.getView() != null) return f.getView();
        return f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog().getWindow().getDecorView() : null;
    }

    static <T extends DialogFragment> T waitShown(Activity a, Class<T> cls) {
        // Polls until the dialog is shown, then looks it up again to return it.
        App.waitFor(cls.getSimpleName(), () -> shown(a, cls) != null);
        return shown(a, cls);
    }

    private static View floatingPacket(View root) {
        // The floating packet is found by its widget type; the first QLiveDragImageView in
        // depth-first order is returned.
        if (root instanceof QLiveDragImageView) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = floatingPacket(((ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    private static QLiveRedpacketDialog openSendDialog(QLiveSuperPlayerActivity room) {
        // The button is looked up afresh on each poll and must be present and visible before it is
        // clicked.
        App.waitFor("the red packet button", () -> {
            View b = room.findViewById(R.id.iv_redpacket);
            return b != null && b.getVisibility() == View.VISIBLE;
        });
        room.findViewById(R.id.iv_redpacket).performClick();
        QLiveRedpacketDialog d = waitShown(room, QLiveRedpacketDialog.class);
        // The coin option must be chosen before the coin packets are listed.
        root(d).findViewById(R.id.rbtn_coin).performClick();
        try {
            App.waitFor("the coin packets", () -> RoomAnchorTest.hasRow(root(d), "10金币", "5人可领取"));
        } catch (AssertionError e) {
            // Rethrown with the dialog's texts added, so a failure shows which packets were
            // offered.
            throw new AssertionError(e.getMessage() + " in " + App.texts(root(d)), e);
        }
        // Picks the 10-coin packet for 5 people, which costs 5 x 10 = 50 coins.
        row(root(d), "10金币", "5人可领取").performClick();
        App.idle();
        return d;
    }

    /** Another device (anchor 1003) sends a 5 x 10-coin packet in its room, for followers only, then a flower packet. */
    private static void anchorSendsPacket() throws Exception {
        synchronized (StubServer.store()) {
            // Gives anchor 1003 a token so requests carrying uid 1003 and tok1003 are accepted.
            StubServer.store().find("users", "id", "1003").put("token", "tok1003");
        }
        StubServer.creditCoins("1003", 100);
        // Two sends: lm_id 1 with only_attent=1, for followers only, then lm_id 11 with
        // only_attent=0.
        for (String packet : new String[] {"lm_id=1&only_attent=1", "lm_id=11&only_attent=0"}) {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url() + "/api/luckymoney/sendPackage").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(("uid=1003&token=tok1003&anchorid=1003&liveid=5003&only_room=0&" + packet).getBytes(StandardCharsets.UTF_8));
            }
            // Reads the whole reply with the \A delimiter and requires "status":0 in it.
            assertTrue(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"status\":0"));
        }
    }

    @Test
    public void anchorSendsACoinPacketInTheRoom() {
        // Credits 100 coins; after the 50-coin packet, 50 remain.
        StubServer.creditCoins("1003", 100);
        QLiveSuperPlayerActivity room = RoomManageTest.openHotRoom("13900001003", "anchor1003", "深夜聊球");
        QLiveRedpacketDialog d = openSendDialog(room);
        assertTrue(App.texts(root(d)).contains("(50金币)"));
        root(d).findViewById(R.id.lin_send).performClick();
        App.waitFor("the packet sent", () -> "红包发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, StubServer.coinsOf("1003"));
        d.dismiss();
        App.idle();
        // Reopening the send dialog after dismissing it checks that the packet list loads again.
        openSendDialog(room);
        synchronized (StubServer.store()) {
            List<Object> packets = StubServer.store().db.getJSONArray("redpackets");
            // The first stored packet carries room 深夜聊球's live id 5003 and the followers-only
            // flag.
            JSONObject p = (JSONObject) packets.get(0);
            assertEquals("5003", p.getString("liveid"));
            assertEquals("1", p.getString("only_attent"));
        }
    }

    @Test
    public void grabFromHomeFloatingIcon() throws Exception {
        anchorSendsPacket();
        App.startToHome();
        Activity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // The floating icon is polled on the home window until it exists and is visible.
        App.waitFor("the floating red packet", () -> {
            View v = floatingPacket(home.getWindow().getDecorView());
            return v != null && v.getVisibility() == View.VISIBLE;
        });
        floatingPacket(home.getWindow().getDecorView()).performClick();
        App.idle();
        com.ql.shor.qlive_dialog.QLiveRedpacketListDialog list = waitShown(home, com.ql.shor.qlive_dialog.QLiveRedpacketListDialog.class);
        App.waitFor("the packet in the list", () -> RoomAnchorTest.hasRow(root(list), "主播可可"));

        // For followers only: the app asks to follow the anchor first.
        row(root(list), "主播可可").performClick();
        DialogFragment prompt = waitShown(home, com.ql.shor.qlive_dialog.QLiveCommonTitleDialog.class);
        // The first packet is for followers only and the user does not yet follow 1003, so tapping
        // it brings up this prompt; confirming follows the anchor.
        assertTrue(App.texts(root(prompt)).contains("您还未关注主播\n关注后才可领取红包哦"));
        root(prompt).findViewById(R.id.tv_confirm).performClick();
        // Waits on the server's follow list rather than on the screen.
        App.waitFor("the anchor followed", () -> {
            synchronized (StubServer.store()) {
                return StubServer.store().find("users", "id", StubServer.userIdOf(App.DEMO_PHONE)).getJSONArray("follows").contains("1003");
            }
        });
        // After following, tapping the same entry opens the anchor's room 5003.
        row(root(list), "主播可可").performClick();
        QLiveSuperPlayerActivity room = App.waitForScreen(QLiveSuperPlayerActivity.class);
        assertEquals("5003", ((com.ql.lib.model.QLiveHotLive) room.getIntent().getSerializableExtra("studio_info")).getLiveid());

        // Inside the room the packet shows again as the room's own floating icon.
        App.waitFor("the room's floating red packet", () -> room.getDrawRedPacket() != null && room.getDrawRedPacket().getVisibility() == View.VISIBLE);
        room.getDrawRedPacket().performClick();
        DialogFragment open = waitShown(room, com.ql.shor.qlive_dialog.QLiveRedpacketOpenDialog.class);
        // 50 coins is the packet's full value, 5 x 10.
        assertTrue(App.texts(root(open)).contains("价值50金币"));
        root(open).findViewById(R.id.iv_open).performClick();
        DialogFragment result = waitShown(room, com.ql.shor.qlive_dialog.QLiveRedpacketResultDialog.class);
        assertTrue(App.texts(root(result)).contains("获得10金币"));
        // The user's balance is checked to be exactly one 10-coin share.
        assertEquals(10, StubServer.coinsOf(StubServer.userIdOf(App.DEMO_PHONE)));

        root(result).findViewById(R.id.tv_check).performClick();
        DialogFragment records = waitShown(room, com.ql.shor.qlive_dialog.QLiveRedpacketRecordDialog.class);
        App.waitFor("the winners", () -> RoomAnchorTest.hasRow(root(records), "演示用户"));
    }

    /** Too few coins to send: the code's prompt, and nothing is sent. */
    @Test
    public void tooFewCoinsToSend() {
        // Unlike anchorSendsACoinPacketInTheRoom, no coins are credited to 1003 before the send.
        QLiveSuperPlayerActivity room = RoomManageTest.openHotRoom("13900001003", "anchor1003", "深夜聊球");
        QLiveRedpacketDialog d = openSendDialog(room);
        root(d).findViewById(R.id.lin_send).performClick();
        DialogFragment prompt = waitShown(room, com.ql.shor.qlive_dialog.QLiveCommonDialog.class);
        assertTrue(App.texts(root(prompt)).contains("您的金币不足!\n请前往任务中心获取"));
        synchronized (StubServer.store()) {
            // No packet was stored: redpackets is absent or empty.
            assertTrue(StubServer.store().db.getJSONArray("redpackets") == null || StubServer.store().db.getJSONArray("redpackets").isEmpty());
        }
    }
}
