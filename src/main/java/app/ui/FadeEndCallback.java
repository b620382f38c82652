package app.ui;

// Told when a tutorial overlay has faded out.
public interface FadeEndCallback {
    void onFadeEnd();
}
