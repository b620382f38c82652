/*
 * Static float helpers for linear range mapping with optional clamping, plus int minimum shortcuts
 * for two or three values.
 */
package app.ui;

/** Maps and clamps the values that drive color and animation progress. */
public final class ColorFactory {

    private ColorFactory() {
    }

    public static float mapRange(float value, float fromLow, float fromHigh, float toLow, float toHigh, boolean clamp) {
        float mapped = mapRangeUnclamped(value, fromLow, fromHigh, toLow, toHigh);
        // The clamp bounds are ordered with min and max, so a reversed target range such as 1 to 0
        // still clamps to [0, 1].
        return clamp ? clamp(mapped, Math.min(toLow, toHigh), Math.max(toLow, toHigh)) : mapped;
    }

    public static float mapRangeUnclamped(float value, float fromLow, float fromHigh, float toLow, float toHigh) {
        // Linear interpolation: mapping 5 from 0..10 to 100..200 gives 150. Equal fromLow and
        // fromHigh make the float division give infinity or NaN.
        return toLow + (value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static int min(int a, int b, int c) {
        return Math.min(a, Math.min(b, c));
    }
}
