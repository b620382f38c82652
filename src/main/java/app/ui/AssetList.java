/*
 * Reads a slice of a shared list in place, without copying it, and clamps the slice to the list's
 * end. The size getters all return the clamped count, and the iterator casts each item to Media.
 */
package app.ui;

import java.util.List;

// A run of consecutive items of a list, shown as one row of a grid (a CollectionsDataSource); the key names the row.
public final class AssetList extends CollectionsDataSource implements Iterable<Media> {
    private final List<?> items;
    private final int start;
    private final int count;
    private final String key;

    public AssetList(List<?> items, int start, int count) {
        super(items, start, count);
        this.items = items;
        this.start = start;
        // The count is clamped to what remains after start and never drops below zero. With 10
        // items, start 8 and count 6 give 2, and start 12 gives 0.
        this.count = Math.max(0, Math.min(count, items.size() - start));
        // The key is the first item's string form. When start is past the end, it is "empty:" plus
        // start, so even an empty row gets a key.
        this.key = start < items.size() ? String.valueOf(items.get(start)) : "empty:" + start;
    }

    public Object get(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException("index " + index + " of " + this.count);
        }
        return this.items.get(this.start + index);
    }

    public Object getItem(int index) {
        return get(index);
    }

    public int size() {
        return this.count;
    }

    public int getCount() {
        return this.count;
    }

    public int count() {
        return this.count;
    }

    public int getItemCount() {
        return this.count;
    }

    public String getKey() {
        return this.key;
    }

    public String getId() {
        return this.key;
    }

    @Override
    public java.util.Iterator<Media> iterator() {
        return new java.util.Iterator<Media>() {
            private int index;

            @Override
            public boolean hasNext() {
                return this.index < count;
            }

            @Override
            public Media next() {
                return (Media) get(this.index++);
            }
        };
    }
}
