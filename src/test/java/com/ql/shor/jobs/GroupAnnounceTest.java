/*
 * Drives a group's announcement screens under Robolectric against the stub server, which each test
 * starts first. Each test signs in, opens the group chat's settings through GroupSettingTest
 * helpers, and then opens the announcement list. The owner test creates an announcement with two
 * photos, unpins the seeded pinned one, then reads and deletes the new one, checking a toast and
 * the server store after each step. The member test checks that publishing is absent and that an
 * unpin is refused. The static helpers laidOut, rowWith and pickPhotos are also used by the other
 * group tests in this package.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.ql.lib.base.QLiveBaseActivity;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.PSimAnnoucDetailActivity;
import com.ql.shor.qlive_ui.qlive_activity.PSimCreateAnnouceActivity;
import com.ql.shor.qlive_ui.qlive_activity.PSimGroupAnnoucListActivity;
import com.ql.shor.qlive_ui.qlive_activity.PSimGroupSettingActivity;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** A group's announcements from its settings: list, pin, create with photos, read, delete. */
@RunWith(RobolectricTestRunner.class)
public class GroupAnnounceTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /**
     * Takes the first RecyclerView under the fl_contact container and forces a 1080x1920 layout,
     * because a RecyclerView binds its rows into child views only once it has been laid out;
     * without this, rowWith and App.texts would see no rows.
     */
    static RecyclerView laidOut(Activity a) {
        return GroupInviteTest.laidOut(GroupMemberTest.find(a.findViewById(R.id.fl_contact), RecyclerView.class));
    }

    /**
     * Looks only at children currently attached, so rows beyond the forced 1080x1920 area are not
     * seen. App.texts returns a List, so contains matches a whole text element, not a substring.
     */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (App.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Null when no laid-out row matches; callers poll this inside waitFor until a row appears
        // or disappears.
        return null;
    }

    /** Picks count photos at once through the picker on the screen's photo grid. */
    static void pickPhotos(Activity a, int gridId, int count) throws Exception {
        // The storage permission is granted before the grid's first cell is clicked, so that click
        // can go on to start the picker, which the next lines read back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.ql.lib.utils.PQUtils.getStoragePermi());
        ((ViewGroup) a.findViewById(gridId)).getChildAt(0).performClick();
        App.idle();
        // The picker request the click started is kept so the result can be delivered to that same
        // request; if the click started nothing, reading .intent fails with a null pointer.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // System.nanoTime keeps each file name distinct, so a count of 2 yields two separate
            // files.
            File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // Each file holds a valid 40x40 PNG, so it can be decoded like a real photo.
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(png.getPath());
        }
        // All paths go back in one RESULT_OK intent under the picker library's result key, the
        // shape a multi-selection takes.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, paths));
        App.idle();
    }

    /** Submits with the second photo's upload key (the seed's config stores uploads on the server) answered only once
     *  the first photo is uploaded, as a phone's network may order them; urlsField is the screen's list of uploaded URLs. */
    static void submitUploadingOneByOne(Activity a, String urlsField, Runnable submit) {
        // The latch returned here gates the second call to the key endpoint (the 2); the first
        // call is answered, so the first photo can finish uploading while the second waits.
        CountDownLatch secondKey = StubServer.hold("/api/config/getTempKeysForMinio", 2);
        submit.run();
        // The screen's own URL list is read by reflection under the given field name. Exactly one
        // entry means the first photo is done and the second is still held; a name that is not a
        // field of the activity makes getField throw.
        App.waitFor("the first photo uploaded", () -> ((List<?>) ReflectionHelpers.getField(a, urlsField)).size() == 1);
        // Only now is the second key answered, which fixes the upload order.
        secondKey.countDown();
    }

    @Test
    public void ownerCreatesPinsAndDeletes() throws Exception {
        PSimGroupSettingActivity s = GroupSettingTest.openSettings(GroupSettingTest.OWNER_PHONE, GroupSettingTest.OWNER_PWD);
        App.click(s, R.id.rl_group_annou);
        PSimGroupAnnoucListActivity list = App.waitForScreen(PSimGroupAnnoucListActivity.class);
        // The list counts as loaded once the seeded pinned row shows the "已置顶" label.
        App.waitFor("the list", () -> App.texts(laidOut(list)).contains("已置顶"));

        // create: empty text refused, then text and two photos
        ((QLiveBaseActivity) list).tvRightMenu.performClick();
        PSimCreateAnnouceActivity create = App.waitForScreen(PSimCreateAnnouceActivity.class);
        // The group name with its member count, 4, shows only after the screen's data has loaded,
        // so the empty submit below is tested on a ready screen.
        App.waitFor("group name", () -> App.texts(create).contains("英超球迷群(4)"));
        App.click(create, R.id.tv_sumbit);
        // An empty announcement is refused by a toast before any photo or text is given.
        assertEquals("请填写公告内容", GroupSettingTest.toast());
        pickPhotos(create, R.id.npl_item_annouc_photos, 2);
        ((EditText) create.findViewById(R.id.et_announce)).setText("周六一起看曼城");
        submitUploadingOneByOne(create, "uploadedUrls", () -> App.click(create, R.id.tv_sumbit));
        App.waitFor("created", () -> "新增公告成功".equals(GroupSettingTest.toast()));
        JSONObject made = StubServer.store().find("announcements", "content", "周六一起看曼城");
        // Both uploaded images must reach the server record, even though their keys came back out
        // of order.
        assertEquals(2, made.getJSONArray("images").size());
        App.waitFor("listed", () -> rowWith(laidOut(list), "周六一起看曼城") != null);

        // unpin the rules
        View rules = rowWith(laidOut(list), "请文明聊天，禁止发广告。");
        rules.findViewById(R.id.switch_top_opt).performClick();
        // Announcement id 1 is the seeded rules row; is_pinned is stored as the string "0" or "1",
        // so it is compared as a string.
        App.waitFor("unpinned", () -> "0".equals(StubServer.store().find("announcements", "id", "1").getString("is_pinned")));

        // read and delete the new one
        App.waitFor("reloaded", () -> rowWith(laidOut(list), "周六一起看曼城") != null);
        rowWith(laidOut(list), "周六一起看曼城").performClick();
        App.idle();
        PSimAnnoucDetailActivity detail = App.waitForScreen(PSimAnnoucDetailActivity.class);
        assertTrue(App.texts(detail).contains("周六一起看曼城"));
        ((QLiveBaseActivity) detail).tvRightMenu.performClick();
        App.idle();
        // The detail screen's right menu asks for confirmation in a dialog; only its confirm
        // button sends the delete.
        App.dialog().findViewById(R.id.tv_confirm).performClick();
        App.waitFor("deleted", () -> "删除成功".equals(GroupSettingTest.toast()));
        // The server record is gone, not just hidden from the list.
        assertNull(StubServer.store().find("announcements", "content", "周六一起看曼城"));
        App.waitFor("gone from the list", () -> rowWith(laidOut(list), "周六一起看曼城") == null);
    }

    @Test
    public void memberCannotPublishOrPin() {
        PSimGroupSettingActivity s = GroupSettingTest.openSettings(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(s, R.id.rl_group_annou);
        PSimGroupAnnoucListActivity list = App.waitForScreen(PSimGroupAnnoucListActivity.class);
        App.waitFor("the list", () -> App.texts(laidOut(list)).contains("请文明聊天，禁止发广告。"));
        // The demo member's list shows no "发布" text, so there is no way in to creating an
        // announcement.
        assertTrue(!App.texts(list).contains("发布"));
        // the server refuses a member's unpin
        rowWith(laidOut(list), "请文明聊天，禁止发广告。").findViewById(R.id.switch_top_opt).performClick();
        App.waitFor("refused", () -> "无权限操作".equals(GroupSettingTest.toast()));
        // is_pinned stays "1", so the refusal came from the server and the store is unchanged.
        assertEquals("1", StubServer.store().find("announcements", "id", "1").getString("is_pinned"));
    }
}
