package app.ui;

import java.util.List;

// Told each page of a chained feed as it arrives, with the token of the next page.
public interface FeedPageListener {
    void onFeedPageLoaded(List items, String nextPagingToken);
}
