/*
 * Keeps items sorted by the factory's compare and reports each insertion, removal and replacement
 * to the factory by index. add returns the existing index for an item already present by equals,
 * and size matches the list after each add or remove.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A list kept in its factory's order, which tells its adapter of each insertion, removal and change. */
public final class ItemList {
    public final Class itemClass;
    private final ActivityIndicatorItemFactory factory;
    private final List items = new ArrayList();
    public int size;

    public ItemList(Class itemClass, ActivityIndicatorItemFactory factory) {
        this.itemClass = itemClass;
        this.factory = factory;
    }

    public Object get(int index) {
        return this.items.get(index);
    }

    public int add(Object item) {
        int position = this.items.indexOf(item);
        if (position >= 0) {
            return position;
        }
        position = 0;
        // Walks past each item that compares at or below the new one, so an item that compares
        // equal goes after the ones already there; inserting 6 into [3, 5, 7] stops at 7 and lands
        // at index 2.
        while (position < this.items.size() && this.factory.compare(this.items.get(position), item) <= 0) {
            position++;
        }
        this.items.add(position, this.itemClass.cast(item));
        this.size = this.items.size();
        this.factory.onInserted(position);
        return position;
    }

    public boolean remove(Object item) {
        int position = this.items.indexOf(item);
        if (position < 0) {
            return false;
        }
        this.items.remove(position);
        this.size = this.items.size();
        this.factory.onRemoved(position);
        return true;
    }

    /**
     * Replaces in place, without re-sorting and without changing size.
     */
    public void updateItemAt(int index, Object item) {
        this.items.set(index, this.itemClass.cast(item));
        this.factory.onChanged(index);
    }
}
