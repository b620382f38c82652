package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The list state of a collection feed: its items, the ids it holds, and its rows of the grid's column count. */
public class CollectionFeedListState {
    public final CollectionFeedSource source;
    public final int columns;
    public final List<Object> mediaSections = new ArrayList<>();
    public final Map<String, Integer> mediaIndex = new HashMap<>();
    public final List<Object> entries = new ArrayList<>();
    public final List items;
    public ViewMode mode;

    public CollectionFeedListState(CollectionFeedSource feedModel, ViewMode mode, Object columns) {
        this.source = feedModel;
        this.mode = mode;
        this.columns = columnCount(columns);
        // The rows are made of the source's posts.
        this.items = feedModel.items;
    }

    // In the grid, the items in rows of the column count (the last may be partial); in the feed, one item a row.
    public Iterator rowIterator() {
        List<Object> rows = new ArrayList<>(this.entries);
        if (this.mode == ViewMode.GRID) {
            for (int offset = 0; offset < this.items.size(); offset += this.columns) {
                rows.add(new CollectionsDataSource(this.items, offset, Math.min(this.columns, this.items.size() - offset)));
            }
        } else {
            rows.addAll(this.items);
        }
        return rows.iterator();
    }

    // Rebuilds the rows of the current mode and the index of each item's id to its position.
    public void buildRows(FeedListener listener) {
        this.mediaSections.clear();
        this.mediaIndex.clear();
        for (Iterator rows = rowIterator(); rows.hasNext(); ) {
            this.mediaSections.add(rows.next());
        }
        for (int position = 0; position < this.items.size(); position++) {
            Object item = this.items.get(position);
            if (item instanceof MediaGridItem && ((MediaGridItem) item).item != null) {
                this.mediaIndex.put(((MediaGridItem) item).item.getId(), position);
            }
        }
    }

    public boolean containsCollection(String id) {
        return this.mediaIndex.containsKey(id);
    }

    // Adds a page's posts after those already held.
    public void setItems(List page) {
        this.items.addAll(page);
    }

    // The grid's rows of posts.
    public Iterator dataSources() {
        List<Object> rows = new ArrayList<>();
        for (int offset = 0; offset < this.items.size(); offset += this.columns) {
            rows.add(new CollectionsDataSource(this.items, offset, Math.min(this.columns, this.items.size() - offset)));
        }
        return rows.iterator();
    }

    public static boolean isPartialRow(Object row, Object columns) {
        return row instanceof CollectionsDataSource && ((CollectionsDataSource) row).count < columnCount(columns);
    }

    // The grid's column count, given as a number or as its layout.
    private static int columnCount(Object columns) {
        if (columns instanceof ViewModelSource) {
            return ((ViewModelSource) columns).columnCount;
        }
        return columns instanceof Integer ? Math.max(1, (Integer) columns) : 1;
    }
}
