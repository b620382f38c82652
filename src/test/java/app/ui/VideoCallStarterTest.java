package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A thread's call button starts a call, joins the call a thread already has, and refuses a second call elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallStarterTest {
    @After
    public void hangUp() {
        LastSharedTarget.INSTANCE.endCall();
    }

    @Test
    public void startsJoinsAndRefusesASecondCall() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserSession session = activity.session;
        DirectItem amy = thread("t1", new User("2", "amy"));
        VideoCallStarter.startCall(activity, session, amy, "t1", () -> "direct_thread", "direct_thread");
        assertTrue(LastSharedTarget.INSTANCE.isInCall(session, activity));
        assertEquals("t1", LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, activity));
        assertEquals("amy", LastSharedTarget.INSTANCE.audience.C);
        assertEquals(java.util.Collections.singletonList("2"), LastSharedTarget.INSTANCE.audience.B);

        DirectItem group = thread("t2", new User("3", "bo"), new User("4", "cy"));
        VideoCallStarter.startCall(activity, session, group, "t2", () -> "direct_thread", "direct_thread");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.videocall_create_call_during_call_error_title)) instanceof TextView);
        assertEquals("t1", LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, activity));

        // A thread with a call going on is joined, whatever call the user was on.
        group.callServerInfo = "server-7";
        VideoCallStarter.startCall(activity, session, group, "t2", () -> "direct_thread", "direct_thread");
        assertEquals("t2", LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, activity));
        assertEquals("server-7", LastSharedTarget.INSTANCE.call.serverInfo);
        assertTrue(LastSharedTarget.INSTANCE.audience.F);

        LastSharedTarget.INSTANCE.endCall();
        assertNull(LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, activity));
    }

    private static DirectItem thread(String id, User... users) {
        DirectItem thread = new DirectItem();
        thread.threadId = id;
        thread.targetId = id;
        for (User user : users) {
            thread.users.add(user);
        }
        return thread;
    }
}
