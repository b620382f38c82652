package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.maps.ui.IgStaticMapView;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A post's media in the home feed, as the app's start loads it from the backend's timeline: a photo or video, a
 * carousel, a collection with its save-to-collection row, and the map of a post's place.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPostMediaTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /** Starts the app, waits for the home feed and its stories tray to load and lays its list out tall enough to hold every row. */
    static ListView openFeed() throws InterruptedException {
        // A screen as tall, so that the window's own layout passes (as after a product tag's label slides away) keep every row.
        RuntimeEnvironment.setQualifiers("w1080dp-h20000dp");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // Waits at most thirty seconds for three conditions at once: feed items present, the feed
        // loader idle and the stories tray done fetching. On timeout the loop just ends, and the
        // asserts that follow report the failure.
        long deadline = System.currentTimeMillis() + 30000;
        while ((feed.adapter.feedItems.isEmpty() || feed.feedLoader.loading || feed.reelTrayController.loader.isFetching())
                && System.currentTimeMillis() < deadline) {
            // Each pass runs pending main-thread work, then sleeps briefly so background loads can
            // post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ListView list = feed.getListView();
        // The list is measured and laid out by hand at exactly 1080 by 20000 pixels, so it creates
        // child views for every row, not only those a normal screen would hold.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The nth row of the list (from 0) whose holder is of the given type. */
    static View findRow(ListView list, Class<?> holderType, int nth) {
        // Only children attached to the list are searched, so rows outside the laid-out area are
        // not found; fewer than nth+1 matches give null.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            // nth is decremented only on a type match, because of the short-circuit. With nth 1,
            // the first match sees 1 and leaves 0, and the second match sees 0 and is returned.
            if (holderType.isInstance(tag) && nth-- == 0) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void touch(View view, int action, long time) {
        // Uses a default x of 100 pixels.
        touch(view, action, 100, time);
    }

    static void touch(View view, int action, float x, long time) {
        // Down time and event time share one value and y is fixed at 100; the event is recycled
        // after dispatch because MotionEvent instances are pooled.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's swipe from right to left across a carousel, left to settle. */
    static void swipeLeft(View pager) {
        long now = SystemClock.uptimeMillis();
        // Drags from x 900 to 300 within 80 ms, a 600 pixel move to the left, so the pager turns
        // one page forward; the half-second idle lets the settle animation finish.
        touch(pager, MotionEvent.ACTION_DOWN, 900, now);
        touch(pager, MotionEvent.ACTION_MOVE, 700, now + 20);
        touch(pager, MotionEvent.ACTION_MOVE, 300, now + 60);
        touch(pager, MotionEvent.ACTION_UP, 300, now + 80);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Depth-first search of the view tree for the first static map view, or null when there is
     * none.
     */
    private static IgStaticMapView findMap(View view) {
        if (view instanceof IgStaticMapView) {
            return (IgStaticMapView) view;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view ends the loop at once
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            IgStaticMapView map = findMap(((ViewGroup) view).getChildAt(i));
            if (map != null) {
                return map;
            }
        }
        return null;
    }

    @Test
    public void showsThePhotoAndVideoAndADoubleTapLikesThePhoto() throws Exception {
        ListView list = openFeed();
        View photoRow = findRow(list, MediaGroupHolder.class, 0);
        MediaGroupHolder photo = (MediaGroupHolder) photoRow.getTag();
        assertEquals("Photo by amy", photo.imageView.getContentDescription().toString());
        // Its picture comes from the stand-in, in the size that fills the screen's width.
        BackendTestSupport.waitFor(photo.imageView::isImageLoaded);
        assertTrue(this.backend.standIn.requests.contains("GET /api/v1/media/201_101.jpg"));
        // Media group rows are counted from zero in list order; the video is the third one.
        MediaGroupHolder video = (MediaGroupHolder) findRow(list, MediaGroupHolder.class, 2).getTag();
        assertEquals("Video by amy", video.imageView.getContentDescription().toString());

        // A tap on the video plays it in its row; another turns its sound off.
        long now = SystemClock.uptimeMillis();
        // The player is reached through the adapter's binders; its current media tells which post
        // is playing.
        CarouselPlayer player = ((MainFeedAdapter) list.getAdapter()).feedBinders.likeBinder;
        // The video's taps are stamped one second or more before the photo's, so each single tap
        // stays well apart from the later double tap.
        touch(video.mediaFrame, MotionEvent.ACTION_DOWN, now - 2000);
        touch(video.mediaFrame, MotionEvent.ACTION_UP, now - 1950);
        // Half a second of idle lets delayed tap handling and player setup run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("203_101", player.getCurrentMedia().getId());
        // Playing puts a video layout in as the first child of the media frame.
        assertTrue(video.mediaFrame.getChildAt(0) instanceof com.dalnera.ui.simplevideolayout.SimpleVideoLayout);
        assertFalse(video.state.isMuted);
        touch(video.mediaFrame, MotionEvent.ACTION_DOWN, now - 1000);
        touch(video.mediaFrame, MotionEvent.ACTION_UP, now - 950);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The second single tap turns the sound off; this is checked in the row's state and in the
        // shared player.
        assertTrue(video.state.isMuted);
        assertTrue(player.isMuted());
        list.layout(0, 0, 1080, 20000);

        UserSession session = ((MainActivity) list.getContext()).session;
        Media media = photo.state.media;
        assertEquals("201_101", media.getId());
        // The photo starts unliked; the double tap must flip the like state held by the session's
        // post helper, which is read at once with no wait for the backend.
        assertFalse(PostHelper.getInstance(session).isLiked(media));
        touch(photo.mediaFrame, MotionEvent.ACTION_DOWN, now);
        touch(photo.mediaFrame, MotionEvent.ACTION_UP, now + 50);
        touch(photo.mediaFrame, MotionEvent.ACTION_DOWN, now + 150);
        touch(photo.mediaFrame, MotionEvent.ACTION_UP, now + 200);
        assertTrue(PostHelper.getInstance(session).isLiked(media));

        // A tap on a photo with people tagged in it shows them.
        MediaGroupHolder tagged = (MediaGroupHolder) findRow(list, MediaGroupHolder.class, 3).getTag();
        assertEquals("206_102", tagged.state.media.getId());
        // No people tag labels exist before the tap.
        assertEquals(0, tagged.peopleTags.tagsLayout.getChildCount());
        touch(tagged.mediaFrame, MotionEvent.ACTION_DOWN, now + 1000);
        touch(tagged.mediaFrame, MotionEvent.ACTION_UP, now + 1050);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.layout(0, 0, 1080, 20000);
        // The holder is fetched again after relayout, and the tag labels are read from the row the
        // list shows now.
        tagged = (MediaGroupHolder) findRow(list, MediaGroupHolder.class, 3).getTag();
        assertEquals("amy", ((TextView) tagged.peopleTags.tagsLayout.getChildAt(0)).getText().toString());

        // The viewer's own post with a branded-content violation shows its banner, whose link opens the help page.
        MediaGroupHolder own = (MediaGroupHolder) findRow(list, MediaGroupHolder.class, 4).getTag();
        assertEquals(View.VISIBLE, own.violationBanner.bannerView.getVisibility());
        Spanned banner = (Spanned) own.violationBanner.textView.getText();
        // The banner's link is a clickable span in its text; the first span is clicked directly
        // instead of touching the text.
        banner.getSpans(0, banner.length(), ClickableSpan.class)[0].onClick(own.violationBanner.textView);
        assertTrue(shadowOf((MainActivity) list.getContext()).getNextStartedActivity().getData().toString().startsWith("http://help.dalnera.com/"));
    }

    @Test
    public void swipingTurnsThePageAndTheCounterFollows() throws Exception {
        ListView list = openFeed();
        // The first carousel that is a post (a suggestions unit's cards come in one too).
        CarouselViewHolder carousel = null;
        // Walks carousel rows in order until one carries a post item; if none does, findRow
        // returns null and the getTag call throws.
        for (int nth = 0; carousel == null || carousel.item == null; nth++) {
            carousel = (CarouselViewHolder) findRow(list, CarouselViewHolder.class, nth).getTag();
        }
        assertEquals("204_102", carousel.item.getId());
        assertEquals(3, carousel.carouselPager.getPageCount());
        // The counter shows a one-based page over the page count, so index 0 of 3 reads 1/3.
        assertEquals("1/3", carousel.albumCountController.getIndicator().getText().toString());

        swipeLeft(carousel.carouselPager);

        // After one swipe both the pager and the row's saved state hold index 1, shown as 2/3.
        assertEquals(1, carousel.carouselPager.currentIndex);
        assertEquals(1, carousel.state.currentIndex);
        assertEquals("2/3", carousel.albumCountController.getIndicator().getText().toString());

        // The last page is a video, shown in its video page.
        swipeLeft(carousel.carouselPager);
        assertEquals("3/3", carousel.albumCountController.getIndicator().getText().toString());
        // The final page's view is tagged with a video holder.
        assertTrue(carousel.carouselPager.currentView.getTag() instanceof VideoViewHolder);
    }

    @Test
    public void showsThumbnailsAndSavingOffersTheSaveToCollectionRow() throws Exception {
        ListView list = openFeed();
        CollectionCtaHolder collection = (CollectionCtaHolder) findRow(list, CollectionCtaHolder.class, 0).getTag();
        assertEquals("205_101", collection.media.media.getId());
        // Thumbnails carry their media id as a view tag under a resource key; positions 0 and 2
        // are checked.
        assertEquals("2052_101", collection.carouselImages[0].getTag(R.id.key_media_id));
        assertEquals("2054_101", collection.carouselImages[2].getTag(R.id.key_media_id));
        // No prompt view exists until the post is saved.
        assertNull(collection.progressController.ctaView);

        SuggestionHolder buttons = null;
        // Scans suggestion holder rows until one is bound to the collection's post.
        for (int i = 0; buttons == null; i++) {
            SuggestionHolder row = (SuggestionHolder) findRow(list, SuggestionHolder.class, i).getTag();
            buttons = "205_101".equals(row.item.getId()) ? row : null;
        }
        // Saving through that row's button makes the collection row build and show its
        // save-to-collection prompt.
        buttons.saveButton.performClick();

        View cta = collection.progressController.ctaView;
        assertNotNull(cta);
        assertEquals(View.VISIBLE, cta.getVisibility());
        assertEquals("Save to collection", collection.progressController.ctaText.getText().toString());
        // The row slides away by itself after a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, cta.getVisibility());
        // The save itself stays in the collection store after the prompt hides.
        assertTrue(CollectionStore.getInstance(((MainActivity) list.getContext()).session).isSaved(buttons.item));
    }

    @Test
    public void tappingThePlaceShowsItsMapAndTheMapOpensTheMapsApp() throws Exception {
        ListView list = openFeed();
        FeedProfileHeaderHolder header = null;
        // Header rows are scanned until one has the place's name as its subtitle.
        for (int i = 0; header == null; i++) {
            FeedProfileHeaderHolder row = (FeedProfileHeaderHolder) findRow(list, FeedProfileHeaderHolder.class, i).getTag();
            header = "Harbour Point".equals(row.subtitle.getText().toString()) ? row : null;
        }
        Spanned place = (Spanned) header.subtitle.getText();
        // The place name is a clickable span; clicking it shows a dialog holding the map.
        place.getSpans(0, place.length(), ClickableSpan.class)[0].onClick(header.subtitle);

        // Robolectric keeps the most recently shown dialog, and the map is searched for in that
        // dialog's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        IgStaticMapView map = findMap(dialog.getWindow().getDecorView());
        map.performClick();
        Intent maps = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The maps intent is a plain ACTION_VIEW on a geo URI that carries the place's coordinates
        // both as position and as query.
        assertEquals("geo:59.91,10.75?q=59.91,10.75", maps.getData().toString());
    }
}
