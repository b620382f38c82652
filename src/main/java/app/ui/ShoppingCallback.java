/*
 * Every method has a default: a grid click goes to onRefresh and a grid touch goes to onTouch with
 * no view, and both do nothing unless overridden.
 */
package app.ui;

// A screen that opens shoppable media from a grid.
public interface ShoppingCallback {
    default void onGridMediaClicked(Media media, int position) {
        onRefresh(media, position);
    }

    default void onRefresh(Media media, int position) {
    }

    default boolean onGridMediaTouched(Media media, int position, android.view.MotionEvent event) {
        return onTouch(null, event, media, position);
    }

    default boolean onTouch(android.view.View view, android.view.MotionEvent event, Media media, int position) {
        return false;
    }
}
