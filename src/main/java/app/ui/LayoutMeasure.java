/*
 * Stateless measures of a text Layout in whole pixels.
 */
package app.ui;

import android.text.Layout;

// Measures the size a text layout takes.
public final class LayoutMeasure {
    private LayoutMeasure() {
    }

    public static int getWidth(Layout layout) {
        float width = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            width = Math.max(width, layout.getLineWidth(i));
        }
        // Takes the widest line and rounds it up, so widths 12.2 and 30.4 give 31. A layout with
        // no lines gives 0.
        return (int) Math.ceil(width);
    }

    public static int getHeight(Layout layout) {
        return layout.getLineTop(layout.getLineCount());
    }

    public static int measureHeight(Layout layout) {
        return getHeight(layout);
    }
}
