package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import app.stub.BackendStandIn;
import app.ui.ActiveSessionHolder;
import app.ui.BackendTestSupport;
import app.ui.ReelViewerHolder;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A reply typed in the story viewer's composer goes to the story's author, and a banner confirms it once the backend has it. */
@RunWith(RobolectricTestRunner.class)
public class StoryReplySentTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void storyReplyIsConfirmedOnceSent() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        ViewerTestSupport.drag(holder.mediaContainer, 200, 600, 100);
        shadowOf(Looper.getMainLooper()).idle();
        viewer.mMessageComposerText.setText("love this");
        viewer.mMessageComposerSendBtn.performClick();
        // Its recipient is the story's author, amy (101).
        ViewerTestSupport.await(() -> new java.util.ArrayList<>(backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/reel_share ")
                && s.contains("text=love+this") && s.contains("recipient_users=%5B%5B%22101%22%5D%5D")));
        ViewerTestSupport.await(() -> ActiveSessionHolder.getInstance().windowLayout != null);
        TextView message = (TextView) ActiveSessionHolder.getInstance().windowLayout.findViewById(R.id.notification_message);
        assertEquals("Message sent to amy", message.getText().toString());
        ActiveSessionHolder.hideBanner(ActiveSessionHolder.getInstance(), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A swipe up on a story page (amy's first, with a question sticker) focuses the reply field: the composer, hidden at rest, shows as the keyboard comes and hides once it has gone; a tap on the "Send message" bar does the same and holds the item. */
    @Test
    public void theComposerShowsWhileTheKeyboardIsUp() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        assertEquals(View.GONE, viewer.mMessageComposerContainer.getVisibility());
        ViewerTestSupport.drag(holder.mediaContainer, 200, 600, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.mMessageComposerText.hasFocus());
        View window = viewer.getActivity().getWindow().getDecorView();
        window.dispatchApplyWindowInsets(keyboard(800));
        assertEquals(View.VISIBLE, viewer.mMessageComposerContainer.getVisibility());
        window.dispatchApplyWindowInsets(keyboard(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, viewer.mMessageComposerContainer.getVisibility());
        // The loading ring goes once the item's picture has loaded, and the item plays on.
        ViewerTestSupport.awaitLoadedAndPlaying(viewer);
        // A finger's tap on the "Send message" bar opens the same field, and the item stays paused under it.
        viewer.mMessageComposerText.clearFocus();
        BackendTestSupport.fingerTap(holder.toolbarHolder.composerBackground);
        assertTrue(viewer.mMessageComposerText.hasFocus());
        window.dispatchApplyWindowInsets(keyboard(800));
        float progress = viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, viewer.mMessageComposerContainer.getVisibility());
        assertEquals("9101_101", viewer.getCurrentItem().getId());
        assertEquals(progress, viewer.pagerAdapter.getItemState(viewer.getCurrentItem()).progress, 0f);
    }

    /** On ben's story, once the reply composer has closed, with nothing sent and after a sent reply, a finger's tap on the right turns to the next item and one on the left back. */
    @Test
    public void tapsTurnPagesOnceTheReplyComposerHasClosed() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("102");
        View window = viewer.getActivity().getWindow().getDecorView();
        for (String reply : new String[] {"", "great trail"}) {
            ViewerTestSupport.drag(((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).mediaContainer, 200, 600, 100);
            window.dispatchApplyWindowInsets(keyboard(800));
            viewer.mMessageComposerText.setText(reply);
            if (reply.isEmpty()) {
                // A tap beside the empty composer closes it.
                BackendTestSupport.fingerTap(window, window.getWidth() / 2f, window.getHeight() / 4f);
            } else {
                viewer.mMessageComposerSendBtn.performClick();
            }
            window.dispatchApplyWindowInsets(keyboard(0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            BackendTestSupport.fingerTap(window, window.getWidth() - 20, window.getHeight() / 2f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("9202_102", viewer.getCurrentItem().getId());
            BackendTestSupport.fingerTap(window, 20, window.getHeight() / 2f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("9201_102", viewer.getCurrentItem().getId());
        }
    }

    /** The window's insets as the system gives them while the keyboard is this high. */
    static WindowInsets keyboard(int height) {
        return new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, height))
                .setVisible(WindowInsets.Type.ime(), height > 0).build();
    }
}
