package app.ui;

// Told how a page link request ends: linked (the account's page is set), or refused with the server's message.
public interface PageLinkCallback {
    void onLoadingChanged();

    void onPageSaveError(String message);
}
