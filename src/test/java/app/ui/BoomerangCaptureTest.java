package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The camera's Boomerang format: a tap on the shutter records a boomerang, which ends with the shutter's recording and goes to review. */
@RunWith(RobolectricTestRunner.class)
public class BoomerangCaptureTest extends BackendTestSupport {
    /** Taps the format's label in the camera's format picker. */
    static void pickFormat(CameraController camera, String label) {
        ViewGroup picker = (ViewGroup) camera.captureView.findViewById(R.id.capture_format_picker_container);
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (label.equals(((TextView) picker.getChildAt(i)).getText().toString())) {
                // The picker swiped along until the label shows, then a finger on it.
                View format = picker.getChildAt(i);
                format.requestRectangleOnScreen(new android.graphics.Rect(0, 0, format.getWidth(), format.getHeight()), true);
                BackendTestSupport.fingerTap(format);
            }
        }
    }

    @Test
    public void aTappedBoomerangEndsAndGoesToReview() throws Exception {
        CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        pickFormat(camera, "Boomerang");
        assertEquals(CaptureMode.BOOMERANG, camera.getCaptureMode());

        // Frames come only as the clock moves on: the shutter records until its limit.
        ShadowChoreographer.setPaused(true);
        long now = SystemClock.uptimeMillis();
        camera.viewController.shutterButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        camera.viewController.shutterButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(CameraViewController.getBoomerangController(camera.viewController).isRecording());
        for (int frame = 0; frame < 160; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        waitFor(() -> camera.captureModeState.value == CaptureStage.POST_CAPTURE);
        java.util.List<QuestionResponse> captured = camera.viewController.quickCaptureController.capturedMedia;
        assertTrue(captured.get(captured.size() - 1).isBoomerang);
    }
}
