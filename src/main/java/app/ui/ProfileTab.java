package app.ui;

/** ProfileTab. */
public enum ProfileTab {
}
