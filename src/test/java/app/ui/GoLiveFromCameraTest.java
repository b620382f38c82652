/*
 * Drives the camera page the way a user would. The live start button starts hidden. Picking the
 * Live entry of the format picker switches the camera controller to LIVE and shows that button. A
 * click on the button starts a ModalActivity for a result. The test reads that start back from the
 * Robolectric shadow of the fragment's activity, so it checks only the request and never runs the
 * live screen.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** On the camera page the user turns the live format on and taps the start button: the live capture screen is asked for. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveFromCameraTest extends BackendTestSupport {
    @Test
    public void theLiveFormatsStartButtonOpensTheLiveCaptureScreen() {
        QuickCaptureFragment fragment = CaptureSessionTest.openCameraPage(startApp());
        View startButton = fragment.getView().findViewById(R.id.start_iglive_button);
        assertEquals(View.GONE, startButton.getVisibility());

        ViewGroup picker = (ViewGroup) fragment.getView().findViewById(R.id.capture_format_picker_container);
        View live = null;
        // Finds the entry by its shown text rather than its position; the cast needs every picker
        // child to be a TextView, and the last match wins.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if ("Live".equals(((TextView) picker.getChildAt(i)).getText().toString())) {
                live = picker.getChildAt(i);
            }
        }
        live.performClick();
        // The format switch is checked on the controller first, then on the button it reveals.
        assertEquals(CaptureMode.LIVE, fragment.cameraController.getCaptureMode());
        assertEquals(View.VISIBLE, startButton.getVisibility());

        startButton.performClick();
        // Takes the next start-for-result the shadow recorded, which here is the one the start
        // button made.
        ShadowActivity.IntentForResult started = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
        // Both codes are masked to their low 16 bits because the support library can add a
        // fragment index above a fragment's own request code.
        assertEquals(5150 & 0xffff, started.requestCode & 0xffff);
        assertEquals("iglive_capture", started.intent.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // The employee-mode flag must be false or absent, while the waterfall id is checked only
        // for its key, not its value.
        assertFalse(started.intent.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getBoolean("IgLiveCapture.ARGUMENTS_KEY_EXTRA_EMPLOYEE_MODE"));
        assertTrue(started.intent.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).containsKey("IgLiveBaseCaptureFragment.ARGUMENTS_KEY_EXTRA_STORY_CAMERA_WATERFALL_ID"));
    }
}
