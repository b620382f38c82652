package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feed post still uploading shows in its row at the top of the feed; one that failed offers retry, which sends it again, and discard. */
@RunWith(RobolectricTestRunner.class)
public class PendingUploadRowTest extends BackendTestSupport {
    @Test
    public void aFailedUploadsRowRetriesOrDiscardsIt() throws Exception {
        MainFeedFragment feed = FeedUnitsTest.startOnTheFeed();
        ConnectivityManager connectivity = (ConnectivityManager) feed.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MediaItem post = new MediaItem();
        post.caption = "lake";
        MediaUploadManager.getInstance(feed.getContext(), feed.session).enqueue(post, feed);
        PendingMediaHolder row = (PendingMediaHolder) FeedUnitsTest.rowOf(feed, post).getTag();
        assertEquals(feed.getString(R.string.pending_media_failed), row.statusTextView.getText().toString());
        assertEquals(View.VISIBLE, row.retryButton.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        row.retryButton.performClick();
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST media/upload ") && s.contains("caption=lake")));
        waitFor(() -> feed.adapter.getCount() > 0 && feed.adapter.getItem(0) != post);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        MediaItem second = new MediaItem();
        MediaUploadManager.getInstance(feed.getContext(), feed.session).enqueue(second, feed);
        ((PendingMediaHolder) FeedUnitsTest.rowOf(feed, second).getTag()).discardButton.performClick();
        assertTrue(feed.adapter.getItem(0) != second);
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }
}
