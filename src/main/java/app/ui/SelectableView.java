/*
 * Draws a selection ring over a picker avatar's children. Selecting or deselecting the view
 * repaints it, and each draw while selected paints the subclass's stroke drawable across the whole
 * view. That drawable is fetched once, on first need, and a zero stroke width turns the ring off.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import info.greensoft.igplus.R;

/**
 * A picker's avatar that can be selected: while selected it draws its stroke ring over its avatars; while faded (another
 * is picked), the subclass shows its avatars at fadeAlpha.
 */
public abstract class SelectableView extends FrameLayout {
    public int strokeWidth;
    public Drawable strokeDrawable;
    public boolean fadeEnabled;
    /**
     * 255 is the top of the 0–255 alpha range, so an avatar whose fade is never set stays fully
     * opaque.
     */
    public int fadeAlpha = 255;

    public SelectableView(Context context) {
        this(context, null);
    }

    public SelectableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.selectable_view_stroke_width);
        setWillNotDraw(false);
    }

    public abstract Drawable getStrokeDrawable();

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the ring lands on top of the avatars.
        super.dispatchDraw(canvas);
        if (isSelected() && this.strokeWidth > 0) {
            if (this.strokeDrawable == null) {
                this.strokeDrawable = getStrokeDrawable();
            }
            // The bounds are set again on every draw, so the ring follows any change in the view's
            // size.
            this.strokeDrawable.setBounds(0, 0, getWidth(), getHeight());
            this.strokeDrawable.draw(canvas);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The repaint makes the ring appear or vanish as soon as the selection changes.
        invalidate();
    }
}
