/*
 * Drives search, then settings, through the screens: typing "am" brings two people into the users
 * tab, a tap opens the first, and emptying the field turns the tab to its recent list, which must
 * then hold user 201. Settings' Search History row opens the clear screen, whose confirmed row
 * posts the clear request. The users fragment is kept and read again at the end, so its own
 * adapter must drop 201 without the search being reopened.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, Search History, Clear Search History, confirmed: the backend forgets the searches, and the people the search opened leave its recent list. */
@RunWith(RobolectricTestRunner.class)
public class ClearSearchHistoryTest extends SettingsTestSupport {
    @Test
    public void clearingTheHistoryEmptiesTheRecentSearches() throws Exception {
        MainActivity main = startApp();
        SearchHostFragment search = openSearch(main);
        TextView field = search.getView().findViewById(R.id.search_host_field);
        field.setText("am");
        SearchUsersFragment people = (SearchUsersFragment) search.getChildFragmentManager().findFragmentByTag("USERS");
        // Results come back asynchronously; the row tap below needs both rows in the adapter.
        waitFor(() -> people.adapter.getUserIds().size() == 2);
        ListView list = people.listView;
        // A ListView makes no children until it is measured and laid out, so getChildAt(0) would
        // be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.row_search_user_container).performClick();
        field.setText("");
        // The recent entry must be there before clearing, or its absence at the end would prove
        // nothing.
        waitFor(() -> people.adapter.getUserIds().contains("201"));

        UserOptionsFragment settings = (UserOptionsFragment) openSettings(main, "app.ui.UserOptionsFragment");
        row(settings.getListView(), settings.getString(R.string.gdpr_search_history)).performClick();
        ClearSearchHistoryFragment clear = (ClearSearchHistoryFragment) openedModal(settings.getActivity()).getSupportFragmentManager().findFragmentByTag("app.ui.ClearSearchHistoryFragment");
        row(clear.getListView(), clear.getString(R.string.clear_search_history)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        // The clear runs asynchronously; the toast marks its end, so the checks below read the
        // settled state.
        waitFor(() -> clear.getString(R.string.search_history_cleared).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.standIn.requests.contains("POST /api/v1/fbsearch/clear_search_history/"));
        assertFalse(people.adapter.getUserIds().contains("201"));
    }
}
