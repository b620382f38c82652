package com.dalnera.creation.base.ui.sliderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// The slider's ruler: a tick every K units of its 50 units, H of its height tall, and a longer one every fifth, I of its
// height taller.
public class RulerView extends View {
    public float I = 0.3f;
    public float H = 0.3f;
    public int K = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context) {
        super(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setColor(Color.GRAY);
        this.paint.setStrokeWidth(2);
        int ticks = 50 / Math.max(1, this.K);
        for (int i = 0; i <= ticks; i++) {
            float x = getWidth() * i / (float) ticks;
            float length = getHeight() * (this.H + (i % 5 == 0 ? this.I : 0));
            canvas.drawLine(x, (getHeight() - length) / 2, x, (getHeight() + length) / 2, this.paint);
        }
    }
}
