package app.ui;

// A place or hashtag feed adapter as its rows and scroll helpers read it: each item's view type, sort order, grid row and state.
public interface ItemCallbacks {
    int viewTypeFor(Object item);

    int getViewTypeIndex(Object item);

    SortMode getSortModeFor(Object item);

    SortMode getSortMode();

    Object getGridModel(Object record);

    SectionState getItemByKey(String key);

    CarouselState getViewModel(FeedItem item);
}
