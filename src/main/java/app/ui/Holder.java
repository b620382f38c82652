/*
 * Keeps a feed's item list next to its adapter and refreshes the adapter after every change.
 * addItems appends a page and records the session, config and channel that came with it. update
 * records the view mode, then either appends the page or replaces the items with it.
 */
package app.ui;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A feed's items and the adapter that shows them: a page is added to them, or replaces them. */
public final class Holder<T> {
    public final T adapter;
    public final List items = new ArrayList();
    public ShoppingViewMode mode = ShoppingViewMode.FEED;
    public String sessionId;
    public FeedConfig feedConfig;
    public ChannelModel channel;

    public Holder(T adapter) {
        this.adapter = adapter;
    }

    public void clear() {
        this.items.clear();
        notifyAdapter();
    }

    /**
     * fromCache and refreshing have no effect on what is stored: every page is appended.
     */
    public void addItems(List page, String sessionId, FeedConfig feedConfig, ChannelModel channel, boolean fromCache, boolean refreshing) {
        this.sessionId = sessionId;
        this.feedConfig = feedConfig;
        this.channel = channel;
        this.items.addAll(page);
        notifyAdapter();
    }

    public void update(ShoppingViewMode mode, List page, boolean replace) {
        this.mode = mode;
        if (replace) {
            this.items.clear();
        }
        this.items.addAll(page);
        notifyAdapter();
    }

    /**
     * Only an adapter that is a BaseAdapter is notified; for any other type the holder changes its
     * list without refreshing anything.
     */
    private void notifyAdapter() {
        if (this.adapter instanceof BaseAdapter) {
            ((BaseAdapter) this.adapter).notifyDataSetChanged();
        }
    }
}
