/*
 * Opens the settings list and confirms that the blocked accounts, log out and private account rows
 * are present. It then sets the account private, which must wait for the dialog's confirmation and
 * the backend request. Finally it checks that the add-on row starts the add-on's SettingsActivity.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import app.ui2.SettingsActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile's options open the settings list; making the account private asks first, then tells the backend; a row opens the add-on's settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListTest extends SettingsTestSupport {
    @Test
    public void profileOptionsOpenTheSettingsWhosePrivateSwitchSetsTheAccountPrivate() throws Exception {
        UserOptionsFragment settings = openSettings();
        ListView list = settings.getListView();
        // row throws when no row has the text, so these lookups double as presence assertions.
        row(list, settings.getString(R.string.gdpr_blocked_accounts));
        row(list, settings.getString(R.string.log_out));
        View privateRow = row(list, settings.getString(R.string.private_account));
        CompoundButton privateSwitch = privateRow.findViewById(R.id.row_menu_item_switch);
        assertEquals(false, privateSwitch.isChecked());

        // The tap only opens a confirmation dialog; the switch stays off until its primary row is
        // tapped.
        privateRow.performClick();
        // Nothing changes before the user confirms.
        assertEquals(false, privateSwitch.isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        // The row's checked flag is awaited after the request, since it updates only once the
        // backend answers.
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/accounts/set_private/"));
        waitFor(() -> settings.privateAccountRow.checked);
        // The session's user now reports the account private.
        assertTrue(settings.session.getUser().isPrivate());

        // The first row opens the add-on's settings.
        row(list, settings.getString(R.string.addon_settings)).performClick();
        // The started intent names the add-on's activity class.
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
