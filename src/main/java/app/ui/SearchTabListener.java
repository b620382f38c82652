package app.ui;

// A tab of the search screen: told the query, when it is shown, that it comes back from another screen, and back presses.
// Tabs name these steps differently; each name hands on to the next.
public interface SearchTabListener {
    default void onQueryChanged(String query) {
        onQueryTextChange(query);
    }

    default void onQueryTextChange(String query) {
    }

    default void onSearchTabShown() {
        restoreQuery();
    }

    default void restoreQuery() {
        syncQueryFromHost();
    }

    default void syncQueryFromHost() {
    }

    default void markPendingReload() {
        markResumePending();
    }

    default void markResumePending() {
        onDataStale();
    }

    default void onDataStale() {
    }

    default boolean onBackPressed() {
        return false;
    }
}
