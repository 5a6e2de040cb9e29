/*
 * Robolectric test that opens live rooms from the signed-in home screen in three ways and checks
 * the live id that each started player screen receives. The hot room row on home and the same row
 * on the full hot list should both start the player with room 5003. The match row leads to the
 * match info screen. There the pager is moved to its live fragment tab, and tapping anchor 5002
 * should start the player with that id. The helpers started and waitRow come from MatchBrowseTest.
 */
package com.ql.shor.jobs;

import static com.ql.shor.jobs.MatchBrowseTest.started;
import static com.ql.shor.jobs.MatchBrowseTest.waitRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ql.lib.model.QLiveHotLive;
import com.ql.shor.App;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.HotLiveListActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveMatchInfoActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSuperPlayerActivity;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveLiveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find live rooms: hot rooms on the score list and their full list, the anchors of a match; each opens the live room. */
@RunWith(RobolectricTestRunner.class)
public class MatchLiveRoomsTest {

    @Before
    public void setUp() throws Exception {
        App.startServer();
    }

    /**
     * Reads the live id from the studio_info extra. A missing extra makes the getLiveid call throw
     * NullPointerException, and an extra of another type fails the cast with ClassCastException.
     */
    static String liveOf(Intent i) {
        return ((QLiveHotLive) i.getSerializableExtra("studio_info")).getLiveid();
    }

    @Test
    public void hotRoomsAndAnchorsOfMatchOpenTheLiveRoom() {
        App.startToHome();
        QLiveHomeActivity home = App.signIn(App.DEMO_PHONE, App.DEMO_PASSWORD);
        waitRow(home, "深夜聊球").performClick();
        assertEquals("5003", liveOf(started(QLiveSuperPlayerActivity.class)));
        App.click(home, R.id.tv_hot_room_more);
        HotLiveListActivity hot = App.waitForScreen(HotLiveListActivity.class);
        waitRow(hot, "深夜聊球").performClick();
        assertEquals("5003", liveOf(started(QLiveSuperPlayerActivity.class)));

        waitRow(home, "利物浦").performClick();
        QLiveMatchInfoActivity m = App.waitForScreen(QLiveMatchInfoActivity.class);
        ViewPager vp = m.findViewById(R.id.viewPager);
        App.waitFor("the room tabs", () -> vp.getAdapter() != null);
        FragmentPagerAdapter a = (FragmentPagerAdapter) vp.getAdapter();
        // The loop keeps overwriting the current item, so the last page holding a
        // QLiveLiveFragment is selected. If no page matches, the pager stays where it is and the
        // cast below fails.
        for (int i = 0; i < a.getCount(); i++) if (a.getItem(i) instanceof QLiveLiveFragment) vp.setCurrentItem(i);
        App.idle();
        QLiveLiveFragment anchors = (QLiveLiveFragment) a.getItem(vp.getCurrentItem());
        // Waits until the adapter exists and holds exactly two anchors, so the search below sees
        // the full list.
        App.waitFor("the match's anchors", () -> anchors.getAdpater() != null && anchors.getAdpater().getItemCount() == 2);
        // Robolectric gives this pager page no size, so the grid is measured and laid out here to make its rows.
        anchors.rvLiving.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        anchors.rvLiving.layout(0, 0, 1080, 1920);
        // The loop below walks the real live beans to the index of live 5002. It has no bound, so
        // if that id is absent, get throws IndexOutOfBoundsException.
        int pos = 0;
        while (!"5002".equals(anchors.getRealLiveBeans().get(pos).getLiveid())) pos++;
        // A view holder exists here only because of the measure and layout above; without them,
        // findViewHolderForAdapterPosition would return null.
        anchors.rvLiving.findViewHolderForAdapterPosition(pos).itemView.performClick();
        assertEquals("5002", liveOf(started(QLiveSuperPlayerActivity.class)));
    }
}
