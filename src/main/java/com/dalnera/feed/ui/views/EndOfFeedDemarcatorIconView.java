/*
 * Draws the icon from its current size each time it is drawn: a stroked ring filling the smaller
 * side, then a check-mark path cut to the fraction given by progress. Callers animate it by
 * changing the public progress and invalidating the view; nothing here schedules a redraw.
 */
package com.dalnera.feed.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

// The "all caught up" icon: a ring whose check mark is drawn as far as progress (0 to 1) says.
public class EndOfFeedDemarcatorIconView extends View {
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path check = new Path();
    private final Path drawn = new Path();

    public EndOfFeedDemarcatorIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setColor(Color.rgb(0xC1, 0x35, 0x84));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke scales with the smaller side; 64 pixels gives a 4-pixel stroke and a ring
        // radius of 28.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 16f;
        this.paint.setStrokeWidth(stroke);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f - stroke, this.paint);
        // The check's points are fractions of a centred size-by-size square, so a non-square view
        // still keeps it centred.
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        this.check.reset();
        this.check.moveTo(left + size * 0.3f, top + size * 0.52f);
        this.check.lineTo(left + size * 0.45f, top + size * 0.66f);
        this.check.lineTo(left + size * 0.72f, top + size * 0.38f);
        PathMeasure measure = new PathMeasure(this.check, false);
        this.drawn.reset();
        // Progress is clamped to 0..1: 0.5 draws the first half of the path's length, and values
        // past 1 draw all of it.
        measure.getSegment(0f, measure.getLength() * Math.max(0f, Math.min(1f, this.progress)), this.drawn, true);
        canvas.drawPath(this.drawn, this.paint);
    }
}
