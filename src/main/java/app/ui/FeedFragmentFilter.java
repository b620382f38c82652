package app.ui;

// A feed whose card actions go to the given handler.
public interface FeedFragmentFilter {
    void applyFilter(CardActionHandler handler);
}
