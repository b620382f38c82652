package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings, Account, Switch account: with a second account logged in, the dialog lists both and a pick continues as the other; with one, it opens the log-in screen for another. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest extends SettingsTestSupport {
    @After
    public void backToTheSingleList() {
        ExperimentValue.override(ExperimentHelper2.settingsRedesign.name, false);
    }

    @Test
    public void switchAccountListsTheLoggedInAccountsAndContinuesAsThePickedOne() throws Exception {
        SessionFactory.create(RuntimeEnvironment.getApplication(), new User("8", "second.account"), null, true);
        AccountOptionsFragment options = tapSwitchAccount();
        ModalActivity modal = (ModalActivity) options.getActivity();
        shadowOf(Looper.getMainLooper()).idle();

        SwitchAccountDialogFragment dialog = (SwitchAccountDialogFragment) options.getChildFragmentManager().findFragmentByTag("switch_account_dialog");
        TextView other = (TextView) text(dialog.getDialog().getWindow().getDecorView(), "second.account");
        other.performClick();
        Intent opened = shadowOf(modal).getNextStartedActivity();
        assertEquals("8", opened.getStringExtra(ModalActivity.EXTRA_USER_ID));
    }

    @Test
    public void withOneAccountSwitchAccountOpensTheLogInScreenForAnother() throws Exception {
        // Accounts that other tests logged in are logged out, as LogoutHelper does.
        for (UserSession other : SessionFactory.getSessions()) {
            if (!SignedInAccount.USER_ID.equals(other.userId)) {
                other.destroy();
            }
        }
        ModalActivity modal = (ModalActivity) tapSwitchAccount().getActivity();

        Intent login = shadowOf(modal).getNextStartedActivity();
        assertEquals("app.ui.LoginFragment", login.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    /** Settings, Account, Switch account, tapped; the account options screen it was tapped on. */
    private AccountOptionsFragment tapSwitchAccount() {
        ExperimentValue.override(ExperimentHelper2.settingsRedesign.name, true);
        SettingsCategoryFragment settings = (SettingsCategoryFragment) openSettings("app.ui.SettingsCategoryFragment");
        row(settings.getListView(), settings.getString(R.string.account)).performClick();
        AccountOptionsFragment options = (AccountOptionsFragment) openedModal(settings.getActivity()).getSupportFragmentManager().findFragmentByTag("app.ui.AccountOptionsFragment");
        row(options.getListView(), options.getString(R.string.switch_account)).performClick();
        return options;
    }
}
