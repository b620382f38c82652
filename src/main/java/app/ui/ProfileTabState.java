package app.ui;

/** Which media a profile section lists. */
public enum ProfileTabState {
    MAIN,
    SHOPPABLE
}
