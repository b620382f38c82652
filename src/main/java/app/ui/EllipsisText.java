/*
 * Cuts text to a rough character budget of 40 characters per line, counted after the prefix, and
 * appends the suffix when it cuts.
 */
package app.ui;

import android.text.SpannableStringBuilder;

/** Shortens text to a number of lines, ending it with a suffix. */
public final class EllipsisText {
    public static final String SUFFIX = "\u2026";
    private static final int CHARS_PER_LINE = 40;

    private EllipsisText() {
    }

    public static CharSequence ellipsize(CharSequence prefix, CharSequence text, CharSequence suffix, int maxLines, Object layoutParams, boolean enabled) {
        SpannableStringBuilder out = new SpannableStringBuilder(prefix == null ? "" : prefix);
        if (text == null) {
            return out;
        }
        // For example, maxLines 2 with a 5-character prefix gives a limit of 80 - 5 = 75. A
        // maxLines of 0 or less counts as 1 line.
        int limit = Math.max(1, maxLines) * CHARS_PER_LINE - out.length();
        if (!enabled || text.length() <= limit) {
            return out.append(text);
        }
        // Continuing the example, 100 characters of text with a 1-character suffix keeps 74
        // characters and then adds the suffix. If the prefix uses up the whole budget, end is 0
        // and only the suffix follows the prefix.
        int end = Math.max(0, limit - (suffix == null ? 0 : suffix.length()));
        out.append(text, 0, end);
        if (suffix != null) {
            out.append(suffix);
        }
        return out;
    }
}
