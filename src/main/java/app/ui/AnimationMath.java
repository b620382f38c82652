/*
 * Maps values linearly from one range onto another and clamps them for animations. map and remap
 * both forward to mapRange, and clampRange forwards to clamp.
 */
package app.ui;

// Maps a value from one range onto another and keeps values within bounds.
public final class AnimationMath {
    private AnimationMath() {
    }

    public static double mapRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        // A zero-width source range would divide by zero, so every value maps to toLow.
        if (fromHigh == fromLow) {
            return toLow;
        }
        // E.g. 5 in [0, 10] onto [100, 200] gives 100 + 0.5 × 100 = 150. Values outside the source
        // range extrapolate rather than clamp.
        return toLow + (value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow);
    }

    public static double map(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        return mapRange(value, fromLow, fromHigh, toLow, toHigh);
    }

    public static double remap(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        return mapRange(value, fromLow, fromHigh, toLow, toHigh);
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clampRange(double value, double min, double max) {
        return clamp(value, min, max);
    }
}
