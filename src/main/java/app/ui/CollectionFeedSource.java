package app.ui;

import java.util.ArrayList;
import java.util.List;

// The saved posts a grid feed shows (a collection's, or all of them), as grid cells, with the binders of their cells.
public final class CollectionFeedSource {
    public final List<FeedGridItem> items = new ArrayList<>();
    public final ItemBinderFactory binders;

    public CollectionFeedSource(ItemBinderFactory binders) {
        this.binders = binders;
    }

    // Adds a page's posts after those already held; a first page replaces them.
    public void addPage(List<?> media, boolean first) {
        if (first) {
            this.items.clear();
        }
        for (Object item : media) {
            this.items.add(new FeedGridItem(item instanceof FeedItem ? (FeedItem) item : FeedItem.forMedia((Media) item)));
        }
    }
}
