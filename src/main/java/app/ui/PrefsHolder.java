package app.ui;

// Holds the device's preferences, the ones kept without a logged-in user.
public final class PrefsHolder {
    public static final UserPrefs prefs = UserPrefs.getInstance();
    public static final PrefsHolder instance = new PrefsHolder();

    private PrefsHolder() {
    }
}
