package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.ui.text.ConstrainedEditText;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Story text: the camera's text alignment button moves the text to the next alignment; the background button cycles none, solid and see-through. */
@RunWith(RobolectricTestRunner.class)
public class StoryTextStylesTest extends BackendTestSupport {
    @Test
    public void alignmentAndBackgroundButtonsCycleTheTextStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ConstrainedEditText text = new ConstrainedEditText(activity);
        text.setId(R.id.text_overlay_edit_text);
        ImageView backgroundButton = new ImageView(activity);
        backgroundButton.setId(R.id.postcapture_text_background_button);
        root.addView(text);
        root.addView(backgroundButton);
        activity.setContentView(root);
        text.setText("Hello story");
        // The camera's text mode: its alignment button moves the typed text to the next alignment.
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(BackendTestSupport.startApp());
        ViewGroup picker = (ViewGroup) page.getView().findViewById(R.id.capture_format_picker_container);
        for (int i = 0; i < picker.getChildCount(); i++) {
            if ("Type".equals(((TextView) picker.getChildAt(i)).getText().toString())) {
                picker.getChildAt(i).performClick();
            }
        }
        TextAlignmentController alignment = page.cameraController.captureSession.textOverlay.alignmentController;
        EditText typed = (EditText) page.getView().findViewById(R.id.text_to_cam_edit_text);
        typed.setText("Hello story");
        TextAlignment next = TextAlignment.values()[(alignment.alignment.ordinal() + 1) % 3];
        page.getView().findViewById(R.id.precapture_text_alignment_button).performClick();
        assertEquals(next, alignment.alignment);
        assertEquals(next.gravity(), typed.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        TextBackgroundController background = new TextBackgroundController(root, 0x40000000, 2f, 1f, 4f);
        background.currentColour = 0xFF3897F0;
        background.setBackground(TextBackground.OFF, false);
        backgroundButton.performClick();
        TextBackgroundSpan solid = SpanHelper.findSpan(text.getText(), TextBackgroundSpan.class);
        assertEquals(0xFF3897F0, solid.color);
        assertTrue(!solid.paths.isEmpty());
        backgroundButton.performClick();
        assertEquals(TextBackground.FROST, background.background);
        assertTrue(SpanHelper.findSpan(text.getText(), TextBackgroundSpan.class).frosted);
        assertEquals(activity.getString(R.string.text_background_button_frost_description), backgroundButton.getContentDescription());
    }
}
