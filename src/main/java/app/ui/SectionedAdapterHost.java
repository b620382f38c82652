package app.ui;

// Shows the results of a recipient search.
public interface SectionedAdapterHost {
    default void onDataChanged(RecipientSearchResult result) {
        onSearchUpdated(result);
    }

    default void onSearchUpdated(RecipientSearchResult result) {
        setItems(result);
    }

    default void setItems(RecipientSearchResult result) {
    }
}
