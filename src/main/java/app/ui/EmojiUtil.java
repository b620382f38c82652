package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** One emoji (its text, keyword key and asset id) and the helpers that name and locate emoji images. */
public final class EmojiUtil {
    /**
     * Order matters: the position of each string here becomes its index and its place in all().
     * The twelve strings are distinct.
     */
    private static final String[] COMMON = {
        "\u2764\ufe0f", "\ud83d\ude02", "\ud83d\ude0d", "\ud83d\ude2e", "\ud83d\ude22", "\ud83d\ude21",
        "\ud83d\udc4d", "\ud83d\udd25", "\ud83d\udc4f", "\ud83c\udf89", "\ud83d\ude4c", "\ud83d\udc4b"
    };
    private static List<EmojiUtil> all;

    public final String text;
    public final String key;
    public final String assetId;
    public final int length;
    public final int index;

    public EmojiUtil(String text) {
        this.text = text;
        // The asset id is the same string as the key, so buildUrl gives the same address for an
        // instance's assetId as for its text.
        this.key = codepoints(text);
        this.assetId = this.key;
        // Counts UTF-16 chars, not code points, so a surrogate pair counts as 2.
        this.length = text.length();
        // This is -1 for any text not in COMMON. For each entry of all(), it equals the entry's
        // position in the list.
        this.index = Arrays.asList(COMMON).indexOf(text);
    }

    /**
     * Joins the lowercase hex of each code point with '_' and skips code point 0xfe0f; for
     * example, "ab" gives "61_62". A surrogate pair is read as one code point, so it gives one hex
     * group. Empty text gives "".
     */
    private static String codepoints(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (cp != 0xfe0f) {
                // The separator goes in only after the first kept code point, so skipping 0xfe0f
                // never leaves a leading or doubled '_'.
                if (out.length() > 0) {
                    out.append('_');
                }
                out.append(Integer.toHexString(cp).toLowerCase(Locale.US));
            }
            // Steps by 1 or 2 chars so that the low half of a surrogate pair is never read as its
            // own code point.
            i += Character.charCount(cp);
        }
        return out.toString();
    }

    /**
     * This is synchronized, so concurrent first calls build the list only once. Every later call
     * returns that same unmodifiable list.
     */
    public static synchronized List<EmojiUtil> all() {
        if (all == null) {
            List<EmojiUtil> list = new ArrayList<>();
            for (String emoji : COMMON) {
                list.add(new EmojiUtil(emoji));
            }
            all = Collections.unmodifiableList(list);
        }
        return all;
    }

    public static String buildUrl(String assetId, String text) {
        // A null assetId makes the key come from the text, so getUrl and getEmojiUrl always build
        // it that way.
        return "emoji://" + (assetId != null ? assetId : codepoints(text)) + ".png";
    }

    public static String getUrl(String emoji) {
        return buildUrl(null, emoji);
    }

    public static String getEmojiUrl(String emoji) {
        return getUrl(emoji);
    }

    public static String toEmoji(String text) {
        // Null passes through as null; other text loses only its leading and trailing whitespace.
        return text == null ? null : text.trim();
    }
}
