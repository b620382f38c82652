package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalnera.model.shopping.Product;
import com.dalnera.ui.widget.drawing.ColourPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The product sticker editor over a photo just taken: the product's name in capitals, coloured from the palette or with the eyedropper, becomes a sticker when the keyboard closes. */
@RunWith(RobolectricTestRunner.class)
public class ProductStickerEditorTest extends BackendTestSupport {
    @Test
    public void theProductsTextInThePickedColourBecomesAStickerWhenTheKeyboardCloses() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        ProductStickerEditorController editor = compose.productEditor;
        Product product = new Product();
        product.name = "Blue shoes";

        // The editor opens on a product the user picked, which StickerStateEvent carries; the tray has no product sticker and its
        // select path opens no product editor, and nothing in the build posts the event yet, so the test posts it.
        camera.editorState.post(new StickerStateEvent(product));
        assertEquals(ComposeStateValue.EDITING_PRODUCT, compose.composeState);
        assertEquals("BLUE SHOES", editor.editText.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        ColourPalette palette = (ColourPalette) editor.colourPalettePager.getChildAt(0);
        List<Integer> swatches = (List<Integer>) editor.paletteAdapter.getItem(0);
        float x = palette.getWidth() * 2.5f / swatches.size();
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals((int) swatches.get(2), editor.textColor);

        // The eyedropper's pick, as it lifts from the photo (its snapshot is one Robolectric can't take), colours it too.
        EyedropperController eyedropper = editor.stickerBitmapHolder;
        eyedropper.sampleBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        eyedropper.sampleBitmap.eraseColor(Color.RED);
        eyedropper.pickerImage = new ImageView(camera.captureView.getContext());
        EyedropperController.sampleColor(eyedropper);
        eyedropper.onTouch(eyedropper.pickerImage, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 1, 1, 0));
        int colour = Color.RED;
        assertEquals(colour, editor.textColor);

        camera.captureView.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(800));
        camera.captureView.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(0));

        assertEquals(CameraEvent.CAPTURE, camera.editorState.state);
        assertEquals(ComposeStateValue.AVAILABLE, compose.composeState);
        TextItem sticker = (TextItem) compose.getStickers().keySet().iterator().next();
        assertEquals("BLUE SHOES", sticker.text.toString());
        assertEquals(colour, sticker.textPaint.getColor());
    }
}
