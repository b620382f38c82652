/*
 * The language fragment is opened from settings, its list is checked to start with one row per
 * AppLanguage value, the list is narrowed by typing into the search field, and the single
 * remaining row is tapped. The choice is read back from LocaleHelper, whose app locale is shared
 * state, so the @After hook sets it back to null for later tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' language row opens the languages; the search narrows them, and a tap makes one the app's language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest extends SettingsTestSupport {
    @After
    public void backToTheDeviceLanguage() {
        LocaleHelper.setAppLocale(null);
    }

    @Test
    public void searchAndPickALanguage() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_language)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        LanguageFragment language = (LanguageFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.LanguageFragment");
        ListView list = language.getView().findViewById(R.id.language_locale_list);
        // Unfiltered, the row count equals the enum's size, so adding a language does not break
        // this check.
        assertEquals(AppLanguage.values().length, list.getAdapter().getCount());

        ((SearchEditText) language.getView().findViewById(R.id.search)).setText("deutsch");
        // The count is read straight after setText, so the filtering must take effect without
        // idling the looper.
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("de", LocaleHelper.getAppLocale().getLanguage());
    }
}
