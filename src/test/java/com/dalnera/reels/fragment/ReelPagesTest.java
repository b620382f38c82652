/*
 * Opens the story viewer from different tray rings, each backed by the backend's data, and checks
 * what each kind of page shows and what taps, drags and downloads send. Story, live, sponsored and
 * live-replay pages come from rings 102, 17900123, 106 and 105. Each test reads the current page's
 * holder from the view pager's current view tag, and most effects are checked in the backend's
 * sent log. The download tests call addOn first. touch and tipShown are helpers for raw touches
 * and for reading the current tooltip.
 */
package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import addonserver.AddonServer;
import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.stub.BackendStandIn;
import app.ui.BackendTestSupport;
import app.ui.HashtagFollowButtonTest;
import info.greensoft.igplus.R;
import app.ui.LiveReelHolder;
import app.ui.ReelCommentController;
import app.ui.ReelReplayViewHolder;
import app.ui.ReelViewHolder;
import app.ui.ReelViewerHolder;
import app.ui.SliderStickerHolder;
import app.ui.UserPrefs;
import app.ui2.ActionItem;
import app.ui2.ReelDownloadService;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The story viewer's pages as the home feed's stories tray opens them on the backend's data, and what a viewer's taps on them do. */
@RunWith(RobolectricTestRunner.class)
public class ReelPagesTest {
    /**
     * An instance rule, so JUnit applies it around each test; tests read backend.standIn for its
     * base URL and its sent log.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /** The add-on's server stand-in behind its setting, and the storage access a user grants when asked. */
    private static Application addOn() throws Exception {
        // The system property is set at most once per JVM: the first call starts an AddonServer
        // and stores its base URL, and later calls find the property set and reuse it.
        if (System.getProperty("addon.api.url") == null) {
            System.setProperty("addon.api.url", new AddonServer(0, Paths.get("stubs/server/addonserver")).baseUrl());
        }
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application, so code that checks the write-external-storage
        // permission sees it as held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    /**
     * One pointer, with down time equal to event time; a DOWN then an UP at the same point thus
     * reads as an immediate tap.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Breadth-first walk over the latest popup's views, joining each TextView's text with a
     * trailing '|'; one label gives "Average answer|". If the popup is not showing, the loop never
     * runs and the result is empty.
     */
    private static String tipShown() {
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StringBuilder text = new StringBuilder();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(tooltip.getContentView()));
        while (tooltip.isShowing() && !views.isEmpty()) {
            View view = views.poll();
            if (view instanceof TextView) {
                text.append(((TextView) view).getText()).append('|');
            }
            // The instanceof check in the loop condition skips leaf views, which have no children
            // to queue.
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return text.toString();
    }

    @Test
    public void storyPageShowsTheItemAndItsAvatarOpensTheProfile() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("102");
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();

        assertEquals("ben", holder.titleText.getText().toString());
        assertEquals(View.VISIBLE, holder.timestampText.getVisibility());
        assertEquals(View.VISIBLE, holder.progressBar.getVisibility());
        // The URL is built from the backend's base URL, so it holds whatever address the backend
        // runs on.
        assertEquals(backend.standIn.baseUrl() + "media/ben_trail.jpg", holder.imageView.imageView.getUrl());
        assertEquals("Send message", holder.toolbarHolder.toolbarText.getText().toString());

        // Idling after the avatar click lets the fragment transaction run; the last fragment added
        // must be the profile, keyed by user id 102.
        holder.profilePicture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = viewer.getActivity().getSupportFragmentManager().getFragments();
        // The profile's arguments carry the user id under this key, so the check reads the id back
        // from there.
        assertEquals("102", shown.get(shown.size() - 1).getArguments().getString("UserDetailFragment.EXTRA_USER_ID"));
    }

    @Test
    public void storyDownloadButtonSavesTheStory() throws Exception {
        Application app = addOn();
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("102");

        ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).irDownloadStoryButton.performClick();
        // The download goes through the system DownloadManager, checked on its shadow.
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Exactly one request, for the same photo URL the page shows.
        assertEquals(backend.standIn.baseUrl() + "media/ben_trail.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    /** ben's story: its song's label on the first item, the app's on the second, whose tap opens the app's link; a tap at the right edge beside the first's slider turns the page and casts no vote. */
    @Test
    public void musicAndAppLabelsShowAndTheAppsOpensItsLink() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("102");
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        assertEquals(View.VISIBLE, holder.musicAttributionStub.container.getVisibility());
        assertTrue(holder.musicAttributionStub.label.getText().toString().endsWith("Switchbacks \u2022 The Hikers"));

        // tapForward moves to the second item; the check on sent confirms that the tap beside the
        // slider turned the page without counting as a vote.
        holder = ViewerTestSupport.tapForward(viewer);
        assertEquals("9202_102", holder.reelItem.getId());
        assertFalse(backend.standIn.sent.toString(), backend.standIn.sent.toString().contains("story_slider_vote"));
        assertEquals(View.VISIBLE, holder.appAttributionStub.container.getVisibility());
        assertTrue(holder.appAttributionStub.actionText.getText().toString().startsWith("Layouts"));
        holder.appAttributionStub.container.performClick();
        // The label's click starts an ACTION_VIEW intent on the app's link, read from the shadow
        // activity's started intents.
        Intent opened = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://apps.example/layouts", opened.getDataString());
    }

    /** A finger drags ben's slider sideways through the window: the story pager leaves the gesture to the slider, which votes where the finger lifts. */
    @Test
    public void sliderDraggedThroughTheWindowVotesWhereTheFingerLifts() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("102");
        View slider = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).sliderStub.sliderImage;
        // Window coordinates, so events sent to the decor view pass through the whole hierarchy,
        // pager included.
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        float y = at[1] + slider.getHeight() / 2f;
        View window = viewer.getActivity().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Down at the slider's centre, a move to three quarters, up at its right edge: the
        // expected vote of 1.0 follows where the finger lifts, not where it went down.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + slider.getWidth() / 2f, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, at[0] + slider.getWidth() * 0.75f, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, at[0] + slider.getWidth() - 1, y, 0));

        // Votes reach the backend asynchronously, so the test waits for any slider vote before
        // checking its exact body.
        ViewerTestSupport.await(() -> backend.standIn.sent.stream().anyMatch(s -> s.contains("story_slider_vote")));
        assertTrue(backend.standIn.sent.toString(), backend.standIn.sent.contains("POST media/17900001/story_slider_vote vote=1.0"));
    }

    /** A vote shows the average answer's tip; once it is tapped away the viewer plays on and a tap turns the page. */
    @Test
    public void sliderVoteGoesToTheBackendAndShowsTheAverageAnswer() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("102");
        SliderStickerHolder slider = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).sliderStub;
        assertEquals(View.VISIBLE, slider.container.getVisibility());
        // The sticker starts with three votes already counted in its data.
        assertEquals(3, slider.sticker.data.voteCount);

        Rect hit = new Rect();
        // getHitRect gives the image's bounds in its parent's coordinates; the touches are sent to
        // touchContainer with those coordinates.
        slider.sliderImage.getHitRect(hit);
        touch(slider.touchContainer, MotionEvent.ACTION_DOWN, hit.centerX(), hit.centerY());
        // Lifting at right - 1, the last pixel inside the rect, gives the top of the range:
        // vote=1.0.
        touch(slider.touchContainer, MotionEvent.ACTION_UP, hit.right - 1, hit.centerY());
        ViewerTestSupport.await(() -> backend.standIn.sent.stream().anyMatch(s -> s.contains("story_slider_vote")));
        // A further second of looper time lets the average-answer tooltip appear before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(backend.standIn.sent.toString(), backend.standIn.sent.contains("POST media/17900001/story_slider_vote vote=1.0"));
        // After voting, the slider no longer takes input and shows the average instead.
        assertFalse(slider.sticker.slider.interactive);
        assertTrue(slider.sticker.slider.showAverage);
        assertEquals("Average answer|", tipShown());

        // The tooltip is tapped away before the forward tap, since the page should turn only once
        // it is gone.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        assertEquals("9202_102", ViewerTestSupport.tapForward(viewer).reelItem.getId());
    }

    /** The first story page with a slider that the viewer hasn't answered shows the slider's tip, once counted. */
    @Test
    public void firstUseTooltipShowsForTheSliderOnThePageAndIsCounted() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("102");
        // Opening the page alone shows the tip, whose text starts with the slider prompt.
        assertTrue(tipShown().startsWith("Slide to answer|"));
        // The per-user impression count goes from its default 0 to 1: one showing, one count.
        assertEquals(1, UserPrefs.forUser(viewer.userSession).prefs.getInt("story_slider_tooltip_impression_count", 0));
    }

    /**
     * dan's live page from the tray: its cover and viewer count; with the keyboard up, the comment field, Post, the
     * prompts and the latest comment are drawn whole above it, and a finger's Post sends the typed comment to the
     * broadcast, which lists it; with the field empty it sends nothing.
     */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void liveBroadcastPageShowsItsCoverAndViewerCountAndTakesACommentAboveTheKeyboard() throws Exception {
        // Ring 17900123 is a live broadcast; its page holder is a LiveReelHolder, not a
        // ReelViewerHolder.
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("17900123");
        LiveReelHolder holder = (LiveReelHolder) viewer.mViewPager.currentView.getTag();

        // Unlike the story photo's, this cover URL is fixed rather than built from the backend's
        // base URL.
        assertEquals("http://127.0.0.1/live/17900123.jpg", holder.coverImage.getUrl());
        assertEquals(View.VISIBLE, holder.viewCountContainer.getVisibility());
        assertEquals("41", holder.viewCountText.getText().toString());
        // The waits for comments poll, since the live comments arrive asynchronously.
        ViewerTestSupport.await(() -> HashtagFollowButtonTest.withText(holder.reactionsLayout, "amy Which trail is this?") != null);
        View window = viewer.getActivity().getWindow().getDecorView();
        // A keyboard a third of the window's height is applied as window insets; after the idle,
        // the composer must be laid out above it.
        int keyboard = window.getHeight() / 3;
        window.dispatchApplyWindowInsets(StoryReplySentTest.keyboard(keyboard));
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = (EditText) holder.reactionsLayout.findViewById(R.id.comment_composer_edit_text);
        View post = holder.reactionsLayout.findViewById(R.id.comment_composer_post_button);
        for (View view : new View[] {field, post, holder.reactionsLayout.findViewById(R.id.iglive_comment_prompts_recycler_view),
                HashtagFollowButtonTest.withText(holder.reactionsLayout, "amy Which trail is this?")}) {
            Rect drawn = new Rect();
            // getGlobalVisibleRect returns false for a view not visible at all; equal heights mean
            // it is not clipped, and its bottom must sit at or above the keyboard's top edge.
            assertTrue(view + " drawn at " + drawn, view.getGlobalVisibleRect(drawn) && drawn.height() == view.getHeight() && drawn.bottom <= window.getHeight() - keyboard);
        }
        // The tap must focus the field; the first tap on Post, with the field empty, must send
        // nothing, which the exact list check below confirms.
        BackendTestSupport.fingerTap(field);
        assertTrue(field.hasFocus());
        BackendTestSupport.fingerTap(post);
        field.setText("Hello from the valley");
        BackendTestSupport.fingerTap(post);
        ViewerTestSupport.await(() -> backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST live/17900123/comment ")));
        // Exactly one comment request, with its text form-encoded, spaces as '+'.
        assertEquals(List.of("POST live/17900123/comment comment_text=Hello+from+the+valley"),
                backend.standIn.sent.stream().filter(sent -> sent.startsWith("POST live/17900123/comment")).collect(Collectors.toList()));
        // The sent comment is listed under the current user's name, "me".
        ViewerTestSupport.await(() -> HashtagFollowButtonTest.withText(holder.reactionsLayout, "me Hello from the valley") != null);
    }

    /** trailco's sponsored page, whose item has a slider sticker, opens (the sticker tips are for the story page alone). */
    @Test
    public void sponsoredPageShowsItsSponsorItsLabelAndItsCallToAction() throws Exception {
        // Ring 106 gives a ReelViewHolder page, a different holder type from the story page's.
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("106");
        ReelViewHolder holder = (ReelViewHolder) viewer.mViewPager.currentView.getTag();

        assertEquals(View.VISIBLE, holder.attributionView.getVisibility());
        assertEquals("trailco", holder.titleView.getText().toString());
        assertTrue(holder.subtitleView.getText().toString().startsWith("Sponsored"));
        // Its link's call to action, in the toolbar.
        assertEquals(View.VISIBLE, holder.toolbarHolder.toolbarText.getVisibility());
        assertEquals("Shop Now", holder.toolbarHolder.toolbarText.getText().toString());
    }

    /** A finger's tap through the window on trailco's call to action's chevron opens its link, a web destination. */
    @Test
    public void sponsoredCallToActionOpensItsLink() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("106");
        View chevron = ((ReelViewHolder) viewer.mViewPager.currentView.getTag()).toolbarHolder.chevron;
        int[] at = new int[2];
        // The chevron's centre in window coordinates; the DOWN and UP go through the decor view as
        // a real tap would.
        chevron.getLocationInWindow(at);
        float x = at[0] + chevron.getWidth() / 2f;
        float y = at[1] + chevron.getHeight() / 2f;
        View window = viewer.getActivity().getWindow().getDecorView();
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        touch(window, MotionEvent.ACTION_UP, x, y);
        // Idling lets anything the click posts to the main looper run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://trailco.example/boots", opened.getDataString());
    }

    @Test
    public void liveReplayPageStepsToTheNextReplay() throws Exception {
        // Ring 105 holds eve's live replays: the first is 17900201, and its next button must move
        // the pager to 17900202.
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("105");
        ReelReplayViewHolder holder = (ReelReplayViewHolder) viewer.mViewPager.currentView.getTag();
        assertEquals("eve", holder.titleText.getText().toString());
        assertEquals("17900201", holder.reelItem.getId());

        holder.nextItemButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17900202", ((ReelReplayViewHolder) viewer.mViewPager.currentView.getTag()).reelItem.getId());
    }

    /**
     * A live replay shows what came during the live: its comments, the host's pinned one and the likes, by the pictures
     * of who liked; a comment's menu reports it, and it goes.
     */
    @Test
    public void liveReplayShowsItsLivesCommentsAndTakesAReport() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("105");
        // The comments controller is created once the page loads, so the wait covers both its
        // creation and the two replay comments reaching the adapter.
        ViewerTestSupport.await(() -> viewer.commentsController != null && viewer.commentsController.commentsPresenter.commentAdapter.getItemCount() == 2);
        ReelCommentController comments = viewer.commentsController.commentsPresenter;
        assertEquals(View.VISIBLE, comments.getPinnedView().getVisibility());
        assertEquals("eve Thanks for watching!", ((TextView) comments.getPinnedView().findViewById(R.id.live_comment_text)).getText().toString());
        assertEquals(View.VISIBLE, ((View) viewer.commentsController.likesView.getParent()).getVisibility());

        RecyclerView list = comments.commentList;
        // The list is measured and laid out by hand at 1080 by 600, so
        // findViewHolderForAdapterPosition has laid-out holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // The newest comment is at the bottom: amy's.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The comment's click opens a dialog with a list; its first item is taken as the report
        // option, which flags comment 17931000000000202.
        ViewerTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        ViewerTestSupport.await(() -> backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST live/17900201/comment/17931000000000202/flag ")));
        // Once flagged, the reported comment leaves the list, leaving one.
        ViewerTestSupport.await(() -> comments.commentAdapter.getItemCount() == 1);
    }

    /** The replay page's download button (the add-on's) fetches the saved live's video and audio tracks, which its manifest names. */
    @Test
    public void liveReplayDownloadFetchesItsVideoAndAudio() throws Exception {
        // The replay's download button belongs to the add-on, so its server and storage access are
        // set up first.
        Application app = addOn();
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("105");
        ((ReelReplayViewHolder) viewer.mViewPager.currentView.getTag()).irDownloadLiveButton.performClick();

        // The replay download is handed to ReelDownloadService, read from the shadow application's
        // started services, rather than to DownloadManager.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(ReelDownloadService.class.getName(), download.getComponent().getClassName());
        // The service's ActionItem extra carries the video track's URL in its id and the audio
        // track's URL in its type.
        ActionItem tracks = (ActionItem) download.getSerializableExtra("reel");
        assertEquals("http://127.0.0.1/live/17900201_video.mp4", tracks.getId());
        assertEquals("http://127.0.0.1/live/17900201_audio.mp4", tracks.getType());
    }
}
