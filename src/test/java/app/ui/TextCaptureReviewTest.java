/*
 * Exercises the camera's Type format through the capture session's stages. One test types text and
 * sends it, then checks the POST_CAPTURE review state and the pending capture mode saved in
 * UserPrefs. It then presses back and checks the return to PRE_CAPTURE with that preference
 * cleared and the format picker still usable. The other test toggles the text backdrop's
 * see-through mode and checks that a camera switch appears, turns the camera to the front, and
 * hides again.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the camera page the user picks the text format, types and sends: the capture session moves to review, and back returns to the camera. */
@RunWith(RobolectricTestRunner.class)
public class TextCaptureReviewTest extends BackendTestSupport {
    @Test
    public void aTextCaptureGoesToReviewAndBackToTheCamera() {
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        View root = pickTheTextFormat(page);
        ((EditText) root.findViewById(R.id.text_to_cam_edit_text)).setText("Hello camera");
        root.findViewById(R.id.text_to_cam_send_button_container).performClick();
        // The move to review after sending is posted to the main looper, so the looper is drained
        // before the stage is read.
        shadowOf(Looper.getMainLooper()).idle();
        CameraController camera = page.cameraController;
        assertEquals(CaptureStage.POST_CAPTURE, camera.captureModeState.value);
        assertTrue(camera.captureSession.bottomDrawableContainer.interactionEnabled);
        assertEquals(View.VISIBLE, camera.photoPreview.textureView.getVisibility());
        // While the capture is in review, the mode is saved under this key, and the assertion
        // after back expects it removed.
        assertEquals("text", UserPrefs.getInstance(camera.config.userSession).preferences.getString("pending_capture_intent_capture_mode", null));

        page.getActivity().onBackPressed();
        assertEquals(CaptureStage.PRE_CAPTURE, camera.captureModeState.value);
        // Back leaves review rather than closing the activity.
        assertFalse(page.getActivity().isFinishing());
        assertFalse(camera.captureSession.bottomDrawableContainer.interactionEnabled);
        assertNull(UserPrefs.getInstance(camera.config.userSession).preferences.getString("pending_capture_intent_capture_mode", null));

        // Back in the text format, its format labels stay: a finger on Normal picks it, and the shutter and gallery show again.
        BoomerangCaptureTest.pickFormat(camera, "Normal");
        assertEquals(CaptureMode.NORMAL, camera.getCaptureMode());
        assertTrue(CaptureSessionTest.seen(camera.viewController.shutterButton));
        assertTrue(CaptureSessionTest.seen(camera.captureView.findViewById(R.id.gallery_preview_button)));
    }

    /** The text format's backdrop made see-through shows the camera behind it, with a switch that turns to the other camera. */
    @Test
    public void aSeeThroughBackdropShowsTheCameraSwitchWhichTurnsTheCamera() {
        // Both facings are made available so the switch has a front camera to turn to.
        CaptureControlsTest.backAndFrontCameras();
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        View root = pickTheTextFormat(page);
        assertNull(shownCameraSwitch(page));

        root.findViewById(R.id.alpha_toggle_button).performClick();
        View cameraSwitch = shownCameraSwitch(page);
        cameraSwitch.performClick();
        assertEquals(CameraFacing.FRONT, page.cameraController.viewController.cameraSession.getFacing());

        root.findViewById(R.id.alpha_toggle_button).performClick();
        // A second of idling lets the switch finish hiding before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(shownCameraSwitch(page));
    }

    /**
     * Matches views whose content description is the switch_camera string and returns the first
     * one shown, or null when none is, so a hidden switch counts as absent.
     */
    private static View shownCameraSwitch(QuickCaptureFragment page) {
        ArrayList<View> switches = new ArrayList<>();
        page.getView().findViewsWithText(switches, page.getString(R.string.switch_camera), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return switches.stream().filter(View::isShown).findFirst().orElse(null);
    }

    static View pickTheTextFormat(QuickCaptureFragment page) {
        BoomerangCaptureTest.pickFormat(page.cameraController, "Type");
        return page.getView();
    }
}
