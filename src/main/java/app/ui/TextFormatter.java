package app.ui;

import android.content.res.Resources;

// Fills a string or plural resource's placeholders with the given values.
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(Resources resources, int resId, Object... args) {
        return StringFormatter.format(resources, resId, args);
    }

    /** The plural form is picked by the string's count; the values fill its placeholders. */
    public static String format(PluralString string, Object... args) {
        return string.resources.getQuantityString(string.resId, string.count, args);
    }
}
