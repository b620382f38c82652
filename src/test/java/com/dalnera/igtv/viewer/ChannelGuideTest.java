/*
 * Opens the long-video viewer from the main feed's action bar against the backend started by the
 * rule, and checks the viewer. It covers the channel guide on the user's own channel, the video
 * and sponsored pages, the comment drawer, the creator intro, channel chips, and the upload and
 * settings buttons. openViewerFromTheFeed is the shared entry point: it clicks the feed button,
 * builds a ModalActivity from the recorded intent, and waits for the guide's items. Backend
 * replies arrive off the main thread. Waits therefore loop with 20 ms sleeps between main looper
 * idles, up to a fixed number of tries.
 */
package com.dalnera.igtv.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.stub.BackendStandIn;
import app.ui.ActionBarHelper;
import app.ui.ChannelModel;
import app.ui.CommentThreadFragment;
import app.ui.DrawerMode;
import app.ui.IgtvDrawerPresenter;
import app.ui.ProfileOverlayController;
import app.ui.HashtagFollowButtonTest;
import app.ui.MainFeedFragment;
import app.ui.TabType;
import com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed's long-video button opens the viewer, whose channel guide loads the viewer's own channel from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ChannelGuideTest {
    /**
     * Starts the backend for each test and records the requests it receives.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /**
     * Public and static so other tests can open the viewer the same way. The long-video button is
     * found by matching its content description to the IGTV app name string; if several children
     * match, the last one wins.
     */
    public static IGTVViewerFragment openViewerFromTheFeed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ViewGroup bar = ActionBarHelper.from(feed.getActivity()).actionBar;
        View igtvButton = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (feed.getString(R.string.igtv_app_name).contentEquals(String.valueOf(bar.getChildAt(i).getContentDescription()))) {
                igtvButton = bar.getChildAt(i);
            }
        }
        assertNotNull(igtvButton);
        igtvButton.performClick();
        // A click only records the intent, so the modal is built from it with the fragment name
        // "igtv_viewer".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("igtv_viewer", intent.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));

        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, intent).setup().get();
        IGTVViewerFragment viewer = (IGTVViewerFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // Waits up to 1500 × 20 ms, about 30 seconds, for the guide to fill. It returns the viewer
        // even if the guide is still empty and leaves the checking to the callers.
        for (int i = 0; i < 1500 && viewer.channelBrowserController.itemAdapter.items.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewer;
    }

    @Test
    public void feedButtonOpensTheGuideOnTheOwnChannel() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        // The channel may show (kept by the session's repository) before its own load reaches the backend.
        for (int i = 0; i < 1500 && !this.backend.standIn.requests.contains("GET /api/v1/igtv/channel/"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The guide opens on the user's own channel "user_1" with its three videos, and the pager
        // is shown.
        assertEquals("user_1", viewer.channelState.currentChannel.id);
        assertEquals(3, viewer.channelBrowserController.itemAdapter.items.size());
        assertEquals(View.VISIBLE, viewer.channelBrowserController.itemPager.getVisibility());
        assertEquals(true, this.backend.standIn.requests.contains("GET /api/v1/igtv/channel/"));
        // Each card shows its video's title and, under it, the owner's name.
        assertEquals("trailco", ((android.widget.TextView) card(viewer, "Trail shoes for spring").findViewById(R.id.username)).getText().toString());
    }

    /**
     * Opens the "Morning ride" card and returns the root view of the regular video page.
     */
    private static View pickVideo(IGTVViewerFragment viewer) {
        pickCard(viewer, "Morning ride");
        return viewer.itemView.rootView;
    }

    /**
     * Finds the view that shows the title, then climbs its parents to the first one with a click
     * listener, which is the card itself.
     */
    private static View card(IGTVViewerFragment viewer, String title) {
        View card = HashtagFollowButtonTest.withText(viewer.channelBrowserController.itemPager, title);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        return card;
    }

    private static void pickCard(IGTVViewerFragment viewer, String title) {
        card(viewer, title).performClick();
    }

    @Test
    public void sponsoredVideoShowsItsOwnPageWithTheSponsorAndTheOwnersProfile() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        // A sponsored card opens the sponsored page and hides the regular video page.
        pickCard(viewer, "Trail shoes for spring");
        View page = viewer.sponsoredPage.itemView;
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, viewer.itemView.rootView.getVisibility());
        assertEquals("trailco", ((android.widget.TextView) page.findViewById(R.id.username)).getText().toString());
        assertEquals("Sponsored by Trail Co", ((android.widget.TextView) page.findViewById(R.id.header_subtitle)).getText().toString());
        // The owner's name opens a profile modal for user id "5", passed in the fragment
        // arguments.
        page.findViewById(R.id.username).performClick();
        Intent profile = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("profile", profile.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("5", profile.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("UserDetailFragment.EXTRA_USER_ID"));
    }

    @Test
    public void pickedVideoShowsItsPageWhichLikesAndOpensTheProfile() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        View page = pickVideo(viewer);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("Morning ride", ((android.widget.TextView) page.findViewById(R.id.video_title)).getText().toString());
        assertEquals("me", ((android.widget.TextView) page.findViewById(R.id.username)).getText().toString());

        // A like sends POST for media 301_1. The test waits up to 200 × 20 ms for that request,
        // then checks that the button shows as selected.
        page.findViewById(R.id.like_button).performClick();
        for (int i = 0; i < 200 && !this.backend.standIn.requests.contains("POST /api/v1/media/301_1/like/"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, this.backend.standIn.requests.contains("POST /api/v1/media/301_1/like/"));
        assertEquals(true, page.findViewById(R.id.like_button).isSelected());
        // The like pops the big heart over the video.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // After 300 ms of looper time, the heart's scale animation has reached full size, 1.0
        // within 0.01.
        assertEquals(1.0f, viewer.itemView.bigHeartView.getScaleX(), 0.01f);

        page.findViewById(R.id.username).performClick();
        Intent profile = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("profile", profile.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void commentCountOpensTheDrawerWithTheThreadAndATapAboveClosesIt() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        View page = pickVideo(viewer);
        // The comment count opens the drawer in COMMENTS mode with a comment thread fragment in
        // fragment_container.
        page.findViewById(R.id.comment_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IgtvDrawerPresenter drawer = viewer.mModalDrawerController;
        assertEquals(View.VISIBLE, drawer.gestureLayout.getVisibility());
        assertEquals(DrawerMode.COMMENTS, drawer.currentMode);
        assertEquals(true, viewer.getChildFragmentManager().findFragmentById(R.id.fragment_container) instanceof CommentThreadFragment);

        // A down and up at (5, 5), 50 ms apart, near the top left of the gesture layout above the
        // drawer's content. The test then waits until the drawer is no longer visible, with the
        // thread fragment removed.
        long now = android.os.SystemClock.uptimeMillis();
        drawer.gestureLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        drawer.gestureLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        for (int i = 0; i < 200 && drawer.gestureLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, drawer.gestureLayout.getVisibility());
        assertEquals(null, viewer.getChildFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void profileButtonShowsTheCreatorIntroWhoseLastPageCreatesTheChannel() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        // The profile button shows the creator intro. Each page is checked after one second of
        // looper time, with playback paused and the pager on that page.
        viewer.getView().findViewById(R.id.profile_button).performClick();
        ProfileOverlayController intro = viewer.channelBrowserController.profileOverlay;
        View introView = (View) intro.viewPager.getParent();
        for (int page = 0; page < 3; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, introView.getVisibility());
            assertEquals(true, viewer.mVideoPlaybackStateManager.paused);
            assertEquals(page, intro.viewPager.currentPage);
            // On the last page, back returns to page 1 without finishing the activity. "Next" then
            // goes back to page 2 before the final button is pressed.
            if (page == 2) {
                // Back goes a page back, the viewer staying open.
                viewer.getActivity().onBackPressed();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                assertEquals(1, intro.viewPager.currentPage);
                assertEquals(false, viewer.getActivity().isFinishing());
                HashtagFollowButtonTest.withText(intro.viewPager.getPageView(1), "Next").performClick();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            // "Next" on pages 0 and 1, "Create Channel" on page 2.
            HashtagFollowButtonTest.withText(intro.viewPager.getPageView(page), page < 2 ? "Next" : "Create Channel").performClick();
        }
        // "Create Channel" starts the upload modal and hides the intro, and isChannelCreated stays
        // false.
        Intent upload = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("igtv_upload", upload.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, introView.getVisibility());
        assertEquals(false, intro.isChannelCreated());
    }

    @Test
    public void tappingAChannelChipBrowsesThatChannel() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        ChannelModel own = viewer.channelState.currentChannel;
        // A second channel is added next to the user's own. Idling lets the chip list lay out both
        // chips, and each chip is the parent of its title text.
        ChannelModel friend = new ChannelModel("user_2");
        friend.title = "Friend's channel";
        viewer.channelBrowserController.channelAdapter.insertChannel(own);
        viewer.channelBrowserController.channelAdapter.insertChannel(friend);
        shadowOf(Looper.getMainLooper()).idle();
        View friendChip = (View) HashtagFollowButtonTest.withText(viewer.channelBrowserController.channelRecycler, "Friend's channel").getParent();
        assertEquals(false, friendChip.isSelected());
        // Tapping the unselected friend chip makes that channel current and marks the chip as
        // selected.
        friendChip.performClick();
        assertEquals(friend, viewer.channelState.currentChannel);
        assertEquals(true, friendChip.isSelected());
    }

    @Test
    public void uploadButtonOpensTheUploadGallery() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        // The upload button starts an "igtv_upload" modal whose first fragment is the upload
        // gallery.
        viewer.getView().findViewById(R.id.upload_button).performClick();
        Intent upload = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("igtv_upload", upload.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, upload).setup().get();
        assertEquals(true, modal.getSupportFragmentManager().getFragments().get(0) instanceof IGTVUploadGalleryFragment);
    }

    @Test
    public void longPressOnSettingsOpensTheSettingsModal() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        // A long press, not a tap, on settings starts the "igtv_settings" modal for a result, and
        // that modal opens UserOptionsFragment.
        viewer.getView().findViewById(R.id.settings_button).performLongClick();
        Intent settings = shadowOf(viewer.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(ModalActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("igtv_settings", settings.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, settings).setup().get();
        assertEquals(true, modal.getSupportFragmentManager().getFragments().get(0) instanceof app.ui.UserOptionsFragment);
    }
}
