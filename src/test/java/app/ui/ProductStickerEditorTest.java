package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.widget.drawing.gl.GLDrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import info.greensoft.igplus.R;

import java.util.List;

/** The product sticker editor over a photo just taken, on the product picked in the search that the tray's product sticker opens: its name in capitals, coloured from the palette or with the eyedropper, becomes a sticker when the keyboard closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductStickerEditorTest extends BackendTestSupport {
    @Test
    public void theProductsTextInThePickedColourBecomesAStickerWhenTheKeyboardCloses() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        ProductStickerEditorController editor = compose.productEditor;
        // A stroke across the upper quarter of the photo, in the drawing palette's third colour.
        camera.captureView.findViewById(R.id.draw_button).performClick();
        GLDrawingView canvas = DrawingToolsPanel.getDrawingController(camera.captureSession.cameraModeController.drawingView).view;
        int lineY = canvas.getHeight() / 4;
        long t = SystemClock.uptimeMillis();
        ReboundViewPager drawingPalette = camera.captureSession.cameraModeController.palettePager;
        EyedropperTest.drawStroke(canvas, drawingPalette, lineY, t);
        camera.captureView.findViewById(R.id.done_button).performClick();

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
        editor.editText.append(" in linen");
        assertEquals("LINEN TOTE IN LINEN", editor.editText.getText().toString());
        // Too wide for the screen at its full size, the text is shrunk to fit.
        assertTrue(editor.editText.getTextSize() < editor.maxTextSize);

        EyedropperTest.tapSwatch(editor.colourPalettePager, 2, t);
        assertEquals((int) ((List<Integer>) editor.paletteAdapter.getItem(0)).get(2), editor.textColor);

        // The eyedropper's loupe, dragged from the middle onto the stroke, colours it too.
        camera.captureView.findViewById(R.id.eyedropper_color_picker_tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EyedropperTest.dragLoupe(editor.stickerBitmapHolder, lineY, t);
        int colour = (Integer) ((List<?>) drawingPalette.adapter.getItem(0)).get(2);
        assertEquals(colour, editor.textColor);

        camera.captureView.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(800));
        camera.captureView.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(0));

        assertEquals(CameraEvent.MEDIA_EDIT, camera.editorState.state);
        assertEquals(ComposeStateValue.AVAILABLE, compose.composeState);
        TextItem sticker = (TextItem) compose.getStickers().keySet().iterator().next();
        assertEquals("LINEN TOTE IN LINEN", sticker.text.toString());
        assertEquals(colour, sticker.textPaint.getColor());
    }
}
