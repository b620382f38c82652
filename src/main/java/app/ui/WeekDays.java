package app.ui;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// The days of the week; a week on the time spent chart ends today.
public enum WeekDays {
    MONDAY(Calendar.MONDAY), TUESDAY(Calendar.TUESDAY), WEDNESDAY(Calendar.WEDNESDAY), THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY), SATURDAY(Calendar.SATURDAY), SUNDAY(Calendar.SUNDAY);

    private final int calendarDay;

    WeekDays(int calendarDay) {
        this.calendarDay = calendarDay;
    }

    // The short names of the seven days that end with this one, the earliest first.
    public static List<String> labelsFor(WeekDays today) {
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        List<String> labels = new ArrayList<>(7);
        for (int i = 6; i >= 0; i--) {
            // Calendar's days run 1 (Sunday) to 7 (Saturday).
            labels.add(names[(today.calendarDay - 1 - i + 7) % 7 + 1]);
        }
        return labels;
    }
}
