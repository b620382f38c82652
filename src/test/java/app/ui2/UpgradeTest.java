/*
 * Drives the upgrade screen's purchase and restore flows through their phone number forms and
 * checks that each ends in the "request failed" dialog with no access token stored. Purchase
 * starts a GateActivity for a result with the entered number as "identifier". Robolectric only
 * records that intent, so the test builds the gate activity from it. Restore shows its failure
 * without leaving the upgrade screen.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import info.greensoft.igplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The upgrade screen: its purchase and restore requests reach the licence stand-in, which refuses them. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    /**
     * Polls until the newest dialog is showing with the given message. String.valueOf turns a null
     * message into "null", so a dialog without a message never matches.
     */
    private static AlertDialog waitForDialog(String message) throws InterruptedException {
        AddonTestSupport.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a dialog button and then idles the main looper, so work posted by the click runs
     * before the next check.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void purchaseIsRefused() throws Exception {
        UpgradeToPremiumActivity upgrade = Robolectric.buildActivity(UpgradeToPremiumActivity.class).setup().get();
        upgrade.findViewById(R.id.upgrade_to_premium_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone number form is the newest dialog once the click's posted work has run.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.upgrade_phone_number_edit_text)).setText("09120000000");
        press(form, DialogInterface.BUTTON_POSITIVE);
        Intent gate = shadowOf(upgrade).getNextStartedActivityForResult().intent;
        assertEquals("09120000000", gate.getStringExtra("identifier"));

        // The recorded intent is the only way into the payment step, and building it here runs the
        // gate's request.
        GateActivity payment = Robolectric.buildActivity(GateActivity.class, gate).setup().get();
        press(waitForDialog("The request failed. Try again later."), DialogInterface.BUTTON_POSITIVE);
        // Confirming the error leaves the gate with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        assertFalse(TrialManager.hasAccessToken());
    }

    @Test
    public void restoreIsRefused() throws Exception {
        UpgradeToPremiumActivity upgrade = Robolectric.buildActivity(UpgradeToPremiumActivity.class).setup().get();
        upgrade.findViewById(R.id.restore_purchase_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.restore_purchase_edit_text)).setText("09120000000");
        press(form, DialogInterface.BUTTON_POSITIVE);
        // Restore has no gate step; its failure dialog follows the form directly.
        waitForDialog("The request failed. Try again later.");
        assertFalse(TrialManager.hasAccessToken());
    }
}
