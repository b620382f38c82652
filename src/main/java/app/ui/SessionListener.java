package app.ui;

// Told before the user session ends.
public interface SessionListener {
    void onUserSessionWillEnd(boolean isSwitchingAccount);
}
