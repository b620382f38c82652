/*
 * Opens the feed's interests carousel through its See All button and checks the suggested-hashtags
 * page in the modal it starts: the rows it lists, that following a suggestion sends its request,
 * and that tapping the row opens that hashtag's feed.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed's suggested hashtags unit opens from See All the hashtags followed, with the backend's suggestions below to follow. */
@RunWith(RobolectricTestRunner.class)
public class SuggestedHashtagsTest extends BackendTestSupport {
    @Test
    public void seeAllListsFollowedAndSuggestedHashtagsToFollow() throws Exception {
        MainFeedFragment feed = FeedUnitsTest.startOnTheFeed();
        ((CarouselViewHolder) FeedUnitsTest.rowOf(feed, FeedUnitsTest.unit(feed, "interests_1")).getTag()).seeAllButton.performClick();

        // openedModal yields the ModalActivity the tap started, and its first fragment is the page
        // under test.
        ModalActivity modal = openedModal(feed.getActivity());
        SuggestedHashtagsFragment page = (SuggestedHashtagsFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // Suggestions load asynchronously, so the row count is only checked once the adapter holds
        // some.
        waitFor(() -> !page.adapter.suggestedHashtags.isEmpty());
        ListView list = page.getListView();
        // The header, the hashtag followed (#travel), the suggested section's header, then #lake and #hiking.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("#travel", name(list, 1));
        assertEquals("#lake", name(list, 3));
        // getView with a null convertView inflates a fresh row for position 3, and its tag is the
        // holder whose follow button and container are clicked.
        FollowHashtagHolder lake = (FollowHashtagHolder) list.getAdapter().getView(3, null, list).getTag();
        lake.followButton.performClick();
        waitFor(() -> this.backend.standIn.sent.toString().contains("POST tags/follow/lake"));
        lake.container.performClick();
        // Idling lets the posted navigation run, so the modal has started its next activity before
        // that activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("app.ui.HashtagFeedFragment", shadowOf(modal).getNextStartedActivity().getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    private static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.follow_list_username)).getText().toString();
    }
}
