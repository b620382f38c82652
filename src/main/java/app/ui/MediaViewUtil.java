package app.ui;

import android.view.View;

// Marks a story page's media view as the active one, or not.
public final class MediaViewUtil {
    private MediaViewUtil() {
    }

    public static void setActive(View mediaView, boolean active) {
        if (mediaView != null) {
            mediaView.setActivated(active);
        }
    }
}
