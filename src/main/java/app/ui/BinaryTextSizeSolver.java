package app.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.widget.TextView;

// Finds, by halving the range, the largest text size between two bounds at which a view's text fits its width and height
// in at most the given number of lines, and sets it.
public final class BinaryTextSizeSolver {
    private BinaryTextSizeSolver() {
    }

    public static void fitTextSize(TextView view, int maxLines, int minSize, int maxSize) {
        int width = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getMeasuredHeight() - view.getPaddingTop() - view.getPaddingBottom();
        int low = minSize;
        int high = maxSize;
        while (low < high) {
            int size = (low + high + 1) / 2;
            if (fits(view, size, width, height, maxLines)) {
                low = size;
            } else {
                high = size - 1;
            }
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }

    private static boolean fits(TextView view, int size, int width, int height, int maxLines) {
        if (width <= 0) {
            return true;
        }
        android.text.TextPaint paint = new android.text.TextPaint(view.getPaint());
        paint.setTextSize(size);
        CharSequence text = view.getText();
        Layout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
        return layout.getLineCount() <= maxLines && (height <= 0 || layout.getHeight() <= height);
    }
}
