package app.ui;

import android.app.Activity;

// Finds the activity at the root of a chain of embedded activities.
public final class ActivityTransitions {
    private ActivityTransitions() {
    }

    public static Activity findBaseActivity(Activity activity) {
        Activity current = activity;
        while (current != null && current.getParent() != null) {
            current = current.getParent();
        }
        return current;
    }

    public static Activity getHostActivity(Activity activity) {
        return findBaseActivity(activity);
    }
}
