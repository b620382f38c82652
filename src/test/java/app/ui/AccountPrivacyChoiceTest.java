package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings' private switch shows the account as the backend has it (its current user: public); turned on, it asks first,
 * then makes the account private, and turned off again it asks, then makes it public. (The own profile's privacy notice,
 * which opens the account privacy sheet, shows to staff only: EmployeeCheck counts nobody as staff, so no user reaches that sheet.)
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPrivacyChoiceTest extends SettingsTestSupport {
    @Test
    public void thePrivateSwitchAsksThenMakesTheAccountPrivateThenPublic() throws Exception {
        MainActivity main = startApp();
        waitFor(() -> main.session.getUser().getFullName().equals("Me"));
        UserOptionsFragment settings = (UserOptionsFragment) openSettings(main, "app.ui.UserOptionsFragment");
        String label = settings.getString(R.string.private_account);
        assertFalse(((CompoundButton) row(settings.getListView(), label).findViewById(R.id.row_menu_item_switch)).isChecked());

        row(settings.getListView(), label).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        // The change's answer has come (its saving is over) before the switch is turned back.
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/accounts/set_private/") && settings.privateAccountRow.checked && !settings.isUpdating);
        assertTrue(settings.session.getUser().isPrivate());

        row(settings.getListView(), label).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/accounts/set_public/") && !settings.privateAccountRow.checked);
        assertFalse(settings.session.getUser().isPrivate());
    }
}
