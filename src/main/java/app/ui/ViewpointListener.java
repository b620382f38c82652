package app.ui;

// Told, each pass, what came into view, stayed or left.
public interface ViewpointListener {
    void onSnapshot(ViewpointSnapshot snapshot);
}
