/*
 * Three feed units are located by id through FeedUnitsTest, each unit's own menu control is opened
 * from its row, and an option is picked by its label with PostOptionsMenuTest.pick. Whether a unit
 * still shows is checked by the private helper, which scans the feed adapter for that unit. The
 * facepile's removal is checked only after the main looper is idled, since the adapter change is
 * posted rather than applied inside the click. The business unit instead stays in place as a
 * tombstone row, whose reasons and overlay switch once a reason is chosen.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed units' hide menus: a facepile's "hide this", a business unit's hide and a suggested hashtags unit's hide. */
@RunWith(RobolectricTestRunner.class)
public class HideMenusTest extends BackendTestSupport {
    @Test
    public void hideMenusTakeTheirUnitsOutOfTheFeed() throws Exception {
        MainFeedFragment feed = FeedUnitsTest.startOnTheFeed();
        FacepileModel facepile = FeedUnitsTest.unit(feed, "invite_1");
        BusinessNetegoItem business = FeedUnitsTest.unit(feed, "business_1");
        MediaItemSource hashtags = FeedUnitsTest.unit(feed, "interests_1");

        FeedUnitsTest.rowOf(feed, facepile).findViewById(R.id.family_bridges_feed_unit_more_button).performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide_this));
        // Idling runs the posted removal; without it the facepile would still be in the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(feed, facepile));

        FeedUnitsTest.rowOf(feed, business).findViewById(R.id.feed_unit_close).performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide_this));
        TombstoneViewHolder tombstone = (TombstoneViewHolder) FeedUnitsTest.rowOf(feed, business).getTag();
        // The first option button must carry the no_time label, so the click below picks that
        // reason.
        assertEquals(feed.getString(R.string.no_time), ((android.widget.Button) tombstone.optionButtons.get(0)).getText().toString());
        // A reason given, the row drawn again thanks and offers the reasons no more.
        ((View) tombstone.optionButtons.get(0)).performClick();
        // The row is fetched again after the click, because the holder from before it would still
        // show the old visibilities.
        tombstone = (TombstoneViewHolder) FeedUnitsTest.rowOf(feed, business).getTag();
        assertEquals(View.GONE, tombstone.reasons.getVisibility());
        assertEquals(View.VISIBLE, tombstone.overlayView.getVisibility());

        View carousel = FeedUnitsTest.rowOf(feed, hashtags);
        ((CarouselViewHolder) carousel.getTag()).suggestButton.performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide));
        assertTrue(hashtags.dismissed);
        assertFalse(shows(feed, hashtags));
    }

    /**
     * Compares by reference, so only the exact unit object counts; an empty adapter gives false.
     */
    private static boolean shows(MainFeedFragment feed, Object unit) {
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            if (feed.adapter.getItem(i) == unit) {
                return true;
            }
        }
        return false;
    }
}
