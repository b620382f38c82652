/*
 * Splits its width into one equal cell per colour and draws a white-ringed disc in each. When a
 * finger lifts, its x position picks a cell and that colour goes to the delegate. While read only
 * or empty, the palette leaves touches to other views.
 */
package com.dalnera.ui.widget.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.PaletteDelegate;

import java.util.ArrayList;
import java.util.List;

/** One page of colour swatches in a row; tapping a swatch hands its colour to the delegate unless the palette is read only. */
public class ColourPalette extends View {
    public PaletteDelegate delegate;
    public boolean readOnly;
    private final List<Integer> colours = new ArrayList<>();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColourPalette(Context context) {
        this(context, null);
    }

    public ColourPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ring.setStyle(Paint.Style.STROKE);
        this.ring.setColor(0xFFFFFFFF);
        this.ring.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setColourStops(ArrayList colourStops) {
        this.colours.clear();
        for (Object colour : colourStops) {
            // Each element must be an Integer; anything else throws here, after the list has
            // already been cleared.
            this.colours.add((Integer) colour);
        }
        invalidate();
    }

    private float cellWidth() {
        // An empty list gives 0 instead of dividing by a zero count.
        return this.colours.isEmpty() ? 0 : (float) getWidth() / this.colours.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        // Example: 600 px wide with six colours gives 100 px cells; at 80 px tall with a 4 px
        // ring, the radius is 40 − 8 = 32.
        float radius = Math.min(cell, getHeight()) / 2f - this.ring.getStrokeWidth() * 2;
        for (int i = 0; i < this.colours.size(); i++) {
            float cx = cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            this.fill.setColor(this.colours.get(i));
            canvas.drawCircle(cx, cy, radius, this.fill);
            canvas.drawCircle(cx, cy, radius, this.ring);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.readOnly || this.colours.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Example: x = 250 with 100 px cells picks index 2; taps past the last cell fall
            // outside the range and are dropped.
            int index = (int) (event.getX() / cellWidth());
            if (index >= 0 && index < this.colours.size() && this.delegate != null) {
                this.delegate.onColorSelected(this.colours.get(index));
            }
        }
        return true;
    }
}
