/*
 * Receives activity lifecycle callbacks through the event bus once register() is called. It counts
 * started activities and weakly remembers the resumed one. Listeners hear of a foreground when the
 * count goes from zero to one and of a background when it drops to zero. Shared state is guarded
 * by the instance lock, while listeners are called outside it on the callback's thread, from a
 * copy of the list.
 */
package app.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// Tells whether any of the app's activities is started, and which is on screen, and tells its listeners when the app goes to the background and back.
public final class AppStateTracker implements AnimationCallback {
    public static final AppStateTracker INSTANCE = new AppStateTracker();

    private final List<AppStateListener> listeners = new ArrayList<>();
    private int startedActivities;
    /**
     * A weak reference lets an activity that is gone be collected even if no pause was seen.
     */
    private java.lang.ref.WeakReference<Activity> resumedActivity = new java.lang.ref.WeakReference<>(null);

    public void register() {
        EventBusRegistry.instance.register(this);
    }

    public synchronized void addListener(AppStateListener listener) {
        // Adding the same listener twice has no effect, so it is notified once per transition.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isBackground() {
        return startedActivities == 0;
    }

    /** The activity on screen: the last one resumed, while it is not paused; else null. */
    public synchronized Activity getResumedActivity() {
        return resumedActivity.get();
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumedActivity = new java.lang.ref.WeakReference<>(activity);
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the remembered one; if B resumes before A
        // pauses, A's pause leaves B in place.
        if (resumedActivity.get() == activity) {
            resumedActivity = new java.lang.ref.WeakReference<>(null);
        }
    }

    private List<AppStateListener> snapshot() {
        synchronized (this) {
            // The copy lets listeners add or remove themselves while being notified, and keeps the
            // lock from being held during their calls.
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean foregrounded;
        synchronized (this) {
            // The post-increment compares the old count, so only the 0 to 1 step reports a
            // foreground.
            foregrounded = startedActivities++ == 0;
        }
        if (foregrounded) {
            for (AppStateListener listener : snapshot()) {
                listener.onAppForegrounded();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean backgrounded;
        synchronized (this) {
            // The count is clamped so that a stop with no matching start cannot push it below
            // zero.
            startedActivities = Math.max(0, startedActivities - 1);
            backgrounded = startedActivities == 0;
        }
        if (backgrounded) {
            for (AppStateListener listener : snapshot()) {
                listener.onAppBackgrounded();
            }
        }
    }
}
