package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;

import java.util.ArrayList;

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
        ((ModalActivity) page.getActivity()).getActionBarView().findViewsWithText(titles, "Jardim da Estrela", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!titles.isEmpty());
        // Its posts come from feed/location/<id>/, with no error toast.
        waitFor(() -> page.adapter.sectionModel != null && !page.dataSource.isLoading(SortMode.TOP));
        assertEquals(2, page.adapter.sectionModel.feedItems.size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theLocationStickerOpensFromWhereThePictureShowsIt() throws Exception {
        ReelViewerFragment viewer = openFriendsStory(startApp());
        ReelViewerHolder page = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        ReelItem item = viewer.getCurrentItem();
        ReelMention sticker = item.getItems(ReelContextType.LOCATION).get(0);
        // The story's 9:16 picture fills the page cropped at its centre: the finger goes where the sticker shows on it.
        int width = page.mediaContainer.getWidth();
        int height = page.mediaContainer.getHeight();
        float pictureWidth = Math.max(width, height * item.getAspectRatio());
        float pictureHeight = Math.max(height, width / item.getAspectRatio());
        float x = (width - pictureWidth) / 2 + sticker.x * pictureWidth;
        float y = (height - pictureHeight) / 2 + sticker.y * pictureHeight;
        long now = SystemClock.uptimeMillis();
        page.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> viewer.getActivity().getSupportFragmentManager().getFragments().stream().anyMatch(fragment -> fragment instanceof LocationFeedFragment));
    }

    @Test
    public void aTappedPostOpensTheContextualFeedNamedForItsOrder() throws Exception {
        LocationFeedFragment page = openPlacePage();
        waitFor(() -> page.adapter.sectionModel != null && !page.dataSource.isLoading(SortMode.TOP));
        // A tap on the grid's first post opens the top posts as a feed, named so in the bar.
        ListView list = page.getListView();
        View[] cell = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                cell[0] = list.getChildAt(i).getTag() instanceof PhotoGridHolder ? ((PhotoGridHolder) list.getChildAt(i).getTag()).buttons[0] : cell[0];
            }
            return cell[0] != null;
        });
        cell[0].performClick();
        assertTrue(page.contextualHelper.isActive());
        ArrayList<View> titles = new ArrayList<>();
        ((ModalActivity) page.getActivity()).getActionBarView().findViewsWithText(titles, "Top Posts", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!titles.isEmpty());
    }
}
