package app.ui;

import android.widget.TextView;

// The guest's name in a live video's header: it opens the guest's profile where the surface allows links.
public final class ReelCobroadcasterBinder {
    private ReelCobroadcasterBinder() {
    }

    public static void bindTitle(TextView titleView, User guest, boolean enabled) {
        titleView.setTag(guest);
        titleView.setEnabled(enabled);
    }
}
