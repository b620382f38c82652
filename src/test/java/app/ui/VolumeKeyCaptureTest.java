/*
 * Opens the camera page through the shared start-up, sets the music stream to 5, and presses
 * volume down once per format. With Superzoom the key must lower the volume and show the volume
 * indicator while capture stays in pre-capture. With Normal it must take a photo and leave the
 * volume unchanged. pickFormat clicks the picker child whose text equals the label, and
 * pressVolumeDown sends a full down-and-up pair.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the camera page a volume key takes a photo; while the superzoom format plays its sound it sets the volume instead. */
@RunWith(RobolectricTestRunner.class)
public class VolumeKeyCaptureTest extends BackendTestSupport {
    private static void pickFormat(QuickCaptureFragment page, String label) {
        ViewGroup picker = (ViewGroup) page.getView().findViewById(R.id.capture_format_picker_container);
        for (int i = 0; i < picker.getChildCount(); i++) {
            // Each picker child is cast to TextView; if no label matches, nothing is clicked and
            // the test goes on.
            if (label.equals(((android.widget.TextView) picker.getChildAt(i)).getText().toString())) {
                picker.getChildAt(i).performClick();
            }
        }
    }

    private static void pressVolumeDown(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // The up event follows the down so the page receives a complete key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    @Test
    public void aVolumeKeyShootsExceptWhileSuperzoomPlays() throws Exception {
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        final CameraController camera = page.cameraController;
        Activity activity = page.getActivity();
        AudioManager audio = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        pickFormat(page, "Superzoom");
        pressVolumeDown(activity);
        int lowered = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The check only requires a value below 5, not an exact step.
        assertTrue(lowered < 5);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.camera_volume_indicator).getVisibility());
        assertEquals(CaptureStage.PRE_CAPTURE, camera.captureModeState.value);

        pickFormat(page, "Normal");
        pressVolumeDown(activity);
        waitFor(() -> camera.captureModeState.value == CaptureStage.POST_CAPTURE);
        // The volume still equals the value left by the Superzoom press, so the Normal press
        // changed nothing.
        assertEquals(lowered, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Exactly one captured item, which shows the Superzoom press took no photo.
        assertEquals(1, camera.viewController.quickCaptureController.capturedMedia.size());
    }
}
