package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A business's contact options' address row opens its address; Remove Address, once confirmed, takes it away, and Save sends none. */
@RunWith(RobolectricTestRunner.class)
public class BusinessAddressTest extends SettingsTestSupport {
    @After
    public void logOutTheBusinessAccount() {
        LoginTest.logOutOthers();
    }

    @Test
    public void theAddressIsRemovedOnceConfirmed() throws Exception {
        // Adds a second logged-in account; the After method undoes this.
        MainActivity main = LoginTest.logInAs(this, "corner.shop", "open.all.day").get();
        ModalActivity edit = (ModalActivity) EditProfileTest.openEditProfile(main, "310").getContext();
        edit.findViewById(R.id.contact_text).performClick();
        ModalActivity contact = openedModal(edit);
        HashtagFollowButtonTest.withText(contact.findViewById(R.id.save).getRootView(), "Address: 12 Elm Street").performClick();
        // The address editor appears after the row tap, so its remove button is awaited before
        // use.
        waitFor(() -> contact.findViewById(R.id.address_remove) != null);

        contact.findViewById(R.id.address_remove).performClick();
        ((View) HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), contact.getString(R.string.remove)).getParent()).performClick();
        waitFor(() -> contact.findViewById(R.id.save) != null);
        // Back on the contact options, the address row now shows its label with nothing after it.
        assertNotNull(HashtagFollowButtonTest.withText(contact.findViewById(R.id.save).getRootView(), "Address: "));
        ((android.widget.EditText) contact.findViewById(R.id.email)).setText("shop@example.com");
        contact.findViewById(R.id.save).performClick();
        // Each check streams over a fresh copy of the sent list.
        waitFor(() -> new ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST accounts/update_business_info ")));
        // Any update request that still mentions the old street fails the test, whichever request
        // it is.
        assertFalse(new ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST accounts/update_business_info ") && s.contains("Elm")));
    }
}
