/*
 * Ranks items by their hit count in the given map, highest first. An item missing from the map
 * counts as zero and ties with items whose count is zero.
 */
package app.ui;

import java.util.Comparator;
import java.util.Map;

// Orders search matches by how many query words hit each, most first.
public final class KeywordCountComparator implements Comparator<Object> {
    private final EmojiSearchFilter filter;
    private final Map<Object, Integer> counts;

    public KeywordCountComparator(EmojiSearchFilter filter, Map counts) {
        this.filter = filter;
        this.counts = counts;
    }

    @Override
    public int compare(Object first, Object second) {
        // The arguments are swapped to give descending order.
        return Integer.compare(count(second), count(first));
    }

    private int count(Object item) {
        Integer count = this.counts.get(item);
        return count == null ? 0 : count;
    }
}
