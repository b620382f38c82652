package app.ui;

import android.content.Context;

// How a tooltip over a screen's button shows: its direction, its delay and time on screen, and its offsets from the anchor.
public interface TooltipConfig {
    TooltipDirection getPosition();

    default long getDelay() {
        return 0L;
    }

    default long getDisplayDuration() {
        return getDisplayDurationMs();
    }

    default long getDisplayDurationMs() {
        return 0L;
    }

    default int getOffset(Context context) {
        return getVerticalOffset(context);
    }

    default int getVerticalOffset(Context context) {
        return 0;
    }

    default int getXOffset(Context context, UserSession session) {
        return getHorizontalOffset(context, session);
    }

    default int getHorizontalOffset(Context context, UserSession session) {
        return 0;
    }

    default int rankFor(Context context, UserSession session) {
        return 0;
    }
}
