package app.ui;

// A screen that opens shoppable media from a grid.
public interface ShoppingCallback {
}
