package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;

import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera button of the home feed's action bar opens the quick capture camera, facing and effect left to its defaults. */
@RunWith(RobolectricTestRunner.class)
public class FeedCameraButtonTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theFeedsCameraButtonOpensTheCaptureCamera() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.action_bar_left_button).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransparentModalActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(MainActivity.CAPTURE_FRAGMENT, camera.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        TransparentModalActivity host = Robolectric.buildActivity(TransparentModalActivity.class, camera).setup().get();
        DirectCameraFragment shown = (DirectCameraFragment) host.getSupportFragmentManager().getFragments().get(0);
        assertNull(shown.captureController.config.effectId);
        assertEquals(CameraPreset.DEFAULT, shown.captureController.config.cameraPreset);
        assertEquals(activity.session.getUserId(), shown.captureController.config.userSession.getUserId());
    }
}
