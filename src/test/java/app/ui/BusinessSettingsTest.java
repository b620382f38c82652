package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.simplewebview.SimpleWebViewActivity;
import com.dalnera.ui.widget.typeahead.TypeaheadHeader;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A business account's settings categories open the business settings, whose shopping row opens its page; switching back to a personal account asks first, then tells the backend. */
@RunWith(RobolectricTestRunner.class)
public class BusinessSettingsTest extends SettingsTestSupport {
    @After
    public void backToTheSingleList() {
        ExperimentValue.override(ExperimentHelper2.settingsRedesign.name, false);
        ExperimentValue.override(ExperimentFlags.searchGate.name, false);
        // The signed-in account's session outlives the test: it goes back to a personal account with no shop.
        User user = SignedInAccount.restore(null).getUser();
        user.business = false;
        user.shopping = null;
    }

    @Test
    public void businessCategoryOpensItsSettingsAndTheAccountSwitchesBackToPersonal() throws Exception {
        ExperimentValue.override(ExperimentHelper2.settingsRedesign.name, true);
        ExperimentValue.override(ExperimentFlags.searchGate.name, true);
        MainActivity main = startApp();
        main.session.getUser().business = true;
        main.session.getUser().shopping = true;
        SettingsCategoryFragment settings = (SettingsCategoryFragment) openSettings(main, "app.ui.SettingsCategoryFragment");
        ListView list = settings.getListView();
        row(list, settings.getString(R.string.business_settings_redesign)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        BusinessSettingsFragment business = (BusinessSettingsFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.BusinessSettingsFragment");
        row(business.getListView(), business.getString(R.string.shopping)).performClick();
        Intent page = shadowOf(opened).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(true, page.getBundleExtra(SimpleWebViewActivity.EXTRA_REQUEST).getString("WebViewRequest.url").contains("/business/shopping/"));

        TypeaheadHeader search = (TypeaheadHeader) ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        search.searchEditText.setText("personal");
        row(list, settings.getString(R.string.switch_to_regular_profile)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/accounts/convert_to_personal/"));
        waitFor(() -> settings.getString(R.string.switch_back_success_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, main.session.getUser().isBusiness());
    }
}
