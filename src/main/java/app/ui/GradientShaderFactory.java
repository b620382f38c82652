package app.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// The full-screen gradient's shader (GradientBackgrounds): its colours from top to bottom, at GradientBackgrounds' stops.
public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    private final int[] colors;

    public GradientShaderFactory(int[] colors) {
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0, 0, 0, height, this.colors, GradientBackgrounds.colorStops, Shader.TileMode.CLAMP);
    }
}
