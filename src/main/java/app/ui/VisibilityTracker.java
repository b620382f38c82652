/*
 * Keeps a list of items without duplicates and passes the activity's start and stop on to the
 * items that are lifecycle listeners. An item added while an activity is held starts at once, and
 * an item removed then stops at once. Start and stop walk a copy of the list, so callbacks may add
 * or remove items as they run.
 */
package app.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// Starts and stops the controllers of a screen's shown part with its activity: each one added hears onStart and onStop while it is held.
public final class VisibilityTracker {
    private final List<Object> items = new ArrayList<>();
    public Activity activity;

    public void add(Object item) {
        if (item == null || items.contains(item)) {
            return;
        }
        items.add(item);
        if (activity != null && item instanceof LifecycleListener) {
            ((LifecycleListener) item).onStart();
        }
    }

    public void remove(Object item) {
        if (items.remove(item) && activity != null && item instanceof LifecycleListener) {
            ((LifecycleListener) item).onStop();
        }
    }

    /**
     * Does not check whether an activity is already held, so calling start twice starts every
     * listener twice.
     */
    public void start(Activity activity) {
        this.activity = activity;
        for (Object item : new ArrayList<>(items)) {
            if (item instanceof LifecycleListener) {
                ((LifecycleListener) item).onStart();
            }
        }
    }

    public void stop() {
        for (Object item : new ArrayList<>(items)) {
            if (item instanceof LifecycleListener) {
                ((LifecycleListener) item).onStop();
            }
        }
        // Cleared last, so any add or remove made inside the stop callbacks still sees the
        // activity.
        this.activity = null;
    }
}
