/*
 * Opens the two-factor settings screen from the settings list and switches on the security-code
 * requirement. It waits until the fragment reports a verified phone and confirms the switch starts
 * unchecked. It then clicks the row and the dialog's turn-on button, and waits for the enable
 * request to reach the backend and for the backup codes screen to fill the main container. Only
 * then does it check the fragment's enabled flag.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings' two-factor authentication row opens its switch (TwoFactorSwitchListener); turned on and confirmed, the
 * backend turns it on and the backup codes it sends show.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorSettingsTest extends SettingsTestSupport {
    @Test
    public void turnedOnItShowsTheBackupCodes() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_two_factor_authentication)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        TwoFactorFragment twoFactor = (TwoFactorFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.TwoFactorFragment");
        // The switch is read only after hasVerifiedPhone turns true, which waitFor polls for.
        waitFor(() -> twoFactor.hasVerifiedPhone);
        String requireCode = twoFactor.getString(R.string.two_fac_require_security_code);
        assertFalse(((CompoundButton) row(twoFactor.getListView(), requireCode).findViewById(R.id.row_menu_item_switch)).isChecked());

        row(twoFactor.getListView(), requireCode).performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), twoFactor.getString(R.string.two_fac_turn_on_dialog_positive_button)).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/accounts/enable_sms_two_factor/"));
        waitFor(() -> opened.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof BackupCodesFragment);
        assertTrue(twoFactor.isEnabled);
    }
}
