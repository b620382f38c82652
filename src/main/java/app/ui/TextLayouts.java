/*
 * Returns the smallest left edge among a layout's lines, truncated to an int, or 0 for a null
 * layout or one with no lines.
 */
package app.ui;

import android.text.Layout;

// Measures on a text sticker's laid-out text.
public final class TextLayouts {
    private TextLayouts() {
    }

    public static int getAlignmentOffset(Layout layout) {
        if (layout == null || layout.getLineCount() == 0) {
            return 0;
        }
        float left = layout.getLineLeft(0);
        // Lines that start at 12.5, 4.0 and 30 give 4.
        for (int i = 1; i < layout.getLineCount(); i++) {
            left = Math.min(left, layout.getLineLeft(i));
        }
        return (int) left;
    }
}
