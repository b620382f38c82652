/*
 * Follows the home feed's left action bar button from the main activity to the modal activity it
 * starts. The modal activity is then built from the captured intent so that the capture fragment
 * it hosts can be inspected. That fragment's entry point, its camera configuration and its user
 * session are checked against what a plain feed entry should give.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera button of the home feed's action bar opens the camera page, entered from the feed's camera button, facing and effect left to their defaults. */
@RunWith(RobolectricTestRunner.class)
public class FeedCameraButtonTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theFeedsCameraButtonOpensTheCaptureCamera() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.action_bar_left_button).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the activity's shadow and replayed by hand.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModalActivity.class.getName(), camera.getComponent().getClassName());
        ModalActivity host = Robolectric.buildActivity(ModalActivity.class, camera).setup().get();
        // The capture fragment must be the modal activity's first fragment; any other fragment
        // there fails with a class cast.
        QuickCaptureFragment shown = (QuickCaptureFragment) host.getSupportFragmentManager().getFragments().get(0);
        assertEquals("feed_camera_button", shown.entry.entry);
        assertNull(shown.cameraController.config.effectId);
        assertEquals(CameraPreset.DEFAULT, shown.cameraController.config.cameraPreset);
        // The camera must run under the same user as the feed that opened it.
        assertEquals(activity.session.getUserId(), shown.cameraController.config.userSession.getUserId());
    }
}
