/*
 * Feeds hand-built multi-pointer touch events to the story viewer's root view to check
 * pinch-to-zoom on the current page's photo. Both tests put two fingers down at x 60 and 260, then
 * spread them 25 px each per 50 ms step, running the main looper between moves so animations
 * advance. The first test checks that the photo leaves its media container, scales past 1.5, and
 * returns at scale 1 after release. The second pauses the choreographer to check, frame by frame,
 * that release shrinks the photo gradually. The pinch helper builds every event.
 */
package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.stub.BackendStandIn;
import app.ui.ReelViewerHolder;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Two fingers spread on a story's photo lift it over the viewer and zoom it; lifting them puts it back in its page. */
@RunWith(RobolectricTestRunner.class)
public class PinchZoomTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void aPinchZoomsThePhotoAndLiftingPutsItBack() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        View photo = holder.imageView;
        View root = viewer.mViewRoot;
        float y = photo.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(pinch(time, MotionEvent.ACTION_DOWN, 1, 60, 260, y));
        // The second finger goes down: pointer index 1 is packed into the action's index bits, as
        // MotionEvent needs for a non-primary pointer.
        root.dispatchTouchEvent(pinch(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 60, 260, y));
        for (int step = 1; step <= 10; step++) {
            // At step 10 the fingers are at -190 and 510, 700 px apart against the starting 200: a
            // 3.5x spread.
            root.dispatchTouchEvent(pinch(time + step * 50, MotionEvent.ACTION_MOVE, 2, 60 - step * 25, 260 + step * 25, y));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Zooming lifts the photo out of its page, so its parent is no longer the holder's media
        // container.
        assertNotSame(holder.mediaContainer, photo.getParent());
        assertTrue(photo.getScaleX() > 1.5f);

        // Release in order: the second finger with ACTION_POINTER_UP at index 1, then the first
        // with ACTION_UP; 3 s of looper time lets the return finish.
        root.dispatchTouchEvent(pinch(time + 600, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 20, 300, y));
        root.dispatchTouchEvent(pinch(time + 620, MotionEvent.ACTION_UP, 1, 20, 300, y));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(holder.mediaContainer, photo.getParent());
        assertEquals(1f, photo.getScaleX(), 0.01f);
    }

    @Test
    public void liftingAHeldPinchShrinksThePhotoFromItsZoom() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        View photo = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).imageView;
        View root = viewer.mViewRoot;
        float y = photo.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(pinch(time, MotionEvent.ACTION_DOWN, 1, 60, 260, y));
        root.dispatchTouchEvent(pinch(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 60, 260, y));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(pinch(time + step * 50, MotionEvent.ACTION_MOVE, 2, 60 - step * 25, 260 + step * 25, y));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A further second lets the zoom settle before its scale is read as the starting point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float zoomed = photo.getScaleX();

        // Frame by frame, the photo shrinks from its zoom, with no jump to its page's size first.
        ShadowChoreographer.setPaused(true);
        // Released at the last move's positions (-190, 510), so the release itself changes the
        // spread by nothing.
        root.dispatchTouchEvent(pinch(time + 1600, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, -190, 510, y));
        root.dispatchTouchEvent(pinch(time + 1620, MotionEvent.ACTION_UP, 1, -190, 510, y));
        float last = zoomed;
        for (int frame = 0; frame < 5; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            // Each frame's scale may not grow and must stay above halfway between 1 and the zoom;
            // for a zoom of 3 that is above 2, so a snap to scale 1 before shrinking fails.
            assertTrue(photo.getScaleX() <= last && photo.getScaleX() > 1 + (zoomed - 1) / 2);
            last = photo.getScaleX();
        }
        // Pausing is set on the ShadowChoreographer class, not on this test's objects, so it is
        // turned back off at the end.
        ShadowChoreographer.setPaused(false);
    }

    /** A touch of one or two fingers at (x1, y) and (x2, y). */
    private static MotionEvent pinch(long time, int action, int fingers, float x1, float x2, float y) {
        // Pointer ids equal their index, 0 at x1 and 1 at x2; with one finger only x1 is used.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x1 : x2;
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both the given time; the trailing arguments are metaState
        // 0, buttonState 0, x and y precision 1, deviceId 0, edgeFlags 0, source 0 and flags 0.
        return MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
