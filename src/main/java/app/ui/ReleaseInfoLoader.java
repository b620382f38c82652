package app.ui;

import android.content.Context;
import android.preference.PreferenceManager;

// Reads the release notes kept with a downloaded update; none without one.
public final class ReleaseInfoLoader {
    private ReleaseInfoLoader() {
    }

    public static ReleaseInfo load(Context context) {
        String notes = PreferenceManager.getDefaultSharedPreferences(context).getString("self_update_release_notes", null);
        return notes == null ? null : new ReleaseInfo(notes);
    }
}
