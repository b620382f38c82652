package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** A feed post's call to action (its comment thread's banner) opens the canvas its media carries: its blocks load into the canvas's list, its button opens its address; a canvas that can't be read says so. */
@RunWith(RobolectricTestRunner.class)
public class AdCanvasTest extends BackendTestSupport {
    /** The canvas of the feed's video post 203_101, opened from its comment thread's call-to-action banner. */
    static CanvasFragment openPostCanvas(MainActivity activity) throws Exception {
        // The video post's thread has a call-to-action banner that leads to the post's canvas.
        CommentThreadFragment thread = CommentThreadTest.openFeedPostsThread(activity, "203_101");
        // The banner reads the post's call to action.
        assertEquals("Watch More", ((TextView) thread.getView().findViewById(R.id.profile_cta_text)).getText().toString());
        thread.getView().findViewById(R.id.profile_cta_text).performClick();

        CanvasFragment canvas = (CanvasFragment) openedModal(activity).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> canvas.canvasLayout.bound);
        return canvas;
    }

    @Test
    public void postCallToActionOpensAndBindsItsCanvas() throws Exception {
        MainActivity activity = startApp();
        CanvasFragment canvas = openPostCanvas(activity);
        ModalActivity modal = (ModalActivity) canvas.getActivity();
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

    /** One touch event of a finger on the canvas's list, at height y. */
    private static void drag(RecyclerView list, int action, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 540, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void swipeUpAtTheCanvasEndStretchesItsOpenBlock() throws Exception {
        MainActivity activity = startApp();
        CanvasFragment canvas = openPostCanvas(activity);
        RecyclerView blocks = canvas.canvasLayout.recyclerView;
        // The canvas's footer makes the swipe-to-open block; at the end of the list it fades in as the footer fades out.
        assertNotNull(canvas.canvasLayout.footerController);
        // A list shorter than its blocks, scrolled to its end.
        blocks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        blocks.layout(0, 0, 1080, 1200);
        blocks.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        View block = canvas.getView().findViewById(R.id.swipe_to_open_container);
        assertEquals(View.VISIBLE, block.getVisibility());
        assertEquals(1.0f, block.getAlpha(), 0.01f);
        assertEquals(View.INVISIBLE, canvas.getView().findViewById(R.id.footer_container).getVisibility());
        int rest = activity.getResources().getDimensionPixelSize(R.dimen.bottom_block_height);
        drag(blocks, MotionEvent.ACTION_DOWN, 1000);
        drag(blocks, MotionEvent.ACTION_MOVE, 940);
        assertEquals(rest + 60, block.getLayoutParams().height);
        // Let go, the block springs back from its stretch: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        drag(blocks, MotionEvent.ACTION_UP, 940);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        assertTrue(block.getLayoutParams().height > rest + 40);
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(rest, block.getLayoutParams().height);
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
