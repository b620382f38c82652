package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The capture camera's controls: the flash button turns the flash on, the switch button turns to the other camera, back leaves the camera. */
@RunWith(RobolectricTestRunner.class)
public class CaptureControlsTest extends BackendTestSupport {
    // The device has a back and a front camera.
    static void backAndFrontCameras() {
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    @Test
    public void flashSwitchAndBackWorkFromTheCamerasControls() throws Exception {
        backAndFrontCameras();
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        CameraViewController controls = page.cameraController.viewController;

        controls.flashButtonView.button.performClick();
        assertTrue(controls.flashButtonView.button.isActivated());
        assertTrue(CameraViewController.getCameraLogger(controls).flashUsed);

        // The switch button turns to the front camera, whose photo the stand-in device makes blue.
        controls.switchCameraButton.performClick();
        PostCaptureEditorTest.pressShutter(page.cameraController);
        Bitmap photo = BitmapFactory.decodeFile(page.cameraController.mediaState.photo.path);
        int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        assertTrue(Color.blue(pixel) > Color.red(pixel) + 100);

        assertFalse(page.getActivity().isFinishing());
        page.getActivity().onBackPressed();
        page.getActivity().onBackPressed();
        assertTrue(page.getActivity().isFinishing());
    }
}
