/*
 * Gives every per-item hook a no-op default, so a presenter overrides only the ones it needs.
 * getItemClass answers Object.class unless it is overridden.
 */
package app.ui;

import android.view.View;

/** Per-item callbacks of a feed presenter: binding, visibility, state and release. */
public interface FeedCallbacks {
    default void onViewCreated(View view) {
    }

    default void onItemBound(Object item) {
    }

    default void onItemVisible(Object item, View view, double fraction) {
    }

    default void onItemStateChanged(Object item, int state) {
    }

    default void onSaveState(Object item, int position) {
    }

    default void onEndOfFeedSeen(Object item) {
    }

    default void release() {
    }

    default void onCtaClicked(FeedItem item, CarouselState state, int selectedIndex) {
    }

    default Class getItemClass() {
        return Object.class;
    }

    default void reportViewability(ImpressionListener listener, int position) {
    }
}
