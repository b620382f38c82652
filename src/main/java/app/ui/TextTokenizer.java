/*
 * Scans text with two regexes and returns the match positions as TextRange lists. tokenize merges
 * the hashtag and mention ranges and orders them by start. Null text gives an empty list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Finds the #hashtags and @mentions of a text as ranges, the same tokens that CaptionBuilder styles.
public final class TextTokenizer {
    /**
     * \w covers letters, digits and underscore, so a lone "#" never matches, and "#a-b" gives only
     * the range of "#a".
     */
    private static final Pattern HASHTAG = Pattern.compile("#[\\w]+");
    private static final Pattern MENTION = Pattern.compile("@[\\w.]+");

    private TextTokenizer() {
    }

    public static List<TextRange> findHashtags(String text) {
        return find(HASHTAG, text);
    }

    public static List<TextRange> findMentions(String text) {
        return find(MENTION, text);
    }

    public static List<TextRange> tokenize(String text) {
        // find always returns a new ArrayList, so adding to it here is allowed.
        List<TextRange> tokens = find(HASHTAG, text);
        tokens.addAll(find(MENTION, text));
        Collections.sort(tokens, new Comparator<TextRange>() {
            @Override
            public int compare(TextRange a, TextRange b) {
                // Neither pattern can match the other's first character, so two tokens never share
                // a start; subtracting non-negative indices cannot overflow.
                return a.start - b.start;
            }
        });
        return tokens;
    }

    private static List<TextRange> find(Pattern pattern, String text) {
        List<TextRange> ranges = new ArrayList<>();
        if (text != null) {
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                ranges.add(new TextRange(matcher.start(), matcher.end()));
            }
        }
        return ranges;
    }
}
