package app.ui;

// An adapter of a reel tray, told when the tray items change.
public interface TrayAdapterListener {
}
