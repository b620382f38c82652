package app.ui;

// Told of a tap on a list's static search bar row: the real search opens.
public interface SearchActionHandler {
    void onSearchBarTapped();
}
