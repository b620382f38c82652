package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.ui.widget.countdowntimer.CountdownTimerView;
import com.dalnera.ui.widget.shutterbutton.ShutterButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The camera's Hands-Free format: holding the shutter counts down 3, 2, 1, then records on after the shutter is let go, until it is tapped. */
@RunWith(RobolectricTestRunner.class)
public class HandsFreeCountdownTest extends BackendTestSupport {
    @Test
    public void aHeldShutterCountsDownThenRecordsUntilTapped() throws Exception {
        CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        BoomerangCaptureTest.pickFormat(camera, "Hands-Free");
        assertEquals(CaptureMode.HANDSFREE, camera.getCaptureMode());
        ShutterButton shutter = camera.viewController.shutterButton;

        // The finger goes down once the shutter is ready and stays down until the hold has started the capture.
        waitFor(shutter::isEnabled);
        ShadowChoreographer.setPaused(true);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> shutter.isRecording);
        now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // The countdown's first number shows with the next frame, once the shown countdown is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        CountdownTimerView countdown = camera.viewController.countdownTimerView;
        assertEquals(View.VISIBLE, countdown.countdownView.getVisibility());
        assertEquals("3", countdown.countdownView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2", countdown.countdownView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("1", countdown.countdownView.getText().toString());
        assertTrue(camera.viewController.recordedClips.isEmpty());

        // At zero the countdown goes and the recording starts, though the shutter was let go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, countdown.countdownView.getVisibility());
        assertTrue(shutter.isRecording);
        assertEquals(View.VISIBLE, camera.viewController.recordingTimer.getVisibility());

        now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The tap's release after the stop starts no new recording.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> camera.captureModeState.value == CaptureStage.POST_CAPTURE);
        assertFalse(shutter.isRecording);
    }
}
