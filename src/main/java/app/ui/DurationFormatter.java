/*
 * Turns epoch times given in seconds into localized text: relative ages in seconds to weeks,
 * month-day or long dates, and clock-style durations from milliseconds. Relative ages go through
 * formatElapsed, which picks a unit from the elapsed seconds, then formatWithStyle, which picks
 * one of three resource families by style; past a week, formatElapsed can return a date from
 * formatDate instead. Formatters, the best-pattern result and one Calendar live in static fields.
 * They are reused only while cacheEnabled is true and the locale still matches, so every caller
 * shares that state.
 */
package app.ui;

import android.content.Context;
import android.os.Build;

import info.greensoft.igplus.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DurationFormatter {
    /**
     * Result of getBestDateTimePattern, kept with the locale and skeleton it was built for;
     * formatDate reuses it only when both still match.
     */
    public static String cachedPattern;
    public static Locale cachedPatternLocale;
    public static String cachedSkeleton;
    /**
     * One Calendar that getCalendar hands out again and again while caching is on.
     */
    private static Calendar calendar;
    public static boolean cacheEnabled;
    /**
     * Long-style date format for times in a different year, rebuilt whenever the locale changes.
     */
    public static DateFormat dateFormat;
    public static Locale dateFormatLocale;
    /**
     * Month-day format for times within the same year; formatDate may overwrite its pattern with
     * the best localized one.
     */
    public static SimpleDateFormat monthDayFormat;
    public static Locale monthDayLocale;
    /**
     * Computed once when the class loads, so device checks are not repeated on each call.
     */
    public static final boolean useBestPattern = supportsBestPattern();

    /**
     * Both arguments are seconds. When t1 falls in the same calendar year as t2, only month and
     * day are shown; otherwise the long date with the year. With English rules, a t1 on March 4
     * with t2 in the same year gives "March 4"; with t2 in the next year it gives "March 4, 2024".
     */
    public static String formatDate(double t1, double t2) {
        Date secondDate;
        Calendar firstCalendar = getCalendar();
        // Seconds become milliseconds; the cast drops any fraction of a millisecond.
        firstCalendar.setTimeInMillis(Double.valueOf(t1 * 1000.0D).longValue());
        // Field 1 is Calendar.YEAR. The year and Date are read before getCalendar is called again,
        // because with caching on the second call clears and returns the same Calendar.
        int firstYear = firstCalendar.get(1);
        Date firstDate = firstCalendar.getTime();
        Calendar secondCalendar = getCalendar();
        secondCalendar.setTimeInMillis(Double.valueOf(t2 * 1000.0D).longValue());
        if(secondCalendar.get(1) == firstYear) {
            secondDate = firstDate;
        }
        else {
            secondDate = null;
        }
        String strFormatMonthDay;
        if(secondDate != null) {
            Locale locale = LocaleHelper.getLocale();
            // The format is rebuilt when caching is off, none exists yet, or the locale changed
            // since it was built.
            if(!cacheEnabled || monthDayFormat == null || !CommentPinHelper.areEqual(locale, monthDayLocale)) {
                monthDayFormat = new SimpleDateFormat("MMMM d", locale);
                monthDayLocale = locale;
            }
            SimpleDateFormat monthDayDate_time = monthDayFormat;
            locale = LocaleHelper.getLocale();
            // On devices that support it, the fixed "MMMM d" is replaced by the locale's best
            // order for month and day, so some locales get the day before the month.
            if(useBestPattern) {
                if(!cacheEnabled || !CommentPinHelper.areEqual(locale, cachedPatternLocale) || !CommentPinHelper.areEqual("MMMM d", cachedSkeleton)) {
                    cachedPattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "MMMM d");
                    cachedPatternLocale = locale;
                    cachedSkeleton = "MMMM d";
                }
                monthDayDate_time.applyPattern(cachedPattern);
            }
            strFormatMonthDay = monthDayDate_time.format(secondDate);
        }
        else {
            Locale locale = LocaleHelper.getLocale();
            // Dates outside the year use the platform's LONG style for the current locale, which
            // includes the year.
            if(!cacheEnabled || dateFormat == null || !CommentPinHelper.areEqual(locale, dateFormatLocale)) {
                dateFormat = DateFormat.getDateInstance(DateFormat.LONG, locale);
                dateFormatLocale = locale;
            }
            strFormatMonthDay = dateFormat.format(firstDate);
        }
        return strFormatMonthDay;
    }

    /**
     * Whole seconds since the epoch; integer division drops the milliseconds.
     */
    public static long nowSeconds() {
        return new Date().getTime() / 1000L;
    }

    /**
     * Takes milliseconds and gives "m:ss", or "h:mm:ss" once there is at least an hour. 65,000 ms
     * gives "1:05" and 3,725,000 ms gives "1:02:05". Hours wrap at 24, so 90,000,000 ms (25 hours)
     * gives "1:00:00".
     */
    public static String formatDuration(long time) {
        long hours = TimeUnit.MILLISECONDS.toHours(time) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time) % 60;
        time = TimeUnit.MILLISECONDS.toSeconds(time) % 60;
        if (hours == 0) {
            // Minutes are not padded when there are no hours, so 605,000 ms gives "10:05" and
            // 5,000 ms gives "0:05".
            return String.format("%d:%02d", new Object[]{Long.valueOf(minutes), time});
        }
        return String.format("%d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), time});
    }

    public static String format(long time) {
        return formatDuration(time);
    }

    public static String format(Context context, long time) {
        return formatRelativeTime(context, time);
    }

    // The day a time (in seconds) falls on, written out: "March 4, 2024".
    public static String formatAbsolute(Context context, Long time) {
        // The Long is unboxed, so a null time throws a NullPointerException.
        return android.text.format.DateUtils.formatDateTime(context, time * 1000, android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String formatTimeAgo(Context context, long time) {
        return formatRelativeTime(context, time);
    }

    /**
     * All relative variants are in seconds. This one and formatRelativeShort share a style but
     * take long and double inputs; formatTimeAgo and the two-argument format pass through to it.
     */
    public static String formatRelativeTime(Context context, long time) {
        return formatElapsed(context, time, RelativeTimeStyle.Shortened, false, TimePeriod.TimePeriodSeconds);
    }

    /**
     * The only variant that passes takeDate as true with a non-shortened style, so it alone turns
     * ages of a week or more into a date.
     */
    public static String formatRelativeFull(Context context, double time) {
        return formatElapsed(context, time, RelativeTimeStyle.NotShortened, true, TimePeriod.TimePeriodSeconds);
    }

    public static String formatRelativePartial(Context context, long time) {
        return formatElapsed(context, time, RelativeTimeStyle.PartiallyShortened, false, TimePeriod.TimePeriodSeconds);
    }

    public static String formatRelativeShort(Context context, double time) {
        return formatElapsed(context, time, RelativeTimeStyle.Shortened, false, TimePeriod.TimePeriodSeconds);
    }

    /**
     * Ages under a minute give the "now" string here, because minutes is the smallest unit
     * allowed.
     */
    public static String formatRelativeShortMinutes(Context context, double timePeriod) {
        return formatElapsed(context, timePeriod, RelativeTimeStyle.Shortened, false, TimePeriod.TimePeriodMinutes);
    }

    public static Long getCurrentOffsetSeconds() {
        return getOffsetSeconds(System.currentTimeMillis());
    }

    public static Long getOffsetSeconds(long time) {
        TimeZone timeZone = TimeZone.getDefault();
        // The offset includes daylight saving at that instant, and integer division turns
        // milliseconds into seconds; UTC+5:30 gives 19800.
        return ((long)(timeZone.getOffset(time) / 1000));
    }

    /**
     * English is fixed so calendar fields do not depend on the user's locale. With caching on, the
     * same instance is cleared and returned, so a second call overwrites what the first caller
     * set.
     */
    private static Calendar getCalendar() {
        if(!cacheEnabled || calendar == null) {
            calendar = Calendar.getInstance(Locale.ENGLISH);
        }
        else {
            calendar.clear();
        }
        return calendar;
    }

    /**
     * timePeriod is the smallest unit allowed, compared by enum ordinal. When the elapsed time
     * would need a smaller unit, the code falls through to the "now" string. Weeks ignore that
     * limit.
     */
    private static String formatElapsed(Context context, double t1, RelativeTimeStyle relativeTimeStyleShortened, boolean takeDate, TimePeriod timePeriod) {
        double now = nowSeconds();
        // Elapsed seconds are floored and held to at least 1, so a time in the future or the
        // current second reads as 1 second.
        double count = Math.floor(Math.max(1, now - t1));
        if(count < 60D) {
            if(timePeriod.ordinal() <= TimePeriod.TimePeriodSeconds.ordinal()) {
                return formatWithStyle(context, TimePeriod.TimePeriodSeconds, (int)((double) Math.round(count)), relativeTimeStyleShortened);
            }
        }
        else {
            // Each step divides by the next unit and only rounds at output. 5,400 s is 90 minutes,
            // so it reaches the hours step as 1.5 and prints 2. 3,576 s is 59.6 minutes and prints
            // as 60 minutes, not 1 hour.
            double value = count / 60D;
            if(value < 60D) {
                if(timePeriod.ordinal() <= TimePeriod.TimePeriodMinutes.ordinal()) {
                    return formatWithStyle(context, TimePeriod.TimePeriodMinutes, (int) ((double) Math.round(value)), relativeTimeStyleShortened);
                }
            }
            else {
                double hours = value / 60D;
                if(!(hours < 24D)) {
                    double days = hours / 24D;
                    if(!(days < 7D)) {
                        boolean condition = RelativeTimeStyle.Shortened != relativeTimeStyleShortened;
                        // A date takes over from weeks only when the style is not Shortened and
                        // the caller asked for dates; for example, ten days in full style with
                        // takeDate gives a date, not 1 week.
                        if(condition && takeDate) {
                            return formatDate(t1, now);
                        }
                        double weeks = days / 7D;
                        // Weeks are always rendered in the shortened style here
                        return formatWithStyle(context, TimePeriod.TimePeriodWeeks, (int)((double)Math.round(weeks)), RelativeTimeStyle.Shortened);
                    }
                    if(timePeriod.ordinal() <= TimePeriod.TimePeriodDays.ordinal()) {
                        return formatWithStyle(context, TimePeriod.TimePeriodDays, (int)((double)Math.round(days)), relativeTimeStyleShortened);
                    }
                }
                else if(timePeriod.ordinal() <= TimePeriod.TimePeriodHours.ordinal()) {
                    return formatWithStyle(context, TimePeriod.TimePeriodHours, (int)((double)Math.round(hours)), relativeTimeStyleShortened);
                }
            }
        }
        // Reached only when the unit for the elapsed time is below the requested smallest unit.
        return context.getString(R.string.now);
    }

    /**
     * Uses plural resources with amount both as the quantity and as the format argument, so the
     * wording agrees with the number.
     */
    private static String fullRelative(Context context, TimePeriod timePeriod, int amount) {
        switch(timePeriod){
            case TimePeriodSeconds:
                return context.getResources().getQuantityString(R.plurals.x_seconds_ago, amount, Integer.valueOf(amount));
            case TimePeriodMinutes:
                return context.getResources().getQuantityString(R.plurals.x_minutes_ago, amount, Integer.valueOf(amount));
            case TimePeriodHours:
                return context.getResources().getQuantityString(R.plurals.x_hours_ago, amount, Integer.valueOf(amount));
            case TimePeriodDays:
                return context.getResources().getQuantityString(R.plurals.x_days_ago, amount, Integer.valueOf(amount));
            case TimePeriodWeeks:
                return context.getResources().getQuantityString(R.plurals.x_weeks_ago, amount, Integer.valueOf(amount));
        }
        // Reached only for a period not matched above; weeks are used there too.
        return context.getResources().getQuantityString(R.plurals.x_weeks_ago, amount, Integer.valueOf(amount));
    }

    /**
     * Abbreviated "ago" strings, one per unit, with the amount filled into the placeholder.
     */
    private static String partialRelative(Context context, TimePeriod timePeriod, int amount) {
        switch(timePeriod){
            case TimePeriodSeconds:
                return context.getString(R.string.seconds_ago_abbreviation, Integer.valueOf(amount));
            case TimePeriodMinutes:
                return context.getString(R.string.minutes_ago_abbreviation, Integer.valueOf(amount));
            case TimePeriodHours:
                return context.getString(R.string.hours_ago_abbreviation, Integer.valueOf(amount));
            case TimePeriodDays:
                return context.getString(R.string.days_ago_abbreviation, Integer.valueOf(amount));
            case TimePeriodWeeks:
                return context.getString(R.string.weeks_ago_abbreviation, Integer.valueOf(amount));
        }
        return context.getString(R.string.weeks_ago_abbreviation, Integer.valueOf(amount));
    }

    /**
     * The shortest form, one abbreviation per unit with the amount filled in.
     */
    private static String shortRelative(Context context, TimePeriod timePeriod, int amount) {
        switch(timePeriod){
            case TimePeriodSeconds:
                return context.getString(R.string.seconds_abbreviation_with_placeholder, Integer.valueOf(amount));
            case TimePeriodMinutes:
                return context.getString(R.string.minutes_abbreviation_with_placeholder, Integer.valueOf(amount));
            case TimePeriodHours:
                return context.getString(R.string.hours_abbreviation_with_placeholder, Integer.valueOf(amount));
            case TimePeriodDays:
                return context.getString(R.string.days_abbreviation_with_placeholder, Integer.valueOf(amount));
            case TimePeriodWeeks:
                return context.getString(R.string.weeks_abbreviation_with_placeholder, Integer.valueOf(amount));
        }
        return context.getString(R.string.weeks_abbreviation_with_placeholder, Integer.valueOf(amount));
    }

    /**
     * Dispatches on style to one of the three resource families; any style not matched above gets
     * the full plural form.
     */
    private static String formatWithStyle(Context context, TimePeriod timePeriod, int amount, RelativeTimeStyle relativeTimeStyle) {
        switch(relativeTimeStyle){
            case NotShortened:
                return fullRelative(context, timePeriod, amount);
            case PartiallyShortened:
                return partialRelative(context, timePeriod, amount);
            case Shortened:
                return shortRelative(context, timePeriod, amount);
        }
        return fullRelative(context, timePeriod, amount);
    }

    // getBestDateTimePattern is avoided on API 18 Samsung SM-N900 devices
    private static boolean supportsBestPattern() {
        int sdkInt = Build.VERSION.SDK_INT;
        // True on API 19 and up, and on API 18 for every device except those made by Samsung whose
        // model starts with SM-N900.
        return sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (sdkInt != Build.VERSION_CODES.JELLY_BEAN_MR2 || !Build.MANUFACTURER.toUpperCase(LocaleHelper.getLocale()).equals("SAMSUNG")
                || !Build.MODEL.toUpperCase(LocaleHelper.getLocale()).startsWith("SM-N900"));
    }
}
