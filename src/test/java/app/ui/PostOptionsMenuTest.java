/*
 * Tests the post options dialog opened from feed post headers, with a backend rule that serves the
 * feed and records requests. pick finds the list in the latest dialog and clicks the item whose
 * text matches, and other tests reuse it and ownPostsHeader as helpers. Each test builds
 * MainActivity, clicks a header's more button and picks options. It then waits for the recorded
 * backend call and checks the media model or the re-fetched row views.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "..." button of a post's header opens the post's options; turning commenting off reaches the backend and takes the row's comment button away; a friend's post can be muted or unfollowed. */
@RunWith(RobolectricTestRunner.class)
public class PostOptionsMenuTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /**
     * Searches the view tree depth first, starting with the view itself, and returns the first
     * ListView found, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Needs a dialog with a list to be showing. The option is matched by the toString of its
     * adapter item, and a missing option fails the test with its label.
     */
    public static void pick(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                // performItemClick runs the list's click listener as a tap would, with a null view
                // and the position also passed as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** The profile header of the viewer's own post in the home feed, as the feed loads it from the backend. */
    static FeedProfileHeaderHolder ownPostsHeader(MainActivity activity) throws Exception {
        return (FeedProfileHeaderHolder) CommentThreadTest.feedPostsView(activity, "207_1", R.id.row_feed_profile_header).getTag();
    }

    @Test
    public void moreButtonOpensOptionsAndTurnsCommentingOff() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedProfileHeaderHolder holder = ownPostsHeader(activity);
        Media media = holder.feedItem.getMedia();

        holder.getMoreButton().performClick();
        pick(activity.getString(R.string.turn_off_commenting));
        // The model flag flips at once, before the backend answers.
        assertTrue(media.commentsDisabled);
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/media/207_1/disable_comments/"));
        // The sleep and idle let the backend's reply reach the main thread. The flag must still be
        // set afterwards and no toast may have been shown.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(media.commentsDisabled);
        assertEquals(0, ShadowToast.shownToastCount());
        // The post's row drawn again has no comment button.
        assertEquals(View.GONE, CommentThreadTest.feedPostsView(activity, "207_1", R.id.row_feed_button_comment).getVisibility());

        // The options menu now offers to turn commenting back on.
        holder.getMoreButton().performClick();
        pick(activity.getString(R.string.turn_on_commenting));
        assertFalse(media.commentsDisabled);
        // feedPostsView fetches the row again, so its visibility reflects the redraw.
        assertEquals(View.VISIBLE, CommentThreadTest.feedPostsView(activity, "207_1", R.id.row_feed_button_comment).getVisibility());
    }

    @Test
    public void aFriendsPostCanBeMuted() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedProfileHeaderHolder amys = (FeedProfileHeaderHolder) CommentThreadTest.feedPostsView(activity, "201_101", R.id.row_feed_profile_header).getTag();
        amys.getMoreButton().performClick();
        // Choosing mute opens a second list of choices. pick reads the latest dialog again, so it
        // finds that list.
        pick(activity.getString(R.string.mute_follow_mute_option));
        pick(activity.getString(R.string.mute_follow_mute_posts_option));
        // The request names author 101, the owner of post 201_101.
        CommentThreadTest.waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST friendships/mute_posts_or_story_from_follow ") && s.contains("target_posts_author_id=101")));
    }

    @Test
    public void aFriendsPostCanBeUnfollowed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedProfileHeaderHolder amys = (FeedProfileHeaderHolder) CommentThreadTest.feedPostsView(activity, "201_101", R.id.row_feed_profile_header).getTag();
        // Unfollow is offered once the backend has said how many accounts the viewer follows (accounts/current_user/).
        CommentThreadTest.waitFor(() -> SignedInAccount.restore(activity).getCurrentUser().followingCount != null);
        amys.getMoreButton().performClick();
        pick(activity.getString(R.string.unfollow));
        CommentThreadTest.waitFor(() -> this.backend.standIn.sent.contains("POST friendships/destroy/101 "));
        // The post's row drawn again says so in its place; the post was hidden once.
        assertEquals("You unfollowed amy", ((TextView) CommentThreadTest.feedPostsView(activity, "201_101", R.id.tombstone_header_text)).getText().toString());
        // Exactly one hide request was sent, carrying the post's media pk 201 and author pk 101.
        assertEquals(Arrays.asList("POST feed/hide_feed_post m_pk=201&a_pk=101"), this.backend.standIn.sent.stream().filter(s -> s.contains("hide_feed_post")).collect(Collectors.toList()));
    }
}
