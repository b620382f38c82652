package app.ui;

// What the user did on a call's end screen.
public enum EndScreenAction {
    TIMEOUT_SCREEN_CANCEL_BUTTON,
    END_SCREEN_DISMISS
}
