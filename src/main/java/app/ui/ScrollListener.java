/*
 * Every callback has an empty default body, so an implementer overrides only the events it needs
 * and the rest are ignored. Most callbacks take the ReboundHorizontalScrollView that moved, while
 * onScrollChanged and onScrollDelta carry only numbers.
 */
package app.ui;

import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;

// Told how a snapping scroll view or a tracked scroll moves.
public interface ScrollListener {
    default void onScrollStart(ReboundHorizontalScrollView view) {
    }

    default void onScrolled(ReboundHorizontalScrollView view, int index, int position) {
    }

    default void onScrolling(ReboundHorizontalScrollView view, float currentValue, int index, int count) {
    }

    default void onScrollSettled(ReboundHorizontalScrollView view, int index) {
    }

    default void onScrollTransition(ReboundHorizontalScrollView view, ScrollState from, ScrollState to) {
    }

    default void onPageSelected(ReboundHorizontalScrollView view, int index, int oldIndex) {
    }

    default void onPageChanged(ReboundHorizontalScrollView view, int index) {
    }

    default void onScrollOffset(ReboundHorizontalScrollView view, float offset, int start, int end) {
    }

    default void onScrollEnd() {
    }

    default void onScrollChanged(int offset, boolean isPortrait) {
    }

    /**
     * ScrollProgressTracker.setProgress calls this on each of its listeners with Math.round of the
     * progress, so progress 1.5 arrives here as index 2.
     */
    default void onPageSelected(ScrollProgressTracker tracker, int index) {
    }

    default void onItemTapped(android.view.View view, int index) {
    }

    default void onScrollDelta(float delta, float total) {
    }
}
