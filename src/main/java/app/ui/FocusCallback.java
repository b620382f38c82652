package app.ui;

// Told whether a device camera's focus on a point succeeded.
public interface FocusCallback {
    void onFocusChanged(boolean focused);
}
