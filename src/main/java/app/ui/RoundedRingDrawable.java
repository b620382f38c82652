/*
 * A Drawable that strokes a white rounded outline inside its bounds; the public doubleAvatar flag,
 * read on each draw, switches the corners between a circle and a pill.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

// The white ring around the text mode's send button: round, or a rounded pill when two avatars sit in it.
public final class RoundedRingDrawable extends Drawable {
    public boolean doubleAvatar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundedRingDrawable(Context context) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(0xFFFFFFFF);
        // The stroke is 3 dp converted to pixels by the screen density; for example, density 2
        // gives 6 px.
        this.paint.setStrokeWidth(3.0f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Strokes are centred on their path, so pulling the rect in by half the stroke width keeps
        // the whole ring inside the bounds.
        float inset = this.paint.getStrokeWidth() / 2.0f;
        this.rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        // With doubleAvatar, half the height rounds the short ends into a pill. Otherwise half the
        // shorter side gives a circle on square bounds; for example, 40 by 40 with a 6 px stroke
        // gives a 34 px rect with radius 17.
        float radius = this.doubleAvatar ? this.rect.height() / 2.0f : Math.min(this.rect.width(), this.rect.height()) / 2.0f;
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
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
