/*
 * Opens the camera through helpers from other capture tests, switches to the typing format and
 * checks that the Neon text format lays a glow span over the typed text. Formats are stepped
 * through by long presses on the format button, capped at five so a missing Neon ends in a failed
 * assert rather than a loop.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's text mode: long presses on the format button step to the Neon format, whose text glows (NeonStyleProvider). */
@RunWith(RobolectricTestRunner.class)
public class NeonTextStyleTest extends BackendTestSupport {
    @Test
    public void theNeonFormatDrawsTheTextGlowing() {
        CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        BoomerangCaptureTest.pickFormat(camera, "Type");
        EditText typed = (EditText) camera.captureView.findViewById(R.id.text_to_cam_edit_text);
        typed.setText("Hello");
        // No expressive style span exists before a style is chosen, so the span found later is
        // Neon's own.
        assertNull(SpanHelper.findSpan(typed.getText(), ExpressiveTextStyleSpan.class));

        View formatButton = camera.captureView.findViewById(R.id.precapture_text_format_button);
        TextView label = (TextView) formatButton.findViewById(R.id.text_format_label);
        // Stops as soon as the label reads Neon; if five presses never reach it, the next assert
        // fails.
        for (int i = 0; i < 5 && !"Neon".equals(label.getText().toString()); i++) {
            formatButton.performLongClick();
        }
        assertEquals("Neon", label.getText().toString());
        // Text added after the switch must be covered too, which the span-end check against the
        // full length proves.
        typed.append(" neon");

        // White text glows: drawn light grey (0.95 brightness) with a grey shadow (0.8) round it.
        ExpressiveTextStyleSpan glow = SpanHelper.findSpan(typed.getText(), ExpressiveTextStyleSpan.class);
        TextPaint paint = new TextPaint();
        // Applying the span to a fresh paint shows the colour it sets.
        glow.updateDrawState(paint);
        assertEquals(0xFFF2F2F2, paint.getColor());
        assertEquals(0xFFCCCCCC, glow.style.shadow.flags);
        assertEquals(typed.length(), typed.getText().getSpanEnd(glow));
    }
}
