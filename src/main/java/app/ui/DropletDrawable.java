/*
 * Draws a teardrop outline above a small circle as a Drawable with a fixed intrinsic size. The
 * constructor sizes everything from resource dimensions and scales a hand-built droplet path into
 * the stroke-inset bounds. It also prepares fill, stroke and blurred-shadow paints and a radial
 * glow under the circle. draw layers the cached shadow bitmap, then the filled and stroked
 * droplet, then the glow, then the solid circle. The droplet is offset by strokeWidth plus
 * pathShadowOffset, and the intrinsic size adds the shadow offset on each side.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class DropletDrawable extends Drawable {
    /**
     * Holds the droplet's blurred shadow. It is rendered once, on the first draw, at that canvas's
     * size and reused on every later draw.
     */
    private Bitmap cachedBitmap;
    public final int width;
    public final RectF pathBounds = new RectF(0.0f, 0.0f, 62.0f, 73.0f);
    public final Path dropletPath = new Path();
    public final RectF insetBounds;
    public final RectF fitBounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public final int shadowOffset;
    public final int height;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int strokeWidth;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int pathShadowOffset;
    private final float glowRadius;
    private final Shader glow;

    public DropletDrawable(Resources resources) {
        this.width = resources.getDimensionPixelSize(R.dimen.droplet_drawable_width);
        // Keeps the 62:73 aspect of pathBounds: a width of 124 gives a path height of 146.
        float pathHeight = this.width / (this.pathBounds.width() / this.pathBounds.height());
        int strokeColor = resources.getColor(R.color.white);
        int strokeMiter = resources.getDimensionPixelSize(R.dimen.droplet_drawable_stroke_miter);
        int shadowColor = resources.getColor(R.color.black_30_transparent);
        this.strokeWidth = resources.getDimensionPixelSize(R.dimen.droplet_drawable_stroke_width);
        this.shadowOffset = resources.getDimensionPixelSize(R.dimen.droplet_drawable_circle_shadow_offset);
        this.pathShadowOffset = resources.getDimensionPixelSize(R.dimen.droplet_drawable_path_shadow_offset);
        float circleDiameter = this.width / 6.0f;
        this.radius = circleDiameter / 2.0f;
        this.glowRadius = this.shadowOffset + this.radius;
        // Stacks the path, a gap of the path height divided by 3.5, the circle and the shadow
        // offset. With width 124 and shadowOffset 4 this is 41.7 + 146 + 20.7 + 4 = 212.4,
        // truncated to 212.
        this.height = (int) (pathHeight / 3.5f + pathHeight + circleDiameter + this.shadowOffset);
        // The glow fades from the shadow color at the circle's center to fully transparent at
        // shadowOffset beyond the circle's edge.
        this.glow = new RadialGradient(this.width / 2 + this.strokeWidth + this.shadowOffset, this.height - this.radius, this.glowRadius, shadowColor, 0, Shader.TileMode.CLAMP);
        this.insetBounds = new RectF(this.strokeWidth, this.strokeWidth, this.width - this.strokeWidth, pathHeight - this.strokeWidth);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setStrokeMiter(strokeMiter);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(strokeColor);
        // A shadow layer with zero offset blurs the droplet evenly on all sides by
        // pathShadowOffset.
        this.shadowPaint.setShadowLayer(this.pathShadowOffset, 0.0f, 0.0f, shadowColor);
        // Droplet outline in a 62x73 unit box, scaled below to fit the inset bounds.
        this.dropletPath.reset();
        this.dropletPath.moveTo(0.0f, 31.02f);
        this.dropletPath.cubicTo(-0.18f, 55.51f, 31.0f, 73.0f, 31.0f, 73.0f);
        this.dropletPath.cubicTo(31.0f, 73.0f, 62.0f, 55.51f, 62.0f, 31.02f);
        this.dropletPath.cubicTo(62.0f, 13.89f, 48.12f, 0.0f, 31.0f, 0.0f);
        this.dropletPath.cubicTo(13.88f, 0.0f, 0.13f, 13.89f, 0.0f, 31.02f);
        this.dropletPath.close();
        RectLayout.fit(ScaleMode.AspectFit, this.pathBounds, this.insetBounds, this.fitBounds);
        // Only a scale about the origin is applied, so the path stays anchored at 0,0 and draw
        // positions it with a translate.
        this.matrix.setScale(this.fitBounds.width() / this.pathBounds.width(), this.fitBounds.height() / this.pathBounds.height(), 0.0f, 0.0f);
        this.dropletPath.transform(this.matrix);
    }

    @Override
    public final void draw(Canvas canvas) {
        Canvas bitmapCanvas;
        if (this.cachedBitmap == null) {
            this.cachedBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(this.cachedBitmap);
            bitmapCanvas.save();
            bitmapCanvas.translate(this.strokeWidth + this.pathShadowOffset, this.strokeWidth + this.pathShadowOffset);
            bitmapCanvas.drawPath(this.dropletPath, this.shadowPaint);
            bitmapCanvas.restore();
        }
        // The shadow bitmap goes down first so the droplet and circle are painted over it.
        canvas.drawBitmap(this.cachedBitmap, 0.0f, 0.0f, null);
        canvas.save();
        canvas.translate(this.strokeWidth + this.pathShadowOffset, this.strokeWidth + this.pathShadowOffset);
        canvas.drawPath(this.dropletPath, this.fillPaint);
        canvas.drawPath(this.dropletPath, this.strokePaint);
        canvas.restore();
        canvas.save();
        // The glow shader is set on fillPaint for this one circle and cleared right after, because
        // the same paint also fills the droplet and the solid circle.
        this.fillPaint.setShader(this.glow);
        canvas.drawCircle(this.width / 2 + this.strokeWidth + this.shadowOffset, this.height - this.radius, this.glowRadius, this.fillPaint);
        this.fillPaint.setShader(null);
        canvas.drawCircle(this.width / 2 + this.strokeWidth + this.shadowOffset, this.height - this.radius, this.radius, this.fillPaint);
        canvas.drawCircle(this.width / 2 + this.strokeWidth + this.shadowOffset, this.height - this.radius, this.radius, this.strokePaint);
        canvas.restore();
    }

    @Override
    public final int getOpacity() {
        // The droplet leaves transparent regions, so the drawable is translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicHeight() {
        // Adds pathShadowOffset on both sides, which leaves room for the blur around the
        // translated droplet.
        return this.height + (this.pathShadowOffset * 2);
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.width + (this.pathShadowOffset * 2);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Only fillPaint takes the alpha; the stroke and shadow paints keep their own.
        this.fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(int color, PorterDuff.Mode mode) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }
}
