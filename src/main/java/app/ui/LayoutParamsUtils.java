package app.ui;

import android.view.ViewGroup;

// Margin helpers on a view's layout params.
public final class LayoutParamsUtils {
    public static void setMarginEnd(ViewGroup.MarginLayoutParams layoutParams, int margin) {
        layoutParams.setMarginEnd(margin);
    }
}
