package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A feed post's call to action (its comment thread's banner) opens the canvas its media carries: its blocks load into the canvas's list, its button opens its address; a canvas that can't be read says so. */
@RunWith(RobolectricTestRunner.class)
public class AdCanvasTest extends BackendTestSupport {
    @Test
    public void postCallToActionOpensAndBindsItsCanvas() throws Exception {
        MainActivity activity = startApp();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        waitFor(() -> !feed.adapter.feedItems.isEmpty());
        FeedItem2 post = null;
        for (Object item : feed.adapter.feedItems) {
            Object payload = ((FeedItem2) item).payload;
            if (payload instanceof FeedItem && "203_101".equals(((FeedItem) payload).id)) {
                post = (FeedItem2) item;
            }
        }
        // The feed shows that post alone; its comment button opens its thread, whose call-to-action banner leads to the post's canvas.
        feed.refreshCoordinator.onFeedLoaded(Collections.singletonList(post), true);
        shadowOf(Looper.getMainLooper()).idle();
        FeedPostRowTest.find(feed.getListView(), R.id.row_feed_button_comment).performClick();
        CommentThreadFragment2 thread = CommentThreadTest.shownThread(activity);
        thread.getView().findViewById(R.id.profile_cta_text).performClick();

        ModalActivity modal = openedModal(activity);
        CanvasFragment canvas = (CanvasFragment) modal.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> canvas.canvasLayout.bound);
        RecyclerView blocks = (RecyclerView) canvas.getView().findViewById(R.id.listview);
        assertEquals(5, blocks.getAdapter().getItemCount());
        assertEquals(CanvasItemType.SLIDESHOW, canvas.canvasLayout.adapter.getItem(3).getType());
        assertEquals(5, canvas.canvasLayout.progressTracker.pageCount);
        // The last block is the canvas's button: its text, and a tap opens its address.
        blocks.measure(0, 0);
        blocks.layout(0, 0, 1080, 100000);
        CanvasButtonHolder button = (CanvasButtonHolder) blocks.findViewHolderForAdapterPosition(4);
        assertEquals("Shop Now", button.buttonText.getText().toString());
        button.buttonContainer.performClick();
        assertEquals("http://127.0.0.1/shop", shadowOf(modal).getNextStartedActivity().getDataString());
        assertTrue(canvas.canvasLayout.fixedHeaderController.canvasId.endsWith("203_101"));
        assertEquals(View.GONE, canvas.loadingView.getVisibility());
        // The video post's canvas keeps its video in the fixed header, over the same list.
        assertTrue(canvas.hasPlayerModule);
        assertEquals(blocks, canvas.playerModule.recyclerView);
    }

    @Test
    public void aCanvasThatCannotBeReadShowsItsFailure() throws Exception {
        MainActivity activity = startApp();
        Media media = new Media();
        media.id = "broken_canvas";
        media.canvasJson = "[\"not a canvas\"]";
        CanvasFragment.open(activity, activity.session, media);
        CanvasFragment canvas = (CanvasFragment) openedModal(activity).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> canvas.loadingView.isClickable());
        assertEquals(activity.getString(R.string.could_not_load_canvas), ShadowToast.getTextOfLatestToast());
        assertTrue(!canvas.canvasLayout.bound);
    }
}
