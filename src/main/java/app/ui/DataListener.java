package app.ui;

/** A feed adapter that is told when its data, columns or mode change. */
public interface DataListener {
    void notifyDataSetChanged();

    default void refresh() {
        notifyDataSetChanged();
    }

    default void setColumnCount(int columns) {
    }

    default boolean isReady() {
        return true;
    }

    default void markStale() {
    }

    default boolean isLoading() {
        return false;
    }

    default boolean isRefreshing() {
        return false;
    }

    default boolean isFeedMode() {
        return true;
    }

    default void showFeed() {
    }

    default void showGrid() {
    }
}
