/*
 * Runs two tests on a business account's settings, each logging the account in through LoginTest
 * first. One turns on the settingsRedesign experiment to get the category list, follows business
 * settings to shopping, and checks the web view activity's intent and URL extra. The other uses
 * the single list, switches to a personal account through the confirmation dialog, and checks the
 * toast, the recorded request and the business-switch row. The After hook turns the experiment off
 * and logs out the added account.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.simplewebview.SimpleWebViewActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A business account (corner.shop, logged in from settings' Add account): its settings category opens the business settings, whose shopping row opens its page; switching back to a personal account asks first, tells the backend, and the list offers the business switch at once. */
@RunWith(RobolectricTestRunner.class)
public class BusinessSettingsTest extends SettingsTestSupport {
    @After
    public void backToTheSingleList() {
        // Reset here rather than inside the test, so a failed assertion still leaves the flag off
        // for later tests.
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, false);
        LoginTest.logOutOthers();
    }

    @Test
    public void businessCategoryOpensItsSettingsAndTheirShoppingPage() throws Exception {
        MainActivity shop = LoginTest.logInAs(this, "corner.shop", "open.all.day").get();
        // The categories are the other arm of the settings choice (ProfileFragmentInterface: settingsRedesign).
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, true);
        SettingsCategoryFragment settings = (SettingsCategoryFragment) openSettings(shop, "app.ui.SettingsCategoryFragment");
        row(settings.getListView(), settings.getString(R.string.business_settings_redesign)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        BusinessSettingsFragment business = (BusinessSettingsFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.BusinessSettingsFragment");
        row(business.getListView(), business.getString(R.string.shopping)).performClick();
        // The shopping row starts a separate activity. Robolectric does not launch it, so the
        // intent is read from the shadow.
        Intent page = shadowOf(opened).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL is nested: the EXTRA_REQUEST bundle extra holds it as a WebViewRequest.url
        // string.
        assertEquals("https://www.dalnera.com/business/shopping/", page.getBundleExtra(SimpleWebViewActivity.EXTRA_REQUEST).getString("WebViewRequest.url"));
    }

    @Test
    public void switchingBackToPersonalOffersTheBusinessSwitchAtOnce() throws Exception {
        MainActivity shop = LoginTest.logInAs(this, "corner.shop", "open.all.day").get();
        UserOptionsFragment settings = (UserOptionsFragment) openSettings(shop, "app.ui.UserOptionsFragment");
        row(settings.getListView(), settings.getString(R.string.switch_to_regular_profile)).performClick();
        // The dialog's primary button row is the confirm choice that sends the switch.
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> settings.getString(R.string.switch_back_success_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, this.backend.standIn.requests.contains("POST /api/v1/accounts/convert_to_personal/"));
        // The result is not asserted. This line only looks up the business-switch row, right after
        // the toast, with no wait.
        row(settings.getListView(), settings.getString(R.string.gdpr_switch_to_business_account));
    }
}
