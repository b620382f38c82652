/*
 * Pairs a backdrop view with the current GradientStyle. applyBackground builds a new
 * GradientDrawable from the style's orientation and colours on each call and sets it as the view's
 * background, while refreshViews only invalidates the view.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

// The camera text's backdrop view and the gradient style it is painted with.
public final class TextModeController {
    public final View backgroundView;
    /**
     * Replacing the style has no visible effect until applyBackground runs.
     */
    public GradientStyle gradientStyle = GradientStyle.DEFAULT;

    public TextModeController(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    public static void applyBackground(TextModeController controller) {
        GradientStyle style = controller.gradientStyle;
        GradientDrawable drawable = new GradientDrawable(style.orientation, style.colors);
        // Dithering reduces colour banding across the gradient.
        drawable.setDither(true);
        controller.backgroundView.setBackground(drawable);
    }

    public static void refreshViews(TextModeController controller) {
        controller.backgroundView.invalidate();
    }
}
