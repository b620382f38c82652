package app.ui;

/** What a story item's toolbar hands its state to when a binder takes over the toolbar. */
public interface ReelToolbarDelegate {
}
