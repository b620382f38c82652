/*
 * Exercises two routes to place results: the place search sheet launched as a modal fragment, and
 * the places tab of the search host. Both routes wait for results to load asynchronously. They
 * then measure and lay out the ListView by hand so that its child rows exist before they are
 * searched and clicked.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Place search: the sheet opens by its name, lists the places nearby and a tap picks one; the search screen's places tab finds typed places and opens one. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest extends BackendTestSupport {
    @Test
    public void nearbyPlacesListAndATapPicksOne() throws Exception {
        MainActivity main = startApp();
        Bundle arguments = new Bundle();
        // These arguments launch the sheet as if it were opened from a hashtag feed's top tab,
        // with session id "s1".
        arguments.putString("extra_module_name", "hashtag_feed");
        arguments.putSerializable("extra_source_tab", SortMode.TOP);
        arguments.putString("extra_hashtag_session_id", "s1");
        new ModalLauncher(ModalActivity.class, "app.ui.PlaceSearchFragment", arguments, main, main.session.userId).launch(main);
        ModalActivity modal = openedModal(main);
        PlaceSearchFragment sheet = (PlaceSearchFragment) modal.getSupportFragmentManager().getFragments().get(0);
        ListView list = sheet.getView().findViewById(R.id.search_results_list);
        // Waits for at least two loaded places before layout, so that the wanted row can be among
        // the children.
        waitFor(() -> list.getAdapter().getCount() >= 2);
        // No layout pass runs on its own here, so without measure and layout the ListView would
        // have no child views for getChildAt to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Stops at the first child whose place title matches. Children without a title view are
        // passed over, and row stays null if none matches.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.row_place_title);
            row = title != null && "Central Park".equals(title.getText().toString()) ? list.getChildAt(i) : null;
        }
        row.findViewById(R.id.row_places_container).performClick();
        // Picking a place finishes the modal.
        assertTrue(modal.isFinishing());
    }

    @Test
    public void placesTabOfTheSearchScreenFindsTypedPlacesAndOpensOne() throws Exception {
        SearchHostFragment search = openSearch();
        ViewGroup tabs = search.getView().findViewById(R.id.search_host_tabs);
        // The tab at index 2 is the places tab, as the following assertion checks.
        tabs.getChildAt(2).performClick();
        assertEquals(SearchTab.PLACES, search.currentTab);
        ((TextView) search.getView().findViewById(R.id.search_host_field)).setText("museum");
        PlaceResultsFragment places = (PlaceResultsFragment) search.getChildFragmentManager().findFragmentByTag("PLACES");
        // Requiring exactly two places and a cleared loading flag means the list holds only result
        // rows when it is laid out.
        waitFor(() -> places.resultsAdapter.places.size() == 2 && !places.resultsAdapter.loading);
        ListView list = places.listView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Clicks the second result, whose venue id is checked below.
        list.getChildAt(1).findViewById(R.id.row_places_container).performClick();
        Intent opened = shadowOf(search.getActivity()).getNextStartedActivity();
        // The click starts a modal activity whose extras name the location feed fragment and carry
        // the venue id as its argument.
        assertEquals("app.ui.LocationFeedFragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("3002", opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("LocationFeedFragment.ARGUMENT_LOCATION_VENUE_ID"));
    }
}
