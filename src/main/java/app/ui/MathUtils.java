/*
 * Every range method ends in the six-argument mapRange. It turns the value into a fraction of the
 * source range, clamps that fraction to 0..1 if asked, and scales it onto the target. The two
 * clamp overloads differ: one bounds a value, the other maps it.
 */
package app.ui;

/** Float helpers for animations: clamping, range mapping and interpolation. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float fromLow, float fromHigh, float toLow, float toHigh, boolean clamp) {
        return mapRange(value, fromLow, fromHigh, toLow, toHigh, clamp);
    }

    public static float mapRange(float value, float fromLow, float fromHigh, float toLow, float toHigh) {
        return mapRange(value, fromLow, fromHigh, toLow, toHigh, false);
    }

    public static float mapRange(float value, float fromLow, float fromHigh, float toLow, float toHigh, boolean clamp) {
        // A zero-width source range returns toLow instead of dividing by zero.
        if (fromHigh == fromLow) {
            return toLow;
        }
        float fraction = (value - fromLow) / (fromHigh - fromLow);
        if (clamp) {
            // Clamping the fraction keeps the result inside the target. 15 in 0..10 onto 0..100
            // gives 100 when clamped and 150 when not.
            fraction = clamp(fraction, 0.0f, 1.0f);
        }
        return toLow + fraction * (toHigh - toLow);
    }

    public static float mapLinear(float value, float fromLow, float fromHigh, float toLow, float toHigh) {
        return mapRange(value, fromLow, fromHigh, toLow, toHigh, false);
    }

    public static float interpolate(float value, float fromLow, float fromHigh, float toLow, float toHigh) {
        return mapRange(value, fromLow, fromHigh, toLow, toHigh, false);
    }

    public static float interpolateClamped(float value, float fromLow, float fromHigh, float toLow, float toHigh, boolean clamp) {
        return mapRange(value, fromLow, fromHigh, toLow, toHigh, clamp);
    }

    public static int scale(int value, int max, int factor) {
        // Uses integer arithmetic. For 100, 3 and 4 it computes 300 / 4 = 75, then min keeps 75. A
        // factor of 0 returns the value unchanged.
        return factor == 0 ? value : Math.min(value, value * max / factor);
    }

    public static int durationFor(int minimum, int size) {
        // Never less than minimum: 200 and 120 give 200.
        return Math.max(minimum, size);
    }
}
