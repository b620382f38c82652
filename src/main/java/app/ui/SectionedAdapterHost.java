package app.ui;

// Shows the results of a recipient search.
public interface SectionedAdapterHost {
    void onDataChanged(RecipientSearchResult result);
}
