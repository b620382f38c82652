package com.dalnera.mainactivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import app.FeedItemHider;
import app.ui.ActiveSessionHolder;
import app.ui.ApiTask;
import app.ui.BroadcastCache;
import app.ui.EventBus;
import app.ui.PlacesSearchServiceProvider;
import app.ui.SearchCacheManager;
import app.ui.SearchStoreHolder;
import app.ui.SessionFactory;
import app.ui.UserPrefs;
import app.ui.UserSession;
import app.ui.VenueCache;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it: each test ends the sessions it signed in, since one JVM runs them all and a load left
 * pending in a restored session (its answer lost with the test's looper) would keep the next start from loading. It
 * first lets the requests still under way end, so that their answers go with this test's looper and none reaches the
 * next test before its app is made. The screens a test left open stay registered on the app's event bus, as nothing pauses
 * them: the bus forgets them, or each later event (a tray's reload) would run in every earlier test's screens too; for
 * the same reason the banners' holder forgets them, or a later banner would look for its screen among them, and the banner
 * it still holds (its dismiss went with this test's looper), or the next banner would be written into it, out of the next
 * test's window. Each account's preferences are kept by UserPrefs for the whole JVM: it forgets them, so that the next
 * test's app reads its own new device's preferences (no votes, tips seen or notices confirmed by an earlier test);
 * FeedItemHider forgets the items hidden, the reel stores their reels (a ring muted by an earlier test), and the search
 * caches their results by query and the places seen, for the same reason.
 */
public class TestMainApplication extends MainApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        awaitRequests();
        for (UserSession session : SessionFactory.getSessions()) {
            session.destroy();
        }
        try {
            Field listeners = EventBus.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            synchronized (EventBus.instance) {
                ((java.util.Map<?, ?>) listeners.get(EventBus.instance)).clear();
            }
            if (ActiveSessionHolder.instance != null) {
                synchronized (ActiveSessionHolder.instance) {
                    ActiveSessionHolder.instance.activities.clear();
                    ActiveSessionHolder.instance.windowLayout = null;
                    ActiveSessionHolder.instance.bannerLayout = null;
                }
            }
            Field preferences = UserPrefs.class.getDeclaredField("INSTANCES");
            preferences.setAccessible(true);
            synchronized (UserPrefs.class) {
                ((java.util.Map<?, ?>) preferences.get(null)).clear();
            }
            Field reels = BroadcastCache.class.getDeclaredField("INSTANCES");
            reels.setAccessible(true);
            synchronized (BroadcastCache.class) {
                ((java.util.Map<?, ?>) reels.get(null)).clear();
            }
            SearchCacheManager.getInstance().userSearchStore.clear();
            SearchStoreHolder.getInstance().searchStore.clear();
            PlacesSearchServiceProvider.getInstance().service.clear();
            VenueCache.venues.clear();
            Field hidden = FeedItemHider.class.getDeclaredField("hiddenIds");
            hidden.setAccessible(true);
            synchronized (FeedItemHider.getInstance()) {
                ((java.util.Set<?>) hidden.get(FeedItemHider.getInstance())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until no request of the app is under way: each one's answer is then posted to the main looper. */
    public static void awaitRequests() {
        try {
            Field executor = ApiTask.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(null);
            long deadline = System.currentTimeMillis() + 40000;
            while (requests.getActiveCount() > 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
