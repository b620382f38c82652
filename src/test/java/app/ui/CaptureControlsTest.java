package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capture camera's controls: the flash button turns the flash on, the switch button turns to the other camera, back leaves the camera. */
@RunWith(RobolectricTestRunner.class)
public class CaptureControlsTest extends BackendTestSupport {
    @Test
    public void flashSwitchAndBackWorkFromTheCamerasControls() {
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        CameraViewController controls = page.cameraController.viewController;

        controls.flashButtonView.button.performClick();
        assertTrue(controls.flashButtonView.button.isActivated());
        assertTrue(CameraViewController.getCameraLogger(controls).flashUsed);

        controls.switchCameraButton.performClick();
        assertEquals(CameraHelper.FACING_FRONT, controls.cameraHelper.facing);

        assertFalse(page.getActivity().isFinishing());
        page.getActivity().onBackPressed();
        assertTrue(page.getActivity().isFinishing());
    }
}
