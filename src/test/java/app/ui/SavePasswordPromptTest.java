/*
 * Logs in as amy without saving the login, waits for the save-login dialog, presses Save and
 * checks both the one-tap store and the signed-in session. The After hook logs other accounts out
 * again once the test ends.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A login without "save login info" ticked asks whether to remember the account's login; Save turns on one-tap login, then the app opens as it. */
@RunWith(RobolectricTestRunner.class)
public class SavePasswordPromptTest extends SettingsTestSupport {
    @After
    public void logOutOtherAccounts() {
        LoginTest.logOutOthers();
    }

    @Test
    public void afterLogInSaveRemembersTheLoginAndOpensTheApp() throws Exception {
        LoginFragment login = LoginTest.openLogin(this);
        LoginTest.logIn(login, "amy", "bakery.101");
        // The dialog comes after the login answer; waiting for its title text rules out matching
        // some other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && EditProfileTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Save Your Login Info?"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(EditProfileTest.shows(prompt.getWindow().getDecorView(), "We'll save the login info for amy, so you won't need to enter it next time you log in."));
        // Nothing is stored for user 101 until Save is pressed.
        assertFalse(OneTapLoginStore.getInstance().hasSavedLogin("101"));

        // The Save button is found by its text inside the dialog's view tree.
        View save = HashtagFollowButtonTest.withText(prompt.getWindow().getDecorView(), "Save");
        save.performClick();
        assertTrue(OneTapLoginStore.getInstance().hasSavedLogin("101"));
        // Save leads on to the app as the logged-in user, read from the session.
        assertEquals("101", LoginTest.signedInAs(login).session.userId);
    }
}
