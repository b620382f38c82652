package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

/** The home tab: the app starts on the feed, which loads posts and the stories tray from the backend under its action bar. */
@RunWith(RobolectricTestRunner.class)
public class MainFeedTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        this.backend = BackendStandIn.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, this.backend.baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
        this.backend.stop();
    }

    private static MainFeedFragment startOnTheFeed() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        for (int i = 0; i < 200 && (feed.adapter.feedItems.isEmpty() || feed.feedLoader.loading || feed.reelTrayController.loader.isFetching()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return feed;
    }

    @Test
    public void feedLoadsFollowedPostsAndTheStoriesTray() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        assertEquals("1", feed.session.getUserId());
        assertEquals(7, feed.adapter.feedItems.size());
        assertEquals("amy", feed.adapter.getFeedItem(0).getMedia().user.getUsername());
        assertEquals(3, ApiClient.instance.getReelStore(feed.session).reels.size());
    }

    @Test
    public void actionBarHasGhostModeAndDirectOpensTheInbox() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        ViewGroup bar = ActionBarHelper.from(feed.getActivity()).actionBar;
        ImageView ghost = null;
        View direct = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof ImageView && child.getId() == View.NO_ID && feed.getString(R.string.camera).contentEquals(child.getContentDescription())) {
                ghost = (ImageView) child;
            } else if (feed.getString(R.string.message).contentEquals(String.valueOf(child.getContentDescription()))) {
                direct = child;
            }
        }
        assertNotNull(ghost);
        assertNotNull(bar.findViewById(R.id.action_bar_left_button));
        boolean ghostWas = app.ui2.AppSettings.isGhostModeEnabled();
        ghost.performClick();
        assertTrue(ghostWas != app.ui2.AppSettings.isGhostModeEnabled() || !app.ui2.TrialManager.isAccessAllowed());

        direct.performClick();
        Intent inbox = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(ModalActivity.class.getName(), inbox.getComponent().getClassName());
        assertEquals("direct_inbox", inbox.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("1", inbox.getStringExtra(ModalActivity.EXTRA_USER_ID));
    }
}
