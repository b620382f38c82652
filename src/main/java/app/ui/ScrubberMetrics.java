package app.ui;

// The music scrubber's geometry: the focus box sits in the middle of the screen and spans the clip, one bar a second.
public final class ScrubberMetrics {
    private ScrubberMetrics() {
    }

    public static int getFocusBoxLeft(int screenWidth, int focusBoxWidth) {
        return (screenWidth - focusBoxWidth) / 2;
    }

    public static float getPixelsPerSecond(int focusBoxWidth, int clipDurationMs) {
        if (clipDurationMs <= 0) {
            return focusBoxWidth;
        }
        return focusBoxWidth * 1000.0f / clipDurationMs;
    }

    public static int getBarCount(int trackDurationMs) {
        return (trackDurationMs + 999) / 1000;
    }
}
