package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalnera.ui.widget.drawing.gl.GLDrawingView;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The eyedropper of the drawing tools: the colour under the loupe's tip becomes the brush's colour when the finger lifts. */
@RunWith(RobolectricTestRunner.class)
public class EyedropperTest extends BackendTestSupport {
    @Test
    public void liftingTheLoupeGivesTheSampledColourToTheBrush() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        DrawingToolsPanel panel = camera.captureSession.cameraModeController.drawingView;
        camera.captureView.findViewById(R.id.draw_button).performClick();
        GLDrawingView canvas = DrawingToolsPanel.getDrawingController(panel).view;
        EyedropperController eyedropper = panel.eyedropperController;

        // The snapshot the eyedropper's click takes of the photo and drawing (a screen capture Robolectric can't make).
        eyedropper.sampleBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        eyedropper.sampleBitmap.eraseColor(Color.RED);
        eyedropper.pickerImage = new ImageView(camera.captureView.getContext());
        EyedropperController.sampleColor(eyedropper);
        long t = SystemClock.uptimeMillis();
        eyedropper.onTouch(eyedropper.pickerImage, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));

        assertEquals(Color.RED, canvas.getBrush().colour);
        assertEquals(PanelState.ACTIVE_EMPTY, panel.state);
        assertFalse(eyedropper.isShown());
    }
}
