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

/** Settings, Account, Switch account: with a second account logged in, the dialog lists both and a pick continues as the other; with one, it opens the log-in screen for another. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest extends SettingsTestSupport {
    @After
    public void backToTheSingleList() {
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, false);
        LoginTest.logOutOthers();
    }

    @Test
    public void switchAccountListsTheLoggedInAccountsAndContinuesAsThePickedOne() throws Exception {
        // A second account, logged in from settings' Add account.
        LoginTest.logInAs(this, "new.here", "hello.world.7");
        AccountOptionsFragment options = tapSwitchAccount();
        ModalActivity modal = (ModalActivity) options.getActivity();
        shadowOf(Looper.getMainLooper()).idle();

        SwitchAccountDialogFragment dialog = (SwitchAccountDialogFragment) options.getChildFragmentManager().findFragmentByTag("switch_account_dialog");
        TextView other = (TextView) text(dialog.getDialog().getWindow().getDecorView(), "new.here");
        other.performClick();
        Intent opened = shadowOf(modal).getNextStartedActivity();
        assertEquals("7", opened.getStringExtra(ModalActivity.EXTRA_USER_ID));
    }

    @Test
    public void withOneAccountSwitchAccountOpensTheLogInScreenForAnother() throws Exception {
        LoginTest.logOutOthers();
        ModalActivity modal = (ModalActivity) tapSwitchAccount().getActivity();

        Intent login = shadowOf(modal).getNextStartedActivity();
        assertEquals("app.ui.LoginFragment", login.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    /** Settings, Account, Switch account, tapped; the account options screen it was tapped on. */
    private AccountOptionsFragment tapSwitchAccount() {
        // The categories are the other arm of the settings choice (ProfileFragmentInterface: settingsRedesign).
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, true);
        SettingsCategoryFragment settings = (SettingsCategoryFragment) openSettings("app.ui.SettingsCategoryFragment");
        row(settings.getListView(), settings.getString(R.string.account)).performClick();
        AccountOptionsFragment options = (AccountOptionsFragment) openedModal(settings.getActivity()).getSupportFragmentManager().findFragmentByTag("app.ui.AccountOptionsFragment");
        row(options.getListView(), options.getString(R.string.switch_account)).performClick();
        return options;
    }
}
