package app.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// Paints the shadow behind the capture tray's button: clear on the thumbnails' side, the shadow colour at the button.
public final class ShadowShaderFactory extends ShapeDrawable.ShaderFactory {
    public final ThumbnailTray tray;
    public final int shadowColor;

    public ShadowShaderFactory(ThumbnailTray tray, int shadowColor) {
        this.tray = tray;
        this.shadowColor = shadowColor;
    }

    @Override
    public Shader resize(int width, int height) {
        int start = this.tray.reversed ? this.shadowColor : 0;
        int end = this.tray.reversed ? 0 : this.shadowColor;
        float gradientWidth = Math.min(width, this.tray.buttonShadowWidth);
        float from = this.tray.reversed ? width - gradientWidth : 0;
        return new LinearGradient(from, 0, from + gradientWidth, 0, start, end, Shader.TileMode.CLAMP);
    }
}
