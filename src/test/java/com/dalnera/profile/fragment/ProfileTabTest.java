package com.dalnera.profile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import android.support.v4.app.Fragment;

import app.ui.ControllerRegistry;
import app.ui.MainFeedFragment;
import app.ui.ReelViewerHolder;
import com.dalnera.reels.fragment.ReelViewerFragment;
import app.ui.ProfileFragmentInterface;
import app.ui.TabType;
import app.ui2.ImagePreviewActivity;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.function.Predicate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** The PROFILE tab shows the viewer's own profile, loaded from the backend, and its header acts on taps; a picture picked for it becomes its photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ProfileTabTest {
    /**
     * Its sent log is searched by the photo tests for the upload request.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();
    /**
     * Set by openProfileTab, or directly by the first test; the helpers read started intents from
     * it.
     */
    private MainActivity activity;

    private ListView openProfileTab() {
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabBar = this.activity.findViewById(R.id.main_tab_bar);
        tabBar.getChildAt(TabType.PROFILE.ordinal()).performClick();
        // The profile fragment is looked up by the tab's name used as its tag.
        return ((UserDetailFragment) this.activity.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
    }

    // Taps the tray's highlight of this title; gives what that opens.
    private Intent tapHighlight(ListView list, String title) throws InterruptedException {
        View tile = waitForText(list, R.id.reel_unit_title, title);
        // The title text sits inside the tile; climbing the parents to the first view tagged with
        // a reel id reaches the view that takes the click.
        while (tile.getTag(R.id.reel_item_reel_id) == null) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        // Gives null if nothing is started within 30 s.
        return waitForStarted(this.activity);
    }

    @Test
    public void profileTabShowsTheViewersHeaderAndItsCountsOpenTheLists() throws Exception {
        // A finger drags the home feed up, which slides the shared bar away, then taps PROFILE: the bar shows there again.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // Waits for feed items so the drag has rows to scroll.
        app.ui.BackendTestSupport.waitFor(() -> !feed.adapter.feedItems.isEmpty());
        View window = activity.getWindow().getDecorView(), bar = app.ui.ActionBarHelper.from(activity).container;
        app.ui.BackendTestSupport.fingerDrag(window, 600, 1600, 600);
        // A negative translation means the drag slid the shared bar up out of view.
        assertTrue(bar.getTranslationY() < 0);
        app.ui.BackendTestSupport.fingerTap(activity, () -> ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()));
        // Switching to PROFILE must bring the bar's translation back to exactly 0.
        assertEquals(0, bar.getTranslationY(), 0);
        ListView list = ((UserDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString()) instanceof ProfileFragmentInterface);
        // The followers count, shown as 1.2K, marks the header as loaded; the other header fields
        // are then read once without waiting.
        waitForText(list, R.id.row_profile_header_textview_followers_count, "1.2K");
        assertEquals("7", ((TextView) list.findViewById(R.id.row_profile_header_textview_post_count)).getText().toString());
        assertEquals("Me", ((TextView) list.findViewById(R.id.row_profile_header_textview_fullname)).getText().toString());
        assertEquals("example.com", ((TextView) list.findViewById(R.id.row_profile_header_textview_website)).getText().toString());
        // The posts load under the header as grid rows of three.
        waitForView(list, R.id.media_set_row_content_identifier, row -> ((ViewGroup) row).getChildCount() == 3);

        // The header starts below the action bar, whole: a finger on a count or on Edit Profile reaches it.
        app.ui.BackendTestSupport.fingerTap(activity, () -> list.findViewById(R.id.row_profile_header_textview_followers_container));
        // A tap on the followers container must start a modal on the follow list in followers
        // mode.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.ui.FollowingFragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("followers", opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("FollowListFragment.EXTRA_LIST_TYPE"));
        int[] editProfile = new int[2];
        list.findViewById(R.id.row_profile_header_text_button).getLocationInWindow(editProfile);
        // The Edit Profile button's top in the window must not lie above the bar's bottom, so the
        // bar does not cover it.
        assertTrue(editProfile[1] >= bar.getBottom());
        app.ui.BackendTestSupport.fingerTap(activity, () -> list.findViewById(R.id.row_profile_header_text_button));
        assertEquals("app.ui.EditProfileFragment", shadowOf(activity).getNextStartedActivity().getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void highlightsTrayOpensAHighlightInTheViewerAndNewOpensTheArchive() throws Exception {
        ListView list = openProfileTab();
        // The highlight titled Trips must open the reel viewer on its reel id, prefixed with
        // highlight:.
        Intent viewer = tapHighlight(list, "Trips");
        assertEquals(ControllerRegistry.VIEWER_FRAGMENT, viewer.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("highlight:17", viewer.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID"));

        RecyclerView tray = list.findViewById(R.id.highlights_reel_tray_recycler_view);
        ((ViewGroup) tray.getChildAt(0)).getChildAt(0).performClick();
        Intent archive = shadowOf(activity).getNextStartedActivity();
        assertEquals("archive_reels", archive.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));

        // The archive, in highlights mode: the stories (feed/reels_media) by day, where a tap picks one.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, archive).setup().visible().get();
        ListView grid = com.dalnera.reels.fragment.ViewerTestSupport.find(modal.getWindow().getDecorView(), ListView.class);
        app.ui.BackendTestSupport.waitFor(() -> grid.getAdapter().getCount() > 0);
        // The archive shows three rows after layout. In the first row only the first cell shows a
        // calendar header, so both of its stories fall on one day.
        assertEquals(3, laidOut(grid).getAdapter().getCount());
        app.ui.ArchiveRowHolder first = (app.ui.ArchiveRowHolder) grid.getChildAt(0).getTag();
        assertEquals(View.VISIBLE, first.cells[0].calendarHeader.getVisibility());
        assertEquals(View.GONE, first.cells[1].calendarHeader.getVisibility());
        assertEquals("http://127.0.0.1/archive/8001.jpg", first.cells[0].image.getUrl());
        app.ui.ArchiveRowHolder second = (app.ui.ArchiveRowHolder) grid.getChildAt(1).getTag();
        assertEquals("http://127.0.0.1/archive/8004.jpg", second.cells[0].image.getUrl());
        // The second row holds a single story, so its second cell's image is gone.
        assertEquals(View.GONE, second.cells[1].image.getVisibility());

        // Clicking a cell picks it; the grid is laid out again and the row holder read again,
        // since rows may be rebound after the pick.
        first.cells[1].root.performClick();
        first = (app.ui.ArchiveRowHolder) laidOut(grid).getChildAt(0).getTag();
        assertTrue(first.cells[1].checkbox.isChecked());
        assertEquals(View.VISIBLE, first.cells[1].selectedOverlay.getVisibility());
        assertTrue(!first.cells[0].checkbox.isChecked());
    }

    @Test
    public void bioMentionOpensThatProfileWhoseAvatarOpensTheStoryOrShowsThePictureLarge() throws Exception {
        ListView list = openProfileTab();
        TextView bio = waitForText(list, R.id.row_profile_header_textview_biography, "Hi #hello @amy");
        Spanned text = (Spanned) bio.getText();
        int at = text.toString().indexOf("@amy");
        // Clicks the first clickable span over the four characters of the mention directly, as a
        // tap on that text would.
        text.getSpans(at, at + 4, ClickableSpan.class)[0].onClick(bio);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("profile", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));

        // The profile opened from the mention is built as a modal, and its fragment is found under
        // the tag profile.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        UserDetailFragment amy = (UserDetailFragment) modal.getSupportFragmentManager().findFragmentByTag("profile");
        ListView amyList = amy.getListView();
        waitForText(amyList, R.id.row_profile_header_textview_followers_count, "12");
        // Her story comes with her profile: a tap on the avatar opens it.
        long deadline = System.currentTimeMillis() + 30000;
        // Waits up to 30 s for the profile controller's story model before tapping the avatar; the
        // header is then awaited again before the click.
        while (amy.profileController.storyModel == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        waitForText(amyList, R.id.row_profile_header_textview_followers_count, "12");
        // With a story present, a click on the avatar opens the viewer on that story's reel id,
        // and a long click opens the large preview with the avatar's image URL.
        amyList.findViewById(R.id.row_profile_header_imageview).performClick();
        Intent story = shadowOf(modal).getNextStartedActivity();
        assertEquals("101", story.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID"));
        amyList.findViewById(R.id.row_profile_header_imageview).performLongClick();
        Intent preview = shadowOf(modal).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1/amy.jpg", preview.getStringExtra("IMAGE_URL"));
    }

    @Test
    public void storyViewerOwnerNameOpensTheProfileThroughTheFactory() throws Exception {
        // Builds the viewer straight from the intent the Trips highlight starts.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, tapHighlight(openProfileTab(), "Trips")).setup().get();
        ReelViewerFragment viewer = (ReelViewerFragment) modal.getSupportFragmentManager().findFragmentByTag(ControllerRegistry.VIEWER_FRAGMENT);
        long deadline = System.currentTimeMillis() + 30000;
        // Waits until the pager's current page has a bound reel item and a non-empty title,
        // advancing the looper's clock 100 ms a round.
        while ((viewer.mViewPager.currentView == null || ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).reelItem == null
                || ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).titleText.length() == 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        assertEquals("me", holder.titleText.getText().toString());

        // A click on the owner's text must open a profile inside the same modal; the idle lets the
        // fragment transaction run first.
        holder.textContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserDetailFragment profile = null;
        // Keeps the last UserDetailFragment in the manager's list, since it is found by type
        // rather than by tag.
        for (Fragment fragment : modal.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserDetailFragment) {
                profile = (UserDetailFragment) fragment;
            }
        }
        assertTrue(profile instanceof ProfileFragmentInterface);
        waitForText(profile.getListView(), R.id.row_profile_header_textview_followers_count, "1.2K");
    }

    @Test
    public void aPictureChosenFromTheLibraryBecomesTheProfilePhoto() throws Exception {
        ListView list = openProfileTab();
        waitForText(list, R.id.row_profile_header_textview_followers_count, "1.2K");
        // The avatar's long click shows a dialog: item 1 picks from the library here, and item 0
        // in the next test takes a photo.
        list.findViewById(R.id.row_profile_header_imageview).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent library = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, library.getAction());
        Uri picked = Uri.fromFile(new java.io.File("stubs/server/data/media/ava_beach.jpg"));
        shadowOf(activity).receiveResult(library, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        waitForView(list, R.id.row_profile_header_imageview, avatar -> picked.toString().equals(((IgImageView) avatar).getUrl()));
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST accounts/change_profile_picture ") && sent.contains("profile_pic=%2F9j%2F")));
    }

    @Test
    public void aPhotoTakenWithTheCameraBecomesTheProfilePhoto() throws Exception {
        ListView list = openProfileTab();
        waitForText(list, R.id.row_profile_header_textview_followers_count, "1.2K");
        list.findViewById(R.id.row_profile_header_imageview).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes the photo where the app asked and answers with no data.
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/media/ava_beach.jpg")));
        }
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        // With no data in the result, the avatar must come to show the output URI the app chose.
        waitForView(list, R.id.row_profile_header_imageview, avatar -> output.toString().equals(((IgImageView) avatar).getUrl()));
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST accounts/change_profile_picture ") && sent.contains("profile_pic=%2F9j%2F")));
    }

    /**
     * Idles the main looper every 20 ms until the host records a started activity or 30 s pass;
     * getNextStartedActivity consumes each intent it returns.
     */
    private static Intent waitForStarted(android.app.Activity host) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
            Thread.sleep(20);
        }
        return started;
    }

    /**
     * Runs pending main-looper work, then measures and lays out the list at 1080 by 1920 so the
     * adapter's rows become children that can be found by id.
     */
    private static ListView laidOut(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static TextView waitForText(ListView list, int id, String text) throws InterruptedException {
        // Matches the view's full text exactly.
        return (TextView) waitForView(list, id, view -> text.equals(((TextView) view).getText().toString()));
    }

    // Lays the list out until a view of this id is in it and passes the check.
    private static View waitForView(ListView list, int id, Predicate<View> check) throws InterruptedException {
        // Each round lays the list out again, so rows bound after a load are found; on timeout the
        // error reports the last text or view seen under this id.
        long deadline = System.currentTimeMillis() + 30000;
        View view = null;
        while (System.currentTimeMillis() < deadline) {
            view = laidOut(list).findViewById(id);
            if (view != null && check.test(view)) {
                return view;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no such view in the list: " + (view instanceof TextView ? ((TextView) view).getText() : view));
    }
}
