package app.ui;

import android.os.SystemClock;

// Marks the moment the story tray's view is set up.
public final class TrayStartupMarker {
    public final long startedAt = SystemClock.uptimeMillis();
}
