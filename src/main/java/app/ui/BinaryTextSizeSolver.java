package app.ui;

import android.text.Layout;
import android.util.TypedValue;
import android.widget.TextView;

// Sets a view's text to the largest size between two bounds at which it fits the view's width in at most the given
// number of lines (TextFitter's search).
public final class BinaryTextSizeSolver {
    private BinaryTextSizeSolver() {
    }

    public static void fitTextSize(TextView view, int maxLines, int minSize, int maxSize) {
        int width = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float size = TextFitter.fitText(view.getText().toString(), view.getPaint(), Layout.Alignment.ALIGN_NORMAL, width, maxLines, minSize, maxSize);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
