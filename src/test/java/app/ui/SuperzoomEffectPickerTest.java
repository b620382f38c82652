/*
 * Seeds EffectEngine's static effectProvider with one face effect and one ready superzoom effect,
 * opens the camera, and switches to the Superzoom format. It then taps the picker's only tile and
 * checks that the effects manager selected that effect and registered the picker's touch handler.
 * The provider is static shared state, so the @After method resets it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the superzoom format the camera shows its effect picker; a tapped tile applies that superzoom effect. */
@RunWith(RobolectricTestRunner.class)
public class SuperzoomEffectPickerTest extends BackendTestSupport {
    /**
     * Clearing the provider keeps these two effects from leaking into later tests that start the
     * app.
     */
    @After
    public void dropEffects() {
        EffectEngine.effectProvider = null;
    }

    @Test
    public void theSuperzoomFormatShowsItsEffectsAndATappedOneIsApplied() {
        Effect dramatic = new Effect();
        dramatic.id = "superzoom_dramatic";
        dramatic.type = "superzoom";
        dramatic.state = Effect.STATE_READY;
        Effect faceEffect = new Effect();
        faceEffect.id = "face_hearts";
        faceEffect.type = "face";
        // The face effect goes in first, and the adapter count below shows it is not listed, since
        // it lacks both the superzoom type and the ready state.
        EffectEngine.effectProvider = new EffectProvider();
        EffectEngine.effectProvider.effects.add(faceEffect);
        EffectEngine.effectProvider.effects.add(dramatic);
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        CameraController camera = page.cameraController;
        SuperzoomEffectPickerController picker = camera.superzoomPicker;
        assertEquals(View.GONE, picker.pickerView.getVisibility());

        ViewGroup formats = (ViewGroup) page.getView().findViewById(R.id.capture_format_picker_container);
        for (int i = 0; i < formats.getChildCount(); i++) {
            // contentEquals compares directly against the CharSequence that getText returns.
            if ("Superzoom".contentEquals(((TextView) formats.getChildAt(i)).getText())) {
                formats.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picker.pickerView.getVisibility());
        assertEquals(1, picker.adapter.getItemCount());

        View tile = picker.recyclerView.getChildAt(0);
        // A synthetic down and then up at (5, 5), 50 ms apart, forms a tap on the first tile.
        long t = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertSame(dramatic, camera.viewController.effectsManager.getSelectedEffect());
        assertTrue(camera.viewController.effectsManager.touchHandlers.contains(picker.onTouchHandler));
    }
}
