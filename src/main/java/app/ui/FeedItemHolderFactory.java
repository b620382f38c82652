package app.ui;

// Creates and recycles the views of feed item rows.
public interface FeedItemHolderFactory {
}
