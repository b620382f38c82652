/*
 * Maps each keyword, in sorted order, to its assets in insertion order. A lookup gathers the
 * assets of every keyword that begins with the given text, each asset once.
 */
package app.ui;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

// Keywords of emoji and stickers, each with the assets it names; a word finds the keywords it begins.
public final class KeywordIndex {
    public final TreeMap<String, Set<AssetItem>> entries = new TreeMap<>();

    public void add(String keyword, AssetItem item) {
        Set<AssetItem> items = this.entries.get(keyword);
        if (items == null) {
            items = new LinkedHashSet<>();
            this.entries.put(keyword, items);
        }
        items.add(item);
    }

    public Set<AssetItem> lookup(String prefix) {
        Set<AssetItem> found = new LinkedHashSet<>();
        // Keys sharing a prefix sit together from the prefix onward. For "ca" that is "ca",
        // "cake", "cat", and then "cb" stops the scan.
        for (Map.Entry<String, Set<AssetItem>> entry : this.entries.tailMap(prefix, true).entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                break;
            }
            found.addAll(entry.getValue());
        }
        // The shared empty set is immutable, so callers must not add to an empty result.
        return found.isEmpty() ? Collections.<AssetItem>emptySet() : found;
    }
}
