package app.ui;

// Told when the "search for" row under failed search results is tapped, to send the search again.
public interface FooterListener {
    void onRetry();
}
