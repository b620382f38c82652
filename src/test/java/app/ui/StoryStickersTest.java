package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.reels.fragment.ReelDashboardFragment;
import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * A story's question and poll stickers, on stories opened from the home feed's stories tray (the backend's first items of
 * amy's story and of one's own carry both): a friend's question is answered and a friend's poll voted on;
 * one's own story's dashboard lists the question's answers and the poll's tallies.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryStickersTest extends BackendTestSupport {
    /** The backend's data, one's own story's product sticker left without an id. */
    @Override
    java.io.File data() {
        return dataWith("feed/reels_media.json", reels -> reels.replace("\"id\":\"79\",\"name\":\"Canvas Tote\"", "\"name\":\"Canvas Tote\""));
    }

    /** One's own story's dashboard ("seen by"): a strip of the items with each one's view count from the backend's viewers, a tap showing that item's page, and a tile that opens the story camera. */
    @Test
    public void ownStoryDashboardStripShowsEachItemsViewCountAndAddsToTheStory() throws Exception {
        ReelViewerFragment viewer = openStory(startApp(), "1");
        View faces = seenBy(viewer);
        // The own story's labelled toolbar: the viewers' faces, how many saw it, and the Highlight button.
        assertEquals("Seen by 1", page(viewer).toolbarHolder.titleText.getText().toString());
        assertEquals(View.VISIBLE, page(viewer).toolbarHolder.badgeView.getVisibility());
        faces.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<android.support.v4.app.Fragment> fragments = viewer.getActivity().getSupportFragmentManager().getFragments();
        ReelDashboardFragment dashboard = (ReelDashboardFragment) fragments.get(fragments.size() - 1);
        // The item's viewers come: three now, as its page and its tile in the strip say.
        TextView count = dashboard.strip.getChildAt(0).findViewById(R.id.reel_dashboard_item_view_count);
        waitFor(() -> "3".equals(count.getText().toString()));
        assertEquals("3", ((TextView) dashboard.pager.currentView.findViewById(R.id.view_count)).getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(2, dashboard.strip.getChildCount());
        dashboard.strip.getChildAt(0).performClick();
        assertEquals(0, dashboard.pager.getCurrentDataIndex());
        dashboard.strip.getChildAt(1).performClick();
        assertEquals("instagram://story-camera", String.valueOf(shadowOf(viewer.getActivity()).getNextStartedActivity().getData()));
    }

    /** The own story's "Seen by" faces, once the item's viewers have come. */
    private static View seenBy(ReelViewerFragment viewer) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            View faces = page(viewer).toolbarHolder.overlayView;
            return faces != null && faces.getVisibility() == View.VISIBLE;
        });
        return page(viewer).toolbarHolder.overlayView;
    }

    private static ReelViewerHolder page(ReelViewerFragment viewer) {
        return (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
    }

    private static ListView dashboardList(ReelViewerFragment viewer) {
        List<android.support.v4.app.Fragment> fragments = viewer.getActivity().getSupportFragmentManager().getFragments();
        return ((ReelDashboardFragment) fragments.get(fragments.size() - 1)).getView().findViewById(R.id.viewer_list);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFriendsQuestionIsAnsweredFromTheCardItsTapOpens() throws Exception {
        ReelViewerFragment viewer = openStory(startApp(), "101");
        // A finger on the sticker the first time the item shows.
        tapSticker(viewer, ReelContextType.QUESTION);

        EditText answer = viewer.getView().findViewById(R.id.question_sticker_answer);
        assertEquals(View.VISIBLE, ((View) answer.getParent()).getVisibility());
        assertEquals("How much?", ((TextView) viewer.getView().findViewById(R.id.question_sticker_question)).getText().toString());
        answer.setText("Blue");
        // Drawn, the typed answer reads on its card: the two differ clearly in lightness.
        View window = answer.getRootView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] card = new int[2];
        viewer.getView().findViewById(R.id.question_sticker_answer_card).getLocationInWindow(card);
        float cardLightness = Color.luminance(drawn.getPixel(card[0] + 2, card[1] + 2));
        float answerLightness = Color.luminance(answer.getCurrentTextColor());
        assertTrue(cardLightness + " against " + answerLightness, Math.abs(cardLightness - answerLightness) > 0.5f);
        TextView send = viewer.getView().findViewById(R.id.question_sticker_send_button);
        send.performClick();
        // The button reads Sent at once; the composer closes 750 ms later.
        assertEquals("Sent", send.getText().toString());
        waitFor(() -> this.backend.standIn.sent.toString().contains("story_question_response"));

        String sent = this.backend.standIn.sent.toString();
        assertTrue(sent, sent.contains("POST media/" + viewer.getCurrentItem().getId() + "/q7/story_question_response response=Blue"));
    }

    /**
     * On a phone the question's card brought up with its keyboard stands whole above it, below the header's name and
     * picture, and the privacy line between them; the back key closes the keyboard: that closes the card too.
     */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void theKeyboardClosedByTheBackKeyClosesTheQuestionsCard() throws Exception {
        ReelViewerFragment viewer = openStory(startApp(), "101");
        tapSticker(viewer, ReelContextType.QUESTION);
        View card = viewer.getView().findViewById(R.id.question_sticker_answer);
        assertTrue(card.isShown());
        View window = viewer.getActivity().getWindow().getDecorView();
        window.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(320));
        shadowOf(Looper.getMainLooper()).idle();
        Rect sticker = inWindow(viewer.getView().findViewById(R.id.question_sticker));
        assertTrue(sticker.toString(), sticker.top >= 0 && sticker.bottom <= 800 - 320);
        assertFalse(Rect.intersects(sticker, inWindow(page(viewer).profilePicture)));
        assertFalse(Rect.intersects(sticker, inWindow(page(viewer).titleText)));
        TextView privacy = viewer.getView().findViewById(R.id.question_response_privacy_nux);
        Rect line = inWindow(privacy);
        assertTrue(line.toString(), privacy.isShown() && line.top >= sticker.bottom && line.bottom <= 800 - 320);
        assertTrue(privacy.getText().toString().contains("amy"));
        window.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(0));
        assertFalse(card.isShown());
    }

    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The product sticker's dialog holds the story while it is open; closed by the back key, it leaves no overlay open: the story goes on, and a tap on its right goes on to its next item. */
    @Test
    public void aTapAfterTheProductStickersDialogClosesMovesTheStory() throws Exception {
        ReelViewerFragment viewer = openStory(startApp(), "101");
        tapSticker(viewer, ReelContextType.PRODUCT);
        float held = viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("9101_101", viewer.getCurrentItem().getId());
        assertEquals(held, viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress, 0F);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress > held);

        tapRight(viewer);
        assertEquals("9102_101", viewer.getCurrentItem().getId());
    }

    /** A product sticker without an id opens nothing: under a finger on it the story plays on, and the next tap on its right moves it on, as any tap does. */
    @Test
    public void aProductStickerWithoutAnIdLeavesTheStoryPlaying() throws Exception {
        ReelViewerFragment viewer = openStory(startApp(), "1");
        com.dalnera.reels.fragment.ViewerTestSupport.awaitLoadedAndPlaying(viewer);
        tapSticker(viewer, ReelContextType.PRODUCT);
        float tapped = viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress > tapped);
        tapRight(viewer);
        assertEquals("9101_101", viewer.getCurrentItem().getId());
    }

    /** A finger's tap near the right edge of the story page, then half a second for the page to turn. */
    private static void tapRight(ReelViewerFragment viewer) {
        View media = page(viewer).mediaContainer;
        long now = SystemClock.uptimeMillis();
        media.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, media.getWidth() - 10, 100, 0));
        media.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, media.getWidth() - 10, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aFriendsPollTakesOneVoteThatGoesToTheBackend() throws Exception {
        ReelViewerFragment viewer = openStory(startApp(), "101");
        PollViewHolder poll = page(viewer).pollStub;
        ReelMention sticker = (ReelMention) poll.mention;
        assertTrue(poll.secondOptionView.isClickable());

        poll.secondOptionView.performClick();
        // The results animate in, then the story, held by the vote, goes on, its reply bar shown.
        PollOptionDrawable results = (PollOptionDrawable) poll.imageView.getDrawable();
        assertEquals(Integer.valueOf(1), results.selectedIndex);
        ReelItem item = viewer.getCurrentItem();
        float voted = viewer.pagerAdapter.getItemState(item).progress;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(2.0, results.spring.getCurrentValue(), 0.0);
        assertEquals(item, viewer.getCurrentItem());
        assertTrue(viewer.pagerAdapter.getItemState(item).progress > voted);
        assertEquals(1F, page(viewer).toolbarHolder.rootView.getAlpha(), 0F);
        waitFor(() -> this.backend.standIn.sent.toString().contains("story_poll_vote"));

        String sent = this.backend.standIn.sent.toString();
        assertTrue(sent, sent.contains("POST media/" + item.getId() + "/o2/story_poll_vote vote=1"));
        assertEquals(Integer.valueOf(1), sticker.poll.myVote);
        assertEquals(2, sticker.poll.options.get(1).count);
        assertFalse(poll.firstOptionView.isClickable());
    }

    @Test
    public void ownQuestionsDashboardListsItsAnswersAsCardsTwoARow() throws Exception {
        ReelViewerFragment viewer = openStory(startApp(), "1");
        ReelItem item = viewer.getCurrentItem();
        seenBy(viewer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The poll's tallies, two rows of answers, then the story's three viewers, once all have loaded.
        ListView list = dashboardList(viewer);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return item.questionResponses.size() == 3 && list.getAdapter().getCount() == 6;
        });
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("amy", ((TextView) row.findViewById(R.id.first_item).findViewById(R.id.question_responder)).getText().toString());
        assertEquals("ben", ((TextView) row.findViewById(R.id.second_item).findViewById(R.id.question_responder)).getText().toString());
        View last = list.getAdapter().getView(2, null, list);
        assertEquals("Red", ((TextView) last.findViewById(R.id.first_item).findViewById(R.id.question_response)).getText().toString());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.second_item).getVisibility());
    }

    @Test
    public void ownPollsTapOpensTheDashboardWithItsTallies() throws Exception {
        ReelViewerFragment viewer = openStory(startApp(), "1");
        page(viewer).pollStub.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tallies head the list once the story's viewers have loaded.
        ListView list = dashboardList(viewer);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getCount() > 0;
        });
        View tallies = list.getAdapter().getView(0, null, list);
        assertEquals("7", ((TextView) tallies.findViewById(R.id.dashboard_poll_result_first_option_tally)).getText().toString());
        assertEquals("voted no", ((TextView) tallies.findViewById(R.id.dashboard_poll_result_second_option)).getText().toString());
    }

    @Test
    public void anAnswerRepliedToFromOnesOwnDashboardOpensTheStoryCameraWithItAsAFixedSticker() throws Exception {
        org.robolectric.android.controller.ActivityController<com.dalnera.mainactivity.MainActivity> app =
                org.robolectric.Robolectric.buildActivity(com.dalnera.mainactivity.MainActivity.class).setup();
        com.dalnera.mainactivity.MainActivity main = app.get();
        ReelViewerFragment viewer = openStory(main, "1");
        ReelItem item = viewer.getCurrentItem();
        seenBy(viewer).performClick();
        ListView list = dashboardList(viewer);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return item.questionResponses.size() == 3 && list.getAdapter().getCount() == 6;
        });
        list.getAdapter().getView(2, null, list).findViewById(R.id.first_item).performClick();
        android.content.Intent reply = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("How much?", reply.getData().getQueryParameter("question"));

        // The link comes to the app, whose story camera opens with the answer's sticker on the capture.
        app.newIntent(reply);
        com.dalnera.modal.ModalActivity camera = org.robolectric.Robolectric.buildActivity(com.dalnera.modal.ModalActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        QuickCaptureFragment capture = (QuickCaptureFragment) camera.getSupportFragmentManager().getFragments().get(0);
        com.dalnera.ui.widget.interactive.InteractiveDrawableContainer canvas = capture.cameraController.editor.editorContainer.container;
        assertEquals(1, canvas.getDrawableCount());
        ReshareStickerDrawable shown = (ReshareStickerDrawable) capture.cameraController.editor.editorContainer.getStickers().keySet().iterator().next();
        assertEquals("Red", shown.responseText.spannable.toString());

        // It stands centred a quarter down the screen, and a drag leaves it there.
        DrawableTransform placed = com.dalnera.ui.widget.interactive.InteractiveDrawableContainer.getTransformAt(canvas, 0);
        float x = placed.centerX;
        android.util.DisplayMetrics screen = camera.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels / 2f, x, 1f);
        assertEquals(Math.round(screen.heightPixels * 0.25f), placed.centerY - placed.height / 2f, 1f);
        SelfieStickerCameraTest.touch(canvas, x, placed.centerY, x + 200, placed.centerY);
        assertEquals(x, placed.centerX, 0.01f);
    }

    @Test
    public void aStoryCameraLinkWithAnAnswerButNoColourOpensTheCameraWithoutItsSticker() throws Exception {
        org.robolectric.android.controller.ActivityController<com.dalnera.mainactivity.MainActivity> app =
                org.robolectric.Robolectric.buildActivity(com.dalnera.mainactivity.MainActivity.class).setup();
        app.newIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("instagram://story-camera?question=How%20much%3F&response=Red")));
        com.dalnera.modal.ModalActivity camera = org.robolectric.Robolectric.buildActivity(com.dalnera.modal.ModalActivity.class,
                shadowOf(app.get()).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        QuickCaptureFragment capture = (QuickCaptureFragment) camera.getSupportFragmentManager().getFragments().get(0);
        assertEquals(null, capture.reshareConfig);
    }
}
