package app.ui;

// Told when the app goes to the background and comes back.
public interface AppStateListener {
    void onAppBackgrounded();

    void onAppForegrounded();
}
