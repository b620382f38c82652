/*
 * openMuseumPage searches places for "museum" and taps the second result to open the place page.
 * With ComposerExperiments.ENABLE_FLAG overridden to true, the test waits for the page's info,
 * venue and more-info button. It then checks that four posts fill two MediaRow grid rows and that
 * no toast appeared. The more-info button opens the about page, whose laid-out rows are read by
 * matching each row's super title against a string resource.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A place found in search opens its page, which shows the place's posts; its header's more-info button opens the place's about page, built from locations/<id>/location_info/. */
@RunWith(RobolectricTestRunner.class)
public class LocationAboutPageTest extends BackendTestSupport {
    @Test
    public void placeHeaderMoreInfoOpensTheAboutPage() throws Exception {
        // The override is global state, so the finally clause resets it to null and the value does
        // not carry into later tests.
        ExperimentValue.override(ComposerExperiments.ENABLE_FLAG.name, true);
        try {
            ModalActivity placePage = openMuseumPage();
            LocationFeedFragment place = (LocationFeedFragment) placePage.getSupportFragmentManager().getFragments().get(0);
            waitFor(() -> place.pageInfoResponse != null && place.venue != null && placePage.findViewById(R.id.more_info) != null);

            // Its posts come from feed/location/<id>/, three to a grid row, with no error toast.
            waitFor(() -> place.adapter.sectionModel != null && !place.dataSource.isLoading(SortMode.TOP));
            assertEquals(4, place.adapter.sectionModel.feedItems.size());
            // Four posts at three per row make ceil(4/3) = 2 MediaRow items; other adapter items,
            // such as the header, are not counted.
            int gridRows = 0;
            for (int i = 0; i < place.adapter.getCount(); i++) {
                gridRows += place.adapter.getItem(i) instanceof MediaRow ? 1 : 0;
            }
            assertEquals(2, gridRows);
            assertNull(ShadowToast.getLatestToast());

            placePage.findViewById(R.id.more_info).performClick();
            ModalActivity about = openedModal(placePage);
            ListView rows = ((LocationPageInfoPageFragment) about.getSupportFragmentManager().getFragments().get(0)).getListView();
            // titleOf sees only rows that exist as children, so the list is laid out first, tall
            // enough for the five rows checked.
            laidOut(rows);
            assertEquals("1000 Fifth Avenue\nNew York 10028", titleOf(rows, R.string.address));
            assertEquals("Art Museum", titleOf(rows, R.string.category));
            assertEquals("$$$$", titleOf(rows, R.string.price));
            assertEquals("museum.example", titleOf(rows, R.string.website));
            assertEquals("+1 212 000 0000", titleOf(rows, R.string.call));
        } finally {
            ExperimentValue.override(ComposerExperiments.ENABLE_FLAG.name, null);
        }
    }

    /** The search screen's places tab finds "museum"; a tap on the museum opens its page. */
    static ModalActivity openMuseumPage() throws InterruptedException {
        SearchHostFragment search = openSearch();
        ((ViewGroup) search.getView().findViewById(R.id.search_host_tabs)).getChildAt(2).performClick();
        ((TextView) search.getView().findViewById(R.id.search_host_field)).setText("museum");
        PlaceResultsFragment places = (PlaceResultsFragment) search.getChildFragmentManager().findFragmentByTag("PLACES");
        waitFor(() -> places.resultsAdapter.places.size() == 2 && !places.resultsAdapter.loading);
        // The museum is the second of the two results; the list must be laid out for child 1 to
        // exist.
        laidOut(places.listView).getChildAt(1).findViewById(R.id.row_places_container).performClick();
        return openedModal(search.getActivity());
    }

    static ListView laidOut(ListView list) {
        // Same width as the other tests, but 4000 px tall so that longer lists create more child
        // rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The title under the row whose small super title is the given string. */
    private static String titleOf(ListView rows, int superTitle) {
        String wanted = rows.getContext().getString(superTitle);
        // Only children currently laid out are searched; when no row's super title matches, the
        // method returns null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.super_title);
            if (label != null && wanted.equals(label.getText().toString())) {
                return ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString();
            }
        }
        return null;
    }
}
