package app.ui;

// Holds the device's preferences, the ones kept without a logged-in user.
public final class PrefsHolder {
    public static final UserPrefs prefs = UserPrefs.getInstance();
    public static final PrefsHolder instance = new PrefsHolder();
    public static final PrefsHolder INSTANCE = instance;

    private PrefsHolder() {
    }

    /** Whether the user has saved a screenshot of the two-factor backup codes. */
    public boolean isScreenshotTaken() {
        return prefs.getBoolean("backup_codes_screenshot_taken", false);
    }

    public void setScreenshotTaken(boolean taken) {
        prefs.edit().putBoolean("backup_codes_screenshot_taken", taken).apply();
    }
}
