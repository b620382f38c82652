package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The post-capture editor's sticker button opens the story sticker tray: its sticker and emoji pages, and GIF stickers searched from the GIF service. */
@RunWith(RobolectricTestRunner.class)
public class StickerTrayTest extends BackendTestSupport {
    @Test
    public void theStickerButtonOpensTheTrayWhoseSearchShowsGifStickersAndBackClosesIt() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        camera.captureView.findViewById(R.id.asset_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StickerTrayController tray = camera.captureSession.cameraModeController.composeContext.stickerTray;
        assertTrue(tray.isShowing());
        assertEquals(CameraEvent.ASSET_PICKER, camera.editorState.state);
        // The sticker page, with the question sticker first, then the emoji page.
        assertEquals(2, tray.pagerAdapter.getCount());
        assertEquals(QuestionSticker.QUESTION, ((EmojiCategory) tray.pagerAdapter.getItem(0)).stickers.get(0));

        tray.searchBar.searchBar.requestFocus();
        tray.searchBar.searchBar.setText("party");
        waitFor(() -> tray.searchPanel.searchAdapter.items.size() == 2);
        assertTrue(backend.standIn.requests.contains("GET /api/v1/v1/stickers/search"));

        assertTrue(tray.handleBackPress());
        assertEquals("", tray.searchBar.getQuery());
        tray.handleBackPress();
        tray.handleBackPress();
        waitFor(() -> !tray.isShowing());
        assertFalse(camera.editorState.state == CameraEvent.ASSET_PICKER);
    }
}
