package app.ui;

// The feed's stories part, as the caboose reads it: its tray.
public final class ReelsModule {
    public final ReelsTray trayController = new ReelsTray();
}
