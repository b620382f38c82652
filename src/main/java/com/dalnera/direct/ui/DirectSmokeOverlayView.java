package com.dalnera.direct.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.ui.Spring;

// Over a direct thread, a puff of smoke that grows and fades where a message came in, as its spring goes from 0 to 1.
public class DirectSmokeOverlayView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Spring spring;
    public Bitmap bitmap;
    public int centerX;
    public int centerY;
    public int size;

    public DirectSmokeOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.spring == null || this.bitmap == null) {
            return;
        }
        float progress = (float) this.spring.getCurrentValue();
        int half = Math.round(this.size * (0.5f + progress) / 2);
        this.paint.setAlpha(Math.round(255 * (1 - progress)));
        canvas.drawBitmap(this.bitmap, null, new Rect(this.centerX - half, this.centerY - half, this.centerX + half, this.centerY + half), this.paint);
    }
}
