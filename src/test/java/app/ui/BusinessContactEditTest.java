/*
 * Opens a business account's contact options from edit profile and tries Save twice: first with a
 * malformed email, then with a valid one. It checks the rejection toast, the disabled Save button,
 * the closing modal, the recorded update request and the session user's new email. The After hook
 * logs out the added account.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A business account's edit profile opens its contact options; Save refuses an invalid email, then sends the contact update and closes. */
@RunWith(RobolectricTestRunner.class)
public class BusinessContactEditTest extends SettingsTestSupport {
    @After
    public void logOutTheBusinessAccount() {
        LoginTest.logOutOthers();
    }

    @Test
    public void contactOptionsSaveChecksTheEmailThenSendsTheUpdate() throws Exception {
        // A business account, logged in from settings' Add account.
        MainActivity main = LoginTest.logInAs(this, "corner.shop", "open.all.day").get();
        ModalActivity edit = (ModalActivity) EditProfileTest.openEditProfile(main, "310").getContext();
        edit.findViewById(R.id.contact_text).performClick();

        ModalActivity contact = openedModal(edit);
        EditText email = contact.findViewById(R.id.email);
        email.setText("not an email");
        contact.findViewById(R.id.save).performClick();
        // A rejected email shows this toast and leaves the screen open for the retry below.
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());

        email.setText("shop@example.com");
        contact.findViewById(R.id.save).performClick();
        // Checked right after the click: Save is already disabled before the modal finishes.
        assertEquals(false, contact.findViewById(R.id.save).isEnabled());
        waitFor(() -> contact.isFinishing());
        assertEquals(true, this.backend.standIn.requests.contains("POST /api/v1/accounts/update_business_info/"));
        // Confirms that the session user's email is also updated locally.
        assertEquals("shop@example.com", main.session.getUser().email);
    }
}
