package app.ui;

/** Makes the colors used by stickers and text. */
public class ColorFactory {

    public static float mapRange(float p0, float p1, float p2, float p3, float p4, boolean p5) {
        return 0f;
    }

    public static float mapRangeUnclamped(float p0, float p1, float p2, float p3, float p4) {
        return 0f;
    }

    public static float clamp(Object p0, Object p1, Object p2) {
        return 0f;
    }

    public static int min(Object p0, Object p1) {
        return 0;
    }
}
