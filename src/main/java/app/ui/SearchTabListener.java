package app.ui;

// A tab of the search screen: told the query, when it is shown, that it comes back from another screen, and back presses.
public interface SearchTabListener {
    void onQueryChanged(String query);

    void onSearchTabShown();

    void markPendingReload();

    boolean onBackPressed();
}
