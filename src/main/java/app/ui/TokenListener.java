package app.ui;

// Told when the signed-in account's access token changes.
public interface TokenListener {
    void onTokenChange();
}
