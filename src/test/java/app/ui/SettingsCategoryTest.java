package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.typeahead.TypeaheadHeader;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the settings redesign the profile's options open the categories; the search finds options inside them, and a category opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCategoryTest extends SettingsTestSupport {
    @After
    public void backToTheSingleList() {
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, false);
        ExperimentValue.override(ExperimentFlags.searchGate.name, false);
    }

    @Test
    public void searchFindsAnOptionAndACategoryOpensItsScreen() throws Exception {
        // The categories and their search are the other arms of the settings choices (ProfileFragmentInterface: settingsRedesign; SettingsCategoryFragment: searchGate).
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, true);
        ExperimentValue.override(ExperimentFlags.searchGate.name, true);
        SettingsCategoryFragment settings = (SettingsCategoryFragment) openSettings("app.ui.SettingsCategoryFragment");
        ListView list = settings.getListView();
        row(list, settings.getString(R.string.notifications));

        TypeaheadHeader search = (TypeaheadHeader) ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        search.searchEditText.setText("activity st");
        // Only the activity status option, found inside the privacy category, matches.
        assertEquals(2, list.getAdapter().getCount());
        row(list, settings.getString(R.string.gdpr_activity_status));
        search.searchEditText.setText("");
        row(list, settings.getString(R.string.privacy_and_security)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        assertEquals(PrivacyAndSecurityFragment.class, opened.getSupportFragmentManager().findFragmentByTag("app.ui.PrivacyAndSecurityFragment").getClass());
    }
}
