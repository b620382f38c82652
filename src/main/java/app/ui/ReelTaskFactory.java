package app.ui;

import android.content.Context;

// Makes the tasks that switch from the story viewer to another screen for an item.
public final class ReelTaskFactory {
    private ReelTaskFactory() {
    }

    public static ReelNavigationTask create(Context context, ReelItem item, boolean replace, String tag) {
        return new ReelNavigationTask(context, item, replace, tag);
    }
}
