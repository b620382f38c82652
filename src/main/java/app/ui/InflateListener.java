package app.ui;

import android.view.View;

// Told when a lazily inflated view has been inflated, to bind it once; implementers name that step in their own ways.
public interface InflateListener {
    default void onInflate(View view) {
        bindView(view);
        bindViews(view);
        onViewInflated(view);
    }

    default void bindView(View view) {
    }

    default void bindViews(View view) {
    }

    default void onViewInflated(View view) {
    }
}
