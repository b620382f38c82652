package app.ui;

import android.text.TextPaint;

// Finds the text size at which a line fills a width, between a smallest and a largest size, with one shared measuring paint.
public final class TextMeasurer {
    public static final TextPaint paint = new TextPaint();

    private TextMeasurer() {
    }

    public static float measure(String line, int maxTextSize, int minTextSize, int width) {
        paint.setTextSize(maxTextSize);
        float lineWidth = paint.measureText(line);
        if (lineWidth <= width || lineWidth == 0.0f) {
            return maxTextSize;
        }
        float size = maxTextSize * (width / lineWidth);
        return Math.max(minTextSize, Math.min(maxTextSize, size));
    }
}
