package com.dalnera.creation.base.ui.sliderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A ruler of ticks, one a unit from the edge padding on, with a label at every labelInterval units. */
public class RulerView extends View {
    public float tickHeightRatio = 0.5f;
    public float tickOffsetRatio;
    public float labelHeightRatio = 0.5f;
    public int labelInterval = 5;
    public LabelFormatter labelFormatter;
    public int edgePadding;
    public int unitWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The label of a unit, or null for none. */
    public interface LabelFormatter {
        String format(int unit);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no unit width set (the straightener's ruler), fifty units span the ruler.
        int unitWidth = this.unitWidth > 0 ? this.unitWidth : Math.max(1, getWidth() / 50);
        int height = getHeight();
        this.paint.setTextSize(height * this.labelHeightRatio);
        float tickTop = height * this.tickOffsetRatio;
        for (int unit = 0, x = this.edgePadding; x <= getWidth() - this.edgePadding; unit++, x += unitWidth) {
            boolean labelled = unit % this.labelInterval == 0;
            canvas.drawLine(x, tickTop, x, tickTop + height * (labelled ? 1f : this.tickHeightRatio), this.paint);
            String label = labelled && this.labelFormatter != null ? this.labelFormatter.format(unit) : null;
            if (label != null) {
                canvas.drawText(label, x + 4, height * this.labelHeightRatio, this.paint);
            }
        }
    }
}
