package com.dalnera.ui.widget.selectableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// A collection's cover in the save-to-collection sheet: while selected (the post is in the collection) it is dimmed
// and carries a check mark in a blue disc.
public class RoundedCornerCheckMarkSelectableImageView extends IgImageView {
    private final Paint dimPaint = new Paint();
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path check = new Path();

    public RoundedCornerCheckMarkSelectableImageView(Context context) {
        this(context, null);
    }

    public RoundedCornerCheckMarkSelectableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dimPaint.setColor(0x66000000);
        this.discPaint.setColor(0xFF3897F0);
        this.checkPaint.setColor(Color.WHITE);
        this.checkPaint.setStyle(Paint.Style.STROKE);
        this.checkPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isSelected()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, this.dimPaint);
        float radius = Math.min(width, height) / 6f;
        float cx = width / 2f;
        float cy = height / 2f;
        canvas.drawCircle(cx, cy, radius, this.discPaint);
        this.check.reset();
        this.check.moveTo(cx - radius / 2, cy);
        this.check.lineTo(cx - radius / 8, cy + radius / 3);
        this.check.lineTo(cx + radius / 2, cy - radius / 3);
        canvas.drawPath(this.check, this.checkPaint);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }
}
