package com.dalnera.igtv.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.stub.BackendStandIn;
import app.ui.ChannelModel;
import app.ui.HashtagFollowButtonTest;
import app.ui.User;
import com.dalnera.igtv.viewer.tvguide.IGTVSearchController;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The long-video guide's search field opens the channel search: suggested channels first, typed text finds channels, and a long press opens one. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSearchTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void searchFieldFindsChannelsAndALongPressOpensOne() throws Exception {
        IGTVViewerFragment viewer = ChannelGuideTest.openViewerFromTheFeed();
        IGTVSearchController search = viewer.searchController;
        viewer.channelBrowserController.rootView.findViewById(R.id.search_text).performClick();
        assertTrue(search.searchController.isRevealed());
        idleUntil(() -> search.searchState.items.size() == 1);
        assertEquals("ava.lind", ((ChannelModel) search.searchState.items.get(0)).user.getUsername());

        search.searchController.mViewHolder.searchField.setText("cook");
        idleUntil(() -> search.searchState.items.size() == 2);
        assertTrue(this.backend.standIn.requests.contains("GET /api/v1/igtv/search/"));
        ListView list = search.searchController.mViewHolder.resultsList;
        // The list is measured and laid out at a fixed 1080 by 1920 so that its adapter's rows
        // exist as child views that the loop below can search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View kim = null;
        // Stops at the first row holding a view with the channel's name; the row itself, not the
        // text view inside it, takes the long press.
        for (int i = 0; i < list.getChildCount() && kim == null; i++) {
            kim = HashtagFollowButtonTest.withText(list.getChildAt(i), "cook.with.kim") != null ? list.getChildAt(i) : null;
        }
        kim.performLongClick();
        assertEquals("5", ((User) viewer.mTVGuideController.openChannelOwner).getId());
        assertTrue(!search.searchController.isRevealed());
    }

    /**
     * Polls at most 300 times. Each round advances the main looper's clock by 100 ms and sleeps 10
     * ms so background requests can answer. The final assert fails the test if the condition still
     * does not hold.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
