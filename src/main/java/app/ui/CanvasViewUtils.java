/*
 * Turns canvas layout values into Android view properties: padding dimensions into pixel padding,
 * and button colors and styles into rounded background drawables.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.List;

public final class CanvasViewUtils {
    public static void applyPadding(View view, CanvasPadding canvasPadding) {
        // Each side is resolved on its own, so a missing side becomes zero padding.
        view.setPadding(resolveDimension(canvasPadding.left, view.getContext()), resolveDimension(canvasPadding.top, view.getContext()), resolveDimension(canvasPadding.right, view.getContext()), resolveDimension(canvasPadding.bottom, view.getContext()));
    }

    public static GradientDrawable createButtonBackground(Context context, List list, int i) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius((float) context.getResources().getDimensionPixelSize(R.dimen.canvas_button_corner_radius));
        // An outline style gives a transparent shape stroked in the color; no style list, or no
        // outline style, gives a solid fill.
        if (list == null || !list.contains(CanvasButtonStyle.BUTTON_OUTLINE)) {
            gradientDrawable.setColor(i);
        } else {
            gradientDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.canvas_button_stroke), i);
            gradientDrawable.setColor(Color.TRANSPARENT);
        }
        return gradientDrawable;
    }

    public static int resolveDimension(CanvasDimension canvasDimension, Context context) {
        // A null dimension, and any unit other than pixel or dp, resolve to 0.
        if (canvasDimension == null) {
            return 0;
        }
        float f = 0.0f;
        switch (canvasDimension.unit) {
            case PIXEL:
                f = canvasDimension.value;
                break;
            case DP:
                f = ViewUtils.dpToPx(context, canvasDimension.value);
                break;
            default:
                break;
        }
        // Rounds to the nearest pixel; a 12.6 pixel value becomes 13.
        return Math.round(f);
    }
}
