package app.ui;

// A screen that the action bar's title tap scrolls back to the top, and that a pager can ask to refresh.
public interface BackPressListener {
    default void scrollToTop() {
    }

    default void refreshContent() {
    }
}
