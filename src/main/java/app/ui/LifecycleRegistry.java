/*
 * Holds the registered listeners, each at most once, plus a paused flag and the activity handed in
 * at the last resume.
 */
package app.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// Keeps the editors registered for the host's pause and resume.
public class LifecycleRegistry {
    public final List<Object> listeners = new ArrayList<>();
    public Activity activity;
    public boolean paused;

    public final void register(Object listener) {
        // The check uses equals, so registering a listener again leaves one entry and one
        // unregister removes it.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void unregister(Object listener) {
        this.listeners.remove(listener);
    }

    public final void addListener(Object listener) {
        register(listener);
    }

    public final void removeListener(Object listener) {
        unregister(listener);
    }

    public final void pause() {
        this.paused = true;
    }

    /**
     * Only resume sets the activity; pause clears the flag but leaves the activity in place.
     */
    public final void resume(Activity activity) {
        this.paused = false;
        this.activity = activity;
    }
}
