package app.ui;

/** Told when the activity status settings have loaded or saved, or failed to. */
public interface PresenceCallback {
    void onComplete();

    void onError();
}
