/*
 * Opens a friend's story, taps its product sticker, and confirms the rejected-tag dialog's remove
 * action. It then waits for the removal request to reach the test backend. Time is advanced so
 * that any delayed follow-up runs before the recorded requests and toasts are checked.
 */
package app.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnera.reels.fragment.ReelViewerFragment;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A friend's story, opened from the home feed's tray: its product sticker whose tag was rejected offers to remove the tag, which goes to media/<id>/remove_product_tag/. */
@RunWith(RobolectricTestRunner.class)
public class ProductTagTest extends BackendTestSupport {
    @Test
    public void rejectedProductStickerRemovesTheTag() throws Exception {
        ReelViewerFragment viewer = openFriendsStory(startApp());
        tapSticker(viewer, ReelContextType.PRODUCT);

        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), viewer.getString(R.string.product_rejected_dialog_remove_tag)).performClick();
        // The request goes out asynchronously, so the recorded requests are polled until the
        // removal appears.
        waitFor(() -> this.backend.standIn.sent.toString().contains("remove_product_tag"));
        // Advancing the main looper by 500 ms runs delayed callbacks, so a late toast would be
        // caught by the last assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String sent = this.backend.standIn.sent.toString();
        // The media id and the product id "p7" must both appear; on failure the message prints
        // every request sent.
        assertTrue(sent, sent.contains("POST media/9101_101/remove_product_tag") && sent.contains("p7"));
        assertNull(ShadowToast.getLatestToast());
    }
}
