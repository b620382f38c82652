package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import app.stub.BackendStandIn;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An inbox row's call button starts the thread's call, joins the call a thread already has, and refuses a second call elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallStarterTest {
    private static final String AVA_THREAD = "340282366841710300949128114477310087";
    private static final String HIKE_THREAD = "340282366841710300949128114477310088";

    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @After
    public void hangUp() {
        LastSharedTarget.INSTANCE.endCall();
    }

    @Test
    public void theInboxCallButtonStartsJoinsAndRefusesASecondCall() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        UserSession session = inbox.userSession;
        Context context = inbox.getContext();
        DirectInboxTest.rowNamed(inbox, "ava.lind").findViewById(R.id.row_inbox_video_call_button).performClick();
        assertEquals(AVA_THREAD, LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, context));
        assertEquals("ava.lind", LastSharedTarget.INSTANCE.audience.C);
        assertEquals(java.util.Collections.singletonList("2"), LastSharedTarget.INSTANCE.audience.B);

        DirectInboxTest.rowNamed(inbox, "Weekend hike").findViewById(R.id.row_inbox_video_call_button).performClick();
        assertTrue(HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                context.getString(R.string.videocall_create_call_during_call_error_title)) instanceof TextView);
        assertEquals(AVA_THREAD, LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, context));

        // A thread with a call going on is joined, whatever call the user was on.
        for (Object item : ((InboxAdapter) inbox.inboxController.inboxAdapter).items) {
            if (HIKE_THREAD.equals(((DirectItem) item).getThreadId())) {
                ((DirectItem) item).callServerInfo = "server-7";
            }
        }
        DirectInboxTest.rowNamed(inbox, "Weekend hike").findViewById(R.id.row_inbox_video_call_button).performClick();
        assertEquals(HIKE_THREAD, LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, context));
        assertEquals("server-7", LastSharedTarget.INSTANCE.call.serverInfo);
        assertTrue(LastSharedTarget.INSTANCE.audience.F);

        LastSharedTarget.INSTANCE.endCall();
        assertNull(LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, context));
    }
}
