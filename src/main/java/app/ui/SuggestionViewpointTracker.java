/*
 * Listens to a carousel's scroll state. When scrolling stops, it reads the range of fully visible
 * items from a linear layout manager and logs an impression for the adapter's current suggestion
 * unit. A range equal to the one logged just before is skipped.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Follows a feed suggestions carousel's scrolling: each time it comes to rest, the cards in view are logged once per range.
public final class SuggestionViewpointTracker extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final SuggestedInvitesAdapter adapter;
    public final SuggestionImpressionLogger logger;
    /**
     * Holds the last range logged, -1 until the first impression, so any real range differs from
     * it.
     */
    private int loggedFirst = -1;
    private int loggedLast = -1;

    public SuggestionViewpointTracker(RecyclerView recyclerView, SuggestedInvitesAdapter adapter, SuggestionImpressionLogger logger) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.logger = logger;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a settled list with a linear layout manager and a bound unit can report a range.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || this.adapter.suggestions == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // A negative first position means no item is fully visible. A range repeating the last
        // one, e.g. 0..2 after a scroll that ends back at 0..2, is not logged again.
        if (first < 0 || (first == this.loggedFirst && last == this.loggedLast)) {
            return;
        }
        this.loggedFirst = first;
        this.loggedLast = last;
        this.logger.logImpression(this.adapter.suggestions.getId(), first, last);
    }
}
