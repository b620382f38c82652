/*
 * Represents a grid row as a window of up to count items from offset in a shared list, keyed by
 * that offset. The host-only constructor gives an empty window.
 */
package app.ui;

import java.util.Collections;
import java.util.List;

/** One row of a grid: the window of items from an offset, keyed by that offset; or a screen's collections source. */
public class CollectionsDataSource {
    public final Object host;
    public final List items;
    public final int offset;
    public final int count;
    public SectionState sectionState;

    public CollectionsDataSource(Object host) {
        this.host = host;
        this.items = Collections.emptyList();
        this.offset = 0;
        this.count = 0;
    }

    public CollectionsDataSource(List items, int offset, int count) {
        this.host = null;
        this.items = items;
        this.offset = offset;
        this.count = count;
    }

    public String getKey() {
        return "row_" + this.offset;
    }

    public String getId() {
        return getKey();
    }

    public int getCount() {
        // Clamped to the list, so with 7 items, offset 6 and count 3 it gives 1. If the list
        // shrinks to 5 it gives 0.
        return Math.max(0, Math.min(this.count, this.items.size() - this.offset));
    }

    public int size() {
        return getCount();
    }

    /**
     * Not checked against getCount, so an index past the window reads the next items of the list.
     */
    public Object getItem(int index) {
        return this.items.get(this.offset + index);
    }

    public Object get(int index) {
        return getItem(index);
    }
}
