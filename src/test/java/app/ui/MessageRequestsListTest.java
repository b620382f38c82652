/*
 * Covers the message requests list reached from the inbox header's request count. The test checks
 * the count label and the one listed request, and that a tap on it starts the direct fragment with
 * its thread id. Delete All, once confirmed, must send decline_all, close the modal and empty the
 * store. The count must be hidden after the inbox pauses and resumes. The openRequests helpers are
 * also the entry point MessageRequestTest uses.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The inbox header counts the message requests and opens them: a tap on one opens its thread; Delete All declines them all once confirmed, and the count goes. */
@RunWith(RobolectricTestRunner.class)
public class MessageRequestsListTest extends BackendTestSupport {
    @Test
    public void theRequestCountListsRequestsThatOpenOrAreAllDeclined() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        DirectPendingInboxFragment requests = openRequests(inbox);
        // 1 REQUEST is the header label for the single pending thread.
        assertEquals("1 REQUEST", requestCount(inbox).getText().toString());
        ModalActivity modal = (ModalActivity) requests.getActivity();
        ListView list = requests.getView().findViewById(R.id.direct_pending_inbox_list);
        assertEquals(1, list.getAdapter().getCount());
        View request = list.getAdapter().getView(0, null, list);
        assertEquals("sam.rivers", ((TextView) request.findViewById(R.id.row_inbox_username)).getText().toString());

        request.performClick();
        // The row's click starts a modal whose fragment name is direct and whose arguments carry
        // the request's thread id.
        Intent thread = shadowOf(modal).getNextStartedActivity();
        assertEquals("direct", thread.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("340282366841710300949128114477310091",
                thread.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID"));

        requests.getView().findViewById(R.id.direct_pending_inbox_decline_all).performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), requests.getString(R.string.direct_permissions_choice_decline_all)).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/decline_all/"));
        waitFor(() -> modal.isFinishing());
        assertTrue(requests.threadStore.getThreads(true, ThreadCategory.ALL).isEmpty());
        // Pausing and resuming the inbox makes it rebind its list. Idling lets that finish before
        // the header is read again, and the count must then be hidden.
        inbox.onPause();
        inbox.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, requestCount(inbox).getVisibility());
    }

    /** The home feed's direct button opens the inbox; its header's request count opens the message requests. */
    static DirectPendingInboxFragment openRequests() throws Exception {
        return openRequests(DirectInboxTest.openInbox());
    }

    static DirectPendingInboxFragment openRequests(DirectInboxFragment inbox) throws Exception {
        // The count can only be clicked once the store reports threads for getThreads(true, ALL),
        // so this waits until that list is non-empty.
        waitFor(() -> !inbox.inboxController.threadStore.getThreads(true, ThreadCategory.ALL).isEmpty());
        requestCount(inbox).performClick();
        return (DirectPendingInboxFragment) openedModal(inbox.getActivity()).getSupportFragmentManager().getFragments().get(0);
    }

    /** The inbox header's request count, as its list binds it now. */
    private static TextView requestCount(DirectInboxFragment inbox) {
        // The header is one of the list's rows, so each position is bound in turn until one holds
        // header_action_button. If none does, header stays null and the method returns null.
        ListView threads = ((ThreadListViewList) inbox.inboxController.threadListView).listView;
        View header = null;
        for (int i = 0; i < threads.getAdapter().getCount() && header == null; i++) {
            header = threads.getAdapter().getView(i, null, threads).findViewById(R.id.header_action_button);
        }
        return (TextView) header;
    }
}
