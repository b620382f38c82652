package app.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.stub.BackendStandIn;

/** The first time the inbox opens, a tooltip tells of sending disappearing photos and videos; it shows once per account. */
@RunWith(RobolectricTestRunner.class)
public class ExpiringMediaHintTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theInboxShowsTheDisappearingMediaHintOnlyTheFirstTime() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        // Back to the loaded inbox (the hint waits while a load is pending).
        reopen(inbox);
        MediaRequestState hint = ReflectionHelpers.getField(inbox, "cameraTransitionHelper");
        assertTrue(UserPrefs.getInstance(inbox.userSession).preferences.getBoolean("seen_expiring_media_message_nux", false));
        assertTrue(hint.tooltip.isShowing());

        DirectInboxFragment again = DirectInboxTest.openInbox();
        reopen(again);
        assertNull(((MediaRequestState) ReflectionHelpers.getField(again, "cameraTransitionHelper")).tooltip);
    }

    private static void reopen(DirectInboxFragment inbox) {
        inbox.onPause();
        inbox.onResume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
