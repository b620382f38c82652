/*
 * Checks the coach-mark tutorial laid over the nametag screen on its first opening, reading its
 * state straight from the controller's fields. Each tap on the overlay advances one step, and
 * assertStep checks the message, the "n of 3" counter and which of the mode and scan views is
 * showing. After the last tap the overlay gets time to fade, and a second opening from the same
 * intent must build no coach marks at all, which is how showing it once is checked.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.arlink.fragment.NametagFragment;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The nametag screen's first opening walks through its three steps, one a tap; it fades away after the last and isn't shown again. */
@RunWith(RobolectricTestRunner.class)
public class NametagTutorialTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theScanTutorialStepsThroughItsThreeStepsOnce() throws Exception {
        // Set before any activity is built, as in the other nametag tests.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        Intent opened = NametagShareTest.tapExploreNametagButton();
        NametagFragment nametag = open(opened);
        CoachMarkController coachMarks = nametag.controller.coachMarks;
        assertEquals(View.VISIBLE, coachMarks.overlay.getVisibility());
        assertEquals(1.0f, coachMarks.overlay.getAlpha(), 0.0f);
        View card = nametag.controller.mRootView.findViewById(R.id.card_view);
        // The highlight bitmap is sized from the card view, so the card must be laid out once
        // setup and idling are done.
        assertEquals(card.getWidth(), coachMarks.overlay.highlightBitmap.getWidth());
        // Step one shows the scan view and hides the mode view; assertStep takes the mode view's
        // visibility and expects the scan view's to be its opposite.
        assertStep(coachMarks, R.string.tutorial_step_card, "1 of 3", View.GONE);

        coachMarks.overlay.performClick();
        assertStep(coachMarks, R.string.tutorial_step_mode, "2 of 3", View.VISIBLE);
        coachMarks.overlay.performClick();
        assertStep(coachMarks, R.string.tutorial_step_scan, "3 of 3", View.GONE);

        coachMarks.overlay.performClick();
        // Two seconds of idling lets the fade-out run to its end before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, coachMarks.overlay.getVisibility());
        // The same intent opened again gives null coach marks, so the tutorial's seen state
        // outlived the first screen.
        assertNull(open(opened).controller.coachMarks);
    }

    private static NametagFragment open(Intent opened) {
        ModalActivity modal = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get();
        // Idling lets delayed startup work posted to the main looper run before the fragment is
        // handed back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (NametagFragment) modal.getSupportFragmentManager().getFragments().get(0);
    }

    private static void assertStep(CoachMarkController coachMarks, int text, String progress, int modeVisibility) {
        assertEquals(coachMarks.root.getResources().getString(text), coachMarks.messageText.getText().toString());
        assertEquals(progress, coachMarks.progressText.getText().toString());
        assertEquals(modeVisibility, coachMarks.modeView.getVisibility());
        // Exactly one of the two views shows: a VISIBLE mode view means a GONE scan view, and GONE
        // means VISIBLE.
        assertEquals(modeVisibility == View.VISIBLE ? View.GONE : View.VISIBLE, coachMarks.scanView.getVisibility());
    }
}
