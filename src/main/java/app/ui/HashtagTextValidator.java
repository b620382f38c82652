package app.ui;

import java.util.regex.Pattern;

/** A hashtag sticker's text: a '#' and letters, digits or underscores. */
public final class HashtagTextValidator {
    private static final Pattern HASHTAG = Pattern.compile("#[\\p{L}\\p{N}_]+");

    private HashtagTextValidator() {
    }

    public static boolean isValid(CharSequence text) {
        return HASHTAG.matcher(text).matches();
    }
}
