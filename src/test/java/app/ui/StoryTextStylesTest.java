package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.ui.text.ConstrainedEditText;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Story text: the alignment button cycles left, center and right; the background button cycles none, solid and see-through. */
@RunWith(RobolectricTestRunner.class)
public class StoryTextStylesTest {
    @Test
    public void alignmentAndBackgroundButtonsCycleTheTextStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ConstrainedEditText text = new ConstrainedEditText(activity);
        text.setId(R.id.text_overlay_edit_text);
        ImageView alignButton = new ImageView(activity);
        alignButton.setId(R.id.precapture_text_alignment_button);
        ImageView backgroundButton = new ImageView(activity);
        backgroundButton.setId(R.id.postcapture_text_background_button);
        root.addView(text);
        root.addView(alignButton);
        root.addView(backgroundButton);
        activity.setContentView(root);
        text.setText("Hello story");
        TextAlignment[] told = new TextAlignment[1];
        TextAlignmentController alignment = new TextAlignmentController(root, R.id.text_overlay_edit_text, R.id.precapture_text_alignment_button,
                a -> told[0] = a);

        alignButton.performClick();
        assertEquals(TextAlignment.RIGHT, told[0]);
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(activity.getString(R.string.text_alignment_button_right_description), alignButton.getContentDescription());
        alignButton.performClick();
        assertEquals(TextAlignment.LEFT, alignment.alignment);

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
