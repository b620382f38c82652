/*
 * Logs a business account in through settings, opens its edit profile and drives the page picker
 * through two picks. The first pick is a page linked to another account: confirming it shows a
 * refusal dialog and sends no business-info update. The second pick's confirm sends the update
 * with the page's id, and edit profile's page row then shows the page name. The @After method logs
 * the extra account out so later tests start with only the default session.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A business account's edit profile opens the page picker: a page linked to another account is refused, another is linked and named on the page row. */
@RunWith(RobolectricTestRunner.class)
public class PageLinkTest extends SettingsTestSupport {
    @After
    public void logOutTheBusinessAccount() {
        LoginTest.logOutOthers();
    }

    @Test
    public void pickingAPageLinksItUnlessAnotherAccountHasIt() throws Exception {
        // A business account, logged in from settings' Add account: its edit profile has the page row.
        View editProfile = EditProfileTest.openEditProfile(LoginTest.logInAs(this, "corner.shop", "open.all.day").get(), "310");
        ModalActivity modal = (ModalActivity) editProfile.getContext();
        // The page row shows only once the profile has loaded, so the test waits before clicking
        // it.
        waitFor(() -> modal.findViewById(R.id.business_page) != null && modal.findViewById(R.id.business_page).isShown());
        modal.findViewById(R.id.business_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PageLinkFragment picker = (PageLinkFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // Waits for both pages to load and the first row to be enabled, so rows can take clicks.
        waitFor(() -> picker.adapter.getCount() == 2 && picker.adapter.isEnabled(0));
        // The page list is found by position, as the fourth child of the picker's view.
        ListView pages = (ListView) ((ViewGroup) picker.getView()).getChildAt(3);
        BusinessConversionTest.pageRow(pages, "Amy's Flowers").performClick();
        // Confirms the pick in the dialog the row tap opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        assertTrue(EditProfileTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Page linked to amy"));
        // The refusal comes before any update request: the request log holds no business-info
        // update.
        assertEquals(false, backend.standIn.requests.contains("POST /api/v1/accounts/update_business_info/"));

        // Closes the refusal dialog; the picker is waited on again before the next pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> picker.adapter.getCount() == 2 && picker.adapter.isEnabled(0));
        BusinessConversionTest.pageRow(pages, "Corner Bakery").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> modal.findViewById(R.id.page_text) != null && modal.findViewById(R.id.page_text).isShown());
        // The sent log records the update call with the chosen page's id.
        assertTrue(backend.standIn.sent.contains("POST accounts/update_business_info page_id=501"));
        assertEquals("Corner Bakery", ((TextView) modal.findViewById(R.id.page_text)).getText().toString());
    }
}
