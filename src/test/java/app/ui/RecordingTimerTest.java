package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dalnera.creation.video.ui.VideoCaptureTimerView;
import com.dalnera.ui.widget.shutterbutton.ShutterButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** While the camera records a video the timer shows the time recorded with its dot. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTimerTest extends BackendTestSupport {
    @Test
    public void holdingTheShutterShowsTheRecordedTime() {
        CameraViewController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController.viewController;
        ShutterButton shutter = camera.shutterButton;
        VideoCaptureTimerView timer = camera.recordingTimer;
        assertEquals(View.INVISIBLE, timer.getVisibility());

        // Frames come only as the clock moves on, so the recording lasts as long as the hold: five and a half seconds.
        ShadowChoreographer.setPaused(true);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        for (int frame = 0; frame < 55; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("0:05", timer.timerText.getText().toString());

        now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, timer.getVisibility());
    }
}
