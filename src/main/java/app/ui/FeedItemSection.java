package app.ui;

import java.util.ArrayList;
import java.util.List;

/** One section of a sectioned feed: its items and whether more follow. */
public final class FeedItemSection {
    public final List items = new ArrayList();
    public boolean hasMore;

    public void clear() {
        this.items.clear();
    }

    public void setItems(List page) {
        this.items.clear();
        if (page != null) {
            this.items.addAll(page);
        }
    }
}
