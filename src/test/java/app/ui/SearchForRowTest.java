/*
 * Makes every people search fail, types a query, then checks the list's final row. That row offers
 * to search for the typed text and carries a search glyph. Tapping it must send another search
 * request to the backend.
 */
package app.ui;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import java.io.File;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A people search that fails ends its list with "Search for ..." (SearchForXRow); a tap on it searches again. */
@RunWith(RobolectricTestRunner.class)
public class SearchForRowTest extends BackendTestSupport {
    @Override
    File data() {
        // The lambda ignores the stored users and answers with a failure body, so each search
        // fails.
        return dataWith("users/search.json", users -> "{\"status\":\"fail\",\"message\":\"Please wait a few minutes before you try again.\"}");
    }

    @Test
    public void aFailedSearchOffersToSearchAgain() throws Exception {
        SearchHostFragment search = openSearch();
        ((TextView) search.getView().findViewById(R.id.search_host_field)).setText("am");
        SearchUsersFragment people = (SearchUsersFragment) search.getChildFragmentManager().findFragmentByTag("USERS");
        View[] row = new View[1];
        // The assignment inside the condition both stores the matching view and tests it.
        waitFor(() -> (row[0] = HashtagFollowButtonTest.withText(laidOutList(people), "Search for \"am\"")) != null);
        // Counted before the tap, so the wait below passes only on a new request.
        long searched = searches();
        assertNotNull(((View) row[0].getParent()).findViewById(R.id.search_glyph));

        ((View) row[0].getParent()).performClick();
        waitFor(() -> searches() > searched);
    }

    private static View laidOutList(SearchUsersFragment people) {
        // A measure spec of 0 is UNSPECIFIED with size 0, so the list measures at its content
        // size.
        people.listView.measure(0, 0);
        people.listView.layout(0, 0, 1080, 1920);
        return people.listView;
    }

    private long searches() {
        // Counts only user-search GETs in the request log.
        return this.backend.standIn.requests.stream().filter(r -> r.startsWith("GET /api/v1/users/search/")).count();
    }
}
