/*
 * Tests of home's match lists against StubServer: switching sport, league tab and calendar day,
 * opening the results tab and yesterday's page, and the lottery filter with its way back to all
 * matches. The helpers here serve the other match tests too. find, row and waitRow locate shown
 * list rows by their texts. page and pageTexts read only the pager page that is on screen, found
 * through the FragmentPagerAdapter tag. started drains Robolectric's queue of started activities,
 * and followed reads the demo user's follows from the server store.
 */
package com.ql.shor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_livedata.QLiveScoreFilterLiveData;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_widget.VerticalScrollLayout;
import com.ql.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/** Browse matches by sport, league and date, and the all / lottery filter. Also the view helpers of the Match tests. */
@RunWith(RobolectricTestRunner.class)
public class MatchBrowseTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    // ---- helpers shared by the Match tests ----

    /** The first shown view (depth first) that satisfies p, or null. */
    static View find(View v, Predicate<View> p) {
        // isShown also needs every ancestor visible and the view attached, so a hidden branch is
        // skipped whole; p is tested on a parent before its children.
        if (v == null || !v.isShown()) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), p);
                if (r != null) return r;
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** A shown list row whose texts include text, or null. */
    static View row(View root, String text) {
        // The match is a direct child of a RecyclerView, that is the row itself. App.texts gives a
        // List of strings here, so contains needs one text equal to the whole string, not a
        // substring.
        return find(root, v -> v.getParent() instanceof RecyclerView && App.texts(v).contains(text));
    }

    static View waitRow(View root, String text) {
        App.waitFor("a row with " + text, () -> row(root, text) != null);
        // Looked up again after the wait rather than kept from inside it.
        return row(root, text);
    }

    static View waitRow(Activity a, String text) {
        return waitRow(root(a), text);
    }

    /** The current page of the innermost shown ViewPager. */
    static View page(Activity a) {
        List<ViewPager> pagers = new ArrayList<>();
        // The predicate always returns false, so find walks the whole shown tree and collects
        // every ViewPager in pre-order.
        find(root(a), v -> {
            if (v instanceof ViewPager) pagers.add((ViewPager) v);
            return false;
        });
        // The last one collected is taken; a pager nested in another's page comes after it in
        // pre-order. Throws when no pager is shown.
        ViewPager vp = pagers.get(pagers.size() - 1);
        Fragment f = shownPage(((FragmentActivity) a).getSupportFragmentManager(), vp);
        return f == null ? null : f.getView();
    }

    /** The fragment a FragmentPagerAdapter put on the pager's current page (it reuses pages by tag). */
    private static Fragment shownPage(FragmentManager fm, ViewPager vp) {
        // This is the tag FragmentPagerAdapter gives a page by default: pager id and position, for
        // example "android:switcher:" + id + ":2" for the third page.
        String tag = "android:switcher:" + vp.getId() + ":" + vp.getCurrentItem();
        for (Fragment f : fm.getFragments()) {
            // The parent check keeps only the fragment whose view sits in this pager, not one from
            // another pager with the same tag.
            if (tag.equals(f.getTag()) && f.getView() != null && f.getView().getParent() == vp) return f;
            // Nested pagers keep their pages in a child manager, so added fragments are searched
            // too.
            Fragment c = f.isAdded() ? shownPage(f.getChildFragmentManager(), vp) : null;
            if (c != null) return c;
        }
        return null;
    }

    static List<String> pageTexts(Activity a) {
        View p = page(a);
        // No page found gives an empty list, so contains checks read false instead of throwing.
        return p == null ? new ArrayList<>() : App.texts(p);
    }

    /** Taps the tab (or any clickable view) showing exactly this title. */
    static void tab(Activity a, String title) {
        // Needs the whole text equal to title; if nothing matches, v is null and the climb throws.
        View v = find(root(a), x -> x instanceof TextView && title.equals(((TextView) x).getText().toString()));
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        App.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the app starts an activity of this class (without creating it) and returns its intent. */
    static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        App.waitFor("a start of " + cls.getSimpleName(), () -> {
            Intent next;
            // Each poll drains the whole queue and keeps the last intent for cls. Other starts are
            // consumed and lost, so a later call only sees new starts. Intents with no component
            // are skipped.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The match ids the demo user follows, on the server. */
    static JSONArray followed() {
        JSONArray a = StubServer.store().find("users", "id", StubServer.userIdOf(App.DEMO_PHONE)).getJSONArray("mfollow");
        // A user with no "mfollow" field gets an empty array, so isEmpty and contains still work.
        return a == null ? new JSONArray() : a;
    }


    /** Opens the calendar and taps the day after tomorrow, which shows its match count under the day. */
    private static void pickDayAfterTomorrow(Activity home, String count) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        int month = day.get(java.util.Calendar.MONTH);
        // The month is read before adding two days; if the day lands in the next month (Jan 30 →
        // Feb 1), "›" pages the calendar forward once.
        day.add(java.util.Calendar.DAY_OF_MONTH, 2);
        find(root(home), v -> v.getId() == R.id.ll_calendar).performClick();
        App.idle();
        if (day.get(java.util.Calendar.MONTH) != month) tab(home, "›");
        // For day 15 with count "1场" the cell text is "15\n1场", which must equal the whole text,
        // so a wrong count never matches.
        String cell = day.get(java.util.Calendar.DAY_OF_MONTH) + "\n" + count;
        App.waitFor("the calendar day", () -> find(root(home), v -> v instanceof TextView && cell.equals(((TextView) v).getText().toString())) != null);
        find(root(home), v -> v instanceof TextView && cell.equals(((TextView) v).getText().toString())).performClick();
    }

    /** The rows of the league rank strip on the shown page. */
    private static int rankRows(Activity home) {
        View strip = find(page(home), v -> v instanceof VerticalScrollLayout);
        // 0 when the page or the strip is missing.
        return strip == null ? 0 : ((ViewGroup) strip).getChildCount();
    }

    @Test
    public void browseBySportLeagueAndDate() {
        QLiveHomeActivity home = App.startToHome();
        waitRow(home, "利物浦");
        App.click(home, R.id.btn_basketball);
        App.waitFor("basketball rows", () -> pageTexts(home).contains("雄鹿"));
        assertFalse(pageTexts(home).contains("利物浦"));
        tab(home, "CBA");
        App.waitFor("CBA rows", () -> pageTexts(home).contains("浙江"));
        assertFalse(pageTexts(home).contains("雄鹿"));
        int ranks = rankRows(home);
        assertTrue(ranks > 0);

        pickDayAfterTomorrow(home, "1场");
        App.waitFor("that day's CBA match", () -> pageTexts(home).contains("辽宁") && !pageTexts(home).contains("浙江"));
        // Another day's page must still show the same number of rank rows for the league.
        assertEquals("the league's rank strip after another day's first page", ranks, rankRows(home));

        App.click(home, R.id.btn_match_result);
        // Uses the default time zone: at 03-01 this gives "02-28" in a non-leap year.
        String yesterday = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() - 86400_000L));
        // the results tab builds its pages anew: read the page shown at each look
        App.waitFor("a row with " + yesterday, () -> page(home) != null && row(page(home), yesterday) != null);
        row(page(home), yesterday).performClick();
        App.waitFor("yesterday's results", () -> pageTexts(home).contains("塞维利亚"));
        List<String> t = pageTexts(home);
        // On failure the message lists the page's texts.
        assertTrue(t.toString(), t.contains("完场") && t.contains("2-0") && t.contains("马竞"));
    }

    @Test
    public void lotteryFilterKeepsLotteryMatchesOnly() {
        QLiveHomeActivity home = App.startToHome();
        App.click(home, R.id.btn_football);
        App.waitFor("football rows", () -> pageTexts(home).contains("泰山"));
        App.click(home, R.id.ll_fc);
        // ll_fc keeps lottery matches only: 皇马 stays and 泰山 goes.
        App.waitFor("lottery matches only", () -> pageTexts(home).contains("皇马") && !pageTexts(home).contains("泰山"));
        App.click(home, R.id.ll_all);
        App.waitFor("all matches again", () -> pageTexts(home).contains("泰山"));
        pickDayAfterTomorrow(home, "2场");
        // The day after tomorrow has 2 matches in its cell, and its rows must replace today's 泰山.
        App.waitFor("that day's matches after the filter", () -> pageTexts(home).contains("热刺") && !pageTexts(home).contains("泰山"));
    }
}
