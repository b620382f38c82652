package app.ui;

// Told of a tap on a search list's "search for X" row.
public interface SearchForXCallback {
    void onSearchForXClicked();
}
