package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

// The shade over a live reel cell's cover: dark at the top and bottom edges, clear in the middle, so the white count and name read on any picture.
public final class ReelShadowDrawable extends Drawable {
    private final Paint paint = new Paint();

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, new int[]{0x66000000, 0x00000000, 0x00000000, 0x66000000},
                new float[]{0.0f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
