/*
 * Splits a seconds count into whole hours and leftover minutes, dropping any leftover seconds, and
 * formats them with plural or short string resources.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

// Time of use as words: "1 hour 5 minutes", or short, "1h 5m", as the time spent dashboard's large figure shows it.
public final class TimeSpentFormatter {
    public static String formatDuration(Resources res, long seconds) {
        int hours = (int) (seconds / 3600);
        int minutes = (int) (seconds % 3600 / 60);
        // Under an hour only minutes are shown, even when there are 0 of them. 3900 s gives the
        // hour text plus 5 minutes, and 3600 s gives the hour text alone.
        if (hours == 0) {
            return res.getQuantityString(R.plurals.rolodex_minute, minutes, minutes);
        }
        String hourText = res.getQuantityString(R.plurals.rolodex_hour, hours, hours);
        return minutes == 0 ? hourText : hourText + " " + res.getQuantityString(R.plurals.rolodex_minute, minutes, minutes);
    }

    public static CharSequence formatDurationText(Context context, Resources res, boolean isShort, long seconds) {
        if (!isShort) {
            return formatDuration(res, seconds);
        }
        int hours = (int) (seconds / 3600);
        int minutes = (int) (seconds % 3600 / 60);
        // Unlike the long form, the short form keeps the minutes once there are hours: 3600 s
        // passes 1 and 0 to the short hours-minutes string.
        return hours == 0 ? res.getString(R.string.time_spent_minutes_short, minutes) : res.getString(R.string.time_spent_hours_minutes_short, hours, minutes);
    }
}
