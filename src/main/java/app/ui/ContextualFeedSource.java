package app.ui;

// The adapter of a contextual feed screen: refreshed on demand, told of its feed listener, and pushed down by the header above it.
public interface ContextualFeedSource extends ListOffsetController {
    void onRefresh();

    void setListener(FeedListener2 listener);

    void setColumnCount(int height);

    @Override
    default void setOffset(int offset) {
        setColumnCount(offset);
    }
}
