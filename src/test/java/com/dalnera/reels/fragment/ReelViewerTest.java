package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import app.ui.BroadcastCache;
import app.ui.ControllerRegistry;
import app.ui.DirectConstants;
import app.ui.Media;
import app.ui.ReelItem;
import app.ui.ReelModel;
import app.ui.ReelViewerHolder;
import app.ui.SessionFactory;
import app.ui.User;
import app.ui.UserReelOwner;
import app.ui.UserSession;
import com.dalnera.modal.ModalActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The story viewer opens the way the app opens it, shows the item it was opened at, and a swipe down closes it. */
@RunWith(RobolectricTestRunner.class)
public class ReelViewerTest {
    @Test
    public void opensTheReelShowsItsItemAndClosesOnASwipeDown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession session = SessionFactory.create(host, new User("1", "viewer"), null, false);
        ReelModel reel = BroadcastCache.getInstance(session).loadRing("2");
        ReelItem item = new ReelItem();
        item.id = "m1";
        item.media = new Media();
        item.media.id = "m1";
        item.user = new User("2", "friend");
        item.thread = reel;
        item.reelId = "2";
        reel.owner = new UserReelOwner(item.user);
        reel.items.add(item);
        ReelItem next = new ReelItem();
        next.id = "m2";
        next.media = new Media();
        next.media.id = "m2";
        next.user = item.user;
        next.thread = reel;
        next.reelId = "2";
        reel.items.add(next);
        reel.fetched = true;
        ControllerRegistry.getOrCreate(host, session).openReel(reel, 1, null, null, null, false, DirectConstants.UNKNOWN);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        ReelViewerFragment viewer = null;
        for (Fragment fragment : modal.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReelViewerFragment) {
                viewer = (ReelViewerFragment) fragment;
            }
        }
        assertNotNull(viewer);
        assertEquals("2", viewer.currentReel.getId());
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        assertEquals("friend", holder.titleText.getText().toString());
        assertEquals("m2", holder.reelItem.getId());

        View root = viewer.mViewRoot;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 200, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 200, 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(modal.isFinishing());
    }
}
