/*
 * Builds the rectangular gradient drawable for the incoming ring view. It picks one of two
 * four-color palettes by whether AppInstallChecker reports an install for the context.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;

import info.greensoft.igplus.R;

public final class GradientBackgrounds {
    
    private static final int[] warmColors = new int[]{R.color.purple_5, R.color.pink_5, R.color.orange_5, R.color.yellow_5};

    private static final int[] coolColors = new int[]{R.color.blueteal_2, R.color.blueteal_4, R.color.blueteal_7, R.color.blueteal_10};

    
    /**
     * Four positions, the same count as the colors in either palette.
     */
    public static final float[] colorStops = new float[]{0.0f, 0.2f, 0.8f, 1.0f};

    public static Drawable createBackground(Context context) {
        if (AppInstallChecker.isInstalled(context)) {
            return buildDrawable(context, coolColors);
        } else {
            return buildDrawable(context, warmColors);
        }
    }

    
    /**
     * Resolves each color resource id to a color value in order, then lets the shader factory
     * paint the whole rectangle; every call returns a new drawable.
     */
    private static Drawable buildDrawable(Context context, int[] colorsRes) {
        int colors[] = new int[colorsRes.length];
        for (int i = 0; i < colors.length; ++i) {
            colors[i] = ColorResources.getColor(context, colorsRes[i]);
        }
        GradientShaderFactory shaderFactory = new GradientShaderFactory(colors);

        PaintDrawable gradientDrawable = new PaintDrawable();
        gradientDrawable.setShape(new RectShape());
        gradientDrawable.setShaderFactory(shaderFactory);
        return gradientDrawable;
    }
}
