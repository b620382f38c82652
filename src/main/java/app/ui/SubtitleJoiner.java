package app.ui;

import android.text.TextUtils;

// Joins the parts of a row's second line with a middle dot, leaving out the empty ones.
public final class SubtitleJoiner {
    private static final String SEPARATOR = " \u2022 ";

    private SubtitleJoiner() {
    }

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(SEPARATOR);
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
