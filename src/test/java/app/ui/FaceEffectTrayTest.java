/*
 * Drives the camera page's face effects button through one open and close cycle. It reaches the
 * camera page through a helper from the capture session tests, on top of the backend support base
 * class. Before the first click the picker has no tray view at all; the click builds it, shows it
 * and attaches the tray adapter to its recycler. The second click only hides it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's face effects button opens the effect tray (its effect list in the tray's recycler) and closes it again. */
@RunWith(RobolectricTestRunner.class)
public class FaceEffectTrayTest extends BackendTestSupport {
    @Test
    public void theEffectsButtonOpensAndClosesTheTray() {
        CameraViewController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController.viewController;
        FaceEffectPickerController tray = camera.effectsTracker;
        // The tray view is created by the first click, so before it the field is still null.
        assertNull(tray.tray);

        camera.mqButton.performClick();
        assertTrue(camera.mqButton.isActivated());
        assertEquals(View.VISIBLE, tray.tray.getVisibility());
        assertEquals(tray.mTrayAdapter, tray.mRecyclerView.getAdapter());

        camera.mqButton.performClick();
        // Closing keeps the same tray object and sets it to GONE, so the field stays non-null
        // after the second click.
        assertEquals(View.GONE, tray.tray.getVisibility());
    }
}
