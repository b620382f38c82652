package app.ui;

import android.view.View;

// Told when a lazily inflated view has been inflated, to bind it once.
public interface InflateListener {
    default void onInflate(View view) {
    }
}
