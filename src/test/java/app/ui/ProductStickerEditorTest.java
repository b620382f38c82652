package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalnera.model.shopping.Product;
import com.dalnera.ui.widget.drawing.ColourPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The product sticker editor over a photo just taken: the product's name in capitals, coloured from the palette, becomes a sticker when the keyboard closes. */
@RunWith(RobolectricTestRunner.class)
public class ProductStickerEditorTest extends BackendTestSupport {
    @Test
    public void theProductsTextInThePickedColourBecomesAStickerWhenTheKeyboardCloses() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        ProductStickerEditorController editor = compose.productEditor;
        Product product = new Product();
        product.name = "Blue shoes";

        // The sticker tray's pick of a product (the tray, part 17, is not in the build yet).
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
        int colour = swatches.get(2);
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
