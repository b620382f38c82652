/*
 * Each default method forwards to one of the four abstract ones. For example,
 * revealsHeaderImmediately is true exactly when canScrollDown is false. Implementers therefore
 * supply only the abstract methods.
 */
package app.ui;

import android.widget.AbsListView;

// Decides how a sliding list header follows the list's scroll.
public interface ScrollCallback {
    float adjustOffset(AbsListView list, float delta);

    boolean canScrollDown(AbsListView list);

    boolean isAtTop(AbsListView list);

    void onSlideOffset(float offset);

    default float adjustScrollDelta(AbsListView list, float delta) {
        return adjustOffset(list, delta);
    }

    default boolean keepsHeaderVisible(AbsListView list) {
        return isAtTop(list);
    }

    default boolean revealsHeaderImmediately(AbsListView list) {
        return !canScrollDown(list);
    }

    default void onOffsetChanged(float offset) {
        onSlideOffset(offset);
    }
}
