/*
 * Drives explore's grid in the SEARCH tab against canned backend pages. One test opens a spotlight
 * card's hashtag feed and an account card's profile, and one opens the featured video's feed. A
 * third stops the backend before that feed asks for its chain. Rows are built straight from the
 * list adapter's getView, and their holders are read off view tags. openedModal and waitFor are
 * inherited from BackendTestSupport.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Explore's grid shows the page's featured units beside two posts: a spotlight card opens its spotlight feed, an account-recommendation card opens the account's profile. */
@RunWith(RobolectricTestRunner.class)
public class ExploreSpotlightTest extends BackendTestSupport {
    @Test
    public void spotlightCardOpensItsFeedAndAnAccountCardTheProfile() throws Exception {
        MainActivity main = startApp();
        ListView list = openExplore(main);

        // Rows: the gap under the bars, the stories tray, 501-503, the spotlight beside 504 and 505, 506 and 507 beside the
        // account cards, then the featured video beside 508 and 509.
        View spotlightRow = list.getAdapter().getView(3, null, list);
        // The row's holder sits on the row's tag, and the card's own holder sits on the overlay
        // view's tag.
        SpotlightRowHolder spotlight = (SpotlightRowHolder) spotlightRow.getTag();
        SpotlightCardViewHolder card = (SpotlightCardViewHolder) spotlight.overlay.getTag();
        assertEquals("#sunset", card.header.getText().toString());
        card.root.performClick();
        ModalActivity feed = openedModal(main);
        SpotlightFeedFragment spotlightFeed = (SpotlightFeedFragment) feed.getSupportFragmentManager().getFragments().get(0);
        assertEquals("feed_contextual_spotlight_hashtag", spotlightFeed.getModuleName());
        assertEquals("#sunset", ((TextView) feed.findViewById(R.id.feed_title)).getText().toString());
        // The spotlight feed fills after it opens, so the test waits for three items before
        // checking that 501 comes first.
        waitFor(() -> spotlightFeed.feedController.adapterHelper.store.items.size() == 3);
        assertEquals("501", ((Media) spotlightFeed.feedController.adapterHelper.store.items.get(0)).getId());

        View recsRow = list.getAdapter().getView(4, null, list);
        SpotlightRowHolder recs = (SpotlightRowHolder) recsRow.getTag();
        // The account cards sit in a carousel whose pager adapter is an AccountRecsAdapter, and
        // two cards are expected.
        AccountRecsAdapter cards = (AccountRecsAdapter) ((CarouselViewHolder) recs.overlay.getTag()).carouselPager.adapter;
        assertEquals(2, cards.getCount());
        View amy = cards.getView(0, null, recs.overlay);
        assertEquals("amy", ((AccountRecViewHolder) amy.getTag()).titleView.getText().toString());
        amy.performClick();
        UserDetailFragment profile = (UserDetailFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
        // The profile fetches its user, so the test waits until the loaded user's username is amy
        // instead of checking at once.
        waitFor(() -> profile.user != null && "amy".equals(profile.user.getUsername()));
    }

    @Test
    public void featuredVideoOpensTheVideoFeedChainedFromIt() throws Exception {
        MainActivity main = startApp();
        ListView list = openExplore(main);
        SpotlightRowHolder row = (SpotlightRowHolder) list.getAdapter().getView(5, null, list).getTag();
        VideoItemViewHolder video = (VideoItemViewHolder) row.overlay.getTag();
        // Liked by two people the viewer follows: the first's name and the count of the others.
        assertEquals("Amy and 1 other", video.subheaderText.getText().toString());
        video.videoLayout.performClick();
        ModalActivity opened = openedModal(main);
        VideoFeedFragment feed = (VideoFeedFragment) opened.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Explore", feed.title);
        // The video feed grows to three items once its chain loads, led by 610.
        waitFor(() -> feed.feedController.adapterHelper.store.items.size() == 3);
        assertEquals("610", ((Media) feed.feedController.adapterHelper.store.items.get(0)).getId());
    }

    @Test
    public void theVideoFeedStaysOpenWhenItsChainFailsToLoad() throws Exception {
        MainActivity main = startApp();
        ListView list = openExplore(main);
        VideoItemViewHolder video = (VideoItemViewHolder) ((SpotlightRowHolder) list.getAdapter().getView(5, null, list).getTag()).overlay.getTag();
        // The connection is lost before the feed asks for its chain: the request fails.
        backend.standIn.stop();
        video.videoLayout.performClick();
        ModalActivity opened = openedModal(main);
        VideoFeedFragment feed = (VideoFeedFragment) opened.getSupportFragmentManager().getFragments().get(0);
        // A fixed two-second window gives the failed request time to settle. Here waitFor only
        // waits out the clock, and the asserts after it check that the feed kept its single
        // opening item.
        long settled = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // The video it opened with still shows.
        assertEquals(1, feed.feedController.adapterHelper.store.items.size());
        assertEquals("610", ((Media) feed.feedController.adapterHelper.store.items.get(0)).getId());
    }

    /**
     * Taps the SEARCH tab and waits until the first page holds nine items and has its list view,
     * so rows can then be read by index.
     */
    private static ListView openExplore(MainActivity main) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.SEARCH.ordinal()).performClick();
        ExploreTopicalFragment explore = (ExploreTopicalFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.SEARCH.toString());
        waitFor(() -> ExploreTopicalTest.firstPage(explore) != null && ExploreTopicalTest.firstPage(explore).adapter.items.size() == 9
                && ExploreTopicalTest.firstPage(explore).getListView() != null);
        return ExploreTopicalTest.firstPage(explore).getListView();
    }
}
