package app.ui;

import android.widget.TextView;

import info.greensoft.igplus.R;

// Widths of a one-tap button's label, so a button fits the longest text it shows.
public final class LabelWidths {
    public static final int COUNT_TEMPLATE = R.string.one_tap_send_count;

    private LabelWidths() {
    }

    public static int measure(TextView view) {
        return measureText(view, view.getText().toString());
    }

    public static int measureWithCount(TextView view, int template, int count) {
        return measureText(view, view.getResources().getString(template, count));
    }

    private static int measureText(TextView view, String text) {
        return (int) Math.ceil(view.getPaint().measureText(text)) + view.getPaddingLeft() + view.getPaddingRight();
    }
}
