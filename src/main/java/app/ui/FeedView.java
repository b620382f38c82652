package app.ui;

// A hashtag or place feed's list as its rows and the page see it: which order (top or recent) an item came in, the grid
// row or post state of an item, and the switch between the grid and the post-by-post feed.
public interface FeedView {
    int getSortIndex(Object item);

    boolean isContextualFeed();

    Object findGridModel(Object item);

    SortMode getItemListener(Object item);

    int getSortPosition(Object item);

    CarouselState getModelHolder(FeedItem item);

    boolean hasItemWithId(String id);

    SectionState getSectionBinder(String id);

    void showFeed();

    void clearRefreshing();

    void setListener(FilterOption option);

    void setItemDecorator(CarouselPlayer player);

    void reloadContent();

    void showGrid();
}
