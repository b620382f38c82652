/*
 * Draws a 32dp white preview button within its bounds from two public fields: state picks the icon
 * and ring alpha, and progress sets how much of the ring is swept while playing. These fields are
 * only read inside draw, so after changing them the drawable has to be redrawn before the change
 * shows.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A track row's preview button: a ring with a play triangle when stopped, a square while loading or playing, its progress as an arc. */
public final class PlayPreviewButtonDrawable extends Drawable {
    public PlaybackState state = PlaybackState.STOPPED;
    /**
     * Only read while state is PLAYING, where it is the swept fraction of the ring, 0 to 1.
     */
    public float progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public PlayPreviewButtonDrawable(Context context) {
        this.size = ViewUtils.dipToPixelSize(context, 32);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(ViewUtils.dipToPixels(context, 2));
        this.ringPaint.setColor(0xFFFFFFFF);
        this.iconPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Insetting by the stroke width keeps the centred stroke from being clipped at the bounds'
        // edges.
        float inset = this.ringPaint.getStrokeWidth();
        RectF ring = new RectF(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        this.ringPaint.setAlpha(this.state == PlaybackState.PLAYING ? 255 : 128);
        // The arc starts at -90°, the top, and sweeps clockwise. For example, progress 0.25 sweeps
        // 90°, from the top to the right-hand side. The 0.001 floor keeps a 0.36° dot at the top
        // when progress is 0, since a zero sweep would draw nothing. When not playing, the ring is
        // a full circle at half alpha.
        canvas.drawArc(ring, -90, this.state == PlaybackState.PLAYING ? 360 * Math.max(this.progress, 0.001f) : 360, false, this.ringPaint);
        float cx = ring.centerX();
        float cy = ring.centerY();
        // The icon's half-size is a fifth of the ring's width. For example, at 2x density: 64px
        // bounds minus a 4px inset on each side gives 56px, so half is 11.2px and the square is
        // 22.4px across.
        float half = ring.width() / 5;
        if (this.state == PlaybackState.STOPPED) {
            Path triangle = new Path();
            // The triangle's back edge sits at 0.8·half left of centre and its tip a full half to
            // the right, which shifts it slightly right to look centred.
            triangle.moveTo(cx - half * 0.8f, cy - half);
            triangle.lineTo(cx + half, cy);
            triangle.lineTo(cx - half * 0.8f, cy + half);
            triangle.close();
            canvas.drawPath(triangle, this.iconPaint);
        } else {
            this.iconPaint.setAlpha(this.state == PlaybackState.LOADING ? 128 : 255);
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, this.iconPaint);
            // The icon alpha is restored so the next draw starts from opaque, whatever state it is
            // in.
            this.iconPaint.setAlpha(255);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public void setAlpha(int alpha) {
        this.ringPaint.setAlpha(alpha);
        this.iconPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.ringPaint.setColorFilter(colorFilter);
        this.iconPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the corners and the ring's interior are left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
