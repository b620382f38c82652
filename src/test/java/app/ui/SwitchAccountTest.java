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

/** Settings, Account, Switch account: with a second account logged in, the dialog lists both and a pick continues as the other. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest extends SettingsTestSupport {
    @After
    public void backToTheSingleList() {
        ExperimentValue.override(ExperimentHelper2.settingsRedesign.name, false);
    }

    @Test
    public void switchAccountListsTheLoggedInAccountsAndContinuesAsThePickedOne() throws Exception {
        SessionFactory.create(RuntimeEnvironment.getApplication(), new User("8", "second.account"), null, true);
        ExperimentValue.override(ExperimentHelper2.settingsRedesign.name, true);
        SettingsCategoryFragment settings = (SettingsCategoryFragment) openSettings("app.ui.SettingsCategoryFragment");
        row(settings.getListView(), settings.getString(R.string.account)).performClick();
        ModalActivity modal = openedModal(settings.getActivity());
        AccountOptionsFragment options = (AccountOptionsFragment) modal.getSupportFragmentManager().findFragmentByTag("app.ui.AccountOptionsFragment");
        row(options.getListView(), options.getString(R.string.switch_account)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SwitchAccountDialogFragment dialog = (SwitchAccountDialogFragment) options.getChildFragmentManager().findFragmentByTag("switch_account_dialog");
        TextView other = (TextView) text(dialog.getDialog().getWindow().getDecorView(), "second.account");
        other.performClick();
        Intent opened = shadowOf(modal).getNextStartedActivity();
        assertEquals("8", opened.getStringExtra(ModalActivity.EXTRA_USER_ID));
    }
}
