/*
 * Keeps one tracker per Activity in a static weak map, so getInstance, get and forActivity all
 * return the same object for a given activity. setProgress stores the open fraction and tells each
 * listener the nearest whole index.
 */
package app.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// Per-activity record of how far a sliding sheet is open, with its listeners.
public final class ScrollProgressTracker {
    /**
     * The WeakHashMap holds its Activity keys weakly, so this map alone does not keep a finished
     * activity alive. getInstance is synchronized because WeakHashMap is not thread-safe.
     */
    private static final Map<Activity, ScrollProgressTracker> TRACKERS = new WeakHashMap<>();
    private final List<ScrollListener> listeners = new ArrayList<>();
    public float progress;
    public int extraOffset;
    public int threshold;

    public static synchronized ScrollProgressTracker getInstance(Activity activity) {
        ScrollProgressTracker tracker = TRACKERS.get(activity);
        if (tracker == null) {
            tracker = new ScrollProgressTracker();
            TRACKERS.put(activity, tracker);
        }
        return tracker;
    }

    public static ScrollProgressTracker get(Activity activity) {
        return getInstance(activity);
    }

    public static ScrollProgressTracker forActivity(Activity activity) {
        return getInstance(activity);
    }

    public void addListener(ScrollListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(ScrollListener listener) {
        this.listeners.remove(listener);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Math.round picks the nearest index: 0.49 gives 0 and 0.5 gives 1.
        int index = Math.round(progress);
        // Iterating a copy lets a listener remove itself from inside onPageSelected.
        for (ScrollListener listener : new ArrayList<>(this.listeners)) {
            listener.onPageSelected(this, index);
        }
    }
}
