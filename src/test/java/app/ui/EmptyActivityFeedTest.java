/*
 * Overrides the backend data so the news inbox returns no stories, then starts the app and opens
 * the activity tab. It checks that the feed list's empty view carries both the empty title and the
 * empty subtitle strings.
 */
package app.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An activity feed with no stories (news/inbox/): the ACTIVITY tab shows its empty message. */
@RunWith(RobolectricTestRunner.class)
public class EmptyActivityFeedTest extends BackendTestSupport {
    @Override
    File data() {
        // The lambda ignores the stored inbox and replaces it with an ok reply whose stories list
        // is empty.
        return dataWith("news/inbox.json", inbox -> "{\"status\":\"ok\",\"more_available\":false,\"stories\":[]}");
    }

    @Test
    public void anEmptyInboxShowsItsMessage() throws Exception {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.NEWS.ordinal()).performClick();
        ActivityFeedFragment feed = (ActivityFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.NEWS.toString()).getChildFragmentManager().getFragments().get(0);
        View empty = feed.getListView().getEmptyView();
        // The test polls until the title appears. The subtitle is then asserted at once, and it
        // must also be shown, not just present.
        waitFor(() -> HashtagFollowButtonTest.withText(empty, main.getString(R.string.newsfeed_you_empty_view_title)) != null);
        assertTrue(HashtagFollowButtonTest.withText(empty, main.getString(R.string.newsfeed_you_empty_view_subtitle)).isShown());
    }
}
