package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A feed post whose caption holds hashtags lists them from its options menu (media/<id>/tags/); a row opens that hashtag's page. */
@RunWith(RobolectricTestRunner.class)
public class MediaHashtagsTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void aPostsHashtagsListOpensTheHashtagPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // The feed loads asynchronously, so the profile header row can only be found once the
        // adapter has items.
        BackendTestSupport.waitFor(() -> !feed.adapter.feedItems.isEmpty());
        FeedProfileHeaderHolder header = (FeedProfileHeaderHolder) FeedPostRowTest.find(feed.getListView(), R.id.row_feed_profile_header).getTag();

        header.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.hashtags));
        // The modal is built from the intent the options pick started, so its hosted fragment
        // comes from that intent's extras.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        MediaHashtagsListFragment list = (MediaHashtagsListFragment) modal.getSupportFragmentManager().getFragments().get(0);
        BackendTestSupport.waitFor(() -> list.adapter.loaded);
        assertTrue(this.backend.standIn.requests.contains("GET /api/v1/media/201_101/tags/"));
        assertEquals(2, list.adapter.hashtags.size());

        android.widget.ListView rows = list.getListView();
        // A row is bound fresh at position 0, and its holder is read from the view's tag.
        FollowHashtagHolder row = (FollowHashtagHolder) rows.getAdapter().getView(0, null, rows).getTag();
        assertEquals("#sunset", row.usernameView.getText().toString());
        row.container.performClick();
        Intent page = shadowOf(modal).getNextStartedActivity();
        assertEquals("app.ui.HashtagFeedFragment", page.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // The row displays #sunset, while the parcelable's name has no leading #.
        assertEquals("sunset", page.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).<com.dalnera.model.hashtag.Hashtag>getParcelable("hashtag").name);
    }
}
