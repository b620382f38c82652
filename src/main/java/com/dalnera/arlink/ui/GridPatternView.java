package com.dalnera.arlink.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The nametag screen's background: the chosen colour, with the card's emoji repeated over it in a grid. */
public class GridPatternView extends View {
    /** The colour picked for the background; null while none was picked. */
    public Integer selectedColor;
    public String pattern;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(28 * getResources().getDisplayMetrics().density);
    }

    public void setPattern(Integer color, String pattern) {
        this.selectedColor = color;
        this.pattern = pattern;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.selectedColor != null) {
            canvas.drawColor(this.selectedColor);
        }
        if (this.pattern == null || this.pattern.isEmpty()) {
            return;
        }
        float step = this.paint.getTextSize() * 2;
        for (float y = step; y < getHeight(); y += step) {
            for (float x = step / 2; x < getWidth(); x += step) {
                canvas.drawText(this.pattern, x, y, this.paint);
            }
        }
    }
}
