/*
 * Opens the "Weekend hike" thread, then twice finds the expiring-media row, taps it, checks that
 * the media viewer shows the same photo URL, dismisses the viewer and idles the main looper. After
 * those two looks, the row has no image URL and a tap leaves the viewer hidden. visualRow is
 * called again on every pass, so each check uses the holder bound at that moment.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's replayable photo shows in its row; a tap opens it full screen, a second one replays it, and then it is gone. */
@RunWith(RobolectricTestRunner.class)
public class DirectVisualMessageTest extends BackendTestSupport {
    @Test
    public void replayablePhotoOpensTwiceThenIsGone() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        // Two passes match the two views the photo allows, and the row is fetched again on each
        // pass instead of reusing the previous holder.
        for (int look = 0; look < 2; look++) {
            DirectVisualMessageViewHolder row = visualRow(thread);
            assertEquals("http://127.0.0.1:9/mia_lake.jpg", row.progressImage.imageView.getUrl());
            DirectThreadTest.tap(row.progressImage, 10, 10);
            assertEquals(View.VISIBLE, thread.mediaViewer.viewHolder.container.getVisibility());
            assertEquals("http://127.0.0.1:9/mia_lake.jpg", thread.mediaViewer.viewHolder.mediaImage.imageView.getUrl());
            thread.mediaViewer.dismissViewer();
            // Advancing the main looper a second lets the viewer's dismissal finish before the
            // next row lookup.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        DirectVisualMessageViewHolder row = visualRow(thread);
        assertNull(row.progressImage.imageView.getUrl());
        DirectThreadTest.tap(row.progressImage, 10, 10);
        assertEquals(View.GONE, thread.mediaViewer.viewHolder.container.getVisibility());
    }

    // The photo's row, scrolled into the list's view.
    private static DirectVisualMessageViewHolder visualRow(DirectThreadFragment thread) {
        int position = 0;
        // Stops at the first position whose view type equals EXPIRING_MEDIA's ordinal, so the
        // thread must hold such an item.
        while (thread.adapter.getItemViewType(position) != MessageType.EXPIRING_MEDIA.ordinal()) {
            position++;
        }
        thread.messageList.recyclerView.scrollToPosition(position);
        // Idling after the scroll lets the RecyclerView lay out, so the lookup below finds a bound
        // holder at that position.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return (DirectVisualMessageViewHolder) thread.messageList.recyclerView.findViewHolderForAdapterPosition(position);
    }
}
