package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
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
import app.ui.DialogBuilder2;
import app.ui.DirectReplyModalFragment;
import app.ui.ExperimentValue;
import app.ui.ReelItem;
import app.ui.ReelViewerHolder;
import com.dalnera.reels.feedback.FeedbackTrayView;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reaction picked on a friend's story opens the reply sheet; the typed reply goes to the story's author and a "sent" banner shows until tapped. */
@RunWith(RobolectricTestRunner.class)
public class StoryReactionReplyTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @After
    public void resetFlag() {
        ExperimentValue.override("feedbackEntryPointEnabled", null);
    }

    @Test
    public void reactionOpensTheReplySheetThatSendsToTheAuthor() throws Exception {
        ExperimentValue.override("feedbackEntryPointEnabled", true);
        ReelViewerFragment viewer = ViewerTestSupport.openFriendsReel();
        ReelItem second = viewer.currentReel.getItems().get(1);
        second.reel = second.media;
        second.media.reactionsAllowed = true;
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        ViewerTestSupport.drag(holder.mediaContainer, holder.mediaContainer.getWidth() - 10, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReelViewerHolder shown = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();

        shown.toolbarHolder.shareView.performClick();
        ViewGroup tray = ViewerTestSupport.find(viewer.getView(), FeedbackTrayView.class);
        tray.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DirectReplyModalFragment sheet = (DirectReplyModalFragment) viewer.getActivity().getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof DirectReplyModalFragment).findFirst().get();
        assertEquals("Reply to friend", ((TextView) sheet.getView().findViewById(R.id.reply_modal_title)).getText().toString());
        assertNotNull(sheet.getView().findViewById(R.id.context_badge));

        sheet.composer.editText.setText("nice one");
        sheet.composer.sendButton.performClick();
        ViewerTestSupport.await(() -> backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/reel_share ")));
        String sent = backend.standIn.sent.stream().filter(s -> s.contains("reel_share")).findFirst().get();
        assertTrue(sent, sent.contains("text=nice+one") && sent.contains("media_id=m2"));
        assertEquals(null, DialogBuilder2.forContext(viewer.getActivity()));
        TextView title = (TextView) ActiveSessionHolder.getInstance().windowLayout.findViewById(R.id.notification_title);
        assertEquals("Sent to friend", title.getText().toString());
        View banner = ActiveSessionHolder.getInstance().windowLayout.getChildAt(0);
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNull(ActiveSessionHolder.getInstance().windowLayout);
    }
}
