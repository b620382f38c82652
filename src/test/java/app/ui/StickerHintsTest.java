package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sticker whose taps cycle its styles shows "Tap for more" once, as it is placed, and not again when its style changes. */
@RunWith(RobolectricTestRunner.class)
public class StickerHintsTest extends BackendTestSupport {
    @Test
    public void aPlacedHashtagStickerShowsItsTapHintOnce() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        final HashtagStickerController editor = compose.hashtagEditor;
        camera.editorState.post(new HashtagComposeRequest(null));
        editor.editText.setText("su");
        waitFor(() -> editor.suggestionsAdapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View list = camera.captureView.findViewById(info.greensoft.igplus.R.id.hashtag_suggestions_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        ((ViewGroup) list).getChildAt(0).performClick();
        editor.editText.clearFocus();

        CyclingDrawable sticker = (CyclingDrawable) compose.getStickers().keySet().iterator().next();
        assertTrue(sticker.hint instanceof TapHintState);
        assertEquals("Tap for more", sticker.label.textDrawable.text.toString());
        assertTrue(System.currentTimeMillis() - sticker.label.startTime < 2000);
        assertFalse(sticker.hint.shouldShow());
        sticker.setFrame(1);
        assertEquals(0L, sticker.label.startTime);
    }
}
