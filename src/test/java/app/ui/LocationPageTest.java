package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dalnera.reels.fragment.ReelViewerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A friend's story, opened from the home feed's tray: a tap on its location sticker opens the place's page, which loads the place from locations/<id>/info/ and its posts. */
@RunWith(RobolectricTestRunner.class)
public class LocationPageTest extends BackendTestSupport {
    /** Opens the place 212988663 from a friend's story's location sticker; the page once its place has loaded. */
    static LocationFeedFragment openPlacePage() throws Exception {
        ReelViewerFragment viewer = openFriendsStory(startApp());
        tapSticker(viewer, ReelContextType.LOCATION);

        LocationFeedFragment[] page = new LocationFeedFragment[1];
        waitFor(() -> {
            for (Fragment fragment : viewer.getActivity().getSupportFragmentManager().getFragments()) {
                page[0] = fragment instanceof LocationFeedFragment ? (LocationFeedFragment) fragment : page[0];
            }
            return page[0] != null && page[0].venue != null;
        });
        return page[0];
    }

    @Test
    public void locationStickerOpensThePlacesPage() throws Exception {
        LocationFeedFragment page = openPlacePage();
        assertEquals("212988663", page.venueId);
        assertEquals("Jardim da Estrela", page.locationName);
        assertTrue(page.isResumed());
        // Its header: the place's name in the bar (LocationFeedBinder).
        java.util.ArrayList<android.view.View> titles = new java.util.ArrayList<>();
        ((com.dalnera.modal.ModalActivity) page.getActivity()).getActionBarView().findViewsWithText(titles, "Jardim da Estrela", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!titles.isEmpty());
        // Its posts come from feed/location/<id>/, with no error toast.
        waitFor(() -> page.adapter.sectionModel != null && !page.dataSource.isLoading(SortMode.TOP));
        assertEquals(2, page.adapter.sectionModel.feedItems.size());
        assertNull(ShadowToast.getLatestToast());
    }
}
