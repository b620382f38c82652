package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The thread composer's GIF button opens the drawer with the trending GIFs; a search shows its GIFs under a random GIF cell that explains itself on its first tap, and a tapped GIF goes to the thread, where it shows in its mask row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class GifsDrawerTest extends BackendTestSupport {
    @Test
    public void gifButtonShowsTrendingThenSearchAndSendsTheTappedGif() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread();
        ThreadComposer composer = (ThreadComposer) thread.composer;
        composer.gifsButton.performClick();
        GifsDrawer drawer = composer.gifsDrawer;
        waitFor(() -> !drawer.adapter.gifItems.isEmpty());
        assertEquals("trend1", ((GifItem) drawer.adapter.gifItems.get(0)).media.id);

        drawer.searchEditText.setText("cat");
        waitFor(() -> !drawer.adapter.gifItems.isEmpty() && "cat1".equals(((GifItem) drawer.adapter.gifItems.get(0)).media.id));
        String picked = ((GifItem) drawer.adapter.gifItems.get(0)).media.id;

        RecyclerView list = drawer.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        // A search's results start with the random GIF cell, whose first tap explains it; the user leaves that.
        tap(((RandomGifViewHolder) list.findViewHolderForAdapterPosition(0)).itemContainer);
        String title = thread.getString(info.greensoft.igplus.R.string.direct_send_random_gif_nux_title);
        android.app.Dialog explained = shownDialog(title);
        assertNotNull(HashtagFollowButtonTest.withText(explained.getWindow().getDecorView(), title));
        explained.cancel();
        assertTrue(drawer.open);

        tap(((GifViewHolder) list.findViewHolderForAdapterPosition(1)).container);
        assertFalse(drawer.open);
        waitFor(() -> new ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/animated_media ")
                && s.contains("thread_ids=%5B%22340282366841710300949128114477310087%22%5D") && s.contains("id=" + picked)));
        // The thread shows it in the mask row of one's own GIFs: its picture cut to the bubble.
        MyMessageMaskHolder row = (MyMessageMaskHolder) DirectReelShareTest.laidOut(thread).getChildViewHolder(
                DirectReelShareTest.rowsOf(DirectReelShareTest.laidOut(thread)).get(MyMessageMaskHolder.class));
        assertEquals(((GifItem) drawer.adapter.gifItems.get(0)).media.url, row.image.getUrl());
    }

    private static void tap(android.view.View cell) {
        long time = android.os.SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
