/*
 * One class serves two uses, chosen by the constructor. As a list view's scroll listener it runs
 * the load-more trigger when the end of the list nears. As a RecyclerView's listener it keeps the
 * widest horizontal offset reached. Fields the chosen constructor doesn't take stay null, and
 * owner, listView, adapter and source are only stored here.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

// Follows the scrolling of hashtag results: asks for the next page near the end of a list, and records how far a hashtag carousel was scrolled.
public final class HashtagScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {
    /**
     * How many rows before the last one the next page is asked for.
     */
    private static final int LOAD_MORE_THRESHOLD = 5;

    public final Object owner;
    public final Object listView;
    public final Object adapter;
    public final Object loadMoreTrigger;
    public final Object source;
    public int maxScrollX;

    public HashtagScrollListener(Object owner, Object listView, Object adapter, Object loadMoreTrigger) {
        this.owner = owner;
        this.listView = listView;
        this.adapter = adapter;
        this.loadMoreTrigger = loadMoreTrigger;
        this.source = null;
    }

    public HashtagScrollListener(Object owner, Object source) {
        this.owner = owner;
        this.listView = null;
        this.adapter = null;
        this.loadMoreTrigger = null;
        this.source = source;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 40 items, 10 visible rows starting at 25 reach 35, which is 40 minus 5, so the
        // trigger runs. It runs again on every later call while that holds, so the trigger must
        // cope with repeats. An empty list, or a trigger that is not a Runnable, does nothing.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - LOAD_MORE_THRESHOLD && this.loadMoreTrigger instanceof Runnable) {
            ((Runnable) this.loadMoreTrigger).run();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only the maximum is kept, so scrolling back to the left never lowers it.
        this.maxScrollX = Math.max(this.maxScrollX, recyclerView.computeHorizontalScrollOffset());
    }
}
