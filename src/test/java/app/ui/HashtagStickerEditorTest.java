package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hashtag sticker editor over a photo just taken: the tag typed is looked up, and the suggestion picked becomes a hashtag sticker; the editor closes, so the next sticker opens its own. */
@RunWith(RobolectricTestRunner.class)
public class HashtagStickerEditorTest extends BackendTestSupport {
    @Test
    public void aSuggestedHashtagPickedBecomesACyclingHashtagSticker() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        placeSunsetHashtag(camera);

        Drawable sticker = compose.getStickers().keySet().iterator().next();
        assertTrue(sticker instanceof CyclingDrawable);
        assertEquals("#SUNSET", ((StickerTextDrawable) ((CyclingDrawable) sticker).currentFrame()).text.toString());

        // The camera has left the hashtag editor: the next sticker picked from the tray opens its own editor.
        StickerTrayTest.tapSticker(StickerTrayTest.openTray(camera), QuestionSticker.QUESTION);
        assertEquals(CameraEvent.QUESTION_STICKER_COMPOSE, camera.editorState.state);
    }

    // The tray's hashtag sticker: "su" typed, the first tag suggested (#sunset) picked, and the field left.
    static void placeSunsetHashtag(CameraController camera) throws InterruptedException {
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        final HashtagStickerController editor = compose.hashtagEditor;
        StickerTrayTest.tapSticker(StickerTrayTest.openTray(camera), QuestionSticker.HASHTAG);
        assertEquals(ComposeStateValue.EDITING_HASHTAG, compose.composeState);
        editor.editText.setText("su");
        assertEquals("#SU", editor.editText.getText().toString());
        waitFor(() -> editor.suggestionsAdapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View list = camera.captureView.findViewById(info.greensoft.igplus.R.id.hashtag_suggestions_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        ((android.view.ViewGroup) list).getChildAt(0).performClick();
        assertEquals("#SUNSET", editor.editText.getText().toString());

        // The field loses focus (a tap outside it): the hashtag becomes a sticker.
        editor.editText.clearFocus();
        assertEquals(ComposeStateValue.AVAILABLE, compose.composeState);
    }
}
