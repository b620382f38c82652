package app.ui;

// Receives filter and effect selection from a picker.
public interface FilterListener extends SearchFilterListener {
    default void onSlideStart() {
    }

    default void onSlideEnd() {
    }
}
