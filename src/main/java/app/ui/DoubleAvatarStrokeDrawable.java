package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// The selection rings of a double avatar: one round the back avatar at the top left, one round the front avatar at the
// bottom right, each its padding away from the avatar.
public final class DoubleAvatarStrokeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int avatarSize;
    private final int padding;

    public DoubleAvatarStrokeDrawable(int strokeWidth, int color, int avatarSize, int padding) {
        this.avatarSize = avatarSize;
        this.padding = padding;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = this.avatarSize / 2f + this.padding;
        canvas.drawCircle(bounds.left + radius, bounds.top + radius, radius, this.paint);
        canvas.drawCircle(bounds.right - radius, bounds.bottom - radius, radius, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
