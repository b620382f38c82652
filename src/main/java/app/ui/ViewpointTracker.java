/*
 * Tracks which list rows count as viewed from one scroll pass to the next and reports the changes
 * to an impression adapter. On each scroll it asks the adapter to check every on-screen position,
 * passing itself so the adapter can report rows through onItemViewed and onItemVisible. Keys held
 * last pass but missing now are reported as exits, and keys new this pass are reported as enters
 * with their recorded position. The map of this pass then becomes the previous one.
 */
package app.ui;

import android.widget.AbsListView;

import java.util.HashMap;
import java.util.Map;

// Follows a list as it scrolls: each pass asks the impression adapter about the rows on screen, then tells it of the
// models that came into view and of those that left.
public final class ViewpointTracker implements AbsListView.OnScrollListener {
    private final ImpressionListAdapter adapter;
    private Map<String, Object> viewed = new HashMap<>();
    private Map<String, Object> viewedNow = new HashMap<>();
    /**
     * Holds the last position reported for each key and is never cleared, so an entering model
     * gets the latest position recorded for its key.
     */
    private final Map<String, Integer> positions = new HashMap<>();

    public ViewpointTracker(ImpressionListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onItemVisible(String key, Object model, int position) {
        this.positions.put(key, position);
    }

    public void onItemViewed(String key, Object model, int position) {
        this.viewedNow.put(key, model);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (int position = firstVisibleItem; position < firstVisibleItem + visibleItemCount; position++) {
            this.adapter.checkVisibility(this, position);
        }
        // Exits are reported before enters, and a key found in both maps is reported as neither.
        for (Map.Entry<String, Object> entry : this.viewed.entrySet()) {
            if (!this.viewedNow.containsKey(entry.getKey())) {
                this.adapter.onModelExit(entry.getValue());
            }
        }
        for (Map.Entry<String, Object> entry : this.viewedNow.entrySet()) {
            if (!this.viewed.containsKey(entry.getKey())) {
                this.adapter.onModelEnter(entry.getValue(), this.positions.get(entry.getKey()));
            }
        }
        // Swapping the maps rather than clearing one keeps the two apart: the old map is dropped
        // and the next pass fills a fresh one.
        this.viewed = this.viewedNow;
        this.viewedNow = new HashMap<>();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
