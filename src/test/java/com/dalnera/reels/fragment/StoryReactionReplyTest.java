package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.stub.BackendStandIn;
import app.ui.ActiveSessionHolder;
import app.ui.FragmentBottomSheet;
import app.ui.DirectReplyModalFragment;
import app.ui.ReelItem;
import app.ui.ReelViewerHolder;
import com.dalnera.reels.feedback.FeedbackTrayView;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A reaction picked on a friend's story opens the reply sheet (the tray's close button hides the tray); the typed reply goes to the story's author and a "sent" banner shows until tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h800dp")
public class StoryReactionReplyTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void reactionOpensTheReplySheetThatSendsToTheAuthor() throws Exception {
        DirectReplyModalFragment sheet = DirectTestSupport.openReplySheet();
        assertEquals("Reply to amy", ((TextView) sheet.getView().findViewById(R.id.reply_modal_title)).getText().toString());
        assertNotNull(sheet.getView().findViewById(R.id.context_badge));

        android.app.Activity viewerActivity = sheet.getActivity();
        sheet.composer.editText.setText("nice one");
        sheet.composer.sendButton.performClick();
        ViewerTestSupport.await(() -> new java.util.ArrayList<>(backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/reel_share ")));
        String sent = new java.util.ArrayList<>(backend.standIn.sent).stream().filter(s -> s.contains("reel_share")).findFirst().get();
        assertTrue(sent, sent.contains("text=nice+one") && sent.contains("media_id=9102_101"));
        assertEquals(null, FragmentBottomSheet.forContext(viewerActivity));
        TextView title = (TextView) ActiveSessionHolder.getInstance().windowLayout.findViewById(R.id.notification_title);
        assertEquals("Sent to amy", title.getText().toString());
        View banner = ActiveSessionHolder.getInstance().windowLayout.getChildAt(0);
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNull(ActiveSessionHolder.getInstance().windowLayout);
        assertPlaysOn(viewerActivity);
        assertReplyBarShows(viewerActivity);
    }

    /** The back key closes the reply sheet over the story, and the story stays open and plays on. */
    @Test
    public void backClosesTheReplySheetAndNotTheStory() throws Exception {
        android.app.Activity viewerActivity = DirectTestSupport.openReplySheet().getActivity();
        viewerActivity.onBackPressed();
        assertNull(FragmentBottomSheet.forContext(viewerActivity));
        assertFalse(viewerActivity.isFinishing());
        assertPlaysOn(viewerActivity);
    }

    /** The reaction tray holds every reaction and a close button, each whole within the window, whose finger's touch hides it. */
    @Test
    public void reactionTraysCloseButtonHidesIt() throws Exception {
        FeedbackTrayView tray = DirectTestSupport.openReactionTray();
        assertEquals(View.VISIBLE, tray.getVisibility());
        assertTrue(tray.getChildCount() > app.ui.Reaction.VALUES.length);
        for (int i = 0; i < tray.getChildCount(); i++) {
            View child = tray.getChildAt(i);
            int[] at = new int[2];
            child.getLocationInWindow(at);
            assertTrue("child " + i + " at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                    && at[0] + child.getWidth() <= tray.getRootView().getWidth() && at[1] + child.getHeight() <= tray.getRootView().getHeight());
        }
        app.ui.BackendTestSupport.fingerTap(tray.getChildAt(tray.getChildCount() - 1));
        assertEquals(View.GONE, tray.getVisibility());
        assertPlaysOn(tray.getContext());
        assertReplyBarShows(tray.getContext());
    }

    /** Past the tray, amy's 9102 plays on: once loaded, its progress grows. */
    private static void assertPlaysOn(android.content.Context viewerActivity) throws InterruptedException {
        ViewerTestSupport.awaitLoadedAndPlaying(viewerIn(viewerActivity));
    }

    private static ReelViewerFragment viewerIn(android.content.Context viewerActivity) {
        return (ReelViewerFragment) ((android.support.v4.app.FragmentActivity) viewerActivity).getSupportFragmentManager().getFragments().get(0);
    }

    /** Past the tray, amy's 9102 shows its reply bar (at full alpha, drawn), and so does her reel's other item on that page (a tap on the left). */
    private static void assertReplyBarShows(android.content.Context viewerActivity) {
        ReelViewerFragment viewer = viewerIn(viewerActivity);
        for (String item : new String[] {"9102_101", "9101_101"}) {
            ReelViewerHolder page = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
            assertEquals(item, page.reelItem.getId());
            assertEquals(1F, page.toolbarHolder.rootView.getAlpha(), 0F);
            assertTrue(page.toolbarHolder.composerBackground.isShown());
            ViewerTestSupport.drag(page.mediaContainer, 10, 100, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
