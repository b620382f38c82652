package app.ui;

// Told the result of the Facebook login that the edit screen starts to list the user's business pages.
public interface ContactsResultHandler {
    void onLoggedIn();
}
