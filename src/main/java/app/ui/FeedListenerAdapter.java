package app.ui;

import java.util.List;

// The spotlight feed's pages: it keeps no chain of its own to resume, so a loaded page needs nothing beyond the
// controller's own update of the list.
public final class FeedListenerAdapter implements FeedPageListener {
    public FeedListenerAdapter(SpotlightFeedFragment fragment) {
    }

    @Override
    public void onFeedPageLoaded(List items, String nextPagingToken) {
    }
}
