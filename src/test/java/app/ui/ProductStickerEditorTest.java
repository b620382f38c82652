package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.ui.widget.drawing.ColourPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import info.greensoft.igplus.R;

import java.util.List;

/** The product sticker editor over a photo just taken, on the product picked in the search that the tray's product sticker opens: its name in capitals, coloured from the palette or with the eyedropper, becomes a sticker when the keyboard closes. */
@RunWith(RobolectricTestRunner.class)
public class ProductStickerEditorTest extends BackendTestSupport {
    @Test
    public void theProductsTextInThePickedColourBecomesAStickerWhenTheKeyboardCloses() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        ProductStickerEditorController editor = compose.productEditor;

        // The tray's product sticker opens the product search over the camera; the product tapped there comes back to it.
        StickerTrayTest.tapSticker(StickerTrayTest.openTray(camera), QuestionSticker.PRODUCT);
        Activity host = camera.config.fragment.getActivity();
        Intent search = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity searchScreen = Robolectric.buildActivity(TransparentModalActivity.class, search).setup().get();
        ProductTagSearchFragment results = (ProductTagSearchFragment) ((FragmentActivity) searchScreen).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return results.model.adapter.products.size() == 2;
        });
        View row = results.model.adapter.getView(0, null, results.listView);
        assertEquals("Linen tote", ((TextView) row.findViewById(R.id.product_name)).getText().toString());
        row.performClick();
        shadowOf(host).receiveResult(search, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());

        assertEquals(ComposeStateValue.EDITING_PRODUCT, compose.composeState);
        assertEquals("LINEN TOTE", editor.editText.getText().toString());
        // What the user types comes in capitals.
        shadowOf(Looper.getMainLooper()).idle();
        editor.editText.append(" in natural linen");
        assertEquals("LINEN TOTE IN NATURAL LINEN", editor.editText.getText().toString());
        // Too wide for the screen at its full size, the text is shrunk to fit.
        assertTrue(editor.editText.getTextSize() < editor.maxTextSize);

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
        assertEquals("LINEN TOTE IN NATURAL LINEN", sticker.text.toString());
        assertEquals(colour, sticker.textPaint.getColor());
    }
}
