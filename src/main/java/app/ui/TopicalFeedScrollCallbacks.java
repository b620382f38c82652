package app.ui;

import android.widget.AbsListView;

// A cluster feed page's scrolling: its scroll listeners and state, and the peek that stops playback.
public interface TopicalFeedScrollCallbacks extends FeedListener {
    void addScrollListener(AbsListView.OnScrollListener listener);

    int getScrollState();

    void onPeek();

    void resetAdapterState();

    @Override
    default void onItemSelected(Media media, int index) {
    }
}
