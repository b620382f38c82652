/*
 * Values under 10,000 in absolute value are grouped by locale, and larger ones go to formatCount.
 * That method divides by 1000 per unit and truncates instead of rounding. A null Integer gives
 * "0".
 */
package app.ui;

import java.text.NumberFormat;

/** Formats counts for display: grouped digits below ten thousand, then 12.3K, 4.5M, 1.2B. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(int count) {
        return format(Integer.valueOf(count));
    }

    public static String format(Integer count) {
        if (count == null) {
            return "0";
        }
        int value = count;
        // In an English locale 9999 becomes "9,999", while 10000 goes on to "10K".
        if (Math.abs(value) < 10000) {
            return NumberFormat.getIntegerInstance(LocaleHelper.getLocale()).format(value);
        }
        return formatCount(value);
    }

    public static String formatCountAbbreviated(int count) {
        return formatCount(count);
    }

    public static String formatCount(Integer count) {
        return formatCount(count == null ? 0 : count.intValue());
    }

    public static String formatCount(int count) {
        // Widening to long before abs keeps Integer.MIN_VALUE from staying negative. Values under
        // 1000 come back without grouping.
        long value = Math.abs((long) count);
        String sign = count < 0 ? "-" : "";
        if (value < 1000) {
            return sign + value;
        }
        String[] units = {"K", "M", "B"};
        double scaled = value;
        int unit = -1;
        // Since value is at least 1000 here, unit always ends at 0 or more. "B" is the cap, so
        // 2,147,483,647 scales to 2.147… and prints "2.1B".
        while (scaled >= 1000 && unit < units.length - 1) {
            scaled /= 1000;
            unit++;
        }
        NumberFormat format = NumberFormat.getNumberInstance(LocaleHelper.getLocale());
        format.setMaximumFractionDigits(scaled < 100 ? 1 : 0);
        // Below 100 it keeps one decimal: 12,399 becomes 12.399, and floor(123.99)/10 gives 12.3,
        // so "12.3K". 999,999 gives "999K".
        double step = scaled < 100 ? 10 : 1;
        return sign + format.format(Math.floor(scaled * step) / step) + units[unit];
    }
}
