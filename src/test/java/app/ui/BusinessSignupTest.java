/*
 * Tests the settings entry into business sign-up, driving the app through Robolectric against the
 * backend object that BackendTestSupport-style helpers expose as `backend.standIn`, which records
 * each request in `sent` and each texted code in `textedCodes`. Most tests open the intro with
 * `openIntro`, then move step by step with `openContactStep` and `pickPage`. Each step is found
 * with `shown`, which reads whatever fragment fills the modal's main container. Asynchronous steps
 * are awaited with `waitFor`, and main-looper idling lets posted work, such as pending fragment
 * transactions, run before the next lookup.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;
import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings, Sign Up for a Business Account: the registration intro's cards; converting the existing account starts the conversion flow, and Sign Up takes a checked email (or a phone with its texted code) through the page step to the username step, which makes the account. */
@RunWith(RobolectricTestRunner.class)
public class BusinessSignupTest extends SettingsTestSupport {
    /**
     * JUnit runs this after every test here, including the one that opens settings without logging
     * in through `openIntro`.
     */
    @After
    public void logOutTheShop() {
        LoginTest.logOutOthers();
    }

    /** Settings' business sign-up row, tapped: the registration intro it opens. */
    BusinessRegistrationSplashFragment openIntro() throws Exception {
        // An account whose business flag the backend sets, logged in from settings' Add account.
        MainActivity shop = LoginTest.logInAs(this, "new.shop", "opening.soon").get();
        // `openSettings` is given the logged-in activity and the settings fragment's class name,
        // and the result is cast, so a different fragment there fails with a ClassCastException.
        UserOptionsFragment settings = (UserOptionsFragment) openSettings(shop, "app.ui.UserOptionsFragment");
        row(settings.getListView(), settings.getString(R.string.gdpr_business_signup_option_title)).performClick();
        // The settings fragment is hosted in a ModalActivity, and the intro opens in that same
        // activity's container.
        ModalActivity modal = (ModalActivity) settings.getActivity();
        // Runs tasks the row click posted to the main looper, so the intro is in the container
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        BusinessRegistrationSplashFragment intro = (BusinessRegistrationSplashFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        return intro;
    }

    @Test
    public void theIntroShowsItsCardsAndConvertsTheExistingAccount() throws Exception {
        BusinessRegistrationSplashFragment intro = openIntro();
        ModalActivity modal = (ModalActivity) intro.getActivity();
        // The intro's pager holds three cards.
        assertEquals(3, intro.viewPager.getPageCount());

        // The button is matched by its label, searched only inside the intro's nav bar.
        HashtagFollowButtonTest.withText(intro.getView().findViewById(R.id.business_sign_up_nav_bar), "Convert Existing Account").performClick();
        // `getNextStartedActivity` hands back, and removes, the earliest intent the modal started
        // that has not yet been read.
        Intent conversion = shadowOf(modal).getNextStartedActivity();
        assertEquals(BusinessConversionActivity.class.getName(), conversion.getComponent().getClassName());
        // Both conversion paths in this class tag the intent with the same entry point, "setting".
        assertEquals("setting", conversion.getStringExtra("entry_point"));
    }

    @Test
    public void settingsSwitchToBusinessStartsTheConversionFlow() throws Exception {
        // Uses the no-argument `openSettings`, so no business account is logged in for this path.
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_switch_to_business_account)).performClick();
        Intent conversion = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(BusinessConversionActivity.class.getName(), conversion.getComponent().getClassName());
        assertEquals("setting", conversion.getStringExtra("entry_point"));
    }

    /** Sign Up on the intro: the contact point step. */
    static ContactPointTriageFragment openContactStep(BusinessRegistrationSplashFragment intro) {
        // Idling after the click lets the contact step's fragment transaction run before `shown`
        // reads the container.
        HashtagFollowButtonTest.withText(intro.getView().findViewById(R.id.business_sign_up_nav_bar), "Sign Up").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ContactPointTriageFragment) shown(intro.getActivity());
    }

    /**
     * Returns null when the container is empty; callers cast it or check it with instanceof.
     */
    static android.support.v4.app.Fragment shown(android.support.v4.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** The page step's first page picked, then Next: the username step. */
    static BusinessEditUsernameFragment pickPage(ModalActivity modal) throws InterruptedException {
        // Each wait covers a step that moves on only after a backend reply, so the next screen
        // isn't there straight after the click.
        waitFor(() -> shown(modal) instanceof BusinessPageListFragment);
        BusinessPageListFragment pages = (BusinessPageListFragment) shown(modal);
        // The page list fills from the backend, so the test waits until the row with that label
        // exists in its view.
        waitFor(() -> pages.getView() != null && HashtagFollowButtonTest.withText(pages.getView(), "Corner Bakery") != null);
        BusinessConversionTest.pageRow(pages.getView(), "Corner Bakery").performClick();
        HashtagFollowButtonTest.withText(pages.getView().findViewById(R.id.navigation_bar), "Next").performClick();
        // A fragment can be in the container before its view is created, so the wait also needs a
        // non-null view before the username fields are used.
        waitFor(() -> shown(modal) instanceof BusinessEditUsernameFragment && ((BusinessEditUsernameFragment) shown(modal)).getView() != null);
        return (BusinessEditUsernameFragment) shown(modal);
    }

    @Test
    public void signUpMakesTheBusinessAccountFromAnEmailAndAPage() throws Exception {
        ContactPointTriageFragment contact = openContactStep(openIntro());
        ModalActivity modal = (ModalActivity) contact.getActivity();
        // The email tab is the one shown first.
        assertTrue(contact.emailField.isShown());
        assertFalse(contact.phoneField.isShown());

        contact.emailField.setText("shop@example.com");
        contact.emailTabController.nextButton.performClick();
        BusinessEditUsernameFragment username = pickPage(modal);
        // Request bodies are form-encoded, so the "@" of the email appears as "%40".
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST users/check_email ") && sent.contains("email=shop%40example.com")));

        // A name another account has is refused under the field as it is typed; a free one makes the account, which the app opens as.
        username.usernameEdit.setText("amy");
        // No Done tap comes before this: the refusal appears from the text change alone, after an
        // asynchronous check.
        waitFor(() -> username.inlineError.isShown());
        assertEquals("This username isn't available. Please try another.", username.inlineError.getText().toString());
        username.usernameEdit.setText("corner.bakery");
        username.doneButton.performClick();
        // Either outcome ends the wait. Reading the next started activity here also consumes it.
        waitFor(() -> shadowOf(modal).getNextStartedActivity() != null || modal.isFinishing());
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST accounts/create_business ")
                && sent.contains("username=corner.bakery") && sent.contains("email=shop%40example.com")));
        // The session whose user id is "1001" carries the username chosen on the last step.
        assertEquals("corner.bakery", SessionFactory.getSessions().stream().filter(session -> "1001".equals(session.userId)).findFirst().get().getUser().getUsername());
        assertTrue(modal.isFinishing());
    }

    @Test
    public void aPhoneIsSignedUpWithTheCodeItWasTexted() throws Exception {
        ContactPointTriageFragment contact = openContactStep(openIntro());
        ModalActivity modal = (ModalActivity) contact.getActivity();
        // The right tab is the phone tab.
        contact.tabSwitcher.rightTab.performClick();
        // The keyboard now keeps the phone tab's Next button in sight, not the hidden email tab's.
        assertTrue(contact.phoneScrollHelper.active);
        assertFalse(contact.emailScrollHelper.active);
        contact.phoneField.setText("555 555 0199");
        contact.phoneTabController.nextButton.performClick();
        waitFor(() -> shown(modal) instanceof ConfirmationCodeFragment && ((ConfirmationCodeFragment) shown(modal)).getView() != null);
        ConfirmationCodeFragment code = (ConfirmationCodeFragment) shown(modal);

        // A new code is refused for 30 seconds after the last; then it is texted again.
        code.resendView.performClick();
        assertTrue(EditProfileTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You can ask for a new code after 30 seconds."));
        // The send count is taken before the resend, so the wait below can tell that exactly one
        // more send happened.
        long sends = backend.standIn.sent.stream().filter(sent -> sent.startsWith("POST accounts/send_signup_sms_code ")).count();
        // Advances the main looper's clock 31 seconds, one past the 30-second refusal window,
        // running anything scheduled in between.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        code.resendView.performClick();
        waitFor(() -> backend.standIn.sent.stream().filter(sent -> sent.startsWith("POST accounts/send_signup_sms_code ")).count() == sends + 1);
        String texted = backend.standIn.textedCodes.get("+15555550199");

        // A wrong code is refused; the one texted goes on to the page step, and the account is made with the phone and its code.
        code.codeView.setText(texted.equals("000000") ? "111111" : "000000");
        code.nextButtonController.nextButton.performClick();
        waitFor(() -> code.errorView.isShown());
        code.codeView.setText(texted);
        code.nextButtonController.nextButton.performClick();
        BusinessEditUsernameFragment username = pickPage(modal);
        username.usernameEdit.setText("bakery.by.phone");
        username.doneButton.performClick();
        waitFor(() -> modal.isFinishing());
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST accounts/create_business ")
                && sent.contains("phone_number=%2B15555550199") && sent.contains("verification_code=" + texted)));
    }

    @Test
    public void anEmailAnotherAccountHasIsRefused() throws Exception {
        ContactPointTriageFragment contact = openContactStep(openIntro());
        // The backend answers that this email belongs to another account.
        contact.emailField.setText("me@example.com");
        contact.emailTabController.nextButton.performClick();
        waitFor(() -> contact.emailInlineError.getText().length() > 0);
        assertEquals("Another account is using me@example.com.", contact.emailInlineError.getText().toString());
        // The refused email keeps the flow on the contact step.
        assertTrue(shown(contact.getActivity()) instanceof ContactPointTriageFragment);
    }

    @Test
    public void goingBackToTheContactStepLetsItsOldViewGo() throws Exception {
        ContactPointTriageFragment contact = openContactStep(openIntro());
        ModalActivity modal = (ModalActivity) contact.getActivity();
        // A weak reference lets the test see whether the first view is freed without itself
        // keeping it alive.
        WeakReference<View> firstView = new WeakReference<>(contact.getView());
        contact.emailField.setText("shop@example.com");
        contact.emailTabController.nextButton.performClick();
        waitFor(() -> shown(modal) instanceof BusinessPageListFragment);
        // Going back returns to the same contact fragment, which gets a new view, as the next
        // assertion checks.
        modal.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(modal) == contact && contact.getView() != null);
        // The email step's suggestions went with the view they watched, so nothing holds that view.
        for (int i = 0; i < 5 && firstView.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertTrue(firstView.get() == null);
    }
}
