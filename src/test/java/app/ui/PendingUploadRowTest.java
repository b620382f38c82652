/*
 * Shares two photos from a new account with the network taken away, so both uploads fail and stay
 * as pending rows in the home feed. Retry is tried on the first with the network restored: the
 * test waits for an upload carrying its caption to reach the backend and for its row to leave the
 * feed. Discard is tried on the second, whose row must be gone at once. Rows are matched by
 * identity against the MediaItem each share produced.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.creation.fragment.FollowersShareFragment;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post shared with no connection waits in its row at the top of the home feed, failed, with retry, which sends it again, and discard. */
@RunWith(RobolectricTestRunner.class)
public class PendingUploadRowTest extends BackendTestSupport {
    @Test
    public void aFailedUploadsRowRetriesOrDiscardsIt() throws Exception {
        MainActivity main = CreationFlowTest.newAccountProfile();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be restored before retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        MediaItem[] posts = new MediaItem[2];
        for (String caption : new String[] {"lake", "hill"}) {
            CreationActivity creation = CreationFlowTest.tapSharePhoto(main);
            // Cleared on each pass, after the creation screen opens and before the post goes out,
            // so each upload starts offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            FollowersShareFragment share = CreationFlowTest.pickAndGoOn(creation);
            ((TextView) share.getView().findViewById(R.id.caption_text_view)).setText(caption);
            creation.getActionBarHelper().primaryButton.performClick();
            // posts[0] always holds the lake post and posts[1] the hill post.
            posts[caption.equals("lake") ? 0 : 1] = CreationFlowTest.postWithCaption(caption);
        }
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.FEED.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainFeedFragment feed = (MainFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // The row view's tag is its holder, which exposes the status text and the buttons.
        PendingMediaHolder row = (PendingMediaHolder) FeedUnitsTest.rowOf(feed, posts[0]).getTag();
        assertEquals(feed.getString(R.string.pending_media_failed), row.statusTextView.getText().toString());
        assertEquals(View.VISIBLE, row.retryButton.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        row.retryButton.performClick();
        // Matches both the upload prefix and the caption, so only the retried post's upload
        // counts.
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST media/upload ") && s.contains("caption=lake")));
        waitFor(() -> !shows(feed, posts[0]));

        ((PendingMediaHolder) FeedUnitsTest.rowOf(feed, posts[1]).getTag()).discardButton.performClick();
        // No wait here: discard must take the row out before the click returns.
        assertTrue(!shows(feed, posts[1]));
    }

    private static boolean shows(MainFeedFragment feed, Object post) {
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            // Compared by reference: the adapter must hold the very MediaItem the share produced.
            if (feed.adapter.getItem(i) == post) {
                return true;
            }
        }
        return false;
    }
}
