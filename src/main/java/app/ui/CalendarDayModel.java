package app.ui;

import java.util.Date;

// A day of the calendar: its date and the number shown in its cell.
public final class CalendarDayModel {
    public final Date date;
    public final String text;

    public CalendarDayModel(Date date, String text) {
        this.date = date;
        this.text = text;
    }
}
