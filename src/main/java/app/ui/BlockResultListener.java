package app.ui;

// Told when the viewer blocks or unblocks someone.
public interface BlockResultListener {
    void onBlockToggled();
}
