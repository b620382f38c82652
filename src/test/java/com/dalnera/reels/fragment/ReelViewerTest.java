package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.stub.BackendStandIn;
import app.ui.ReelViewerHolder;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The story viewer opens from a ring of the home feed's tray at the reel's first item, a tap on the right goes on to the next one, and a swipe down closes it. */
@RunWith(RobolectricTestRunner.class)
public class ReelViewerTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void opensTheReelTapsForwardAndClosesOnASwipeDown() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        assertEquals("101", viewer.currentReel.getId());
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        assertEquals("amy", holder.titleText.getText().toString());
        assertEquals("9101_101", holder.reelItem.getId());

        ViewerTestSupport.drag(holder.mediaContainer, holder.mediaContainer.getWidth() - 10, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("9102_101", ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).reelItem.getId());

        ViewerTestSupport.drag(viewer.mViewRoot, 200, 100, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(viewer.getActivity().isFinishing());
    }
}
