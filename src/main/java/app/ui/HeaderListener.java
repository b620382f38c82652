package app.ui;

// Receives the back tap of a feed header.
public interface HeaderListener {
    default void onHeaderBackClicked() {
    }
}
