package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;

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

/** The NEWS tab shows the activity feed, its stories loaded from news/inbox/; a branded content account opens its inbox there. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {
    private BackendStandIn backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void startBackend() throws Exception {
        this.backend = BackendStandIn.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, this.backend.baseUrl());
        System.setProperty("addon.api.url", new AddonServer(0, Paths.get("stubs/server/addonserver")).baseUrl());
    }

    @After
    public void stopBackend() {
        this.controller.pause().stop().destroy();
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
        this.backend.stop();
    }

    @Test
    public void newsTabLoadsTheActivityStories() throws Exception {
        MainActivity activity = openNewsTab(false);

        BackendTestSupport.waitFor(() -> feed(activity).hasItems());
        String shown = rowTexts(feed(activity).getListView());
        assertTrue(shown, shown.contains("marta started following you."));
        assertTrue(shown, shown.contains("jonas liked your photo."));
        // The list shows its rows alone: its empty message stays hidden.
        assertTrue(feed(activity).getListView().isShown());
        assertFalse(feed(activity).getListView().getEmptyView().isShown());
    }

    /** The activity feed's suggested users (news/inbox/) show under their header: follow one, or tap to open the profile. */
    @Test
    public void aSuggestedUserFollowsAndOpensTheProfile() throws Exception {
        MainActivity activity = openNewsTab(false);
        View omar = shownRow(activity, R.id.row_recommended_user_username, "omar");
        TextView follow = omar.findViewById(R.id.row_recommended_user_follow_button);
        follow.performClick();
        assertEquals(activity.getString(R.string.follow_button_following), follow.getText().toString());

        shadowOf(activity).clearNextStartedActivities();
        omar.findViewById(R.id.row_recommended_user_imageview).performClick();
        assertEquals("42", shadowOf(activity).getNextStartedActivity().getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("UserDetailFragment.EXTRA_USER_ID"));
    }

    /** The activity feed's megaphone (news/inbox/) heads the feed; its dismiss button takes it out. */
    @Test
    public void theMegaphoneHeadsTheFeedAndIsDismissed() throws Exception {
        MainActivity activity = openNewsTab(false);
        View megaphone = shownRow(activity, R.id.title, "Turn on notifications");
        megaphone.findViewById(R.id.dismiss_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownRow(activity, R.id.title, "Turn on notifications"));
        assertNotNull(shownRow(activity, R.id.row_recommended_user_username, "omar"));
    }

    /** The NEWS tab's activity feed. */
    private static ActivityFeedFragment feed(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ActivityFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.NEWS.toString()).getChildFragmentManager().getFragments().get(0);
    }

    /** The NEWS tab's row whose view of this id shows this text, once the feed has loaded; null if none. */
    private static View shownRow(MainActivity activity, int id, String text) throws InterruptedException {
        // The feed as shown once its loads have answered: one still under way would put back a megaphone dismissed before it.
        BackendTestSupport.waitFor(() -> feed(activity).hasItems() && !feed(activity).isLoading());
        ListView list = feed(activity).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView shown = row.findViewById(id);
            if (shown != null && text.contentEquals(shown.getText())) {
                return row;
            }
        }
        return null;
    }

    /** The signed-in account may take part in branded content, as the backend's current user says (accounts/current_user/). */
    @Test
    public void brandedContentInboxOpensFromTheActivityTab() throws Exception {
        MainActivity activity = openNewsTab(true);
        assertTrue(click(activity.findViewById(R.id.main_action_bar_container), "Branded Content"));
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        BrandedContentInboxFragment inbox = (BrandedContentInboxFragment) modal.getSupportFragmentManager().getFragments().get(0);
        long deadline = System.currentTimeMillis() + 30000;
        while (!inbox.hasItems() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        String shown = rowTexts(inbox.getListView());
        assertTrue(shown, shown.contains("lumen.studio tagged you as a business partner."));
        assertTrue(shown, shown.contains("kora.shoes asked to tag you as a business partner."));
        assertFalse(inbox.isLoading());
    }

    /** Pulled down, the inbox loads again and shows its stories once each. */
    @Test
    public void pullingTheBrandedContentInboxDownShowsItsStoriesOnce() throws Exception {
        MainActivity activity = openNewsTab(true);
        assertTrue(click(activity.findViewById(R.id.main_action_bar_container), "Branded Content"));
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        BrandedContentInboxFragment inbox = (BrandedContentInboxFragment) modal.getSupportFragmentManager().getFragments().get(0);
        BackendTestSupport.waitFor(() -> inbox.hasItems());
        int rows = inbox.getListView().getAdapter().getCount();
        ListView list = inbox.getListView();
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 340; y += 20) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time += 50, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 100, 340, 0));
        BackendTestSupport.waitFor(() -> this.backend.requests.stream().filter(r -> r.contains("branded_content/news/inbox")).count() == 2 && !inbox.isLoading());
        assertEquals(rows, inbox.getListView().getAdapter().getCount());
    }

    // The app starts with the session it restores (with the account as the backend tells it, when asked to wait for it); the NEWS tab is tapped.
    private MainActivity openNewsTab(boolean accountTold) throws InterruptedException {
        MainActivity activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        BackendTestSupport.waitFor(() -> !accountTold || activity.session.getUser().getFullName().equals("Me"));
        // A finger on the tab bar's ACTIVITY button.
        BackendTestSupport.fingerTap(((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.NEWS.ordinal()));
        assertEquals(TabType.NEWS, activity.getCurrentTab());
        return activity;
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return ((View) view.getParent()).performClick() || view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String rowTexts(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(1) instanceof TextView) {
                shown.append(((TextView) ((ViewGroup) row).getChildAt(1)).getText()).append('\n');
            }
        }
        return shown.toString();
    }
}
