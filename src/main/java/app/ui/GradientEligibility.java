package app.ui;

// Whether a gallery thumbnail gets a gradient behind it: only a picture much wider or taller than its square cell leaves room to fill.
public final class GradientEligibility {
    private static final float MIN_ASPECT = 1.25f;
    public static boolean disabled;

    private GradientEligibility() {
    }

    public static boolean isEligible(boolean enabled, int width, int height, int rotation) {
        if (!enabled || width <= 0 || height <= 0) {
            return false;
        }
        boolean turned = rotation % 180 != 0;
        float w = turned ? height : width;
        float h = turned ? width : height;
        return Math.max(w, h) / Math.min(w, h) >= MIN_ASPECT;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
