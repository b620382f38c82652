/*
 * Counts below 10,000 become grouped integers in the default locale. Counts up to 999,499 are
 * shown in thousands and larger ones in millions, each through a string resource. Below 100 units
 * one decimal is kept.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

import java.text.NumberFormat;
import java.util.Locale;

// Formats post and member counts: 999, 1,234, 12.3K, 4.5M.
public final class HashtagCountFormatter {
    private HashtagCountFormatter() {
    }

    public static String formatCount(Resources resources, int count) {
        if (count < 10000) {
            // For example, 9999 becomes '9,999' in an English locale.
            return NumberFormat.getIntegerInstance(Locale.getDefault()).format(count);
        }
        // From 999,500 on, the thousands would round to "1,000K", so millions are shown.
        if (count < 999500) {
            // For 12345, 12.345 is under 100, so one decimal gives '12.3'; for 150000, 150 gets no
            // decimal.
            return resources.getString(R.string.count_thousands, shortNumber(count / 1000.0));
        }
        // For 4,500,000 the value is 4.5. For 999,500 it is 0.9995, which rounds to one decimal
        // and shows as '1'.
        return resources.getString(R.string.count_millions, shortNumber(count / 1000000.0));
    }

    private static String shortNumber(double value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMaximumFractionDigits(value < 100 ? 1 : 0);
        return format.format(value);
    }

    public static String format(Resources resources, int count) {
        return formatCount(resources, count);
    }

    public static String formatPostCount(Resources resources, int count) {
        // The plural form is chosen from the raw count, while the text shown is the formatted
        // count.
        return resources.getQuantityString(R.plurals.hashtag_post_count, count, formatCount(resources, count));
    }
}
