package app.ui;

/** NuxType. */
public enum NuxType {
}
