package app.ui;

// Told when a reel tray item is attached to its view.
public interface ReelActionListener extends ReelTrayListener, ReshareTarget {
    void onItemAttached(Object item, int position);
}
