package com.dalnera.camera.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// The camera's focus mark: a ring drawn where the user tapped to focus, which fades away.
public class IgCameraFocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private boolean shown;

    public IgCameraFocusView(Context context) {
        this(context, null);
    }

    public IgCameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        this.paint.setColor(0xFFFFFFFF);
    }

    // Shows the ring at the point, then fades it out.
    public void showFocusAt(float x, float y) {
        this.x = x;
        this.y = y;
        this.shown = true;
        setAlpha(1.0f);
        invalidate();
        animate().alpha(0.0f).setStartDelay(500L).setDuration(300L).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.shown) {
            canvas.drawCircle(this.x, this.y, 36 * getResources().getDisplayMetrics().density, this.paint);
        }
    }
}
