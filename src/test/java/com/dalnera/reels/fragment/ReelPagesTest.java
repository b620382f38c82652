package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import addonserver.AddonServer;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import app.stub.BackendStandIn;
import app.ui.ApiRequest;
import app.ui.AppAttribution;
import app.ui.BroadcastCache;
import app.ui.ControllerRegistry;
import app.ui.DirectConstants;
import app.ui.Media;
import app.ui.ReelContextType;
import app.ui.ReelItem;
import app.ui.ReelMention;
import app.ui.ReelModel;
import app.ui.ReelViewerHolder;
import app.ui.SliderStickerHolder;
import app.ui.StickerData;
import app.ui.User;
import app.ui.UserReelOwner;
import app.ui.UserSession;
import app.ui2.AppContextHolder;
import app.ui2.AppStartup;
import com.dalnera.modal.ModalActivity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The story viewer's pages, opened the way the stories tray opens them, and what a viewer's taps on them do. */
@RunWith(RobolectricTestRunner.class)
public class ReelPagesTest {
    private Activity host;
    private UserSession session;
    private ModalActivity modal;
    private ReelViewerFragment viewer;

    private ReelItem item(ReelModel reel, User owner, String id) {
        ReelItem item = new ReelItem();
        item.id = id;
        item.media = item.reel = new Media();
        item.media.id = id;
        item.media.imageUrl = "http://127.0.0.1/" + id + ".jpg";
        item.media.user = owner;
        item.user = owner;
        item.owner = owner;
        item.thread = reel;
        item.reelId = reel.getId();
        reel.items.add(item);
        return item;
    }

    private ReelModel reel(String ownerId, String ownerName) {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        session = app.ui.SignedInAccount.restore(host);
        ReelModel reel = BroadcastCache.getInstance(session).loadRing(ownerId);
        reel.owner = new UserReelOwner(new User(ownerId, ownerName));
        reel.fetched = true;
        return reel;
    }

    private ReelViewerHolder open(ReelModel reel) {
        return (ReelViewerHolder) open(reel, DirectConstants.MAIN_FEED_TRAY);
    }

    private Object open(ReelModel reel, DirectConstants entryPoint) {
        ControllerRegistry.getOrCreate(host, session).openReel(reel, 0, null, null, null, false, entryPoint);
        modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        for (Fragment fragment : modal.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReelViewerFragment) {
                viewer = (ReelViewerFragment) fragment;
            }
        }
        assertNotNull(viewer);
        shadowOf(Looper.getMainLooper()).idle();
        return viewer.mViewPager.currentView.getTag();
    }

    private static ReelMention sticker(ReelItem item, ReelContextType type, String id) {
        ReelMention mention = new ReelMention();
        mention.type = type;
        mention.x = 0.5f;
        mention.y = 0.5f;
        mention.sticker = new StickerData();
        mention.sticker.id = id;
        mention.sticker.question = "How much?";
        mention.sticker.emoji = "\uD83D\uDE0D";
        item.mentions.add(mention);
        return mention;
    }

    private static app.ui.PollInfo poll(ReelItem item, int yes, int no) {
        ReelMention mention = new ReelMention();
        mention.type = ReelContextType.POLLING;
        mention.poll = new app.ui.PollInfo();
        mention.poll.id = "p1";
        mention.poll.options.add(new app.ui.PollOption("Yes", android.R.color.white, yes));
        mention.poll.options.add(new app.ui.PollOption("No", android.R.color.white, no));
        mention.poll.options.get(0).id = "o1";
        mention.poll.options.get(1).id = "o2";
        mention.poll.totalVotes = yes + no;
        item.mentions.add(mention);
        return mention.poll;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Fragment shownFragment() {
        java.util.List<Fragment> fragments = modal.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void storyPageShowsTheItemAndItsAvatarOpensTheProfile() {
        ReelModel reel = reel("21", "friend");
        User owner = reel.owner.getOwnerUser();
        item(reel, owner, "m1");
        ReelViewerHolder holder = open(reel);

        assertEquals("friend", holder.titleText.getText().toString());
        assertEquals(View.VISIBLE, holder.timestampText.getVisibility());
        assertEquals(View.VISIBLE, holder.progressBar.getVisibility());
        assertEquals("http://127.0.0.1/m1.jpg", holder.imageView.E.getUrl());

        holder.profilePicture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("21", shownFragment().getArguments().getString("UserDetailFragment.EXTRA_USER_ID"));
    }

    @Test
    public void storyDownloadButtonSavesTheStory() throws Exception {
        if (System.getProperty("addon.api.url") == null) {
            System.setProperty("addon.api.url", new AddonServer(0, Paths.get("stubs/server/addonserver")).baseUrl());
        }
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStartup.init();
        ReelModel reel = reel("22", "friend");
        item(reel, reel.owner.getOwnerUser(), "m1");
        ReelViewerHolder holder = open(reel);

        holder.irDownloadStoryButton.performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://127.0.0.1/m1.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void appLabelShowsTheAppAndOpensItsLink() {
        ReelModel reel = reel("23", "friend");
        ReelItem item = item(reel, reel.owner.getOwnerUser(), "m1");
        item.media.appInfo = new AppAttribution();
        item.media.appInfo.displayName = "Layouts";
        item.media.appInfo.iconUrl = "http://127.0.0.1/app.png";
        item.actionUrl = "https://apps.example/layouts";
        ReelViewerHolder holder = open(reel);

        assertEquals(View.VISIBLE, holder.appAttributionStub.container.getVisibility());
        assertTrue(holder.appAttributionStub.actionText.getText().toString().startsWith("Layouts"));
        holder.appAttributionStub.container.performClick();
        Intent opened = shadowOf(modal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://apps.example/layouts", opened.getDataString());
    }

    @Test
    public void sliderVoteGoesToTheBackendAndShowsTheAverageAnswer() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl());
        try {
            ReelModel reel = reel("24", "friend");
            ReelItem item = item(reel, reel.owner.getOwnerUser(), "m1");
            StickerData data = sticker(item, ReelContextType.SLIDER, "17900001").sticker;
            data.voteCount = 3;
            data.averageVote = 0.2f;
            SliderStickerHolder slider = open(reel).sliderStub;
            assertEquals(View.VISIBLE, slider.container.getVisibility());

            Rect hit = new Rect();
            slider.sliderImage.getHitRect(hit);
            touch(slider.touchContainer, MotionEvent.ACTION_DOWN, hit.centerX(), hit.centerY());
            touch(slider.touchContainer, MotionEvent.ACTION_UP, hit.right - 1, hit.centerY());
            ViewerTestSupport.await(() -> backend.sent.stream().anyMatch(sent -> sent.matches("POST media/17900001/story_slider_vote vote=1\\.0")));
            com.dalnera.mainactivity.TestMainApplication.awaitRequests();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(slider.sticker.slider.interactive);
            assertTrue(slider.sticker.slider.showAverage);
            PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(tooltip.isShowing());
            assertEquals("Average answer", ((TextView) tooltip.getContentView()).getText().toString());
        } finally {
            System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
            backend.stop();
        }
    }

    private String tipShownOn(ReelModel reel) {
        open(reel);
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (tooltip == null || !tooltip.isShowing()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(tooltip.getContentView()));
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof TextView) {
                text.append(((TextView) view).getText()).append('|');
            }
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        tooltip.dismiss();
        return text.toString();
    }

    private ReelModel ownReel(String ringId) {
        ReelModel own = BroadcastCache.getInstance(session).loadRing(ringId);
        own.owner = new UserReelOwner(session.getUser());
        own.isOwnReel = true;
        own.fetched = true;
        return own;
    }

    @Test
    public void firstUseTooltipsShowForTheStickerOrReactionOnThePageAndAreCounted() {
        ReelModel slider = reel("25", "friend");
        // The user's preferences outlive a test: the other tests' votes and impressions are cleared.
        android.content.SharedPreferences prefs = app.ui.UserPrefs.forUser(session).prefs;
        prefs.edit().clear().apply();
        sticker(item(slider, slider.owner.getOwnerUser(), "m1"), ReelContextType.SLIDER, "17900002");
        assertTrue(tipShownOn(slider).startsWith("Slide to answer|"));
        assertEquals(1, prefs.getInt("story_slider_tooltip_impression_count", 0));

        ReelModel poll = reel("51", "friend");
        poll(item(poll, poll.owner.getOwnerUser(), "m1"), 1, 2);
        assertEquals("Vote in this poll|Tap an option to vote. friend will see how you voted.|", tipShownOn(poll));

        ReelModel question = reel("52", "friend");
        sticker(item(question, question.owner.getOwnerUser(), "m1"), ReelContextType.QUESTION, "q1");
        assertEquals("Tap to answer the question|", tipShownOn(question));

        ReelModel product = reel("53", "friend");
        sticker(item(product, product.owner.getOwnerUser(), "m1"), ReelContextType.PRODUCT, "p1");
        assertEquals("Tap to see the product|", tipShownOn(product));

        ReelModel plain = reel("54", "friend");
        item(plain, plain.owner.getOwnerUser(), "m1").media.reactionsAllowed = true;
        assertEquals("Tap to send a quick reaction|", tipShownOn(plain));
        assertEquals(1, prefs.getInt("reel_viewer_react_tooltip_count", 0));
        prefs.edit().putBoolean("has_ever_sent_feedback_reaction", true).apply();

        prefs.edit().putBoolean("has_ever_responded_to_story_question", true).apply();
        ReelModel own = ownReel("55");
        sticker(item(own, session.getUser(), "m2"), ReelContextType.QUESTION, "q2").sticker.responderCount = 3;
        assertEquals("See who answered your question|", tipShownOn(own));
        assertTrue(prefs.getBoolean("story_question_responders_nux_tooltip", false));

        own = ownReel("56");
        sticker(item(own, session.getUser(), "m3"), ReelContextType.SLIDER, "s2").sticker.voterCount = 2;
        assertEquals("See who answered your slider|", tipShownOn(own));
    }

    @Test
    public void bottomBarRepliesOnAFriendsStory() {
        ReelModel friends = reel("27", "friend");
        item(friends, friends.owner.getOwnerUser(), "m1");
        ReelViewerHolder holder = open(friends);
        assertEquals("Send message", holder.toolbarHolder.toolbarText.getText().toString());
    }

    @Test
    public void liveBroadcastPageShowsItsCoverAndViewerCount() {
        ReelModel reel = reel("28", "host");
        ReelItem live = item(reel, reel.owner.getOwnerUser(), "b1");
        live.media = null;
        live.imageUrl = "http://127.0.0.1/cover.jpg";
        live.broadcast = new app.ui.BroadcastState();
        live.broadcast.broadcastId = "b1";
        live.broadcast.owner = reel.owner.getOwnerUser();
        live.broadcast.viewerCount = 41;
        live.viewerCount = 41;
        app.ui.LiveReelHolder holder = (app.ui.LiveReelHolder) open(reel, DirectConstants.MAIN_FEED_TRAY);

        assertEquals("http://127.0.0.1/cover.jpg", holder.coverImage.getUrl());
        assertEquals(View.VISIBLE, holder.viewCountContainer.getVisibility());
        assertEquals("41", holder.viewCountText.getText().toString());
    }

    @Test
    public void sponsoredPageShowsItsSponsorAndItsProgress() {
        ReelModel reel = reel("29", "brand");
        ReelItem ad = item(reel, reel.owner.getOwnerUser(), "ad1");
        ad.sponsored = true;
        ad.feedItem = ad.media;
        ad.headerText = "Sponsored";
        app.ui.ReelViewHolder holder = (app.ui.ReelViewHolder) open(reel, DirectConstants.MAIN_FEED_TRAY);

        assertEquals(View.VISIBLE, holder.attributionView.getVisibility());
        assertEquals("brand", holder.titleView.getText().toString());
        assertEquals("http://127.0.0.1/ad1.jpg", holder.imageView.E.getUrl());
    }

    @Test
    public void businessTutorialPageShowsItsStep() {
        ReelModel reel = reel("30", "business");
        item(reel, reel.owner.getOwnerUser(), "t1");
        item(reel, reel.owner.getOwnerUser(), "t2");
        app.ui.ReelPlaybackViewHolder holder = (app.ui.ReelPlaybackViewHolder) open(reel, DirectConstants.BUSINESS_TUTORIALS);

        assertEquals("http://127.0.0.1/t1.jpg", holder.imageView.E.getUrl());
        assertEquals(View.VISIBLE, holder.progressBar.getVisibility());
        assertEquals(2, holder.progressBar.segmentCount);
    }

    @Test
    public void liveReplayPageStepsToTheNextReplay() {
        ReelModel reel = reel("31", "host");
        for (String id : new String[] {"r1", "r2"}) {
            ReelItem replay = item(reel, reel.owner.getOwnerUser(), id);
            replay.broadcast = new app.ui.BroadcastState();
            replay.liveReplay = true;
        }
        app.ui.ReelReplayViewHolder holder = (app.ui.ReelReplayViewHolder) open(reel, DirectConstants.MAIN_FEED_TRAY);
        assertEquals("host", holder.titleText.getText().toString());
        assertEquals("r1", holder.reelItem.getId());

        holder.nextItemButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("r2", ((app.ui.ReelReplayViewHolder) viewer.mViewPager.currentView.getTag()).reelItem.getId());
    }

    @Test
    public void storyArchiveShowsItsStoriesByDayAndPicksThem() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl());
        try {
            android.support.v4.app.FragmentActivity feedHost = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
            session = app.ui.SignedInAccount.restore(feedHost);
            // As the profile's highlights tray opens it: in highlights mode, where taps pick stories.
            new app.ui.ModalLauncher(ModalActivity.class, "archive_reels", app.ui.ModalArgs.create(app.ui.ProfileEntryPoint.SELF_PROFILE, true),
                    feedHost, session.userId).launch(feedHost);
            modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(feedHost).getNextStartedActivity()).setup().visible().get();
            android.widget.ListView grid = find(modal.getWindow().getDecorView(), android.widget.ListView.class);
            for (long end = System.currentTimeMillis() + 30000; grid.getAdapter().getCount() == 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);

            assertTrue(backend.requests.toString(), backend.requests.toString().contains("feed/reels_media"));
            assertEquals(3, grid.getAdapter().getCount());
            app.ui.ArchiveRowHolder first = (app.ui.ArchiveRowHolder) grid.getChildAt(0).getTag();
            assertEquals(View.VISIBLE, first.cells[0].calendarHeader.getVisibility());
            assertEquals(View.GONE, first.cells[1].calendarHeader.getVisibility());
            assertEquals("http://127.0.0.1/archive/8001.jpg", first.cells[0].image.getUrl());
            app.ui.ArchiveRowHolder second = (app.ui.ArchiveRowHolder) grid.getChildAt(1).getTag();
            assertEquals("http://127.0.0.1/archive/8004.jpg", second.cells[0].image.getUrl());
            assertEquals(View.GONE, second.cells[1].image.getVisibility());

            first.cells[1].root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            first = (app.ui.ArchiveRowHolder) grid.getChildAt(0).getTag();
            assertTrue(first.cells[1].checkbox.isChecked());
            assertEquals(View.VISIBLE, first.cells[1].selectedOverlay.getVisibility());
            assertFalse(first.cells[0].checkbox.isChecked());
        } finally {
            System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
            backend.stop();
        }
    }
}
