package app.ui;

/** Told when a list's search row is tapped. */
public interface SearchRowHandler {
    void openSearch();
}
