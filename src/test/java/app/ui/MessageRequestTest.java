package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A message request's thread shows who asks, with accept and delete: accepting approves it; deleting asks first, then declines it and leaves. */
@RunWith(RobolectricTestRunner.class)
public class MessageRequestTest extends BackendTestSupport {
    private static final String REQUEST = "340282366841710300949128114477310091";

    private static DirectThreadFragment openRequest() throws InterruptedException {
        MainActivity main = startApp();
        Bundle arguments = new Bundle();
        arguments.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID", REQUEST);
        new ModalLauncher(ModalActivity.class, "direct", arguments, main, main.session.userId).launch(main);
        DirectThreadFragment thread = (DirectThreadFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> thread.pendingSheet.state.content.rootView.getVisibility() == View.VISIBLE);
        return thread;
    }

    @Test
    public void acceptingARequestApprovesItAndDeletingOneDeclinesIt() throws Exception {
        DirectThreadFragment thread = openRequest();
        assertEquals("sam.rivers wants to send you a message.", thread.pendingSheet.state.content.titleView.getText().toString());
        thread.getView().findViewById(R.id.direct_pending_request_accept).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/" + REQUEST + "/approve/"));
        waitFor(() -> thread.pendingSheet.state.content.rootView.getVisibility() == View.GONE);

        DirectThreadFragment other = openRequest();
        other.getView().findViewById(R.id.direct_pending_request_decline).performClick();
        assertFalse(this.backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/" + REQUEST + "/decline/"));
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), other.getString(R.string.direct_permissions_choice_decline)).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/" + REQUEST + "/decline/"));
        waitFor(() -> other.getActivity().isFinishing());
        assertTrue(other.pendingSheet.state.pending);
    }
}
