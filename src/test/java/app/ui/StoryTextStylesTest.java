package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

import info.greensoft.igplus.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story text: the camera's text alignment button moves the text to the next alignment; in review, the text tool's background button cycles none, solid and see-through, and back puts the text on the story; a colour picked in the tool's palette colours the text, and text typed with none picked takes the tool's colour. */
@RunWith(RobolectricTestRunner.class)
public class StoryTextStylesTest extends BackendTestSupport {
    @Test
    public void alignmentAndBackgroundButtonsCycleTheTextStyle() {
        // The camera's text mode: its alignment button moves the typed text to the next alignment.
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(BackendTestSupport.startApp());
        View root = page.getView();
        ViewGroup picker = (ViewGroup) root.findViewById(R.id.capture_format_picker_container);
        for (int i = 0; i < picker.getChildCount(); i++) {
            if ("Type".equals(((TextView) picker.getChildAt(i)).getText().toString())) {
                picker.getChildAt(i).performClick();
            }
        }
        TextAlignmentController alignment = page.cameraController.captureSession.textOverlay.alignmentController;
        EditText typed = (EditText) root.findViewById(R.id.text_to_cam_edit_text);
        typed.setText("Hello story");
        TextAlignment next = TextAlignment.values()[(alignment.alignment.ordinal() + 1) % 3];
        root.findViewById(R.id.precapture_text_alignment_button).performClick();
        assertEquals(next, alignment.alignment);
        assertEquals(next.gravity(), typed.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // Sent to review, the editor's text button opens the text tool, whose background button cycles the text's background, solid in the text's colour.
        root.findViewById(R.id.text_to_cam_send_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraController camera = page.cameraController;
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        camera.captureView.findViewById(R.id.add_text_button).performClick();
        EditText text = (EditText) camera.captureView.findViewById(R.id.text_overlay_edit_text);
        assertTrue(text.isShown());
        text.setText("Caption");
        ImageView backgroundButton = (ImageView) camera.captureView.findViewById(R.id.postcapture_text_background_button);
        assertTrue(backgroundButton.isShown());
        backgroundButton.performClick();
        TextBackgroundSpan solid = SpanHelper.findSpan(text.getText(), TextBackgroundSpan.class);
        assertTrue(!solid.paths.isEmpty());
        assertEquals(compose.colour, solid.color);
        backgroundButton.performClick();
        assertTrue(SpanHelper.findSpan(text.getText(), TextBackgroundSpan.class).frosted);
        assertEquals(page.getString(R.string.text_background_button_frost_description), backgroundButton.getContentDescription());

        // Back closes the tool and the text goes on the story as a sticker.
        int stickers = compose.container.getDrawableCount();
        page.getActivity().onBackPressed();
        assertTrue(!text.isShown());
        assertEquals(CaptureStage.POST_CAPTURE, camera.captureModeState.value);
        assertEquals(stickers + 1, compose.container.getDrawableCount());
    }

    @Test
    public void aColourPickedInTheTextToolColoursTheText() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        BackendTestSupport.fingerTap(camera.captureView.findViewById(R.id.add_text_button));
        ((EditText) camera.captureView.findViewById(R.id.text_overlay_edit_text)).setText("Caption");
        ReboundViewPager palette = camera.captureSession.cameraModeController.palettePager;
        assertTrue(palette.isShown());
        // A finger on each swatch picks its colour.
        List<?> colours = (List<?>) palette.adapter.getItem(0);
        int[] at = new int[2];
        palette.getLocationInWindow(at);
        for (int swatch = 0; swatch < colours.size(); swatch++) {
            BackendTestSupport.fingerTap(palette.getRootView(), at[0] + palette.getWidth() * (swatch + 0.5f) / colours.size(), at[1] + palette.getHeight() / 2f);
            assertEquals(colours.get(swatch), compose.colour);
        }

        // Back puts the text on the story in that colour.
        ((Activity) camera.captureView.getContext()).onBackPressed();
        TextItem text = (TextItem) compose.getStickers().keySet().iterator().next();
        assertEquals(colours.get(colours.size() - 1), text.textPaint.getColor());
        assertTrue(!palette.isShown());
    }

    @Test
    public void textTypedWithNoColourPickedTakesTheToolsColour() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        camera.captureView.findViewById(R.id.add_text_button).performClick();
        ((EditText) camera.captureView.findViewById(R.id.text_overlay_edit_text)).setText("Caption");
        ((Activity) camera.captureView.getContext()).onBackPressed();
        TextItem text = (TextItem) compose.getStickers().keySet().iterator().next();
        assertEquals(0xFFFFFFFF, compose.colour);
        assertEquals(compose.colour, text.textPaint.getColor());
    }
}
