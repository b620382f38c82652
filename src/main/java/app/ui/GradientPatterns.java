package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import info.greensoft.igplus.R;

public final class GradientPatterns {

  /**
   * Builds a gradient with the colors of the default gradient pattern style.
   *
   * @param width gradient width
   * @param height gradient height
   * @return gradient with the style's colors.
   */
  public static LinearGradient createGradient(Context context, int width, int height) {
    // Five colors, one per gradient stop in buildGradient.
    int[] colors = new int[5];
    loadColors(context, null, R.style.GradientPatternStyle, colors);

    return buildGradient(width, height, colors);
  }

  /**
   * Will load up the colors and fill into the provided colors array.
   *
   * @param context context
   * @param attrs attribute set
   * @param defStyleRes default style resource
   * @param colors array to fill with the colors
   * @return colors array filled with provided colors
   */
  public static int[] loadColors(
      Context context, AttributeSet attrs, int defStyleRes, int[] colors) {
    TypedArray typedArrays =
        context
            .getTheme()
            .obtainStyledAttributes(
                attrs, DashedEdgeAttrs.GradientPattern, 0, defStyleRes);
    // Recycled in finally so the TypedArray is returned even if a read throws; missing colors
    // default to black.
    try {
      colors[0] = typedArrays.getColor(0, Color.BLACK);
      colors[1] = typedArrays.getColor(1, Color.BLACK);
      colors[2] = typedArrays.getColor(2, Color.BLACK);
      colors[3] = typedArrays.getColor(3, Color.BLACK);
      colors[4] = typedArrays.getColor(4, Color.BLACK);
    } finally {
      typedArrays.recycle();
    }
    return colors;
  }

  /**
   * Generates a gradient with the provided width and height and the supplied color array.
   */
  public static LinearGradient buildGradient(int width, int height, int[] colors) {
    // Runs from bottom-left to top-right; colors must have exactly five entries to match the
    // stops.
    return new LinearGradient(
        0,
        height,
        width,
        0,
        colors,
        new float[]{0, 0.27F, 0.51F, 0.75F, 1F},
        Shader.TileMode.CLAMP
    );
  }
}
