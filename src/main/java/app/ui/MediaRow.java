package app.ui;

import java.util.ArrayList;
import java.util.List;

// One row of a place or hashtag grid: the posts it shows, in column order, under the row's key.
public final class MediaRow {
    public final String id;
    public final List<FeedItem> items = new ArrayList<>();

    public MediaRow(String id, List<FeedItem> items) {
        this.id = id;
        this.items.addAll(items);
    }

    public String getId() {
        return this.id;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public FeedItem getItem(int index) {
        return this.items.get(index);
    }

    /** An insights grid row's media, and each one's count of the shown metric (-2: none). */
    public List<Media> assets;
    public List<Integer> insightCounts;

    public int getInsightCount(int index) {
        return this.insightCounts.get(index);
    }
}
