package app.ui;

// A screen that the action bar's title tap scrolls back to the top, and that a pager can ask to refresh.
public interface BackPressListener {
    default void scrollToTop() {
        bindListView();
    }

    default void bindListView() {
    }

    default void refreshContent() {
    }
}
