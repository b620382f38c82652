package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
        View root = page.getView();
        ViewGroup picker = (ViewGroup) root.findViewById(R.id.capture_format_picker_container);
        for (int i = 0; i < picker.getChildCount(); i++) {
            if ("Type".equals(((TextView) picker.getChildAt(i)).getText().toString())) {
                picker.getChildAt(i).performClick();
            }
        }
        ((EditText) root.findViewById(R.id.text_to_cam_edit_text)).setText("Hello camera");
        root.findViewById(R.id.text_to_cam_send_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraController camera = page.cameraController;
        assertEquals(CaptureMode2.POST_CAPTURE, camera.captureModeState.value);
        assertTrue(camera.captureSession.bottomDrawableContainer.interactionEnabled);
        assertEquals(View.VISIBLE, camera.photoPreview.textureView.getVisibility());
        assertEquals("text", UserPrefs.getInstance(camera.config.userSession).preferences.getString("pending_capture_intent_capture_mode", null));

        page.getActivity().onBackPressed();
        assertEquals(CaptureMode2.PRE_CAPTURE, camera.captureModeState.value);
        assertFalse(page.getActivity().isFinishing());
        assertFalse(camera.captureSession.bottomDrawableContainer.interactionEnabled);
        assertNull(UserPrefs.getInstance(camera.config.userSession).preferences.getString("pending_capture_intent_capture_mode", null));
    }
}
