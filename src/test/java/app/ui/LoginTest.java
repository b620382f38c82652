package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings, Add account: the log-in screen, with its policy links, refuses a wrong password; the right one, with "save login info" ticked, opens the app as that account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SettingsTestSupport {
    @After
    public void logOutOtherAccounts() {
        logOutOthers();
    }

    /** Accounts a test logged in are logged out, as LogoutHelper does, so that other tests see one account. */
    static void logOutOthers() {
        for (UserSession other : SessionFactory.getSessions()) {
            if (!SignedInAccount.USER_ID.equals(other.userId)) {
                other.destroy();
            }
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensTheAppAsTheAccount() throws Exception {
        LoginFragment login = openLogin(this);
        CharSequence policy = ((TextView) ((ViewGroup) login.getView()).getChildAt(4)).getText();
        assertEquals(2, ((Spanned) policy).getSpans(0, policy.length(), PolicyLinkSpan.class).length);
        logIn(login, "new.here", "not.the.password");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && EditProfileTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sorry, your password was incorrect. Please double-check your password."));
        assertNull(shadowOf(login.getActivity()).getNextStartedActivity());

        login.saveLoginCheckBox.setChecked(true);
        logIn(login, "new.here", "hello.world.7");
        assertEquals("7", signedInAs(login).session.userId);
        assertTrue(OneTapLoginStore.getInstance().hasSavedLogin("7"));
    }

    /** Settings, Add account, tapped: the log-in screen it opens. */
    static LoginFragment openLogin(SettingsTestSupport test) {
        UserOptionsFragment settings = test.openSettings();
        row(settings.getListView(), settings.getString(R.string.add_account)).performClick();
        ModalActivity modal = openedModal(settings.getActivity());
        return (LoginFragment) modal.getSupportFragmentManager().findFragmentByTag("app.ui.LoginFragment");
    }

    static void logIn(LoginFragment login, String username, String password) {
        login.usernameView.setText(username);
        login.passwordView.setText(password);
        login.nextButtonController.nextButton.performClick();
    }

    /** The app's main screen that the login started, brought up. */
    static MainActivity signedInAs(BaseFragment screen) throws InterruptedException {
        return signedIn(screen).get();
    }

    static ActivityController<MainActivity> signedIn(BaseFragment screen) throws InterruptedException {
        android.app.Activity modal = screen.getActivity();
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(modal).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(modal.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, started[0]).setup();
    }

    /** Settings, Add account: this account logged in, its login saved; the app's main screen signed in as it. */
    static ActivityController<MainActivity> logInAs(SettingsTestSupport test, String username, String password) throws InterruptedException {
        LoginFragment login = openLogin(test);
        login.saveLoginCheckBox.setChecked(true);
        logIn(login, username, password);
        return signedIn(login);
    }
}
