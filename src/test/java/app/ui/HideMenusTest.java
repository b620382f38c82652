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
        ExperimentValue.override(ExperimentFlags.hashtagsEnabled.name, true);
        MainFeedFragment feed = FeedUnitsTest.startOnTheFeed();
        FacepileModel facepile = new FacepileModel();
        facepile.id = "invite_1";
        facepile.headerTitle = "Invite Friends";
        BusinessNetegoItem business = new BusinessNetegoItem();
        business.id = "business_1";
        business.title = "Switch to a business profile";
        MediaItemSource hashtags = new MediaItemSource();
        hashtags.id = "interests_1";
        hashtags.interestBased = true;
        hashtags.sectionType = SectionType.SUGGESTED_HASHTAGS;
        hashtags.items.add(new AccountRecItem("lake", AccountRecItem.Type.HASHTAG));
        feed.adapter.insertItem(new FeedItem2(facepile.id, FeedItemType.INVITE_FROM_FB, facepile), 1);
        feed.adapter.insertItem(new FeedItem2(business.id, FeedItemType.BUSINESS_CONVERSION_NETEGO, business), 1);
        feed.adapter.insertItem(new FeedItem2(hashtags.id, FeedItemType.SUGGESTED_HASHTAGS, hashtags), 1);

        FeedUnitsTest.rowOf(feed, facepile).findViewById(R.id.family_bridges_feed_unit_more_button).performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide_this));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(feed, facepile));

        FeedUnitsTest.rowOf(feed, business).findViewById(R.id.feed_unit_close).performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide_this));
        TombstoneViewHolder tombstone = (TombstoneViewHolder) FeedUnitsTest.rowOf(feed, business).getTag();
        assertEquals(feed.getString(R.string.no_time), ((android.widget.Button) tombstone.optionButtons.get(0)).getText().toString());

        View carousel = FeedUnitsTest.rowOf(feed, hashtags);
        ((CarouselViewHolder) carousel.getTag()).suggestButton.performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide));
        assertTrue(hashtags.dismissed);
        assertFalse(shows(feed, hashtags));
        ExperimentValue.override(ExperimentFlags.hashtagsEnabled.name, null);
    }

    private static boolean shows(MainFeedFragment feed, Object unit) {
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            if (feed.adapter.getItem(i) == unit) {
                return true;
            }
        }
        return false;
    }
}
