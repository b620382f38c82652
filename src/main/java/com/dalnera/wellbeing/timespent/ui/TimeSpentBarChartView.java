/*
 * Each setter replaces its list and invalidates the view. onDraw then splits the width into one
 * equal slot per usage entry, scales each bar's height to the largest entry, and writes the
 * labels, matched by index, in a band along the bottom. An empty usage list draws nothing, and
 * labels past the usage list's length are not drawn.
 */
package com.dalnera.wellbeing.timespent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// A bar a day of the week's use, scaled to the longest day, each labelled with its day below; the last, today, stands out.
public class TimeSpentBarChartView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> labels = new ArrayList<>();
    private List<Long> dailyUsage = new ArrayList<>();

    public TimeSpentBarChartView(Context context) {
        this(context, null);
    }

    public TimeSpentBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.labelPaint.setColor(0xFF999999);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLabels(List labels) {
        this.labels = labels;
        invalidate();
    }

    public void setDailyUsageData(List dailyUsage) {
        this.dailyUsage = dailyUsage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = this.dailyUsage.size();
        if (count == 0) {
            return;
        }
        // Starting at 1 keeps the division below defined when every day is zero; such days then
        // get the 2-pixel minimum bar.
        long longest = 1;
        for (long seconds : this.dailyUsage) {
            longest = Math.max(longest, seconds);
        }
        // Example: a width of 700 and 7 days give slots of 100, so bar 1 spans 125 to 175, half a
        // slot centred in its slot.
        float slot = getWidth() / (float) count;
        float labelHeight = this.labelPaint.getTextSize() * 1.5f;
        float chartHeight = getHeight() - labelHeight;
        for (int i = 0; i < count; i++) {
            float left = slot * i + slot / 4;
            // Example: a chart height of 200 and 1800 seconds against a longest day of 3600 give a
            // top of 100, a bar half the chart's height.
            float top = chartHeight - chartHeight * this.dailyUsage.get(i) / longest;
            this.barPaint.setColor(i == count - 1 ? 0xFF3897F0 : 0xFFC7C7C7);
            canvas.drawRect(left, Math.min(top, chartHeight - 2), left + slot / 2, chartHeight, this.barPaint);
            if (i < this.labels.size()) {
                canvas.drawText(this.labels.get(i), slot * i + slot / 2, getHeight() - labelHeight / 4, this.labelPaint);
            }
        }
    }
}
