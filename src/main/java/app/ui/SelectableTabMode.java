package app.ui;

// What the saved posts picker adds its picks to: a collection being made, or one that exists.
public enum SelectableTabMode {
    ADD_TO_NEW_COLLECTION,
    ADD_TO_EXISTING_COLLECTION
}
