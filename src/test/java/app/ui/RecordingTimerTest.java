package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dalnera.creation.video.ui.CamcorderBlinker;
import com.dalnera.creation.video.ui.VideoCaptureTimerView;
import com.dalnera.ui.widget.shutterbutton.ShutterButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** While the camera records a video the timer shows the time recorded with its dot; the clip marker marks the clip's end. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTimerTest extends BackendTestSupport {
    @Test
    public void holdingTheShutterShowsTheRecordedTime() {
        CameraViewController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController.viewController;
        VideoCaptureTimerView timer = camera.recordingTimer;
        assertEquals(View.INVISIBLE, timer.getVisibility());

        holdShutter(camera.shutterButton);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("0:05", timer.timerText.getText().toString());

        releaseShutter(camera.shutterButton);
        assertEquals(View.INVISIBLE, timer.getVisibility());
    }

    /** The clip marker blinks at the recorded clip's end, its share of the 15 s limit across the screen, until the review is left. */
    @Test
    public void theClipMarkerStandsAtTheRecordedClipsEnd() {
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        CameraViewController camera = page.cameraController.viewController;
        CamcorderBlinker marker = camera.clipMarker;
        assertEquals(View.GONE, marker.getVisibility());

        holdShutter(camera.shutterButton);
        releaseShutter(camera.shutterButton);
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertNotNull(marker.getAnimation());
        int width = page.getResources().getDisplayMetrics().widthPixels;
        int left = ((ViewGroup.MarginLayoutParams) marker.getLayoutParams()).leftMargin;
        assertTrue(left + " of " + width, left > width * 5 / 15 && left < width * 6 / 15);

        page.getActivity().onBackPressed();
        assertEquals(View.GONE, marker.getVisibility());
    }

    // Frames come only as the clock moves on, so the recording lasts as long as the hold: five and a half seconds.
    private static void holdShutter(ShutterButton shutter) {
        ShadowChoreographer.setPaused(true);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        for (int frame = 0; frame < 55; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void releaseShutter(ShutterButton shutter) {
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
