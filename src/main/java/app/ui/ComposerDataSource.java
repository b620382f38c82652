package app.ui;

import android.widget.AbsListView;

/** A screen whose list data a composer can observe: its scroll, its pages, and its action bar, whose title tap scrolls it up. */
public interface ComposerDataSource extends ActionBarConfigurator, BackPressListener {

    default void addScrollListener(AbsListView.OnScrollListener listener) {
    }

    default void removeScrollListener(AbsListView.OnScrollListener listener) {
    }

    default void scrollListToTop() {
    }

    @Override
    default void scrollToTop() {
        scrollListToTop();
    }

    default boolean hasMorePages() {
        return false;
    }

    default int getEmptyViewMode() {
        return 0;
    }

    default void addListener(Object p0) {
    }
}
