/*
 * Reads and writes three boolean save flags in one private SharedPreferences file, and each flag
 * is false until set. The photo flags go through an instance that holds the preferences. The video
 * flag uses static methods that open the same file by name.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the camera saves original photos, posted photos and videos to the device, kept in the app's preferences. */
public final class MediaSaveSettings {
    private static final String PREFS = "media_save_settings";
    private final SharedPreferences prefs;

    public MediaSaveSettings(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isSaveOriginalPhotos() {
        return this.prefs.getBoolean("save_original_photos", false);
    }

    public void setSaveOriginalPhotos(boolean save) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following read already sees the new value.
        this.prefs.edit().putBoolean("save_original_photos", save).apply();
    }

    public boolean isSavePostedPhotos() {
        return this.prefs.getBoolean("save_posted_photos", false);
    }

    public void setSavePostedPhotos(boolean save) {
        this.prefs.edit().putBoolean("save_posted_photos", save).apply();
    }

    /**
     * Static, so a caller needs only a Context and no settings instance.
     */
    public static boolean isSaveVideos(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("save_videos", false);
    }

    public static void setSaveVideos(Context context, boolean save) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("save_videos", save).apply();
    }
}
