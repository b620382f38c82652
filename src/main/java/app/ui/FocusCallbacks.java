/*
 * Tracks one shared focus among registered objects. The listener list stays free of duplicates,
 * and unregistering the focused object clears the focus. attach keeps an Activity as the window
 * host and registers anything else. resume installs a window insets listener on that activity's
 * decor view, and pause removes it.
 */
package app.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// Keeps the controllers that share one focus: the one focused, the registered ones and the attached activity.
public class FocusCallbacks {
    public final List<Object> listeners = new ArrayList<>();
    public Object focused;
    public Activity activity;
    public boolean paused;

    public final void register(Object listener) {
        // The list's contains uses equals, so an object registered twice appears once.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void unregister(Object listener) {
        this.listeners.remove(listener);
        // Without this, a removed listener would still count as focused.
        if (this.focused == listener) {
            this.focused = null;
        }
    }

    public final void addListener(Object listener) {
        register(listener);
    }

    public final void addCallback(Object listener) {
        register(listener);
    }

    public final void removeListener(Object listener) {
        unregister(listener);
    }

    public final void attach(Object owner) {
        if (owner instanceof Activity) {
            this.activity = (Activity) owner;
        } else {
            register(owner);
        }
    }

    public final void detach() {
        this.activity = null;
    }

    public final void detach(Object owner) {
        unregister(owner);
    }

    public final void onFocused(Object owner) {
        this.focused = owner;
    }

    public final void onUnfocused(Object owner) {
        // Only the owner holding the focus can clear it; another owner's unfocus is ignored.
        if (this.focused == owner) {
            this.focused = null;
        }
    }

    public final boolean isFocused(Object owner) {
        return this.focused == owner;
    }

    public final void pause() {
        this.paused = true;
        // Before any attach or resume the activity is null, so only the flag changes.
        if (this.activity != null) {
            this.activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        }
    }

    // While resumed, the window's insets hand the keyboard's height to the registered listeners.
    public final void resume(Activity activity) {
        this.paused = false;
        this.activity = activity;
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new KeyboardFocusRegistry(new LifecycleRegistry(), this));
    }
}
