package app.ui;

// A tab of the search screen: told the query, when it is shown, that it comes back from another screen, and back presses.
// Tabs name these steps differently; each name hands on to the next.
public interface SearchTabListener {
    void onQueryChanged(String query);

    default void onSearchTabShown() {
        restoreQuery();
    }

    default void restoreQuery() {
    }

    default void markPendingReload() {
        markResumePending();
    }

    default void markResumePending() {
    }

    default boolean onBackPressed() {
        return false;
    }
}
