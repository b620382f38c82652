package app.ui;

import android.app.Activity;

// Told about the lifecycle of the app's activities; each step does nothing unless an implementer needs it.
public interface AnimationCallback {
    default void onActivityCreated(Activity activity) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivityDestroyed(Activity activity) {
    }
}
