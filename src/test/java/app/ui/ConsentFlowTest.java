/*
 * Walks the consent flow, started by a deep link sent to the running main activity, through its
 * screens in one modal activity. Each screen is a fragment in that modal's main container. The
 * shown helper polls until the container holds the expected fragment type, idling the main looper
 * on each poll. Each test then taps that screen's button to move on. The first test then checks
 * the backend's sent log for the intro, age and review answers. The second checks that the
 * under-age answer, once confirmed, leads to the parental approval screen.
 */
package app.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** A consent link takes the user through the intro, the age, the terms and the review, each step answered by the backend, to agree. */
@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest extends BackendTestSupport {
    @Test
    public void aConsentLinkGoesFromTheIntroThroughAgeAndTermsToAgree() throws Exception {
        // The link goes through newIntent on an activity that is already set up, the way a link
        // opened while the app runs arrives.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://consent_flow?entry_point=activity_feed")));
        ModalActivity modal = openedModal(controller.get());

        GdprIntroFragment intro = shown(modal, GdprIntroFragment.class);
        // idle() always returns true, so it only runs the looper before the real check. The
        // intro's title fills in later, so next is tapped only once it shows.
        waitFor(() -> idle() && ((TextView) intro.getView().findViewById(R.id.content_title)).getText().toString().contains("Terms and Data Policy"));
        intro.getView().findViewById(R.id.next_button).performClick();

        AgeConfirmFragment age = shown(modal, AgeConfirmFragment.class);
        // The agree button stays disabled until one of the age answers is checked.
        assertTrue(!age.getView().findViewById(R.id.agree_button).isEnabled());
        ((RadioButton) age.getView().findViewById(R.id.over_age_button)).setChecked(true);
        age.getView().findViewById(R.id.agree_button).performClick();

        PolicyReviewFragment terms = shown(modal, PolicyReviewFragment.class);
        assertTrue(((TextView) terms.getView().findViewById(R.id.terms_of_use_link)).getText().toString().contains("Terms of Use"));
        terms.getView().findViewById(R.id.agree_button).performClick();

        ReviewAgreeFragment review = shown(modal, ReviewAgreeFragment.class);
        review.getView().findViewById(R.id.accept_button).performClick();
        waitFor(() -> idle() && modal.isFinishing());
        // The sent log's whole text is the message if this fails. Each expected entry must match
        // exactly, body fields and their order included.
        assertTrue(backend.standIn.sent.toString(), backend.standIn.sent.contains("POST consent/existing_user_flow current_screen_key=qp_intro&flow_id=consent_1&step=intro&intro=consent"));
        assertTrue(backend.standIn.sent.contains("POST consent/existing_user_flow current_screen_key=age_consent_three_button&flow_id=consent_1&step=age_three_button&age=consent"));
        assertTrue(backend.standIn.sent.contains("POST consent/existing_user_flow current_screen_key=review_and_agree&flow_id=consent_1&step=none&review=consent"));
    }

    @Test
    public void underThirteenIsConfirmedAndAsksForAParentsPermission() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // This link carries no entry point parameter.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://consent_flow")));
        ModalActivity modal = openedModal(controller.get());
        GdprIntroFragment intro = shown(modal, GdprIntroFragment.class);
        // Here the wait is on the intro's container turning visible, not on its title text.
        waitFor(() -> idle() && intro.getView().findViewById(R.id.container).getVisibility() == android.view.View.VISIBLE);
        intro.getView().findViewById(R.id.next_button).performClick();

        AgeConfirmFragment age = shown(modal, AgeConfirmFragment.class);
        ((RadioButton) age.getView().findViewById(R.id.under_age_button)).setChecked(true);
        age.getView().findViewById(R.id.agree_button).performClick();
        // The latest alert is the one the under-age choice opened; its positive button confirms
        // the answer.
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        ParentalApprovalFragment parent = shown(modal, ParentalApprovalFragment.class);
        // The confirmed age step is sent with the blocking answer rather than consent.
        assertTrue(backend.standIn.sent.toString(), backend.standIn.sent.contains("POST consent/existing_user_flow current_screen_key=age_consent_three_button&flow_id=consent_1&step=age_three_button&age=blocking"));
        parent.getView().findViewById(R.id.return_to_instagram_button).performClick();
        // The return button finishes the modal at once, so no wait is needed.
        assertTrue(modal.isFinishing());
    }

    /**
     * Always returns true, so it can lead a condition joined with && and run the main looper on
     * each poll before the real check.
     */
    private static boolean idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * Polls until the main container holds a fragment of the given type, then casts that fragment.
     * If another screen stays, the wait runs out and fails.
     */
    private static <T extends Fragment> T shown(ModalActivity modal, Class<T> type) throws InterruptedException {
        waitFor(() -> idle() && type.isInstance(modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main)));
        return type.cast(modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main));
    }
}
