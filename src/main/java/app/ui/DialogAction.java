package app.ui;

// The steps of a report dialog, as the report log names them.
public enum DialogAction {
    ACTION_OPEN_PRODUCT_DIALOG
}
