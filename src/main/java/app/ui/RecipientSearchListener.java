package app.ui;

// Told when a recipient search's query, results or loading state change.
public interface RecipientSearchListener {
    void onSearchStateChanged(RecipientSearchController searchState);
}
