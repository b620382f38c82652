package app.ui;

// A setting that gives every gallery thumbnail a gradient, whatever its shape.
public final class GradientOverrides {
    public static boolean forced;

    private GradientOverrides() {
    }

    public static boolean isForced() {
        return forced;
    }
}
