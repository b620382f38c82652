/*
 * Fills the shared weekday letters once, when the class loads, from the default locale's short
 * weekday names, starting at the calendar's first day of the week.
 */
package app.ui;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

// A weekday's letter over its column; index 0 is the week's first day.
public final class CalendarHeaderModel {
    public static final String[] titles = new String[CalendarDataHolder.columnCount];
    public final int index;

    static {
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        int first = Calendar.getInstance().getFirstDayOfWeek();
        for (int i = 0; i < titles.length; i++) {
            // getShortWeekdays is indexed 1 to 7 from Sunday. With Monday first (2), i = 6 gives
            // (2 - 1 + 6) % 7 + 1 = 1, which is Sunday.
            String name = names[(first - 1 + i) % 7 + 1];
            titles[i] = name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
        }
    }

    public CalendarHeaderModel(int index) {
        this.index = index;
    }
}
