package app.ui;

// A recipient search: its query, whether it is loading, and the recipients found.
public interface RecipientSearchResult {
    void addListener(SectionedAdapterHost listener);

    void search(String query);

    String getQuery();

    boolean isLoading();

    boolean shouldShowServerSearch();

    Object getResults();

    default Object getRecipients() {
        return getResults();
    }
}
