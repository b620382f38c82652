package app.ui;

// Receives filter and effect selection from a picker.
public interface FilterListener {
    default void onSlideStart() {
    }

    default void onSlideEnd() {
    }
}
