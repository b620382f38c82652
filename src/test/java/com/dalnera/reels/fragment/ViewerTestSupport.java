package com.dalnera.reels.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ui.ApiClient;
import app.ui.BroadcastCache;
import app.ui.ControllerRegistry;
import app.ui.DirectConstants;
import app.ui.MainFeedFragment;
import app.ui.Media;
import app.ui.ReelItem;
import app.ui.ReelModel;
import app.ui.ReelTrayController;
import app.ui.SessionFactory;
import app.ui.TabType;
import app.ui.User;
import app.ui.UserReelOwner;
import app.ui.UserSession;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Opens the story viewer the way a tray does, on a friend's reel of two items, and drives it with touches. */
public final class ViewerTestSupport {
    private ViewerTestSupport() {
    }

    /** Starts the app and taps the ring of the given reel in the home feed's stories tray (the backend stand-in runs): the viewer it opens. */
    static ReelViewerFragment openFromTray(String reelId) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ReelTrayController tray = feed.reelTrayController;
        BroadcastCache store = ApiClient.instance.getReelStore(feed.session);
        await(() -> tray.trayAdapter.getReelCount() == 3);
        tray.recyclerView.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(store.getReel(reelId))).itemView.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ModalActivity host = Robolectric.buildActivity(ModalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return (ReelViewerFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    static ReelViewerFragment openFriendsReel() {
        return openReel(new User("2", "friend"));
    }

    /** Opens the reel of two items that the given user posted, to the viewer, user 1. */
    static ReelViewerFragment openReel(User friend) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession session = SessionFactory.create(host, new User("1", "viewer"), null, false);
        ReelModel reel = BroadcastCache.getInstance(session).loadRing(friend.getId());
        reel.owner = new UserReelOwner(friend);
        for (String id : new String[] {"m1", "m2"}) {
            ReelItem item = new ReelItem();
            item.id = id;
            item.media = item.reel = new Media();
            item.media.id = id;
            item.media.user = friend;
            item.user = item.owner = friend;
            item.thread = reel;
            item.reelId = friend.getId();
            reel.items.add(item);
        }
        reel.fetched = true;
        ControllerRegistry.getOrCreate(host, session).openReel(reel, 0, null, null, null, false, DirectConstants.UNKNOWN);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        for (Fragment fragment : modal.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReelViewerFragment) {
                return (ReelViewerFragment) fragment;
            }
        }
        throw new AssertionError("no story viewer");
    }

    /** A finger put down at (x, y1) and lifted at (x, y2), moving in steps. */
    static void drag(View view, float x, float y1, float y2) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, (2 * y1 + y2) / 3, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x, (y1 + 2 * y2) / 3, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, x, y2, 0));
    }

    /** The first view of a type in a view tree (a dialog's list has no id). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the backend stand-in answers on another thread). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
