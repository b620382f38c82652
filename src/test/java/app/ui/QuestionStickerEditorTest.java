/*
 * Drives the story question sticker from tray to placement: placeQuestion opens the sticker tray
 * over a captured photo, picks the question sticker, types a question, picks a colour by touching
 * the palette, and then feeds the capture view a keyboard that opens and closes. keyboard builds
 * the window insets for that, and the closing one places the sticker and returns the editor to
 * media editing. The test then checks the sticker's text and colour and that the question field
 * was cleared.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import com.dalnera.ui.widget.drawing.ColourPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The question sticker editor over a photo just taken: the question typed becomes a question sticker when the keyboard closes. */
@RunWith(RobolectricTestRunner.class)
public class QuestionStickerEditorTest extends BackendTestSupport {
    static WindowInsets keyboard(int height) {
        // The IME inset's bottom is the keyboard height and its visibility follows height > 0, so
        // keyboard(0) reads as a closed keyboard.
        return new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, height))
                .setVisible(WindowInsets.Type.ime(), height > 0).build();
    }

    @Test
    public void theQuestionTypedBecomesAQuestionStickerWhenTheKeyboardCloses() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        QuestionStickerEditor editor = compose.questionEditor;
        int colour = placeQuestion(camera);

        // The compose context holds only this one sticker, so the first key is it.
        QuestionSticker2 sticker = (QuestionSticker2) compose.getStickers().keySet().iterator().next();
        assertEquals("Where should I go next?", sticker.questionText.text.toString());
        assertEquals("Where should I go next?", ((QuestionModel) sticker.stickerListener).text);
        // The colour is stored as eight upper-case hex digits, alpha first: 0xFFFF0000 becomes
        // "#FFFF0000".
        assertEquals(String.format("#%08X", colour), ((QuestionModel) sticker.stickerListener).colour);
        assertEquals("", editor.questionField.getText().toString());
    }

    // The tray's question sticker: its question typed and coloured by the palette's third swatch (the colour given back), it
    // is placed as the keyboard closes.
    static int placeQuestion(CameraController camera) {
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        QuestionStickerEditor editor = compose.questionEditor;
        StickerTrayTest.tapSticker(StickerTrayTest.openTray(camera), QuestionSticker.QUESTION);
        assertEquals(CameraEvent.QUESTION_STICKER_COMPOSE, camera.editorState.state);
        assertEquals(ComposeStateValue.EDITING_QUESTION, compose.composeState);
        assertEquals(View.VISIBLE, editor.editorView.getVisibility());
        assertTrue(editor.questionField.hasFocus());
        editor.questionField.setText("Where should I go next?");
        // A tap on the palette's third swatch colours the question.
        shadowOf(Looper.getMainLooper()).idle();
        ColourPalette palette = (ColourPalette) editor.palettePager.getChildAt(0);
        List<Integer> swatches = (List<Integer>) editor.palette.getItem(0);
        // The centre of the third swatch: with N swatches across width W, swatch 2 spans 2W/N to
        // 3W/N, so 2.5W/N is its middle; 10 swatches on 1000 px give x = 250.
        float x = palette.getWidth() * 2.5f / swatches.size();
        long t = SystemClock.uptimeMillis();
        // A down and an up 20 ms apart at the same point make one tap; y = 1 keeps it just inside
        // the palette's top.
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 1, 0));
        int colour = swatches.get(2);
        assertEquals(colour, editor.colour);

        // The keyboard is shown at 800 px and then hidden; the hiding places the sticker, as the
        // state checks below show.
        camera.captureView.dispatchApplyWindowInsets(keyboard(800));
        camera.captureView.dispatchApplyWindowInsets(keyboard(0));

        assertEquals(CameraEvent.MEDIA_EDIT, camera.editorState.state);
        assertEquals(ComposeStateValue.AVAILABLE, compose.composeState);
        return colour;
    }
}
