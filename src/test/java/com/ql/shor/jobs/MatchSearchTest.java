/*
 * Robolectric tests of the score search screen opened from the home search bar. type sets the
 * keyword and fires the IME search action, which runs the search and records the keyword in the
 * search_score_history preference. One test searches by hot tag, keyword and team, follows a team
 * result to its matches and opens a match room. It then reruns a history entry and clears the
 * history. The other test checks the blank keyword toast, the nothing-found view and the login
 * gate a guest meets on a result.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MatchBrowseTest.find;
import static com.ql.shor.jobs.MatchBrowseTest.page;
import static com.ql.shor.jobs.MatchBrowseTest.pageTexts;
import static com.ql.shor.jobs.MatchBrowseTest.started;
import static com.ql.shor.jobs.MatchBrowseTest.text;
import static com.ql.shor.jobs.MatchBrowseTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSearchScoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search scores by hot tag, keyword and team; history; empty keyword, no result and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class MatchSearchTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    static QLiveSearchScoreActivity openSearch(QLiveHomeActivity home) {
        App.click(home, R.id.ll_search);
        return App.waitForScreen(QLiveSearchScoreActivity.class);
    }

    static void type(QLiveSearchScoreActivity s, String word) {
        EditText et = s.findViewById(R.id.et_search);
        et.setText(word);
        // Fires the search through the editor action, as the keyboard's search key would; then
        // idles so callers see its effects.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.idle();
    }

    @Test
    public void searchByHotTagKeywordAndTeam() {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        QLiveSearchScoreActivity s = openSearch(home);
        waitRow(s.findViewById(R.id.rv_hot_match), "西甲").performClick();
        App.waitFor("西甲 results", () -> pageTexts(s).contains("皇马") && pageTexts(s).contains("西班牙甲级联赛"));
        // Tapping a hot tag also fills the search box with it and records it in the history
        // preference.
        assertEquals("西甲", text(s, R.id.et_search));
        assertTrue(SPUtils.getInstance().getString("search_score_history").contains("西甲"));

        type(s, "切尔西");
        assertTrue(SPUtils.getInstance().getString("search_score_history").contains("切尔西"));
        ViewPager vp = s.findViewById(R.id.viewPager);
        // Page 4 holds the team results. Tapping a team there should move the pager to page 1, the
        // match tab, listing that team's matches.
        vp.setCurrentItem(4);
        App.idle();
        waitRow(page(s), "切尔西").performClick();
        App.waitFor("the team's matches on the match tab", () -> vp.getCurrentItem() == 1 && pageTexts(s).contains("阿森纳"));
        waitRow(page(s), "阿森纳").performClick();
        Intent room = started(QLiveMatchInfoActivity.class);
        // The room intent carries the match id with the matchroom_ prefix, here matchroom_2016.
        assertEquals("matchroom_2016", room.getStringExtra("matchroomID"));

        QLiveSearchScoreActivity again = openSearch(home);
        waitRow(again.findViewById(R.id.rv_history), "西甲").performClick();
        App.waitFor("the history entry searched", () -> pageTexts(again).contains("皇马"));
        App.click(again, R.id.tv_clear);
        // Once cleared, the history preference holds an empty JSON array as text.
        assertEquals("[]", SPUtils.getInstance().getString("search_score_history"));
    }

    @Test
    public void searchChecksKeywordNoResultAndLogin() {
        QLiveHomeActivity home = App.startToHome();
        QLiveSearchScoreActivity s = openSearch(home);
        // A single space counts as an empty keyword and is refused with a toast.
        type(s, " ");
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        type(s, "火星队");
        App.waitFor("the nothing-found view", () -> find(page(s), v -> v.getId() == R.id.rl_nothing) != null);
        type(s, "切尔西");
        waitRow(page(s), "阿森纳").performClick();
        // The search itself works for a guest; only opening a match room asks for login, and it
        // starts the phone login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        started(QLivePhoneLoginActivity.class);
    }
}
