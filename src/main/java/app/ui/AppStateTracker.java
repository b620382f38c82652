package app.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// Tells whether any of the app's activities is started, and tells its listeners when the app goes to the background and back.
public final class AppStateTracker implements AnimationCallback {
    public static final AppStateTracker INSTANCE = new AppStateTracker();

    private final List<AppStateListener> listeners = new ArrayList<>();
    private int startedActivities;

    public void register() {
        EventBusRegistry.instance.register(this);
    }

    public synchronized void addListener(AppStateListener listener) {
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

    private List<AppStateListener> snapshot() {
        synchronized (this) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean foregrounded;
        synchronized (this) {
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
