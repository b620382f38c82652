package app.ui;

// Told when a snackbar item's action is tapped.
public interface SnackbarCallback {
    void onActionClicked();
}
