package app.ui;

/** PopupManager. */
public final class PopupManager {
}
