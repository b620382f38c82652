package app;

import app.ui.UserPrefs;

// Hands out the device's preferences (the ones kept without a logged-in user).
public final class PrefsProvider {
    private PrefsProvider() {
    }

    public static UserPrefs getInstance() {
        return UserPrefs.getInstance();
    }
}
