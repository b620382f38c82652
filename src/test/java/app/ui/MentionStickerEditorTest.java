/*
 * Checks the mention sticker in the post-capture editor. Picking a suggested user, or typing a
 * name and then closing the keyboard, must place a text sticker reading @AMY. Either way the
 * editor must return to media editing. placeMentionOfAmy performs the pick path and asserts the
 * end states.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mention sticker editor over a photo just taken: the name typed is looked up, and the user picked becomes a mention sticker. */
@RunWith(RobolectricTestRunner.class)
public class MentionStickerEditorTest extends BackendTestSupport {
    @Test
    public void aUserPickedFromTheSuggestionsBecomesAMentionSticker() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        placeMentionOfAmy(camera);

        // The sticker map's first key is the placed mention. After placement the mention field is
        // cleared to an empty string.
        TextItem sticker = (TextItem) compose.getStickers().keySet().iterator().next();
        assertEquals("@AMY", sticker.text.toString());
        assertEquals("", compose.mentionEditor.editText.getText().toString());
    }

    @Test
    public void aMentionTypedBecomesAMentionStickerWhenTheKeyboardCloses() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        StickerTrayTest.tapSticker(StickerTrayTest.openTray(camera), QuestionSticker.MENTION);
        compose.mentionEditor.editText.setText("amy");
        // Insets of 800 and then 0 stand for the keyboard opening and closing. The close is what
        // turns the typed text into a sticker.
        camera.captureView.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(800));
        camera.captureView.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(0));

        assertEquals(CameraEvent.MEDIA_EDIT, camera.editorState.state);
        assertEquals("@AMY", ((TextItem) compose.getStickers().keySet().iterator().next()).text.toString());
    }

    // The tray's mention sticker: "am" typed, the first user suggested (amy) picked.
    static void placeMentionOfAmy(CameraController camera) throws InterruptedException {
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        final MentionStickerController editor = compose.mentionEditor;
        StickerTrayTest.tapSticker(StickerTrayTest.openTray(camera), QuestionSticker.MENTION);
        // Tapping the tray's mention entry must put the compose controller into its
        // mention-editing state before anything is typed.
        assertEquals(ComposeStateValue.EDITING_MENTION, compose.composeState);
        editor.editText.setText("am");
        // The field prefixes @ and upper-cases what is typed, so am reads @AM.
        assertEquals("@AM", editor.editText.getText().toString());
        // Suggestions arrive asynchronously, and exactly two are expected for am. Idling the
        // looper afterwards lets the adapter's update reach the recycler.
        waitFor(() -> editor.suggestionsAdapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView creates child views only after measure and layout. An exact 1080 by 200
        // pass is therefore forced before child 0 can be clicked.
        editor.suggestionsRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        editor.suggestionsRecycler.layout(0, 0, 1080, 200);
        editor.suggestionsRecycler.getChildAt(0).performClick();

        // Picking a suggestion leaves mention editing: the camera goes back to media edit and
        // compose becomes available.
        assertEquals(CameraEvent.MEDIA_EDIT, camera.editorState.state);
        assertEquals(ComposeStateValue.AVAILABLE, compose.composeState);
    }
}
