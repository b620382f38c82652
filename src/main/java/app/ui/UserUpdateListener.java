package app.ui;

// Told as a follow button's change for a user is asked for, fails, or is made.
public interface UserUpdateListener {
    void onStatusRequested(User user);

    void onStatusFailed(User user);

    void onStatusChanged(User user);
}
