/*
 * Singleton that forwards Application activity-lifecycle callbacks to registered AnimationCallback
 * objects; it only hears them once it is registered with the Application. Each callback gets only
 * the activity, and onActivitySaveInstanceState is not forwarded.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// The activity lifecycle registry: hands each activity's lifecycle steps on to the registered AnimationCallbacks.
public final class EventBusRegistry implements Application.ActivityLifecycleCallbacks {
    public static final EventBusRegistry instance = new EventBusRegistry();
    private final List<AnimationCallback> callbacks = new ArrayList<>();

    /**
     * Private constructor, so the static instance is the only registry.
     */
    private EventBusRegistry() {
    }

    /**
     * A callback already in the list is not added again, so it is told of each lifecycle step
     * once.
     */
    public final synchronized void register(AnimationCallback callback) {
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public final synchronized void unregister(AnimationCallback callback) {
        this.callbacks.remove(callback);
    }

    /**
     * Each forwarding method loops over this copy, taken under the lock. Callbacks can therefore
     * register or unregister during a lifecycle step without a ConcurrentModificationException,
     * and the change applies from the next step.
     */
    private synchronized List<AnimationCallback> snapshot() {
        return new ArrayList<>(this.callbacks);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (AnimationCallback callback : snapshot()) {
            callback.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (AnimationCallback callback : snapshot()) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (AnimationCallback callback : snapshot()) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (AnimationCallback callback : snapshot()) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (AnimationCallback callback : snapshot()) {
            callback.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (AnimationCallback callback : snapshot()) {
            callback.onActivityDestroyed(activity);
        }
    }
}
