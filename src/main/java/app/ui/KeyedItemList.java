/*
 * An ArrayList of feed units that rebuilds a key-to-position map after each overridden change, so
 * insert can find an item already present by its key and move it. Items that are neither
 * HomeFeedUnit nor FeedItem have no key and are stored but never indexed.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

// A list of feed units that also knows each unit's position by its key; a unit inserted again moves to its new place.
public abstract class KeyedItemList extends ArrayList<Object> {
    /**
     * With duplicate keys the later position wins, because reindex walks the list in order and
     * overwrites.
     */
    public final Map<String, Integer> positionsByKey = new HashMap<>();

    public static void insert(KeyedItemList list, Object item, int index) {
        String key = keyOf(item);
        // Example: a key at position 2 inserted at index 5 is removed first, which shifts the
        // later items left, so the target becomes 4. A key at 7 inserted at 5 keeps index 5.
        Integer existing = key == null ? null : list.positionsByKey.get(key);
        if (existing != null) {
            list.remove(existing.intValue());
            if (existing < index) {
                index--;
            }
        }
        // The clamp makes an index past the end, including after the removal, append instead of
        // throwing.
        list.add(Math.min(index, list.size()), item);
    }

    public static String keyOf(Object item) {
        if (item instanceof HomeFeedUnit) {
            return ((HomeFeedUnit) item).key;
        }
        if (item instanceof FeedItem) {
            return ((FeedItem) item).getId();
        }
        return null;
    }

    protected final void reindex() {
        this.positionsByKey.clear();
        for (int i = 0; i < size(); i++) {
            String key = keyOf(get(i));
            if (key != null) {
                this.positionsByKey.put(key, i);
            }
        }
    }

    @Override
    public boolean add(Object item) {
        boolean added = super.add(item);
        reindex();
        return added;
    }

    @Override
    public void add(int index, Object item) {
        super.add(index, item);
        reindex();
    }

    @Override
    public boolean addAll(Collection<?> items) {
        boolean added = super.addAll(items);
        reindex();
        return added;
    }

    @Override
    public Object remove(int index) {
        Object removed = super.remove(index);
        reindex();
        return removed;
    }

    @Override
    public boolean remove(Object item) {
        boolean removed = super.remove(item);
        reindex();
        return removed;
    }

    @Override
    public Object set(int index, Object item) {
        Object previous = super.set(index, item);
        reindex();
        return previous;
    }

    @Override
    public void clear() {
        super.clear();
        reindex();
    }
}
