/*
 * Robolectric tests of the match info screen reached from the home score list, for one football
 * and one basketball match. They check the header texts, the tab titles and the urls of the web
 * tabs, then voting, following and sharing. webUrls reads the url argument of each pager fragment,
 * so the tests can check which data pages the room loads. A vote counts once and a second one is
 * refused. The follow is checked on the server's side through followed.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MatchBrowseTest.followed;
import static com.ql.shor.jobs.MatchBrowseTest.page;
import static com.ql.shor.jobs.MatchBrowseTest.text;
import static com.ql.shor.jobs.MatchBrowseTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The match room: header with score and status, vote, follow, share and the web data tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchRoomTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /** The urls of the room's web tabs, in tab order. */
    static List<String> webUrls(QLiveMatchInfoActivity m) {
        ViewPager vp = m.findViewById(R.id.viewPager);
        FragmentPagerAdapter a = (FragmentPagerAdapter) vp.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            Fragment f = a.getItem(i);
            if (f.getArguments() != null && f.getArguments().getString("url") != null) out.add(f.getArguments().getString("url"));
        }
        return out;
    }

    @Test
    public void roomShowsHeaderVotesFollowsAndShares() {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        waitRow(home, "利物浦").performClick();
        QLiveMatchInfoActivity m = App.waitForScreen(QLiveMatchInfoActivity.class);
        App.waitFor("the header", () -> "曼城(主)".equals(text(m, R.id.leftteam_tv)));
        assertEquals("利物浦(客)", text(m, R.id.rightteam_tv));
        assertEquals("英超", text(m, R.id.matcg_name_tv));
        // The status text is also the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(text(m, R.id.match_status), text(m, R.id.match_status).startsWith("上半场"));
        assertTrue(text(m, R.id.score_tv), text(m, R.id.score_tv).matches("\\d+ - \\d+"));
        assertTrue(App.texts(m).containsAll(Arrays.asList("主播", "赛况", "阵容", "分析", "指数")));
        // The first web tab is the happening page for match 2011, with sp_source=36 appended.
        assertTrue(webUrls(m).toString(), webUrls(m).get(0).endsWith("/mobile/happening/2011?sp_source=36"));

        App.click(m, R.id.v_like_left);
        // With this single vote, the left side holds all the votes, hence 100%.
        App.waitFor("the vote counted", () -> "100%".equals(text(m, R.id.tv_left_result)));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        App.click(m, R.id.v_like_right);
        App.waitFor("a second vote refused", () -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second vote leaves the left result unchanged.
        assertEquals("100%", text(m, R.id.tv_left_result));

        App.click(m, R.id.attent_iv);
        // Polls followed until the server's followed list contains match 2011.
        App.waitFor("the follow on the server", () -> followed().contains("2011"));
        App.click(m, R.id.iv_match_share);
        assertTrue(App.dialog().isShowing());
    }

    @Test
    public void basketballRoomSwapsSidesAndShowsQuarters() {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        // Switches the home score list to basketball, so the row is taken from the current page.
        App.click(home, R.id.btn_basketball);
        waitRow(page(home), "雄鹿").performClick();
        QLiveMatchInfoActivity m = App.waitForScreen(QLiveMatchInfoActivity.class);
        // In basketball the away team is on the left and the home team on the right, the reverse
        // of the football header.
        App.waitFor("the header", () -> "掘金(客)".equals(text(m, R.id.leftteam_tv)));
        assertEquals("雄鹿(主)", text(m, R.id.rightteam_tv));
        assertFalse(text(m, R.id.bas_score_per_quarter_home).isEmpty());
        List<String> urls = webUrls(m);
        // The web tabs begin with the basketball happening page and end with the rank page, both
        // for match 2012.
        assertTrue(urls.toString(), urls.get(0).contains("/mobile/basketball/happening/2012")
                && urls.get(urls.size() - 1).contains("/mobile/basketball/rank/2012"));
        // A basketball room has no lineup tab.
        assertFalse(App.texts(m).contains("阵容"));
        // the left side is the away team here, and so is the vote cast on it
        App.click(m, R.id.v_like_left);
        App.waitFor("the vote for 掘金 counted", () -> "100%".equals(text(m, R.id.tv_left_result)));
    }
}
