package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A message request, opened from the inbox's requests, shows who asks, with accept and delete: deleting asks first, then declines it and leaves; accepting approves it. */
@RunWith(RobolectricTestRunner.class)
public class MessageRequestTest extends BackendTestSupport {
    /**
     * Thread id of the request both tests act on, used to build the expected decline and approve
     * paths.
     */
    private static final String REQUEST = "340282366841710300949128114477310091";

    /** The inbox's request count lists the requests; a tap on sam.rivers's opens its thread. */
    private static DirectThreadFragment openRequest() throws Exception {
        DirectPendingInboxFragment requests = MessageRequestsListTest.openRequests();
        ListView list = requests.getView().findViewById(R.id.direct_pending_inbox_list);
        // The list holds one request, so position 0 is sam.rivers's. Its freshly bound row is
        // clicked to start the thread's modal.
        list.getAdapter().getView(0, null, list).performClick();
        DirectThreadFragment thread = (DirectThreadFragment) openedModal(requests.getActivity()).getSupportFragmentManager().getFragments().get(0);
        // The sheet's root becomes visible only once the thread is bound, so this is the signal to
        // go on.
        waitFor(() -> thread.pendingSheet.state.content.rootView.getVisibility() == View.VISIBLE);
        return thread;
    }

    @Test
    public void deletingARequestAsksFirstThenDeclinesIt() throws Exception {
        DirectThreadFragment thread = openRequest();
        assertEquals("sam.rivers wants to send you a message.", thread.pendingSheet.state.content.titleView.getText().toString());
        thread.getView().findViewById(R.id.direct_pending_request_decline).performClick();
        // Before confirmation no decline request has been sent. Only the dialog's decline choice
        // sends it.
        assertFalse(this.backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/" + REQUEST + "/decline/"));
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), thread.getString(R.string.direct_permissions_choice_decline)).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/" + REQUEST + "/decline/"));
        waitFor(() -> thread.getActivity().isFinishing());
        // The sheet's pending flag is still set after the decline has been sent and the activity
        // is finishing.
        assertTrue(thread.pendingSheet.state.pending);
    }

    @Test
    public void acceptingARequestApprovesIt() throws Exception {
        DirectThreadFragment other = openRequest();
        other.getView().findViewById(R.id.direct_pending_request_accept).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/" + REQUEST + "/approve/"));
        // After the approve request, the sheet's root view goes to GONE, which is what the test
        // waits for.
        waitFor(() -> other.pendingSheet.state.content.rootView.getVisibility() == View.GONE);
    }
}
