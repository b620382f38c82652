package app.ui;

// Whether the story preview fills the screen with a photo or video (aspect fill) rather than fitting it whole.
public final class AspectUtils {
    public static boolean fill = true;

    public static boolean isFill() {
        return fill;
    }
}
