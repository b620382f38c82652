package app.ui;

import java.util.Collection;

// The ordered items of a feed, with the session or config they were loaded for.
public final class FeedItemList extends KeyedItemList {
    public final Object owner;

    public FeedItemList() {
        this.owner = null;
    }

    public FeedItemList(Object item, Object owner) {
        this.owner = owner;
        if (item instanceof Collection) {
            addAll((Collection<?>) item);
        } else if (item != null) {
            add(item);
        }
    }

    public void applyFilter(FeedItemFilters filter) {
        for (int i = size() - 1; i >= 0; i--) {
            if (!filter.accepts(get(i))) {
                super.remove(i);
            }
        }
        reindex();
    }
}
