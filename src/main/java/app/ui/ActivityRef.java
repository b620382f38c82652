package app.ui;

import android.app.Activity;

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
}
