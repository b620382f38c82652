/*
 * Static helpers: formatting under a fixed locale, matchers from two precompiled patterns, and an
 * e-mail check.
 */
package app.ui;

import android.util.Patterns;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's text patterns: quoted names to bold, @mentions, e-mail addresses, and path formatting. */
public final class PatternHolder {
    /**
     * An opening quote, then one or more characters up to the closing quote, kept as group 1:
     * “Summer” gives Summer.
     */
    private static final Pattern QUOTED = Pattern.compile("[\"\u201c]([^\"\u201d]+)[\"\u201d]");
    private static final Pattern MENTION = Pattern.compile("(@[\\w.]+)");

    private PatternHolder() {
    }

    public static String format(String format, Object... args) {
        // Locale.US keeps digits and decimal points the same whatever the device's locale is.
        return String.format(Locale.US, format, args);
    }

    public static Matcher matcher(String text) {
        return QUOTED.matcher(text);
    }

    public static Matcher matchMention(String text) {
        return MENTION.matcher(text);
    }

    public static boolean isValidEmail(String text) {
        // null gives false instead of throwing.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
