/*
 * Holds a dotted stroke paint and a path for the enabled sides of a rectangle. The constructor
 * reads the edge flags, color and corner radius from styled attributes. buildPath traces the sides
 * for a given size, and drawEdges strokes the path last built. After changing the size or the
 * public edge flags, call buildPath again before drawing. setColor changes only the paint.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;

import info.greensoft.igplus.R;

public final class DashedEdgeDrawable {
    public final Path path = new Path();
    public final RectF bounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private int color = 0;
    public boolean left = false;
    public boolean top = false;
    public boolean right = false;
    public boolean bottom = false;
    public final boolean isRtl;

    public DashedEdgeDrawable(Context context, AttributeSet attrs) {
        int cornerRadius;
        this.isRtl = LayoutDirectionUtils.isRtl(context);
        // The attribute array is recycled in the finally block, so every value must be read inside
        // the try.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, DashedEdgeAttrs.DashedEdge, 0, 0);
        try {
            boolean startEdge = array.getBoolean(4, false);
            boolean topEdge = array.getBoolean(5, false);
            boolean endEdge = array.getBoolean(3, false);
            boolean bottomEdge = array.getBoolean(0, false);
            // Start and end edges swap sides in right-to-left layouts.
            this.left = this.isRtl ? endEdge : startEdge;
            this.top = topEdge;
            this.right = this.isRtl ? startEdge : endEdge;
            this.bottom = bottomEdge;
            // Falls back to grey_3 when the attribute is absent. cornerRadius defaults to 0, which
            // selects the plain dash effect below.
            this.color = array.getColor(2, ColorResolver.resolveColor(context, R.color.grey_3));
            cornerRadius = array.getDimensionPixelOffset(1, 0);
        } finally {
            array.recycle();
        }
        // Dashes of 0.5dp with 5dp gaps, drawn with round caps and a 2dp stroke, appear as a row
        // of dots.
        PathEffect dashPathEffect = new DashPathEffect(new float[]{ViewUtils.dpToPxFloat(context, 0.5f), ViewUtils.dpToPxFloat(context, 5.0f)}, 0.0f);
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(ViewUtils.dpToPx(context, 2));
        this.paint.setPathEffect(dashPathEffect);
        this.path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        Paint paint = this.paint;
        if (cornerRadius != 0) {
            // ComposePathEffect applies the inner corner effect first and then the dash, so
            // corners are rounded before they are dotted.
            paint.setPathEffect(new ComposePathEffect(dashPathEffect, new CornerPathEffect(cornerRadius)));
        } else {
            paint.setPathEffect(dashPathEffect);
        }
    }

    public final void drawEdges(Canvas canvas) {
        if (this.left || this.top || this.right || this.bottom) {
            canvas.drawPath(this.path, this.paint);
        }
    }

    public final void buildPath(int width, int height) {
        // Half the stroke width, rounded up, keeps the stroke inside the size. For example, a 6px
        // stroke gives an inset of 3, so a 100x50 size draws within 3..97 by 3..47.
        int inset = (int) Math.ceil(this.paint.getStrokeWidth() / 2.0f);
        this.bounds.set(inset, inset, width - inset, height - inset);
        this.path.reset();
        // Sides are traced left, bottom, right, top. Each side continues from the previous corner
        // when that side was drawn, and otherwise starts with moveTo, so adjacent enabled sides
        // form one connected line.
        if (this.left) {
            this.path.moveTo(this.bounds.left, this.bounds.top);
            this.path.lineTo(this.bounds.left, this.bounds.bottom);
        }
        if (this.bottom) {
            if (!this.left) {
                this.path.moveTo(this.bounds.left, this.bounds.bottom);
            }
            this.path.lineTo(this.bounds.right, this.bounds.bottom);
        }
        if (this.right) {
            if (!this.bottom) {
                this.path.moveTo(this.bounds.right, this.bounds.bottom);
            }
            this.path.lineTo(this.bounds.right, this.bounds.top);
        }
        if (this.top) {
            if (!this.right) {
                this.path.moveTo(this.bounds.right, this.bounds.top);
            }
            this.path.lineTo(this.bounds.left, this.bounds.top);
        }
        // The path is closed only when all four sides are on; a partial outline stays open so its
        // two ends are not joined.
        if (this.left && this.right && this.bottom && this.top) {
            this.path.close();
        }
    }

    /**
     * Returns true only when the color actually changed. The path does not need rebuilding for a
     * color change.
     */
    public final boolean setColor(int newColor) {
        if (this.color == newColor) {
            return false;
        }
        this.color = newColor;
        this.paint.setColor(newColor);
        return true;
    }
}
