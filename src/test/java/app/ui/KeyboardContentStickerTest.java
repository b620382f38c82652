/*
 * Both tests capture a photo, register encoded image bytes with the shadow content resolver under
 * a content URI, open the text overlay and hand the URI to the edit text's input connection
 * through commitContent, as a keyboard would. The compose controller's stickers are then polled,
 * with the main looper idled on each check, until exactly one exists. The PNG test checks that the
 * sticker's intrinsic width matches the encoded bitmap and that its id is fixed. The GIF test also
 * checks that a progress bar is appended to the text's container while loading and is gone
 * afterwards, and that the sticker's id carries the URI.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.ProgressBar;

import com.dalnera.ui.text.ConstrainedEditText;

import info.greensoft.igplus.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picture or GIF the keyboard inserts while the story's text is typed becomes a sticker on the story, at the picture's size. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardContentStickerTest extends BackendTestSupport {
    @Test
    public void aKeyboardPictureBecomesASticker() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        Uri picture = Uri.parse("content://com.example.keyboard/sticker/1.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 120 by 80 bitmap, so the sticker's intrinsic width must come out as 120.
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The resolver serves these bytes when the URI is opened, so the sticker is made without
        // any file or real keyboard.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));

        camera.captureView.findViewById(R.id.add_text_button).performClick();
        ConstrainedEditText text = (ConstrainedEditText) camera.captureView.findViewById(R.id.text_overlay_edit_text);
        // commitContent with flags 0 and no extras inserts the content without requesting a read
        // permission grant for the URI.
        text.onCreateInputConnection(new EditorInfo()).commitContent(
                new InputContentInfo(picture, new ClipDescription("sticker", new String[] {"image/png"})), 0, null);

        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        // Idling inside the poll runs the main-thread callbacks that add the sticker; waiting
        // without idling would never see it.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return compose.getStickers().size() == 1;
        });
        Drawable sticker = compose.getStickers().keySet().iterator().next();
        assertEquals(120, sticker.getIntrinsicWidth());
        // valueAt(0) is the only visible sticker entry, and its type carries the sticker's id.
        assertEquals("keyboard_content_id", ((QuestionSticker) compose.stickers.visible.valueAt(0).type).getId());
    }

    @Test
    public void aKeyboardGifBecomesAGifStickerAfterItsSpinner() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        Uri gif = Uri.parse("content://com.example.keyboard/gif/2.gif");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // ImageIO writes a 90 by 60 indexed image as a GIF on the JVM, since Android's Bitmap
        // cannot compress to GIF.
        ImageIO.write(new BufferedImage(90, 60, BufferedImage.TYPE_BYTE_INDEXED), "gif", bytes);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(gif, new ByteArrayInputStream(bytes.toByteArray()));

        camera.captureView.findViewById(R.id.add_text_button).performClick();
        ConstrainedEditText text = (ConstrainedEditText) camera.captureView.findViewById(R.id.text_overlay_edit_text);
        text.onCreateInputConnection(new EditorInfo()).commitContent(
                new InputContentInfo(gif, new ClipDescription("gif", new String[] {"image/gif"})), 0, null);
        ViewGroup container = (ViewGroup) text.getParent();
        // The spinner is checked straight after commitContent, before the looper is idled, while
        // the GIF is still loading.
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof ProgressBar);

        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return compose.getStickers().size() == 1;
        });
        QuestionSticker sticker = (QuestionSticker) compose.stickers.visible.valueAt(0).type;
        // The id is the prefix followed by the URI's string form, so each distinct GIF gets its
        // own id.
        assertEquals("keyboard_content_gif__" + gif, sticker.getId());
        assertEquals(StickerType.GIF, sticker.type);
        // Width 90 matches the encoded GIF, which shows the sticker was sized from the decoded
        // picture.
        assertEquals(90, compose.getStickers().keySet().iterator().next().getIntrinsicWidth());
        assertFalse(container.getChildAt(container.getChildCount() - 1) instanceof ProgressBar);
    }
}
