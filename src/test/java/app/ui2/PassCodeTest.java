/*
 * Drives the pass code screen in its set, validate and disable modes by tapping its keypad, then
 * checks what AppSettings stores and whether the screen finishes with RESULT_OK. open() passes the
 * mode as the "MODE" extra, and type() clicks one digit button per character. enable() writes an
 * enabled code directly, so the validate and disable tests start from a known code without going
 * through the set flow. The launch test reads the activities started by the phone verification
 * screen until it finds the pass code screen.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import info.greensoft.igplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pass code: set, asked at launch, refused when wrong, disabled. */
@RunWith(RobolectricTestRunner.class)
public class PassCodeTest {
    /**
     * Keypad button ids indexed by digit value, so DIGITS[3] is the button for 3.
     */
    private static final int[] DIGITS = {R.id.ir_pass_code_keyboard_button_0, R.id.ir_pass_code_keyboard_button_1,
            R.id.ir_pass_code_keyboard_button_2, R.id.ir_pass_code_keyboard_button_3, R.id.ir_pass_code_keyboard_button_4,
            R.id.ir_pass_code_keyboard_button_5, R.id.ir_pass_code_keyboard_button_6, R.id.ir_pass_code_keyboard_button_7,
            R.id.ir_pass_code_keyboard_button_8, R.id.ir_pass_code_keyboard_button_9};

    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    private static PassCodeActivity open(String mode) {
        Intent intent = new Intent().putExtra("MODE", mode);
        return Robolectric.buildActivity(PassCodeActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, String code) {
        for (char digit : code.toCharArray()) {
            // digit - '0' maps '0'..'9' to indexes 0..9, so codes given to type() may contain
            // digits only. Any other character would index outside the array.
            activity.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    /**
     * Writes the code and the enabled flag straight into settings, bypassing the keypad flow.
     */
    private static void enable(String code) {
        AppSettings.setPassCode(code);
        AppSettings.setPassCodeEnabled(true);
    }

    @Test
    public void passCodeIsSetOnceConfirmed() {
        PassCodeActivity activity = open(PassCodeActivity.modeSet);
        // A first entry followed by a different confirmation stores nothing, and the screen stays
        // open for another attempt.
        type(activity, "1234");
        type(activity, "4321");
        assertFalse(AppSettings.isPassCodeEnabled());
        assertFalse(activity.isFinishing());

        // A matching pair of entries stores the code, enables it, and finishes the screen with
        // RESULT_OK.
        type(activity, "1234");
        type(activity, "1234");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1234", AppSettings.getPassCode());
        assertTrue(AppSettings.isPassCodeEnabled());
    }

    @Test
    public void passCodeIsAskedAtLaunch() {
        enable("1234");
        PhoneVerificationActivity launch = Robolectric.buildActivity(PhoneVerificationActivity.class).setup().get();
        Intent started;
        // The launch screen may start other activities first, so started intents are taken in
        // order until the pass code screen's one. If the queue runs dry, getNextStartedActivity
        // returns null and the test fails.
        do {
            started = shadowOf(launch).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(PassCodeActivity.class.getName()));
        assertEquals(PassCodeActivity.modeValidate, started.getStringExtra("MODE"));
    }

    @Test
    public void wrongPassCodeIsRefused() {
        enable("1234");
        PassCodeActivity activity = open(PassCodeActivity.modeValidate);
        type(activity, "9999");
        assertFalse(activity.isFinishing());
        // A long press on the clear button empties the entered code.
        activity.findViewById(R.id.ir_pass_code_keyboard_button_clear).performLongClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.ir_pass_code_validation_edit_text)).getText().toString());
        // In validate mode, back does not finish the screen, so the code cannot be skipped.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        type(activity, "1234");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void passCodeIsDisabledWithTheRightCodeOnly() {
        enable("1234");
        PassCodeActivity activity = open(PassCodeActivity.modeDisable);
        // A wrong code leaves the pass code enabled and clears the field for a new try. Only the
        // stored code disables it and finishes the screen.
        type(activity, "0000");
        assertTrue(AppSettings.isPassCodeEnabled());
        assertEquals("", ((EditText) activity.findViewById(R.id.ir_pass_code_validation_edit_text)).getText().toString());

        type(activity, "1234");
        assertFalse(AppSettings.isPassCodeEnabled());
        assertTrue(activity.isFinishing());
    }
}
