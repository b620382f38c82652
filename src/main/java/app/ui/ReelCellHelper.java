package app.ui;

import android.graphics.Color;
import android.view.View;

// Resets a story archive cell and shows its day: the calendar header (month over day) stands on a day's first story.
public final class ReelCellHelper {
    private ReelCellHelper() {
    }

    public static void reset(ReelCell cell) {
        cell.root.setBackgroundColor(Color.TRANSPARENT);
        cell.image.setVisibility(View.GONE);
        cell.calendarHeader.setVisibility(View.GONE);
        cell.selectedOverlay.setVisibility(View.GONE);
        cell.checkbox.setVisibility(View.GONE);
        cell.clickHandler = null;
    }

    // The label is the day as "month day", such as "Dec 14".
    public static void bind(ReelCell cell, boolean firstOfDay, String label) {
        if (!firstOfDay || label == null) {
            cell.calendarHeader.setVisibility(View.GONE);
            return;
        }
        int space = label.indexOf(' ');
        cell.monthText.setText(space < 0 ? label : label.substring(0, space));
        cell.dayText.setText(space < 0 ? "" : label.substring(space + 1));
        cell.calendarHeader.setVisibility(View.VISIBLE);
    }
}
