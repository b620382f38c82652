/*
 * Robolectric tests start MainActivity with the BackendStandIn rule running and wait for the feed
 * tab's MainFeedFragment to finish loading. They then drive its list, action bar, setup prompt,
 * tips and tab bar. Both startOnTheFeed overloads end in a loop that sleeps and idles the main
 * looper, because the loaders deliver results posted from other threads. Several tests locate rows
 * by calling adapter.getView directly instead of scrolling. Touch tests feed hand-built
 * MotionEvent sequences to the ListView. Tests that depend on static state reset it themselves:
 * WatchAndMoreBinder.tipShown and MainFeedFragment.isSmallScreen.
 */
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab: the app starts on the feed, which loads posts and the stories tray from the backend under its action bar. */
@RunWith(RobolectricTestRunner.class)
public class MainFeedTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    private static MainFeedFragment startOnTheFeed() throws InterruptedException {
        // This overload builds a fresh controller. The other one takes a controller so a test can
        // later pause, stop and destroy the same activity.
        return startOnTheFeed(Robolectric.buildActivity(MainActivity.class));
    }

    private static MainFeedFragment startOnTheFeed(ActivityController<MainActivity> app) throws InterruptedException {
        MainActivity activity = app.setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // The loop polls up to 200 times, 20 ms apart (about 4 s). It stops once the feed has
        // items, its loader is idle and the reel tray has stopped fetching. On timeout it returns
        // anyway, and the test's own assertions then fail.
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
        // Only MEDIA units are counted, because the feed list also holds other units, such as the
        // end marker and the setup prompt.
        assertEquals(8, feed.adapter.feedItems.stream().filter(item -> ((HomeFeedUnit) item).type == FeedItemType.MEDIA).count());
        assertEquals("amy", feed.adapter.getFeedItem(0).getMedia().user.getUsername());
        // The stories tray's reels are kept in the shared reel store for the session.
        assertEquals(6, ApiClient.instance.getReelStore(feed.session).reels.size());
    }

    @Test
    public void actionBarHasGhostModeAndDirectOpensTheInbox() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        ViewGroup bar = ActionBarHelper.from(feed.getActivity()).actionBar;
        ImageView ghost = null;
        View direct = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // The ghost button has no id and the camera description. Direct is matched by the
            // message description; String.valueOf turns a null description into the text "null",
            // so the comparison still runs.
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
        // The click either toggles ghost mode or is refused when trial access is not allowed, so
        // the assertion accepts either outcome.
        assertTrue(ghostWas != app.ui2.AppSettings.isGhostModeEnabled() || !app.ui2.TrialManager.isAccessAllowed());

        direct.performClick();
        // Direct starts ModalActivity with the inbox fragment name and the session's user id as
        // extras.
        Intent inbox = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(ModalActivity.class.getName(), inbox.getComponent().getClassName());
        assertEquals("direct_inbox", inbox.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("1", inbox.getStringExtra(ModalActivity.EXTRA_USER_ID));
    }

    @Test
    public void savingAPostPopsItsImageUp() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        View saveButton = null;
        for (int i = 0; saveButton == null; i++) {
            // Each position's row view is built until one contains a save button. The loop ends
            // only when one is found.
            saveButton = feed.adapter.getView(i, null, feed.getListView()).findViewById(R.id.row_feed_button_save);
        }
        saveButton.performClick();
        assertTrue(CollectionStore.getInstance(feed.session).isSaved(feed.adapter.getFeedItem(0).payload));
        // A ViewStub removes itself when inflated, so a null lookup shows the popout has already
        // been inflated in place of the stub.
        assertEquals(null, feed.mView.findViewById(R.id.save_popout_image_stub));
        // The saved post's picture grows to its full size at the foot of the screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After two seconds of animation, the last IgImageView child of the fragment's root is
        // taken as the popout. Its scale is expected to be close to 1.
        View popout = null;
        for (int i = 0; i < ((ViewGroup) feed.mView).getChildCount(); i++) {
            View child = ((ViewGroup) feed.mView).getChildAt(i);
            popout = child instanceof com.dalnera.common.ui.widget.imageview.IgImageView ? child : popout;
        }
        assertEquals(1.0f, popout.getScaleX(), 0.05f);
    }

    @Test
    public void scrollingToTheEndShowsAllCaughtUpAndLogsIt() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        View marker = null;
        int at = 0;
        for (; marker == null; at++) {
            // The for step runs after the marker is found, so the loop exits one past the marker's
            // position. For example, a marker at 9 leaves at = 10, and the test selects row 9.
            marker = feed.adapter.getView(at, null, feed.getListView()).findViewById(R.id.demarcator_title);
        }
        assertEquals("You're All Caught Up", ((android.widget.TextView) marker).getText().toString());
        // The events recorded before scrolling are subtracted, so only events caused by showing
        // the marker are checked.
        java.util.List<AnalyticsEvent> before = AnalyticsUploader.getRecentEvents();
        feed.getListView().setSelection(at - 1);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<AnalyticsEvent> events = AnalyticsUploader.getRecentEvents();
        events.removeAll(before);
        boolean logged = false;
        for (AnalyticsEvent event : events) {
            // |= keeps the flag true once any new event has the end-of-feed name.
            logged |= "ig_main_feed_seen_eof_demarcator".equals(event.name);
        }
        assertTrue(logged);
    }

    @Test
    public void closingTheAppStopsTheFeedsSessionClock() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class);
        // The timer is taken from the adapter before teardown, so it can still be read after the
        // activity is destroyed.
        SessionTimer clock = startOnTheFeed(app).adapter.sessionTimer;
        app.pause().stop().destroy();
        long stoppedAt = clock.elapsedTime;
        // Five more seconds pass on the looper; an unchanged elapsedTime shows the clock stopped
        // at destroy.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(stoppedAt, clock.elapsedTime);
    }

    @Test
    public void activatorPromptStartsItsSetupStep() throws Exception {
        android.support.v7.widget.RecyclerView cards = activatorCards(startOnTheFeed());
        // The prompt holds two cards: Add Photo here, and Connect Contacts, which the next test
        // uses.
        assertEquals(2, cards.getAdapter().getItemCount());
        View addPhoto = cards.getChildAt(0).findViewById(R.id.activators_row_button);
        assertEquals("Add Photo", ((android.widget.TextView) addPhoto).getText().toString());
        addPhoto.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void connectContactsAsksForThemAndOnceAllowedOpensFindFriendsOnThem() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        android.widget.TextView connect = activatorCards(feed).getChildAt(1).findViewById(R.id.activators_row_button);
        assertEquals("Connect Contacts", connect.getText().toString());
        connect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(feed.getActivity()).getNextStartedActivityForResult();
        // Robolectric records the runtime permission request as an activity started for result.
        // The requested names are read from its extra.
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.READ_CONTACTS), java.util.Arrays.asList(asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));

        // The user allows it.
        shadowOf(feed.getActivity().getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // The result copies the request intent and adds a results array. Grant code 0 is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(feed.getActivity()).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent(asked.intent).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0}));
        Intent opened = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals("app.ui.FindFriendsFragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // Find Friends is opened with the contact importer entry point in its fragment arguments.
        assertEquals("CONTACT_IMPORTER", opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("find_friends_entry_point"));
    }

    /** The cards of the feed's account setup prompt, laid out. */
    private static android.support.v7.widget.RecyclerView activatorCards(MainFeedFragment feed) {
        // The first row containing feed_unit_options is the setup prompt. Its first child is the
        // cards' RecyclerView.
        View prompt = null;
        for (int i = 0; prompt == null; i++) {
            View row = feed.adapter.getView(i, null, feed.getListView());
            prompt = row.findViewById(R.id.feed_unit_options) != null ? row : null;
        }
        android.support.v7.widget.RecyclerView cards = (android.support.v7.widget.RecyclerView) ((ViewGroup) prompt.findViewById(R.id.feed_unit_options)).getChildAt(0);
        // A RecyclerView creates child views only during layout. Measuring at an exact width of
        // 1080 with unbounded height, then laying out, makes getChildAt return cards.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
        return cards;
    }

    @Test
    public void tappingTheHomeTabAgainGoesBackToTheTop() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        // The list first jumps to its last row, so that returning to the top can be observed.
        feed.getListView().setSelection(feed.adapter.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feed.getListView().getFirstVisiblePosition() > 0);
        ViewGroup tabBar = feed.getActivity().findViewById(R.id.main_tab_bar);
        // The tab bar's children are indexed by TabType ordinal, so the feed's ordinal picks the
        // home tab.
        tabBar.getChildAt(TabType.FEED.ordinal()).performClick();
        // Three seconds let the scroll back to the top finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(0, feed.getListView().getFirstVisiblePosition());
    }

    @Test
    public void longVideoBannerRotatesNewVideosAndOpensTheViewer() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        ViewGroup bar = ActionBarHelper.from(feed.getActivity()).container;
        android.widget.TextView banner = null;
        // The action bar container's last child counts as the banner once it is a TextView with
        // text. The loop polls up to 200 times, idling and sleeping 20 ms each time.
        for (int i = 0; i < 200 && banner == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View last = bar.getChildAt(bar.getChildCount() - 1);
            banner = last instanceof android.widget.TextView && ((android.widget.TextView) last).length() > 0 ? (android.widget.TextView) last : null;
            Thread.sleep(20);
        }
        assertEquals("me Morning ride ", banner.getText().toString());
        // After six seconds the banner has moved to the next new video.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("me Harbour walk ", banner.getText().toString());

        banner.performClick();
        Intent viewer = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals("igtv_viewer", viewer.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // The tap opens the viewer with the shown video's media id in its arguments.
        assertEquals("302_1", viewer.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString(com.dalnera.igtv.viewer.IGTVViewerFragment.ARGUMENT_MEDIA_ID));
    }

    @Test
    public void aCloseFriendsPostShowsItsTipOnceScrollingStops() throws Exception {
        // A finger leaves the window in touch mode, so the list keeps no row selected to lay itself out from as pictures load.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // The events below are a finger down at y 340, then moves of 20 px up to y 10 every 100
        // ms, then a lift 500 ms later: a slow upward drag. Three idle seconds let scrolling
        // settle, so the tip can show.
        MainFeedFragment feed = startOnTheFeed();
        android.widget.ListView list = feed.getListView();
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 100, 340, 0));
        for (int y = 330; y >= 10; y -= 20) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time += 100, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 500, android.view.MotionEvent.ACTION_UP, 100, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(tipsShown(feed).contains("Only amy's close friends can see this post."));
        // Showing the close friends tip leaves FeedTooltipUtil.isShown false for the session.
        assertTrue(!FeedTooltipUtil.isShown(feed.session));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aFingerScrollSlidesTheActionBarAwayWithItsShadow() throws Exception {
        // The feed keeps the screen's width class for the process: this test's wider screen starts as a new process does.
        Boolean smallScreen = org.robolectric.util.ReflectionHelpers.getStaticField(MainFeedFragment.class, "isSmallScreen");
        org.robolectric.util.ReflectionHelpers.setStaticField(MainFeedFragment.class, "isSmallScreen", null);
        MainFeedFragment feed = startOnTheFeed();
        android.widget.ListView list = feed.getListView();
        View bar = ActionBarHelper.from(feed.getActivity()).container;
        long time = android.os.SystemClock.uptimeMillis();
        // The drag runs from y 2000 up to y 1000 in 20 px steps, with no lift. The bar must slide
        // past half its height and drop its shadow.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 100, 2000, 0));
        for (int y = 1980; y >= 1000; y -= 20) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time += 50, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertTrue(bar.getTranslationY() < -feed.actionBarHeight / 2);
        assertEquals(View.GONE, bar.findViewById(R.id.action_bar_shadow).getVisibility());
        // Restores the cached value read at the start, for tests that run after this one.
        org.robolectric.util.ReflectionHelpers.setStaticField(MainFeedFragment.class, "isSmallScreen", smallScreen);
    }

    /** The texts of the tips that float over the screen. */
    private static java.util.List<String> tipsShown(MainFeedFragment feed) {
        // ShadowWindowManagerImpl lists the views added to windows. Each one whose first child is
        // a TextView is taken as a tip, and its text is collected.
        java.util.List<String> tips = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(feed.getActivity().getWindowManager());
        for (View window : windows.getViews()) {
            if (window instanceof ViewGroup && ((ViewGroup) window).getChildAt(0) instanceof android.widget.TextView) {
                tips.add(((android.widget.TextView) ((ViewGroup) window).getChildAt(0)).getText().toString());
            }
        }
        return tips;
    }

    @Test
    public void aVideosWatchMoreButtonShowsItsLaunchTip() throws Exception {
        // The static flag is cleared so the tip can show again in this test.
        WatchAndMoreBinder.tipShown = false;
        MainFeedFragment feed = startOnTheFeed();
        View launchButton = null;
        for (int i = 0; launchButton == null; i++) {
            // Each row is selected and laid out in turn. The loop ends once any visible holder is
            // a MediaGroupHolder with a watch-more button.
            feed.getListView().setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int child = 0; child < feed.getListView().getChildCount(); child++) {
                Object holder = feed.getListView().getChildAt(child).getTag();
                launchButton = holder instanceof MediaGroupHolder && ((MediaGroupHolder) holder).watchAndMore.button != null ? ((MediaGroupHolder) holder).watchAndMore.button : launchButton;
            }
        }
        assertEquals(View.VISIBLE, launchButton.getVisibility());
        // The short launch tip floats in its own window, and showing it sets the static flag.
        assertTrue(tipsShown(feed).contains(feed.getString(R.string.wam_launch_button_nux_short)));
        assertTrue(WatchAndMoreBinder.tipShown);
    }

    @Test
    public void pullingTheFeedDownRefreshesIt() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        // Timeline POSTs are counted before the pull, so that the refresh shows up as exactly one
        // more.
        int loads = java.util.Collections.frequency(this.backend.standIn.requests, "POST /api/v1/feed/timeline/");
        android.widget.ListView list = feed.getListView();
        long time = android.os.SystemClock.uptimeMillis();
        // A finger goes down near the top at y 20 and drags down to y 340 in 20 px steps: a
        // pull-down gesture.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 340; y += 20) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time += 50, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 100, 340, 0));
        // The loop polls up to about four seconds for the timeline request count to change.
        for (int i = 0; i < 200 && java.util.Collections.frequency(this.backend.standIn.requests, "POST /api/v1/feed/timeline/") == loads; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(loads + 1, java.util.Collections.frequency(this.backend.standIn.requests, "POST /api/v1/feed/timeline/"));
    }
}
