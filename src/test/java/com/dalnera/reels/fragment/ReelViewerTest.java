package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui.ReelViewerHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The story viewer opens the way the app opens it at an item, a tap on the right goes on to the next one, and a swipe down closes it. */
@RunWith(RobolectricTestRunner.class)
public class ReelViewerTest {
    @Test
    public void opensTheReelTapsForwardAndClosesOnASwipeDown() {
        ReelViewerFragment viewer = ViewerTestSupport.openFriendsReel();
        assertEquals("2", viewer.currentReel.getId());
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        assertEquals("friend", holder.titleText.getText().toString());
        assertEquals("m1", holder.reelItem.getId());

        ViewerTestSupport.drag(holder.mediaContainer, holder.mediaContainer.getWidth() - 10, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("m2", ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).reelItem.getId());

        ViewerTestSupport.drag(viewer.mViewRoot, 200, 100, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(viewer.getActivity().isFinishing());
    }
}
