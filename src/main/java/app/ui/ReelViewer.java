/*
 * Wraps a viewer fragment shown over an activity; dismiss removes the fragment and clears the
 * plugin's viewer for that activity.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

// A story viewer open over an activity, and the surface it was opened from.
public final class ReelViewer {
    public final FragmentActivity activity;
    public final Fragment fragment;
    public final FeedSettings source;

    public ReelViewer(FragmentActivity activity, Fragment fragment, FeedSettings source) {
        this.activity = activity;
        this.fragment = fragment;
        this.source = source;
    }

    public boolean isShowing() {
        return fragment.isAdded() && !fragment.isRemoving();
    }

    public void dismiss() {
        if (isShowing()) {
            // Committing with state loss avoids a throw after the activity saved its state. The
            // plugin's viewer is cleared even when nothing was showing.
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        ReelPlugin.INSTANCE.setViewer(activity, null);
    }
}
