package com.dalnera.ui.widget.segmentedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.ProgressBarListener;

// The row of segments over a story, one per item: passed items full, the current one filled to its progress.
public class SegmentedProgressBar extends View {
    public int color = 0xFFFFFFFF;
    public int segmentColor = 0x66FFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float gap;
    public int segmentCount = 1;
    public int selectedIndex;
    public ProgressBarListener listener;
    private float progress;

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gap = 2.0f * context.getResources().getDisplayMetrics().density;
    }

    public void setSegments(int segments) {
        this.segmentCount = Math.max(1, segments);
        invalidate();
    }

    public void setCurrentSegment(int index, boolean animate, boolean animated) {
        this.selectedIndex = Math.max(0, Math.min(index, this.segmentCount - 1));
        this.progress = 0.0f;
        invalidate();
        if (this.listener != null) {
            this.listener.onSegmentChanged();
        }
    }

    public void setActiveSegment(int index, boolean animate, boolean animated) {
        setCurrentSegment(index, animate, animated);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (getWidth() - this.gap * (this.segmentCount - 1)) / this.segmentCount;
        float height = getHeight();
        boolean leftToRight = getLayoutDirection() != View.LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < this.segmentCount; i++) {
            int index = leftToRight ? i : this.segmentCount - 1 - i;
            float left = i * (width + this.gap);
            this.rect.set(left, 0.0f, left + width, height);
            this.paint.setColor(this.segmentColor);
            canvas.drawRoundRect(this.rect, height / 2.0f, height / 2.0f, this.paint);
            float filled = index < this.selectedIndex ? 1.0f : index == this.selectedIndex ? this.progress : 0.0f;
            if (filled > 0.0f) {
                if (leftToRight) {
                    this.rect.right = left + width * filled;
                } else {
                    this.rect.left = left + width * (1.0f - filled);
                }
                this.paint.setColor(this.color);
                canvas.drawRoundRect(this.rect, height / 2.0f, height / 2.0f, this.paint);
            }
        }
    }
}
