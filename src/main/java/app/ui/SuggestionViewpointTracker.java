package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Watches a suggestion carousel's scrolling; when it settles, logs which cards are in view.
public final class SuggestionViewpointTracker extends RecyclerView.OnScrollListener {
    private final RecyclerView pager;
    private final SuggestedInvitesAdapter adapter;
    private final SuggestionImpressionLogger logger;

    public SuggestionViewpointTracker(RecyclerView pager, SuggestedInvitesAdapter adapter, SuggestionImpressionLogger logger) {
        this.pager = pager;
        this.adapter = adapter;
        this.logger = logger;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.pager.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layout = (LinearLayoutManager) this.pager.getLayoutManager();
            this.logger.logViewport(layout.findFirstVisibleItemPosition(), layout.findLastVisibleItemPosition(), this.adapter.getItemCount());
        }
    }
}
