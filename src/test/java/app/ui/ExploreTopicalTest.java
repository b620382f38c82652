/*
 * Runs topical explore in the SEARCH tab against a backend started before each test, plus an addon
 * server. Each test opens the tab through openSearchTab, which keeps the activity controller for
 * teardown. It then polls with the local waitFor, which advances the main looper in 10 ms steps
 * for up to 30 seconds. The tests cover the cluster header and the Travel feed's labels, the bar
 * sliding away on a drag, a tapped post opening its chain, and a muted topic's banner unmuting it.
 * firstPage and page both pick the pager's current fragment; page does so only when it is
 * Travel's.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;

import addonserver.AddonServer;
import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The SEARCH tab shows topical explore: the clusters load into the header, a tap on one shows its feed's grid, a tap on a post opens its chain. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTopicalTest {
    /**
     * Started in startBackend and stopped in stopBackend, once for each test.
     */
    private BackendStandIn backend;
    /**
     * Set only by openSearchTab. stopBackend pauses, stops and destroys it, so every test must
     * call openSearchTab before teardown.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startBackend() throws Exception {
        this.backend = BackendStandIn.start();
        // Points the API client at the backend's URL. stopBackend clears this property again.
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, this.backend.baseUrl());
        // The addon server is given port 0 and the stubs/server/addonserver folder. Its own base
        // URL becomes the addon.api.url property.
        System.setProperty("addon.api.url", new AddonServer(0, Paths.get("stubs/server/addonserver")).baseUrl());
    }

    @After
    public void stopBackend() {
        this.controller.pause().stop().destroy();
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
        this.backend.stop();
    }

    @Test
    public void searchTabLoadsClustersAndTheTappedClustersFeed() throws Exception {
        ExploreTopicalFragment explore = openSearchTab();

        // Four clusters are expected. Index 2 is Travel, and index 3, used by the mute test, is
        // Food.
        waitFor(() -> explore.clusterAdapter.getCount() == 4);
        assertEquals("Travel", explore.clusterAdapter.getCluster(2).title);
        // measure(0, 0) is unspecified in both directions. The fixed 1080 by 300 layout creates
        // the header's view holders, so positions 0 and 2 can be found.
        explore.headerController.headerRecycler.measure(0, 0);
        explore.headerController.headerRecycler.layout(0, 0, 1080, 300);
        // The viewer has no profile photo, so "For You" shows its cover with no empty avatar.
        assertEquals(View.GONE, ((ItemHolder) explore.headerController.headerRecycler.findViewHolderForAdapterPosition(0)).mIcon.getVisibility());
        explore.headerController.headerRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tap moves the pager to the cluster's position, so here the pager index and the
        // cluster index match.
        assertEquals(2, explore.pager.getCurrentItem());
        assertEquals("Travel", explore.selectedCluster.title);

        // page returns null until the current fragment is Travel's feed, so this wait covers both
        // the page switch and its nine items.
        waitFor(() -> page(explore) != null && page(explore).adapter.items.size() == 9);
        ExploreTopicalFeedFragment feed = page(explore);
        assertEquals("topic:travel", feed.topicCluster.id);
        assertEquals("501", feed.adapter.getCellModel(0).item.media.id);
        assertTrue(explore.clusterStore.hasLoadedAll("topic:travel"));
        // The topic's feed starts with its description and labels: the topics it sits under, then those under it.
        View labels = feed.adapter.getView(1, null, feed.getListView());
        assertEquals("Trips, places and the roads between them", ((TextView) labels.findViewById(R.id.description)).getText().toString());
        // The chips are a horizontal RecyclerView, which creates children only after a layout.
        // Four are expected, with #outdoors first.
        RecyclerView chips = labels.findViewById(R.id.topic_cluster_label_hscroll);
        chips.measure(0, 0);
        chips.layout(0, 0, 1080, 100);
        assertEquals(4, chips.getChildCount());
        assertEquals("#outdoors", ((TextView) chips.getChildAt(0)).getText().toString());
    }

    @Test
    public void scrollingTheFirstTopicsGridSlidesTheBarAway() throws Exception {
        ExploreTopicalFragment explore = openSearchTab();
        waitFor(() -> firstPage(explore) != null && firstPage(explore).adapter.items.size() == 9 && firstPage(explore).getListView() != null);
        // A finger drags the grid up, which slides the bar and the topic chips away with it.
        BackendTestSupport.fingerDrag(explore.getActivity().getWindow().getDecorView(), 200, 300, 20);
        // A translationY below zero means the bar's container has moved up.
        assertTrue(ActionBarHelper.from(explore.getActivity()).container.getTranslationY() < 0);
    }

    @Test
    public void aTappedPostOpensThePostsChainedFromIt() throws Exception {
        ExploreTopicalFragment explore = openSearchTab();
        waitFor(() -> firstPage(explore) != null && firstPage(explore).adapter.items.size() == 9 && firstPage(explore).getListView() != null);
        ListView list = firstPage(explore).getListView();
        // A finger on the grid's first row (under the gap that the bar and the topic chips lie over, and the stories tray).
        BackendTestSupport.fingerTap(explore.getActivity(), () -> ((ViewGroup) list.getChildAt(2 - list.getFirstVisiblePosition())).getChildAt(1));
        Intent opened = shadowOf(explore.getActivity()).getNextStartedActivity();
        // The started intent is built into a real ModalActivity so that its fragment can be read.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        ExploreChainingFeedFragment chain = (ExploreChainingFeedFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertEquals("502", chain.chainingItem.mediaId);
        // The chain keeps 502 first and loads more after it, reaching three items with 602 last.
        waitFor(() -> chain.feedDelegate.adapterHelper.store.items.size() == 3);
        assertEquals("502", ((FeedItem) chain.feedDelegate.adapterHelper.store.items.get(0)).getId());
        assertEquals("602", ((FeedItem) chain.feedDelegate.adapterHelper.store.items.get(2)).getId());
    }

    @Test
    public void aMutedTopicsBannerUnmutesIt() throws Exception {
        ExploreTopicalFragment explore = openSearchTab();
        waitFor(() -> explore.clusterAdapter.getCount() == 4);
        // Selects cluster 3, Food, directly, without laying out the header.
        explore.onClusterTap(3);
        waitFor(() -> firstPage(explore) != null && firstPage(explore).topicCluster.title.equals("Food") && firstPage(explore).getListView() != null);
        ListView list = firstPage(explore).getListView();
        // For a muted topic, row 1 of the list is a banner TextView instead of the labels row.
        TextView banner = (TextView) list.getAdapter().getView(1, null, list);
        assertTrue(banner.getText().toString().startsWith("You muted Food."));
        ((Spanned) banner.getText()).getSpans(0, banner.length(), ClickableSpan.class)[0].onClick(banner);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Unmute");
        // After Unmute, cluster 3 is no longer muted and all four clusters count as active.
        assertFalse(explore.clusterAdapter.getCluster(3).muted);
        assertEquals(4, explore.clusterAdapter.getActiveCount());
    }

    /**
     * Searches depth-first from view for a TextView whose text equals text and clicks it. Returns
     * performClick's result, or false when nothing matches. If a match's performClick returns
     * false, the search goes on among the later siblings.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        // The loop condition also checks instanceof, so for a view that is not a group the loop
        // never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Package-visible for the other explore tests. It returns null until the pager's current
     * fragment is a topical feed page, and callers' waits rely on that.
     */
    static ExploreTopicalFeedFragment firstPage(ExploreTopicalFragment explore) {
        Fragment current = explore.pagerAdapter.currentFragment;
        return current instanceof ExploreTopicalFeedFragment ? (ExploreTopicalFeedFragment) current : null;
    }

    private static ExploreTopicalFeedFragment page(ExploreTopicalFragment explore) {
        Fragment current = explore.pagerAdapter.currentFragment;
        // Also returns null while the current page belongs to another topic, so waits on it hold
        // until Travel's page is current.
        return current instanceof ExploreTopicalFeedFragment && ((ExploreTopicalFeedFragment) current).topicCluster.title.equals("Travel") ? (ExploreTopicalFeedFragment) current : null;
    }

    private ExploreTopicalFragment openSearchTab() {
        // Keeps the activity's controller in the field so that stopBackend can tear it down.
        MainActivity activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.SEARCH.ordinal()).performClick();
        return (ExploreTopicalFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.SEARCH.toString());
    }

    /**
     * Each round advances the main looper's clock by 10 ms, then sleeps 10 ms of wall time so
     * other threads can run. After 30 seconds the loop stops, and the final assert fails the test
     * if the condition still does not hold.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
