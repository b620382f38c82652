/*
 * Decides whether a token is a known entity by looking for a range with exactly the same start and
 * end, first among the hashtag ranges and then among the mentions, so a range that only overlaps
 * the token does not count.
 */
package app.ui;

import java.util.List;

// Tells CaptionBuilder which of the hashtag and mention tokens it finds are known entities.
public final class EntityMatcher {
    public final EntityRanges ranges;

    public EntityMatcher(EntityRanges ranges) {
        this.ranges = ranges;
    }

    public boolean matches(int start, int end) {
        return contains(this.ranges.hashtags, start, end) || contains(this.ranges.mentions, start, end);
    }

    /**
     * A null list matches nothing, so an EntityRanges whose fields were never set matches no
     * token.
     */
    private static boolean contains(List ranges, int start, int end) {
        if (ranges != null) {
            for (TextRange range : (List<TextRange>) ranges) {
                if (range.start == start && range.end == end) {
                    return true;
                }
            }
        }
        return false;
    }
}
