package app.ui;

// The plain row factory and image renderer of media grids and feed rows.
public final class ViewPoolImpl implements FeedItemHolderFactory, ImageRenderer {
}
