package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The poll sticker editor over a photo just taken: the question and two options typed become a poll sticker when the keyboard closes, or on back. */
@RunWith(RobolectricTestRunner.class)
// Robolectric's stand-in fonts give every line 41px whatever the size: at xhdpi an option line fits the 64px the option box leaves.
@Config(qualifiers = "xhdpi")
public class PollStickerEditorTest extends BackendTestSupport {
    @Test
    public void theQuestionAndOptionsTypedBecomeAPollStickerWhenTheKeyboardCloses() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        placePoll(camera);

        Drawable sticker = compose.getStickers().keySet().iterator().next();
        PollOptionDrawable poll = (PollOptionDrawable) sticker;
        assertEquals("Beach or mountains?", poll.shadowStyle.text.toString());
        assertEquals("BEACH", poll.leftDrawable.text.toString());
        assertEquals("MOUNTAINS", poll.rightDrawable.text.toString());
    }

    @Test
    public void backClosesThePollEditorSoTheNextStickerPickedOpensItsOwn() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        StickerTrayTest.tapSticker(StickerTrayTest.openTray(camera), QuestionSticker.POLLING);
        compose.pollEditor.questionEdit.setText("Beach or mountains?");
        ((Activity) camera.captureView.getContext()).onBackPressed();
        assertTrue(compose.getStickers().keySet().iterator().next() instanceof PollOptionDrawable);

        StickerTrayTest.tapSticker(StickerTrayTest.openTray(camera), QuestionSticker.QUESTION);
        assertEquals(CameraEvent.QUESTION_STICKER_COMPOSE, camera.editorState.state);
    }

    // The tray's poll: its question and options typed, it is placed as the keyboard closes.
    static void placePoll(CameraController camera) {
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        PollingOverlayController editor = compose.pollEditor;
        StickerTrayTest.tapSticker(StickerTrayTest.openTray(camera), QuestionSticker.POLLING);
        assertEquals(ComposeStateValue.EDITING_POLLING, compose.composeState);
        assertTrue(editor.questionEdit.hasFocus());
        editor.questionEdit.setText("Beach or mountains?");
        editor.firstOptionEdit.setText("beach");
        editor.secondOptionEdit.setText("mountains");

        camera.captureView.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(800));
        camera.captureView.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(0));

        assertEquals(CameraEvent.MEDIA_EDIT, camera.editorState.state);
        assertEquals(ComposeStateValue.AVAILABLE, compose.composeState);
    }
}
