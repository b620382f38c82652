/*
 * Builds an EmojiPickerPopup for the thumbs-up emoji over a 120-pixel cell in a bare activity,
 * then calls its touch listener directly. The test checks that a move over a tone only tracks, and
 * that lifting over it reports the variant. Before any touch, the strip's six tone views get blank
 * bitmaps and a fixed 600 by 40 layout, so each child has real bounds for the popup to hit-test
 * against.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The emoji variant popup (the sticker tray's emoji grid opens it: EmojiGridCellsTest): a press slides onto a skin tone and the release picks it. */
@RunWith(RobolectricTestRunner.class)
public class EmojiVariantPopupTest {
    @Test
    public void releasingOverAToneReportsThatVariant() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ConstrainedImageView cell = new ConstrainedImageView(activity);
        root.addView(cell, 120, 120);
        // Collects each emoji the popup's callback reports. Staying empty after the move shows
        // that moving alone picks nothing.
        List<EmojiUtil> picked = new ArrayList<>();
        String thumbsUp = new String(Character.toChars(0x1F44D));
        EmojiPickerPopup popup = new EmojiPickerPopup(cell, 40, new EmojiUtil(thumbsUp), (emoji, drawable) -> picked.add(emoji));
        assertEquals(6, popup.strip.getChildCount());
        for (int i = 0; i < popup.strip.getChildCount(); i++) {
            ((ImageView) popup.strip.getChildAt(i)).setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        }
        // The strip is measured and laid out by hand because nothing here lays it out. Without
        // this, every child's left edge stays 0.
        popup.strip.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        popup.strip.layout(0, 0, 600, 40);

        View mediumTone = popup.strip.getChildAt(3);
        // x is five pixels inside the fourth child's left edge and y is the middle of the 40-pixel
        // strip, so the point lies inside that tone.
        assertTrue(popup.onTouch(popup.strip, MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, mediumTone.getLeft() + 5, 20, 0)));
        assertTrue(picked.isEmpty());
        assertTrue(popup.onTouch(popup.strip, MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, mediumTone.getLeft() + 5, 20, 0)));
        assertEquals(thumbsUp + new String(Character.toChars(0x1F3FD)), picked.get(0).text);
    }
}
