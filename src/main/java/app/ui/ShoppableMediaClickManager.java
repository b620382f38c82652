package app.ui;

// A shoppable grid that opens a tapped media in its contextual feed and goes back to the grid.
public interface ShoppableMediaClickManager {
    Object resolveGridItem(Object model);

    boolean containsItem(Media media);

    boolean isFeedMode();

    void showFeed();

    void showGrid();
}
