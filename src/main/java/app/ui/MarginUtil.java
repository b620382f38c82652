/*
 * Each setter changes the params only when they are margin layout params and leaves other kinds
 * untouched, so callers need no instanceof check. setStartMargin and setEndMargin only forward to
 * setMarginStart and setMarginEnd.
 */
package app.ui;

import android.view.ViewGroup;

/** Sets one margin of a view's layout params, start and end following the layout direction. */
public final class MarginUtil {
    private MarginUtil() {
    }

    /**
     * Returns null for null params as well as for params without margins, and every setter then
     * does nothing.
     */
    private static ViewGroup.MarginLayoutParams margins(ViewGroup.LayoutParams params) {
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }

    public static void setMarginStart(ViewGroup.LayoutParams params, int margin) {
        ViewGroup.MarginLayoutParams m = margins(params);
        if (m != null) {
            m.setMarginStart(margin);
        }
    }

    public static void setMarginEnd(ViewGroup.LayoutParams params, int margin) {
        ViewGroup.MarginLayoutParams m = margins(params);
        if (m != null) {
            m.setMarginEnd(margin);
        }
    }

    public static void setStartMargin(ViewGroup.LayoutParams params, int margin) {
        setMarginStart(params, margin);
    }

    public static void setEndMargin(ViewGroup.LayoutParams params, int margin) {
        setMarginEnd(params, margin);
    }

    /**
     * Writes the field directly, so the left side is set whatever the layout direction.
     */
    public static void setLeftMargin(ViewGroup.LayoutParams params, int margin) {
        ViewGroup.MarginLayoutParams m = margins(params);
        if (m != null) {
            m.leftMargin = margin;
        }
    }

    public static void setRightMargin(ViewGroup.LayoutParams params, int margin) {
        ViewGroup.MarginLayoutParams m = margins(params);
        if (m != null) {
            m.rightMargin = margin;
        }
    }
}
