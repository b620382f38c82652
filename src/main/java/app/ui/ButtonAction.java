package app.ui;

// What a dialog button does.
public enum ButtonAction {
    CONFIRM,
    CANCEL
}
