package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed's camera button opens the camera page, whose capture session shows the camera (before a capture) and its toasts. */
@RunWith(RobolectricTestRunner.class)
public class CaptureSessionTest extends BackendTestSupport {
    /** The camera page that the home feed's camera button opens, with camera access granted. */
    static QuickCaptureFragment openCameraPage(MainActivity main) {
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        main.findViewById(R.id.action_bar_left_button).performClick();
        ModalActivity host = Robolectric.buildActivity(ModalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return (QuickCaptureFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void theCameraRunsACaptureSessionThatShowsItsToasts() {
        CameraController camera = openCameraPage(startApp()).cameraController;

        assertEquals(CaptureMode2.PRE_CAPTURE, camera.captureModeState.value);
        assertTrue(camera.captureModeState.listeners.contains(camera.captureSession));
        assertSame(camera.captureView, camera.captureSession.rootView);
        assertFalse(camera.captureSession.textOverlay.isShowing());
        assertTrue(camera.viewController.isReelComposerVisible);

        EventBus.instructionBus.post(new ToastEvent(new SnackbarItem("Camera toast", 0, 0, null, null, true)));
        shadowOf(Looper.getMainLooper()).idle();
        View snackbar = camera.captureView.findViewById(R.id.snackbar_message);
        assertEquals("Camera toast", ((TextView) snackbar).getText().toString());
    }
}
