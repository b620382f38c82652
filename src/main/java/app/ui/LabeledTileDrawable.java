/*
 * Draws a tile drawable with an optional centered text label. The wrapped content is drawn first,
 * at reduced alpha when the tile is labeled or highlighted. Then comes a one-pixel frame, or a
 * black fill when there is no inner drawable, and last the label in bold at 18% of the tile
 * height. onBoundsChange rebuilds the frame path that draw fills.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class LabeledTileDrawable extends TileDrawable {
    public boolean highlighted;
    private final String label;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final RectF rectBounds = new RectF();
    private final Path outlinePath = new Path();
    /**
     * strokeColor colors the frame and is set through setOutlineColor; textColor colors the label,
     * and it is what setTintColor changes, not the icon.
     */
    private int strokeColor = Color.BLACK;
    private int textColor = Color.WHITE;

    public LabeledTileDrawable(Resources resources, Drawable drawable, String label) {
        super(drawable);
        resources.getDimensionPixelSize(R.dimen.effect_tile_rounded_corner);
        this.outlinePath.setFillType(Path.FillType.EVEN_ODD);
        this.label = label;
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStrokeWidth(1.0f);
    }

    @Override
    public final void setOutlineColor(int color) {
        this.strokeColor = color;
        invalidateSelf();
    }

    @Override
    public final void setTintColor(int color) {
        this.textColor = color;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        // An alpha of 128 out of 255 draws the content at about half opacity whenever a label is
        // set or the tile is highlighted.
        if (this.highlighted || this.label != null) {
            setAlpha(128);
        } else {
            setAlpha(255);
        }
        super.draw(canvas);

        if (super.innerDrawable != null) {
            this.paint.setColor(this.strokeColor);
            canvas.drawPath(this.outlinePath, this.paint);
        } else {
            // With no inner drawable, the paint's default fill style covers the whole bounds in
            // black.
            this.paint.setColor(Color.BLACK);
            canvas.drawRect(this.rectBounds, this.paint);
        }

        if (this.label != null) {
            this.paint.setColor(this.textColor);
            this.paint.setFakeBoldText(true);
            // An 80 px tall tile gives 80 * 0.18 = 14.4 px text.
            this.paint.setTextSize(((float) getBounds().height()) * 0.18f);
            Paint paint = this.paint;
            String label = this.label;
            paint.getTextBounds(label, 0, label.length(), this.textBounds);
            float centerX = (float) getBounds().centerX();
            float centerY = (float) ((getBounds().height() / 2) + getBounds().top);
            // The baseline sits half the measured text height below the center, which centers the
            // glyphs vertically; the center uses integer division of the height.
            canvas.drawText(this.label, centerX, centerY + ((float) (this.textBounds.height() / 2)), this.paint);
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // The inner drawable is stretched to the full bounds before the superclass handles them.
        if (super.innerDrawable != null) {
            super.innerDrawable.setBounds(rect);
        }
        super.onBoundsChange(rect);
        this.rectBounds.set(rect);
        this.outlinePath.reset();
        this.outlinePath.addRect(this.rectBounds, Path.Direction.CW);
        // A rectangle inset by the stroke width is added under the EVEN_ODD rule, so the fill
        // leaves only a frame along the edges.
        RectF innerRect = new RectF(this.rectBounds);
        innerRect.inset(this.paint.getStrokeWidth(), this.paint.getStrokeWidth());
        this.outlinePath.addRect(innerRect, Path.Direction.CCW);
    }
}
