/*
 * Commits are allowed only while the manager is neither state-saved nor destroyed.
 */
package app.ui;

import android.support.v4.app.FragmentManager;

/** Fragment manager checks. */
public final class FragmentUtil {
    public static boolean canCommit(FragmentManager fragmentManager) {
        return !fragmentManager.isStateSaved() && !fragmentManager.isDestroyed();
    }
}
