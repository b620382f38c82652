package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.RecordingController;
import app.RecordingSegment;
import app.SegmentState;
import com.dalnera.creation.video.ui.CamcorderBlinker;
import com.dalnera.creation.video.ui.VideoCaptureTimerView;
import com.dalnera.ui.widget.shutterbutton.ShutterButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** While the camera records a video the timer shows the time recorded with its dot; the clip marker shows only between recordings. */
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

    @Test
    public void clipMarkerShowsOnlyBetweenRecordings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingController clips = new RecordingController();
        RecordingSegment first = new RecordingSegment();
        first.durationMs = 60000;
        first.state = SegmentState.RECORDED;
        RecordingSegment second = new RecordingSegment();
        clips.clips.add(first);
        clips.clips.add(second);
        CamcorderBlinker marker = new CamcorderBlinker(activity);
        marker.setImageResource(info.greensoft.igplus.R.drawable.video_capture_blinker_dot);
        new FrameLayout(activity).addView(marker);
        marker.setClipStackManager(clips);

        marker.onStateChanged(second, SegmentState.RECORDING);
        assertEquals(View.GONE, marker.getVisibility());
        marker.onStateChanged(second, SegmentState.SOFT_DELETED);
        assertEquals(View.GONE, marker.getVisibility());
        marker.onStateChanged(first, SegmentState.RECORDED);
        assertEquals(View.VISIBLE, marker.getVisibility());
    }
}
