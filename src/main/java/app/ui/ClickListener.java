/*
 * By default a tap runs onItemClick and then onViewClicked and ignores both results, and a long
 * press is not handled. onItemClick defers to onChannelTap, so an implementation can hook a tap at
 * any of these levels by overriding one default.
 */
package app.ui;

import android.view.View;

// Receives taps and long presses on a view.
public interface ClickListener extends View.OnClickListener, View.OnLongClickListener {
    @Override
    default void onClick(View view) {
        onItemClick(view);
        onViewClicked(view);
    }

    @Override
    default boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Returns onChannelTap's answer, which is false unless it is overridden.
     */
    default boolean onItemClick(View view) {
        return onChannelTap(view);
    }

    default boolean onChannelTap(View view) {
        return false;
    }

    default void onTap(View view) {
    }

    default boolean onViewClicked(View view) {
        return false;
    }

    default void onViewBound(View view) {
    }

    default void onItemLongClick(View view) {
    }

    default void onViewDetached(View view) {
    }

    default void onPress(View view) {
    }
}
