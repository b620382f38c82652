package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "..." of a home feed post from a followed hashtag offers to share or report the hashtag; a report is thanked for. */
@RunWith(RobolectricTestRunner.class)
public class HashtagOptionsTest extends BackendTestSupport {
    // The timeline's first post (amy's) reaches the feed through the followed hashtag #sunset.
    @Override
    File data() {
        return dataWith("feed/timeline.json", timeline -> timeline.replaceFirst("\"id\": ?\"201_101\",", "$0 \"hashtag\": {\"name\": \"sunset\", \"id\": \"17\"},"));
    }

    @Test
    public void hashtagPostsMenuReportsTheHashtag() throws Exception {
        MainActivity activity = startApp();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        waitFor(() -> !feed.adapter.feedItems.isEmpty());
        MediaHolder2 header = (MediaHolder2) FeedPostRowTest.find(feed.getListView(), R.id.row_feed_profile_header).getTag();
        assertEquals("#sunset", header.profileName.getText().toString());

        header.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.report_hashtag_mark_as_inappropriate));
        PostOptionsMenuTest.pick(activity.getString(R.string.report_hashtag_is_inappropriate));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertNotNull(HashtagFollowButtonTest.withText(thanks.getWindow().getDecorView(), activity.getString(R.string.report_hashtag_confirmation_title)));
    }
}
