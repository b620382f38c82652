package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.widget.drawing.ColourPalette;
import com.dalnera.ui.widget.drawing.gl.GLDrawingView;

import info.greensoft.igplus.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The eyedropper of the drawing tools: its tap snapshots the drawing, and the colour under the loupe dragged onto a stroke becomes the brush's when the finger lifts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyedropperTest extends BackendTestSupport {
    @Test
    public void theLoupeDraggedOntoAStrokeGivesItsColourToTheBrush() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        DrawingToolsPanel panel = camera.captureSession.cameraModeController.drawingView;
        camera.captureView.findViewById(R.id.draw_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GLDrawingView canvas = DrawingToolsPanel.getDrawingController(panel).view;
        // A stroke across the upper quarter in the palette's third colour, then the fourth for the brush.
        ReboundViewPager pager = camera.captureSession.cameraModeController.palettePager;
        List<?> swatches = (List<?>) pager.adapter.getItem(0);
        int lineY = canvas.getHeight() / 4;
        long t = SystemClock.uptimeMillis();
        drawStroke(canvas, pager, lineY, t);
        tapSwatch(pager, 3, t);
        assertEquals(swatches.get(3), canvas.getBrush().colour);

        camera.captureView.findViewById(R.id.eyedropper_color_picker_tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EyedropperController eyedropper = panel.eyedropperController;
        dragLoupe(eyedropper, lineY, t);

        assertEquals(swatches.get(2), canvas.getBrush().colour);
        assertEquals(PanelState.ACTIVE_HAS_DRAWING, panel.state);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(eyedropper.isShown());
    }

    // Drags the eyedropper's loupe from where it shows until its tip is at this height, then lifts.
    static void dragLoupe(EyedropperController eyedropper, float y, long t) {
        View loupe = eyedropper.pickerLayout;
        float drag = y - EyedropperController.getPickerCenterY(eyedropper);
        loupe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 100, 300, 0));
        loupe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_MOVE, 100, 300 + drag / 2, 0));
        loupe.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_MOVE, 100, 300 + drag, 0));
        loupe.dispatchTouchEvent(MotionEvent.obtain(t, t + 160, MotionEvent.ACTION_UP, 100, 300 + drag, 0));
    }

    // Draws a stroke across the canvas at this height in the palette's third colour.
    static void drawStroke(GLDrawingView canvas, ReboundViewPager pager, int y, long t) {
        tapSwatch(pager, 2, t);
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, canvas.getWidth(), y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, canvas.getWidth(), y, 0));
    }

    static void tapSwatch(ReboundViewPager pager, int index, long t) {
        shadowOf(Looper.getMainLooper()).idle();
        ColourPalette palette = (ColourPalette) pager.getChildAt(0);
        float x = palette.getWidth() * (index + 0.5f) / ((List<?>) pager.adapter.getItem(0)).size();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 1, 0));
    }
}
