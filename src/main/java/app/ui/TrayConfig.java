package app.ui;

// The home feed's settings that its story tray is built with.
public interface TrayConfig {
}
