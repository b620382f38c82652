/*
 * Formats resource strings, and formats text with the US locale, so that decimals use a dot and
 * digits stay ASCII whatever the device's language. It also joins items into one string and holds
 * precompiled patterns that callers share instead of compiling their own.
 */
package app.ui;

import android.content.res.Resources;
import android.util.Patterns;

import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// String helpers: locale-independent formatting, joining and the patterns for links, mentions, hashtags and emoji.
public final class StringFormatter {
    public static final Pattern URL_PATTERN = Patterns.WEB_URL;
    /**
     * Matches # followed by one or more Unicode letters, digits or underscores, so "#café_1"
     * matches whole while a lone "#" does not. PATTERN is this same object.
     */
    public static final Pattern BOLD_PATTERN = Pattern.compile("#[\\p{L}\\p{N}_]+");
    public static final Pattern PATTERN = BOLD_PATTERN;
    private static final Pattern MENTION_PATTERN = Pattern.compile("@[\\w.]+");
    private static final Pattern EMOJI_PATTERN = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}]+");
    private static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;

    private StringFormatter() {
    }

    public static String format(Resources resources, int resId, Object... args) {
        return resources.getString(resId, args);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static String join(CharSequence separator, Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        // The separator goes only between items, so one item gives no separator and an empty
        // iterable gives "". Null items are appended as "null".
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    public static String defaultIfNull(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static String normalizeQuery(String query) {
        // Null becomes "", and "  Foo " becomes "foo".
        return query == null ? "" : query.trim().toLowerCase(Locale.US);
    }

    public static boolean isValidEmail(CharSequence email) {
        // matches() requires the whole text to be the address, so surrounding spaces make it fail.
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }

    public static Matcher mentionMatcher(CharSequence text) {
        return MENTION_PATTERN.matcher(text);
    }

    public static Pattern emojiPattern() {
        return EMOJI_PATTERN;
    }

    public static Pattern getPattern() {
        return EMOJI_PATTERN;
    }
}
