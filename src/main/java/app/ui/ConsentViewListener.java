package app.ui;

// Told when the user picks an answer on a consent screen (the age range).
public interface ConsentViewListener {
    void onConsentSelected(ConsentMode mode, String key);
}
