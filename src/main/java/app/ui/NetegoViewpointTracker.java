/*
 * On every scroll, reads which cards are wholly shown and hands each new one to the impression
 * logger. The set of logged ids lives on the adapter's feed state, so anything bound to that state
 * shares it. cleanup detaches the listener.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Logs each card of a suggested users carousel once per binding of the feed, when it is wholly in view.
public final class NetegoViewpointTracker extends RecyclerView.OnScrollListener {
    public final UserSession session;
    public final RecyclerView recyclerView;
    public final NetegoCarouselAdapter adapter;
    public final CarouselImpressionLogger logger;

    public NetegoViewpointTracker(UserSession session, RecyclerView recyclerView, NetegoCarouselAdapter adapter, CarouselImpressionLogger logger) {
        this.session = session;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.logger = logger;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a linear layout manager reports fully visible positions, and with no bound item
        // there is nothing to log.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || this.adapter.item == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // When no card is wholly in view both ends are -1, so after clamping the loop tests 0 <=
        // -1 and does not run.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // The clamp and the item-count cap keep positions inside the adapter; e.g. first 2 and
        // last 4 visit cards 2, 3 and 4.
        for (int position = Math.max(first, 0); position <= last && position < this.adapter.getItemCount(); position++) {
            RecommendedUserItem item = (RecommendedUserItem) this.adapter.item.getItem(position);
            // Set.add returns false for an id already logged, so a card is logged once however
            // often it scrolls past.
            if (this.adapter.feedState.loggedItemIds.add(item.getId())) {
                this.logger.logImpression(item.getId(), position);
            }
        }
    }

    public void cleanup() {
        this.recyclerView.removeOnScrollListener(this);
    }
}
