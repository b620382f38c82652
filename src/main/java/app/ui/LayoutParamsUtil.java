package app.ui;

import android.view.ViewGroup;

// Sets the start or end margin of a view's layout params for either layout direction.
public final class LayoutParamsUtil {
    private LayoutParamsUtil() {
    }

    public static void setMargin(ViewGroup.MarginLayoutParams params, int margin) {
        params.setMarginStart(margin);
    }

    public static void setEndMargin(ViewGroup.MarginLayoutParams params, int margin) {
        params.setMarginEnd(margin);
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams params, int margin) {
        params.setMarginEnd(margin);
    }
}
