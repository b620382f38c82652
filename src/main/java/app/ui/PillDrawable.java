/*
 * Draws a pill shape: a filled rounded rectangle whose corner radius is half its own height, so
 * the short ends become semicircles. It uses one anti-aliased paint color, given directly or read
 * from the white color resource.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class PillDrawable extends Drawable {
    private final RectF mBounds;
    private final Paint mPaint = new Paint();

    public PillDrawable(int i) {
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(i);
        this.mBounds = new RectF();
    }

    public PillDrawable(Context context) {
        this(ColorResolver.getColor(context, R.color.white));
    }

    @Override
    public final int getOpacity() {
        // -3 is the value of PixelFormat.TRANSLUCENT, so the area around the rounded corners is
        // treated as see-through.
        return -3;
    }

    @Override
    public final void draw(Canvas canvas) {
        float height = (float) getBounds().height();
        float width = (float) getBounds().width();
        // The radius is half the height, so a 40 by 120 bounds gives radius 20 and fully round
        // ends. On bounds wider than tall this gives semicircle ends.
        float f = height / 2.0f;
        // One RectF field is reused for every draw, so each frame makes no new object.
        RectF rectF = this.mBounds;
        rectF.left = 0.0f;
        rectF.top = 0.0f;
        rectF.right = width;
        rectF.bottom = height;
        canvas.drawRoundRect(rectF, f, f, this.mPaint);
    }

    @Override
    public final void setAlpha(int i) {
        // This drawable does not accept alpha or a color filter, and a caller that sets either
        // gets an exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }
}
