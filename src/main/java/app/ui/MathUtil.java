/*
 * Stateless helpers on doubles; mapValueFromRangeToRange only forwards to mapRange.
 */
package app.ui;

/** Clamps values and maps them linearly from one range to another. */
public final class MathUtil {
    private MathUtil() {
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double mapRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        // A source range of zero width returns toLow instead of dividing by zero.
        if (fromHigh == fromLow) {
            return toLow;
        }
        // The result is not clamped. 5 in 0..10 onto 100..200 gives 150, and 20 gives 300.
        return toLow + (value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow);
    }

    public static double mapValueFromRangeToRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        return mapRange(value, fromLow, fromHigh, toLow, toHigh);
    }
}
