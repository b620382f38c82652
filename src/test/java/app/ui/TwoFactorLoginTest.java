/*
 * Logs in through the add-account flow as an account that needs a second factor, then works the
 * code screen by its child views' positions. Children 2 and 3 resend the code by text and through
 * the chat app, child 0 is the code field and child 1 submits. Each step waits for a toast, a
 * dialog or a field error before going on. The @After hook logs out other accounts so the added
 * session does not carry into later tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, Add account, an account with two-factor login: the code screen sends a new code by text and through the chat app; a wrong code is refused, the right one opens the app as the other account. */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorLoginTest extends SettingsTestSupport {
    @After
    public void logOutOtherAccounts() {
        LoginTest.logOutOthers();
    }

    @Test
    public void theSentCodeLogsInToTheOtherAccount() throws Exception {
        LoginFragment login = LoginTest.openLogin(this);
        LoginTest.logIn(login, "second.account", "correct horse 8");
        // The code screen takes over the main container later, so the test polls for it rather
        // than reading the container at once.
        waitFor(() -> login.getActivity().getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof TwoFacFragment);
        TwoFacFragment screen = (TwoFacFragment) login.getActivity().getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals("tf-1", screen.twoFactorIdentifier);
        ViewGroup root = (ViewGroup) screen.getView();

        root.getChildAt(2).performClick();
        waitFor(() -> "A new code was sent.".equals(ShadowToast.getTextOfLatestToast()));
        // A resend is the second send and brings a new identifier, tf-1 becoming tf-2.
        assertTrue(screen.resendCounter.count == 2 && "tf-2".equals(screen.twoFactorIdentifier));
        root.getChildAt(3).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && EditProfileTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Code Sent"));
        ShadowDialog.getLatestDialog().dismiss();

        EditText code = (EditText) root.getChildAt(0);
        code.setText("111111");
        // The wrong code goes through onNextPressed directly and the right one through the child 1
        // button, so both submit paths run.
        screen.onNextPressed();
        waitFor(() -> "Please check the security code and try again.".equals(String.valueOf(code.getError())));
        code.setText("246810");
        root.getChildAt(1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && EditProfileTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Save Your Login Info?"));
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Not Now").performClick();
        assertEquals("second.account", LoginTest.signedInAs(screen).session.getUser().getUsername());
    }
}
