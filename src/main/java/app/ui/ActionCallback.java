package app.ui;

// What a direct item's viewer reports back: dismissed, retried, or a new selection.
public interface ActionCallback {
    void onDismiss();

    void onRetry();

    void onSelectionChanged(SelectionState previous, SelectionState current);
}
