/*
 * Opens the thread with ava.lind from the inbox and checks that its social context banner names
 * her as not followed. The banner's action opens a dialog list whose first option moves the thread
 * to Other. Choosing it must close the modal and send the move request for that thread id. The
 * stored thread must then be marked pending.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A conversation with someone who doesn't follow the viewer shows who they are; its options move it to Other, which closes it. */
@RunWith(RobolectricTestRunner.class)
public class MessageRequestBannerTest extends BackendTestSupport {
    @Test
    public void theBannerMovesTheConversationToOther() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        DirectInboxTest.rowNamed(inbox, "ava.lind").performClick();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(inbox.getActivity()).getNextStartedActivity()).setup().get();
        DirectThreadFragment thread = (DirectThreadFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // Waits for the thread to be loaded and for its refresh to end before the banner's
        // visibility is read.
        waitFor(() -> thread.thread != null && !thread.refreshing);
        View banner = thread.getView().findViewById(R.id.social_context_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(modal.getString(R.string.direct_social_context_not_following, "ava.lind"),
                ((TextView) banner.findViewById(R.id.social_context_text)).getText().toString());

        banner.findViewById(R.id.social_context_action).performClick();
        // dialogList pulls the option list out of the latest dialog's decor view.
        android.widget.ListView options = DirectInboxTest.dialogList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(modal.getString(R.string.direct_valued_request_option_move_to_other), options.getAdapter().getItem(0).toString());
        // performItemClick with a null view at position 0 runs the list's item listener for the
        // first option, as a tap would.
        options.performItemClick(null, 0, 0);
        waitFor(modal::isFinishing);
        assertTrue(this.backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/340282366841710300949128114477310087/move/"));
        assertTrue(ThreadStore.getInstance(thread.session).getThread("340282366841710300949128114477310087").isPending());
    }
}
