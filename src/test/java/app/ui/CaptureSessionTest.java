package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed's camera button opens the camera page, whose capture session shows the camera (before a capture) and its toasts. */
@RunWith(RobolectricTestRunner.class)
public class CaptureSessionTest extends BackendTestSupport {
    // The camera's own controls, and the editor's that a capture brings.
    static final int[] CAMERA_CONTROLS = {R.id.camera_shutter_button, R.id.gallery_preview_button, R.id.capture_format_picker_container,
            R.id.camera_flash_button};
    static final int[] EDITOR_CONTROLS = {R.id.add_text_button, R.id.draw_button, R.id.asset_button, R.id.top_save_button, R.id.my_story_button,
            R.id.recipients_picker_button};

    /** The camera page that the home feed's camera button opens, with camera access granted. */
    static QuickCaptureFragment openCameraPage(MainActivity main) {
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        BackendTestSupport.fingerTap(main.findViewById(R.id.action_bar_left_button));
        ModalActivity host = Robolectric.buildActivity(ModalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return (QuickCaptureFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    /** Whether the screen shows the view: shown, and neither it nor a view around it faded out. */
    static boolean seen(View view) {
        boolean seen = view.isShown();
        for (; seen && view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            seen = view.getAlpha() > 0;
        }
        return seen;
    }

    @Test
    public void theCameraRunsACaptureSessionThatShowsItsToasts() {
        CameraController camera = openCameraPage(startApp()).cameraController;

        assertEquals(CaptureStage.PRE_CAPTURE, camera.captureModeState.value);
        assertTrue(camera.captureModeState.listeners.contains(camera.captureSession));
        assertSame(camera.captureView, camera.captureSession.rootView);
        assertFalse(camera.captureSession.textOverlay.isShowing());
        assertTrue(camera.viewController.isReelComposerVisible);
        // Before a capture only the camera's controls show, its format labels side by side; the editor's show only in review.
        View screen = camera.captureView;
        assertTrue(IntStream.of(CAMERA_CONTROLS).allMatch(id -> seen(screen.findViewById(id))));
        assertTrue(IntStream.concat(IntStream.of(EDITOR_CONTROLS), IntStream.of(R.id.bottom_save_button, R.id.brush_palette, R.id.story_sharing_options_button))
                .noneMatch(id -> seen(screen.findViewById(id))));
        ViewGroup labels = (ViewGroup) camera.captureView.findViewById(R.id.capture_format_picker_container);
        for (int i = 1; i < labels.getChildCount(); i++) {
            assertEquals(labels.getChildAt(i - 1).getRight(), labels.getChildAt(i).getLeft());
        }

        EventBus.instructionBus.post(new ToastEvent(new SnackbarItem("Camera toast", 0, 0, null, null, true)));
        shadowOf(Looper.getMainLooper()).idle();
        View snackbar = camera.captureView.findViewById(R.id.snackbar_message);
        assertEquals("Camera toast", ((TextView) snackbar).getText().toString());
    }
}
