package app.ui;

// Told by the effects provider when the work it was asked to do is done.
public interface ComposerCallback {
    void onComplete(boolean success);
}
