/*
 * Edits the signed-in demo user's profile through the person card and the edit screen, feeding
 * activity results back by hand through Robolectric shadows. editScreen signs in and opens the
 * card, keeping it in the card field, and then opens the edit screen. answer delivers a result to
 * the activity that asked for it. The main test sets avatar, signature, nickname and age, then
 * checks the card and the stored user after saving. It also saves a ten-character nickname and
 * reopens the editor to see it whole. The other test checks that a sensitive nickname brings up a
 * dialog and an empty one a toast, with nothing saved.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMySettingActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePersonCenterActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSetSignActivity;
import com.ql.shor.qlive_util.MyUserInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** My profile card, and editing avatar, nickname, age and signature, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /**
     * Reads a view's text by id; the cast fails if the view is not a TextView, and findViewById
     * returns null if the id is not in the layout.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Kept from editScreen because the card stays open behind the edit screen and is checked again
     * after each save.
     */
    private QLivePersonCenterActivity card;

    QLiveMySettingActivity editScreen() {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        App.click(home, R.id.my_tab);
        App.click(home, R.id.tv_user_info);
        card = App.waitForScreen(QLivePersonCenterActivity.class);
        // Waiting for the demo nickname makes sure the card has loaded the user before edit is
        // tapped.
        App.waitFor("my card", () -> "演示用户".equals(text(card, R.id.tv_nickname)));
        App.click(card, R.id.tv_edit);
        return App.waitForScreen(QLiveMySettingActivity.class);
    }

    /** The result an activity started for a result gives back to its starter. */
    static void answer(Activity starter, ShadowActivity.IntentForResult request, int code, Intent data) {
        // The request's own recorded intent is passed so the shadow can match it to the pending
        // request; App.idle follows so the result handler's work has run before the caller checks
        // the screen.
        shadowOf(starter).receiveResult(request.intent, code, data);
        App.idle();
    }

    @Test
    public void profileEditedAndShownAgain() throws Exception {
        QLiveMySettingActivity edit = editScreen();
        assertEquals(App.DEMO_PHONE, text(edit, R.id.tv_phone));
        // The storage and media permissions are granted up front so that tapping the avatar starts
        // the picker, which the next lines expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");

        // avatar: the picker answers with a photo, which the screen crops
        App.click(edit, R.id.civ_avatar);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 200 by 120 red PNG in the cache dir becomes the single path in the picker's result
        // list, under the extra key the screen reads.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        answer(edit, pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("com.luck.picture.lib.RESULT_PATHS", paths));

        // signature on its own screen
        App.click(edit, R.id.tv_qianming);
        ShadowActivity.IntentForResult signRequest = shadowOf(edit).getNextStartedActivityForResult();
        // The signature screen is launched from the exact intent the edit screen started, so it
        // gets the same extras.
        QLiveSetSignActivity sign = App.launch(signRequest.intent);
        ((TextView) sign.findViewById(R.id.et_sign)).setText("  每天看球  ");
        // Back sets the result; its code and intent go to the edit screen, which shows the text
        // without the spaces typed around it.
        App.click(sign, R.id.rl_back);
        answer(edit, signRequest, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("每天看球", text(edit, R.id.tv_qianming));

        ((TextView) edit.findViewById(R.id.tv_nickname)).setText("球迷老张");
        ((TextView) edit.findViewById(R.id.tv_age)).setText("30");
        // tv_other saves; a successful save toasts and finishes the edit screen.
        App.click(edit, R.id.tv_other);
        App.waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && edit.isFinishing());

        App.waitFor("the card shown again", () -> "球迷老张".equals(text(card, R.id.tv_nickname))
                && "30".equals(text(card, R.id.tv_age)) && "每天看球".equals(text(card, R.id.tv_signature)));
        // the COS stand-in keeps the uploaded, cropped photo and answers with its URL
        android.net.Uri avatar = android.net.Uri.parse(MyUserInstance.getInstance().getUserinfo().getAvatar());
        // The avatar URI's path must name a non-empty file under /images/IMG_ANDROID_, which shows
        // the cropped photo was uploaded and its address saved on the user.
        assertTrue(avatar.toString(), avatar.getPath().contains("/images/IMG_ANDROID_") && new File(avatar.getPath()).length() > 0);

        // a nickname of exactly the limit (ten wide characters) is shown whole when edited again
        App.click(card, R.id.tv_edit);
        QLiveMySettingActivity again = App.waitForScreen(QLiveMySettingActivity.class);
        ((TextView) again.findViewById(R.id.tv_nickname)).setText("球迷老张爱看英超联赛");
        // The ten-character nickname must come through the save and a reopen unshortened.
        App.click(again, R.id.tv_other);
        App.waitFor("the second save", () -> again.isFinishing() && "球迷老张爱看英超联赛".equals(text(card, R.id.tv_nickname)));
        App.click(card, R.id.tv_edit);
        assertEquals("球迷老张爱看英超联赛", text(App.waitForScreen(QLiveMySettingActivity.class), R.id.tv_nickname));
    }

    @Test
    public void sensitiveOrEmptyNicknameIsRefused() {
        QLiveMySettingActivity edit = editScreen();
        ((TextView) edit.findViewById(R.id.tv_nickname)).setText("加微信看球");
        App.click(edit, R.id.tv_other);
        // The sensitive-word refusal is a dialog fragment, not a toast, so the wait scans the
        // fragments for a showing dialog whose views hold that text.
        App.waitFor("the blocking dialog", () -> {
            for (androidx.fragment.app.Fragment f : edit.getSupportFragmentManager().getFragments())
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                        && App.texts(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView()).contains("内容包含敏感词"))
                    return true;
            return false;
        });
        ((TextView) edit.findViewById(R.id.tv_nickname)).setText("");
        App.click(edit, R.id.tv_other);
        App.waitFor("an empty nickname refused", () -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal changed the stored nickname, and the edit screen stayed open.
        assertEquals("演示用户", MyUserInstance.getInstance().getUserinfo().getNick_name());
        assertTrue(!edit.isFinishing());
    }
}
