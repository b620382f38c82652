/*
 * Opens the ad appeal in a ModalActivity launched from a bare Activity with a session made by
 * hand, not from MainActivity. The test then drives the action bar's primary button: off while the
 * reason is empty, on once a reason is typed, then off again after the tap. Finally it polls the
 * looper until the modal finishes.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import app.stub.BackendStandIn;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad appeal: the submit button waits for a reason, then sends the appeal (graphql/query/) and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AdsAppealTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void reasonEnablesSubmitAndTheAppealIsSent() throws Exception {
        // The launch only records the intent on this host, so the modal is built from that intent
        // below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession session = SessionFactory.create(host, new User("33", "advertiser"), null, false);
        Bundle arguments = new Bundle();
        // The fragment's argument keys are passed as plain strings.
        arguments.putString("AdsAppealFragment.BOOST_ID", "boost-9");
        arguments.putString("AdsAppealFragment.MEDIA_ID", "m9");
        new ModalLauncher(ModalActivity.class, AdsAppealFragment.class.getName(), arguments, host, session.getUserId()).launch(host);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ActionBarHelper bar = modal.getActionBarHelper();
        assertFalse(bar.primaryButton.isEnabled());
        ((EditText) modal.findViewById(R.id.appeal_reason)).setText("  The post follows the rules.  ");
        assertTrue(bar.primaryButton.isEnabled());
        bar.primaryButton.performClick();
        // Checked right after the tap, before the looper has run the request's callbacks.
        assertFalse(bar.primaryButton.isEnabled());
        // Polls for up to 30 s, idling the main looper so callbacks posted there run; the sleep
        // gives other threads time. If the deadline passes, the assertion below fails.
        long deadline = System.currentTimeMillis() + 30000;
        while (!modal.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(modal.isFinishing());
    }
}
