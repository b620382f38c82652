package app.ui;

import android.app.Activity;
import android.net.Uri;

import java.lang.ref.WeakReference;

// A weak hold on an activity, for rows that open screens from it.
public final class ActivityRef {
    private final WeakReference<Activity> activity;

    public ActivityRef(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public final Activity get() {
        return this.activity.get();
    }

    // Opens a link (such as a post's original post) from the activity, while it is still there.
    public final void open(String url) {
        Activity activity = get();
        if (activity != null) {
            ActivityLauncher.openUri(Uri.parse(url), activity);
        }
    }
}
