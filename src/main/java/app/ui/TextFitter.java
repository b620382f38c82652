package app.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

// Finds the largest text size, between a minimum and a maximum, at which a text fits a width in a number of lines.
public final class TextFitter {
    public static float fitText(String text, TextPaint paint, Layout.Alignment alignment, int maxWidth, int maxLines, int minTextSize, int maxTextSize) {
        TextPaint measure = new TextPaint(paint);
        float size = maxTextSize;
        while (size > minTextSize) {
            measure.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, measure, Math.max(0, maxWidth), alignment, 1.0f, 0.0f, false);
            boolean fitsWidth = true;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (layout.getLineWidth(i) > maxWidth) {
                    fitsWidth = false;
                    break;
                }
            }
            if (fitsWidth && layout.getLineCount() <= maxLines) {
                return size;
            }
            size -= 1.0f;
        }
        return minTextSize;
    }
}
