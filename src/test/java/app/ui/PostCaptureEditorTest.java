/*
 * Drives the camera from the shutter to post-capture review, then through drawing, posting to the
 * story, discarding, and undo. capturePhoto and pressShutter are helpers that other tests share:
 * they open the camera page from a started app and send synthetic touches to the shutter. They
 * then idle the main looper until the capture stage is POST_CAPTURE. drawAStroke opens the draw
 * tool, draws one stroke and ends drawing. The tests read controller fields directly and check
 * control visibility, spring values, panel states and the pixels of the uploaded image.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.drawing.gl.GLDrawingView;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A photo just taken opens in the post-capture editor: drawn on and posted to the story, closed, or drawn on with the drawing tools. */
@RunWith(RobolectricTestRunner.class)
public class PostCaptureEditorTest extends BackendTestSupport {
    // Opens the feed's camera and taps its shutter: the camera takes a photo, which is saved and reviewed.
    static CameraController capturePhoto() throws InterruptedException {
        final CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        pressShutter(camera);
        return camera;
    }

    // A tap on the camera's shutter: the photo taken opens in review.
    static void pressShutter(CameraController camera) throws InterruptedException {
        View shutter = camera.viewController.shutterButton;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap. The coordinates are
        // relative to the shutter view.
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Each poll idles the main looper so that posted work runs before the stage is checked
        // again.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return camera.captureModeState.value == CaptureStage.POST_CAPTURE;
        });
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPhotoJustTakenIsDrawnOnAndPostedToTheStoryFromTheEditor() throws Exception {
        CameraController camera = capturePhoto();
        // Keeps the captured file's path so the bare capture can later be compared with the
        // upload.
        String photo = camera.mediaState.photo.path;
        // In review the editor's controls show, and none of the camera's.
        assertTrue(java.util.stream.IntStream.of(CaptureSessionTest.EDITOR_CONTROLS).allMatch(id -> CaptureSessionTest.seen(camera.captureView.findViewById(id))));
        assertTrue(java.util.stream.IntStream.of(CaptureSessionTest.CAMERA_CONTROLS).noneMatch(id -> CaptureSessionTest.seen(camera.captureView.findViewById(id))));
        drawAStroke(camera);
        // Takes the first stroke drawn, whose path bounds mark the area where its colour must
        // appear.
        DrawingData.Stroke stroke = DrawingToolsPanel.getDrawingController(camera.captureSession.cameraModeController.drawingView).view.drawingData.strokes.get(0);
        android.graphics.RectF drawn = new android.graphics.RectF();
        // With exact set to true, computeBounds measures the curve itself rather than its control
        // points.
        stroke.path.computeBounds(drawn, true);
        camera.captureView.findViewById(R.id.my_story_button).performClick();
        // The editor springs back to the camera, from review (1) to the camera (0), rather than jumping there.
        Spring transition = camera.captureSession.captureAnimator;
        // Right after the click, the spring is still at 1 with an end value of 0. Idling the
        // looper runs it to rest at 0.
        assertTrue(transition.getCurrentValue() == 1.0d && transition.getEndValue() == 0.0d);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(transition.getCurrentValue() == 0.0d && transition.isAtRest());
        assertEquals(CaptureStage.PRE_CAPTURE, camera.captureModeState.value);
        // The stroke is drawn in the picture uploaded, where the finger drew it, and not in the bare capture.
        waitFor(() -> this.backend.standIn.files.get(camera.lastPosted.pendingId) != null);
        byte[] upload = this.backend.standIn.files.get(camera.lastPosted.pendingId);
        android.graphics.Rect area = new android.graphics.Rect();
        // roundOut widens the float bounds outward to whole pixels, so the checked area covers
        // every pixel the stroke touched.
        drawn.roundOut(area);
        assertTrue(CapturePostingTest.holdsColour(android.graphics.BitmapFactory.decodeByteArray(upload, 0, upload.length), stroke.colour, area));
        // The stroke colour is missing from the same area of the bare photo, which shows that the
        // stroke was composited into the upload only.
        assertFalse(CapturePostingTest.holdsColour(android.graphics.BitmapFactory.decodeFile(photo), stroke.colour, area));
    }

    // The draw button, a stroke on the canvas, and done.
    static void drawAStroke(CameraController camera) {
        DrawingEditorController editor = camera.captureSession.cameraModeController;
        camera.captureView.findViewById(R.id.draw_button).performClick();
        GLDrawingView canvas = DrawingToolsPanel.getDrawingController(editor.drawingView).view;
        long t = SystemClock.uptimeMillis();
        // A down at (10,10), a move to (40,60) and an up there form one stroke spanning 30 by 50
        // pixels of the canvas.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 60, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 40, 60, 0));
        // Done ends drawing mode and leaves the stroke on the photo.
        camera.captureView.findViewById(R.id.done_button).performClick();
    }

    @Test
    public void closingTheEditorOverAStrokeAsksToDiscardItThenGoesBackToTheCamera() throws Exception {
        CameraController camera = capturePhoto();
        DrawingEditorController editor = camera.captureSession.cameraModeController;
        drawAStroke(camera);

        // With a stroke present, cancel keeps the editor in post-capture and asks first through a
        // dialog.
        camera.captureView.findViewById(R.id.cancel_button).performClick();
        assertEquals(CaptureStage.POST_CAPTURE, camera.captureModeState.value);
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText matches substrings without regard to case, so the loop clicks only a
        // view whose text is exactly "Discard".
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "Discard", View.FIND_VIEWS_WITH_TEXT);
        for (View button : buttons) {
            if ("Discard".contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
        // Idling lets the work posted by the discard run before the stage is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CaptureStage.PRE_CAPTURE, camera.captureModeState.value);
        assertFalse(editor.isPostCapture);
        // Back at the camera after drawing, its shutter and format labels show.
        assertTrue(CaptureSessionTest.seen(camera.viewController.shutterButton)
                && CaptureSessionTest.seen(camera.captureView.findViewById(R.id.capture_format_picker_container)));
    }

    @Test
    public void theDrawButtonOpensTheDrawingToolsWhoseNeonStrokeIsUndone() throws Exception {
        CameraController camera = capturePhoto();
        DrawingToolsPanel panel = camera.captureSession.cameraModeController.drawingView;
        camera.captureView.findViewById(R.id.draw_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Newly opened drawing tools start with nothing drawn.
        assertEquals(PanelState.ACTIVE_EMPTY, panel.state);
        GLDrawingView canvas = DrawingToolsPanel.getDrawingController(panel).view;
        // The pen is the default brush, and the neon tool replaces it.
        assertTrue(canvas.getBrush() instanceof PenEffect);
        camera.captureView.findViewById(R.id.neon_tool).performClick();
        NeonEffect neon = (NeonEffect) canvas.getBrush();
        // The neon brush's second layer runs a fragment shader that contains the glowOuter term.
        assertTrue(((NeonLayer) neon.layers[1]).effect.program.fragmentSource.contains("glowOuter"));

        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 60, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 40, 60, 0));
        assertEquals(1, canvas.drawingData.strokes.size());
        // One finished stroke moves the panel to the has-drawing state.
        assertEquals(PanelState.ACTIVE_HAS_DRAWING, panel.state);

        camera.captureView.findViewById(R.id.undo_button).performClick();
        // Undo removes the only stroke. Idling lets the posted change take effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, canvas.drawingData.strokes.size());
        camera.captureView.findViewById(R.id.done_button).performClick();
        // Done with no strokes left returns the panel to AVAILABLE.
        assertEquals(PanelState.AVAILABLE, panel.state);
    }
}
