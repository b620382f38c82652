/*
 * isActive is true only while the manager is neither destroyed nor has saved its state; isReady
 * applies that to a FragmentManager and, for any other object, only checks for null.
 */
package app.ui;

import android.support.v4.app.FragmentManager;

/** Whether the creation flow's fragment manager may still change its fragments. */
public final class CreationUtils {

    private CreationUtils() {
    }

    public static boolean isStateSaved(FragmentManager manager) {
        return manager.isStateSaved();
    }

    public static boolean isActive(FragmentManager manager) {
        return !manager.isDestroyed() && !manager.isStateSaved();
    }

    public static boolean isReady(Object host) {
        return host instanceof FragmentManager ? isActive((FragmentManager) host) : host != null;
    }
}
