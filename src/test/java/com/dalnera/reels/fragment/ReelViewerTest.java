package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.stub.BackendStandIn;
import app.ui.ReelPlaybackHolder;
import app.ui.ReelViewerHolder;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The story viewer opens from a ring of the home feed's tray at the reel's first item, a tap on the right goes on to the next one, its segment of the bar filling from the left, a video item plays, filling its segment, goes on where it was after the app is left and resumed, a finger held on a photo or a video pauses it, and at its end goes on to the next friend's story, and a swipe down closes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReelViewerTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void opensTheReelTapsForwardAndClosesOnASwipeDown() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        assertEquals("101", viewer.currentReel.getId());
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        assertEquals("amy", holder.titleText.getText().toString());
        assertEquals("9101_101", holder.reelItem.getId());
        // The volume bar shows only once the volume changes.
        assertEquals(View.GONE, viewer.mVolumeIndicator.getVisibility());
        assertShowsItsPicture(viewer);
        // A finger held on the photo stops its 5 s timer: held for 6 s, it stays.
        holdPaused(viewer, "9101_101", 6);

        ReelViewerHolder second = ViewerTestSupport.tapForward(viewer);
        assertEquals("9102_101", second.reelItem.getId());
        // The bar fills from the left: the first item's segment, on the left, is full.
        View bar = second.progressBar;
        assertEquals(second.progressBar.color, pixel(bar, bar.getWidth() / 4, bar.getHeight() / 2));

        ViewerTestSupport.makeVideoPlayable(second);
        // A finger lifted 0.1 s after its hold takes: a second later the reply bar, faded by the hold, is back. The lift
        // is queued at its time, as the frames of the viewer's fades are.
        long down = SystemClock.uptimeMillis();
        long lift = down + ViewConfiguration.getLongPressTimeout() + 100;
        second.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0));
        new Handler(Looper.getMainLooper()).postAtTime(() -> second.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(down, lift, MotionEvent.ACTION_UP, 200, 300, 0)), lift);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(lift + 1000 - down));
        assertEquals(1F, second.toolbarHolder.rootView.getAlpha(), 0F);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(viewer.mVideoPlayer.isPlaying());
        // The video's segment fills with its position: three quarters at 3 s.
        assertEquals(0.75F, viewer.pagerAdapter.getItemState(second.reelItem).progress, 0.02F);
        // Left for another app and back, the video goes on from where it was: its segment doesn't go back.
        new Instrumentation().callActivityOnPause(viewer.getActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        new Instrumentation().callActivityOnResume(viewer.getActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.mVideoPlayer.isPlaying());
        assertEquals(0.75F, viewer.pagerAdapter.getItemState(second.reelItem).progress, 0.02F);
        // Held past the video's end, it stays paused; let go, it plays on.
        holdPaused(viewer, "9102_101", 3);
        assertTrue(viewer.mVideoPlayer.isPlaying());
        // At its end the viewer goes on to ben's story.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ReelViewerHolder ben = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        assertEquals("9201_102", ben.reelItem.getId());
        // Put down 0.1 s before ben's photo ends, the finger holds his next one, which goes on once it lifts.
        while (viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress < 0.98F) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long time = SystemClock.uptimeMillis();
        ben.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ben.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("9202_102", viewer.getCurrentItem().getId());
        assertEquals(0.0, viewer.pauseSpring.endValue, 0.0);
        assertTrue(viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress > 0.15F);
        // The reply bar, faded by the hold, is back.
        assertEquals(1F, ben.toolbarHolder.rootView.getAlpha(), 0F);

        ViewerTestSupport.drag(viewer.mViewRoot, 200, 100, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(viewer.getActivity().isFinishing());
    }

    /** A finger held on the page's middle for the given seconds: the item stays, paused, its segment where it was once held; lifted, it goes on from there. */
    private static void holdPaused(ReelViewerFragment viewer, String itemId, int seconds) {
        View page = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).mediaContainer;
        long time = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        float held = viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        assertEquals(itemId, viewer.getCurrentItem().getId());
        assertFalse(viewer.mVideoPlayer.isPlaying());
        assertEquals(held, viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress, 0F);
        page.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(itemId, viewer.getCurrentItem().getId());
        assertTrue(viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress > held);
    }

    /** Drawn, the page shows its picture in the picture's own colour, with no video surface over it. */
    private static void assertShowsItsPicture(ReelViewerFragment viewer) throws InterruptedException {
        ViewerTestSupport.await(() -> viewer.mLoadingOverlay.getVisibility() == View.GONE);
        View page = viewer.mViewPager.currentView;
        View picture = ((ReelPlaybackHolder) page.getTag()).getImageView();
        assertEquals(pixel(picture, picture.getWidth() / 2, picture.getHeight() / 2), pixel(page, page.getWidth() / 4, page.getHeight() * 3 / 5));
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** A video still loading (2 s on a slow network) held and let go before it has loaded plays once it has: its segment fills. */
    @Test
    public void aVideoHeldWhileItLoadsPlaysOnceLoaded() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        ReelViewerHolder video = ViewerTestSupport.tapForward(viewer);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.reelItem.media.videoUrl), new ShadowMediaPlayer.MediaInfo(4000, 2000));
        video.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        long time = SystemClock.uptimeMillis();
        video.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        video.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("9102_101", viewer.getCurrentItem().getId());
        assertTrue(viewer.pagerAdapter.getItemState(video.reelItem).progress > 0.2F);
    }

    /** The tray's last ring (trailco's sponsored story) watched to its end: the viewer closes to the tray. */
    @Test
    public void theLastRingsEndClosesTheViewer() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("106");
        assertShowsItsPicture(viewer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(viewer.getActivity().isFinishing());
    }

    /** Past amy's last item the page is ben's story, and the viewer holds it: a reply typed there answers ben's item. */
    @Test
    public void theNextFriendsStoryIsTheOneAReplyAnswers() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        ViewerTestSupport.tapForward(viewer);
        ReelViewerHolder ben = ViewerTestSupport.tapForward(viewer);
        assertEquals("9201_102", ben.reelItem.getId());
        // The loading ring of the move to ben's story goes once his picture has loaded.
        ViewerTestSupport.await(() -> viewer.mLoadingOverlay.getVisibility() == View.GONE);

        ViewerTestSupport.drag(ben.mediaContainer, 200, 600, 100);
        shadowOf(Looper.getMainLooper()).idle();
        viewer.mMessageComposerText.setText("Which trail is this, Ben?");
        viewer.mMessageComposerSendBtn.performClick();
        ViewerTestSupport.await(() -> backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/reel_share ")));
        String sent = backend.standIn.sent.stream().filter(s -> s.contains("reel_share")).findFirst().get();
        assertTrue(sent, sent.contains("media_id=9201_102&reel_id=102"));
    }
}
