package app.ui;

// What the user did on a consent step.
public enum ConsentAction {
    NEXT, RETURN, OPEN_LINK
}
