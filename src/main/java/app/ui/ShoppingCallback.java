package app.ui;

// A screen that opens shoppable media from a grid.
public interface ShoppingCallback {
    default void onGridMediaClicked(Media media, int position) {
    }

    default boolean onGridMediaTouched(Media media, int position, android.view.MotionEvent event) {
        return false;
    }
}
