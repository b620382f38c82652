/*
 * Opens the "Weekend hike" direct thread, finds the story-mention row among the laid-out rows by
 * its holder class, and checks its add-to-story button and the tip shown over it. The tip is read
 * as the application's latest popup window, so it must be the last popup shown when the assertions
 * run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A story that mentions the viewer offers to add it to their story, and a tip over that button says what it adds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ReshareTooltipTest extends BackendTestSupport {
    @Test
    public void mentionsAddToStoryButtonShowsItsTip() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        View mention = DirectReelShareTest.rowsOf(DirectReelShareTest.laidOut(thread)).get(ReelShareViewHolder.class);
        // Idling the main looper runs posted work, so the button and the tip are shown before they
        // are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The button lives in the holder's view stub; the holder is found through the RecyclerView
        // from the mention row.
        TextView button = (TextView) ((ReelShareViewHolder) thread.messageList.recyclerView.getChildViewHolder(mention)).ctaStub.getView();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Add this to your story", button.getText().toString());

        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals("Tap to add this photo to your story", ((TextView) tip.getContentView()).getText().toString());
    }
}
