package app.ui;

/** The largest unit a relative time may be shown in, smallest first: later units are allowed only when the period permits. */
public enum TimePeriod {
    TimePeriodSeconds,
    TimePeriodMinutes,
    TimePeriodHours,
    TimePeriodDays,
    TimePeriodWeeks
}
