package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.LineBackgroundSpan;
import android.view.ViewTreeObserver;

import java.util.List;

// The block drawn behind story text: one rounded outline per run of lines, drawn under the first line; a see-through
// colour is the frosted background.
public final class TextBackgroundSpan implements LineBackgroundSpan, ViewTreeObserver.OnPreDrawListener {
    public final int color;
    public final float radius;
    public final List<Path> paths;
    public final boolean frosted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextBackgroundSpan(int color, float radius, List<Path> paths) {
        this.color = color;
        this.radius = radius;
        this.paths = paths;
        // Any alpha below 255 marks the span as frosted, for example the 153-alpha color built for
        // FROST; getBackgroundStyle reads this flag.
        this.frosted = Color.alpha(color) < 255;
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
        // CornerPathEffect rounds every corner of the stepped outline to the given radius.
        this.paint.setPathEffect(new CornerPathEffect(radius));
    }

    @Override
    public void drawBackground(Canvas canvas, Paint textPaint, int left, int right, int top, int baseline, int bottom, CharSequence text,
                               int start, int end, int lineNumber) {
        if (lineNumber != 0) {
            return;
        }
        for (Path path : this.paths) {
            canvas.drawPath(path, this.paint);
        }
    }

    @Override
    public boolean onPreDraw() {
        // Returning true lets the drawing pass go ahead.
        return true;
    }
}
