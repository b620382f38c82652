package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hashtag page's follow button follows at once and asks before unfollowing; each reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class HashtagFollowButtonTest extends BackendTestSupport {
    /**
     * Depth-first, pre-order search from the root itself for the first TextView whose text equals
     * the string exactly; it returns null when nothing matches, and contentEquals compares styled
     * text without converting it first.
     */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hashtagPageFollowsAtOnceAndUnfollowsAfterConfirming() throws Exception {
        // Its own query: the search cache keeps each query's results for the other hashtag tests.
        HashtagSearchFragment tags = HashtagSearchTest.search("sunset", 1);
        tags.listView.getChildAt(0).findViewById(R.id.row_hashtag_container).performClick();
        ModalActivity modal = openedModal(tags.getActivity());
        FeedHost2 page = (FeedHost2) modal.getSupportFragmentManager().getFragments().get(0);
        // Waits until the page has its header before looking into the action bar for the button.
        waitFor(() -> page.headerProvider.get() != null);
        HashtagFollowButton button = modal.getActionBarView().findViewById(R.id.follow_button);

        button.performClick();
        // The model and the button change synchronously, while the request is waited for
        // separately below.
        assertEquals(FollowStatus.Following, page.hashtag.getFollowStatus());
        assertTrue(button.isSelected());
        // The log holds each request as its method and path.
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/tags/follow/sunset/"));

        button.performClick();
        // A click while following only asks: the status must still be Following here.
        assertEquals(FollowStatus.Following, page.hashtag.getFollowStatus());
        // The confirmation is the latest dialog, and its button is found by the unfollow string,
        // not by an id.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.unfollow)).performClick();
        assertEquals(FollowStatus.NotFollowing, page.hashtag.getFollowStatus());
        assertFalse(button.isSelected());
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/tags/unfollow/sunset/"));
    }
}
