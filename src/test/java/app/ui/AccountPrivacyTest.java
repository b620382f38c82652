/*
 * Opens settings, taps the account privacy row, and finds the privacy host in the opened modal by
 * its class-name tag. Flipping its private switch raises a dialog, and confirming it must send the
 * set_private request and leave both the account and the switch private.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings' account privacy row opens the account privacy screen; its switch asks first, and a confirmed flip makes the account private. */
@RunWith(RobolectricTestRunner.class)
public class AccountPrivacyTest extends SettingsTestSupport {
    @Test
    public void privateAccountSwitchAsksThenMakesTheAccountPrivate() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_account_privacy)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        PrivacyDialogHost privacy = (PrivacyDialogHost) opened.getSupportFragmentManager().findFragmentByTag("app.ui.PrivacyDialogHost");
        View row = row(privacy.getListView(), privacy.getString(R.string.private_account));
        CompoundButton privateSwitch = row.findViewById(R.id.row_menu_item_switch);
        assertFalse(privateSwitch.isChecked());

        privateSwitch.setChecked(true);
        // Nothing changes before the user confirms.
        assertFalse(privateSwitch.isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        // Waiting for the host to stop being busy, and not just for the request, makes sure the
        // answer has been applied before the user is read.
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/accounts/set_private/") && !privacy.busy);
        assertTrue(privacy.session.getUser().isPrivate());
        // The row is looked up again instead of reusing the earlier switch, so the check reads the
        // list as it is shown now.
        assertTrue(((CompoundButton) row(privacy.getListView(), privacy.getString(R.string.private_account)).findViewById(R.id.row_menu_item_switch)).isChecked());
    }
}
