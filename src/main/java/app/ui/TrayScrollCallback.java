package app.ui;

// Told when the story tray has been scrolled so that its first items are out of sight or back in it.
public interface TrayScrollCallback {
    void onTrayScrolled(int firstVisiblePosition);
}
