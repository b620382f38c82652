package app.ui;

import android.app.Activity;

/** A save setting that waits on the storage permission: which one, and where it is kept. */
public final class PermissionTarget {
    public enum Type { ORIGINAL_PHOTO, POSTED_PHOTO, VIDEO }

    public final Type type;
    public final Activity activity;
    public final MediaSaveSettings settings;

    public PermissionTarget(Type type, Activity activity) {
        this.type = type;
        this.activity = activity;
        this.settings = new MediaSaveSettings(activity);
    }
}
