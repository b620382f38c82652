package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The buttons under a post of the home feed: the heart (which likes as the photo's double tap does) and the share button. */
@RunWith(RobolectricTestRunner.class)
public class FeedPostButtonsTest extends BackendTestSupport {
    /**
     * Finds the view of the given id in the row of one fixed post; every test in this class works
     * on that post.
     */
    private static View amysPost(MainActivity main, int id) throws Exception {
        return CommentThreadTest.feedPostsView(main, "201_101", id);
    }

    @Test
    public void theHeartLikesThePostAndASecondTapUnlikesIt() throws Exception {
        MainActivity main = startApp();
        amysPost(main, R.id.row_feed_button_like).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/media/201_101/like/"));
        assertTrue(amysPost(main, R.id.row_feed_button_like).isSelected());
        // The count rises from twelve to thirteen with the like, and the unlike below brings it
        // back to twelve.
        assertEquals("13 likes", ((TextView) amysPost(main, R.id.row_feed_textview_likes)).getText().toString());

        amysPost(main, R.id.row_feed_button_like).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/media/201_101/unlike/"));
        assertFalse(amysPost(main, R.id.row_feed_button_like).isSelected());
        assertEquals("12 likes", ((TextView) amysPost(main, R.id.row_feed_textview_likes)).getText().toString());

        // The photo's double tap likes it the same way.
        View photo = amysPost(main, R.id.media_group);
        // Two 50 ms presses 150 ms apart form the double tap; the events carry their own
        // timestamps, so no real time has to pass.
        long now = SystemClock.uptimeMillis();
        FeedPostMediaTest.touch(photo, MotionEvent.ACTION_DOWN, now);
        FeedPostMediaTest.touch(photo, MotionEvent.ACTION_UP, now + 50);
        FeedPostMediaTest.touch(photo, MotionEvent.ACTION_DOWN, now + 150);
        FeedPostMediaTest.touch(photo, MotionEvent.ACTION_UP, now + 200);
        // The earlier heart tap already logged one like request, so the double tap is confirmed by
        // a count of two rather than by a plain contains.
        waitFor(() -> this.backend.standIn.requests.stream().filter("POST /api/v1/media/201_101/like/"::equals).count() == 2);
        assertTrue(amysPost(main, R.id.row_feed_button_like).isSelected());
        assertEquals("13 likes", ((TextView) amysPost(main, R.id.row_feed_textview_likes)).getText().toString());
        // The heart then unlikes it (which leaves the post as the other tests find it).
        amysPost(main, R.id.row_feed_button_like).performClick();
        // This is the second unlike request, after the first one sent by the heart above.
        waitFor(() -> this.backend.standIn.requests.stream().filter("POST /api/v1/media/201_101/unlike/"::equals).count() == 2);
        assertEquals("12 likes", ((TextView) amysPost(main, R.id.row_feed_textview_likes)).getText().toString());
    }

    @Test
    public void theShareButtonSendsThePostToAThreadPickedOnTheDirectShareSheet() throws Exception {
        MainActivity main = startApp();
        amysPost(main, R.id.row_feed_button_share_left_of_save).performClick();
        // Idling the main looper lets the share sheet finish opening before the helper picks a
        // thread on it.
        shadowOf(Looper.getMainLooper()).idle();
        DirectShareSentTest.sendToTheSecondThread(main);
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/media_share ") && s.contains("201_101")));
    }
}
