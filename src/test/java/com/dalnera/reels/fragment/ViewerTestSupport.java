package com.dalnera.reels.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ui.ReelViewerHolder;
import com.dalnera.mainactivity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Opens the story viewer from the home feed's stories tray, and drives it with touches. */
public final class ViewerTestSupport {
    private ViewerTestSupport() {
    }

    /** Starts the app and taps the ring of the given reel in the home feed's stories tray (the backend stand-in runs): the viewer it opens. */
    static ReelViewerFragment openFromTray(String reelId) throws InterruptedException {
        return app.ui.BackendTestSupport.openStory(Robolectric.buildActivity(MainActivity.class).setup().get(), reelId);
    }

    /** The host's part for a story video: it lasts 4 s, and the page's texture becomes available, as on a device. */
    static void makeVideoPlayable(ReelViewerHolder page) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(page.reelItem.media.videoUrl), new ShadowMediaPlayer.MediaInfo(4000, 0));
        page.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
    }

    /** A finger put down at (x, y1) and lifted at (x, y2), moving in steps. */
    static void drag(View view, float x, float y1, float y2) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, (2 * y1 + y2) / 3, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x, (y1 + 2 * y2) / 3, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, x, y2, 0));
    }

    /** A tap near the right edge of the story page, then a second for the page to turn: the page it turned to (the next item, or the next reel's). */
    static ReelViewerHolder tapForward(ReelViewerFragment viewer) {
        View page = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).mediaContainer;
        drag(page, page.getWidth() - 10, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
    }

    /** The first view of a type in a view tree (a dialog's list has no id). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The loading ring goes once the shown item has loaded, and the item plays on. */
    public static void awaitLoadedAndPlaying(ReelViewerFragment viewer) throws InterruptedException {
        await(() -> viewer.mLoadingOverlay.getVisibility() == View.GONE);
        float progress = viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress > progress);
    }

    /** Runs the main looper until the condition holds (the backend stand-in answers on another thread). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
