package app.ui;

// The calendar's grid: one column a weekday.
public final class CalendarDataHolder {
    public static final int columnCount = 7;

    private CalendarDataHolder() {
    }
}
