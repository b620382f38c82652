package app.ui;

// A search results list's owner: it loads the next page, retries a failed search and hides the keyboard.
public interface ResultsListDelegate {
    void onLoadMore();

    void onRetry();

    void hideKeyboard();
}
