/*
 * Starts on the home feed through FeedUnitsTest and finds the first adapter item that is a stories
 * unit. That unit's row is built directly from the feed adapter, and a ring and the unit's action
 * button inside it are clicked. Each click's started intent is read from the activity's shadow,
 * and the viewer fragment name and launched reel id are checked without starting the viewer.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stories unit among the home feed's posts: its rings open the tapped reel, and "watch all" plays the unit from its first reel. */
@RunWith(RobolectricTestRunner.class)
public class StoriesInFeedTest extends BackendTestSupport {
    @Test
    public void aTappedRingOpensItsReelAndWatchAllPlaysTheUnit() throws Exception {
        MainFeedFragment feed = FeedUnitsTest.startOnTheFeed();
        View row = null;
        // The loop stops at the first stories unit; with none, row stays null and the next line
        // throws.
        for (int i = 0; i < feed.adapter.getCount() && row == null; i++) {
            if (feed.adapter.getItem(i) instanceof StoriesNetegoContext) {
                row = feed.adapter.getView(i, null, feed.getListView());
            }
        }
        assertEquals("Stories for you", ((TextView) row.findViewById(R.id.in_feed_tray_title)).getText().toString());
        RecyclerView rings = row.findViewById(R.id.in_feed_tray_recycler_view);
        // The ring list is laid out by hand so that getChildAt(1), the second ring, exists.
        FeedUnitsTest.layOut(rings);
        rings.getChildAt(1).findViewById(R.id.in_feed_item_container).performClick();
        Intent viewer = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(ControllerRegistry.VIEWER_FRAGMENT, viewer.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("21", viewer.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID"));

        // The action button launches the unit's first reel, 20, unlike the tapped second ring's
        // 21.
        row.findViewById(R.id.in_feed_tray_action).performClick();
        viewer = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals("20", viewer.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID"));
    }
}
