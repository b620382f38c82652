package app.ui;

// Told when a story item is bound to its view.
public interface ReelEventListener {
    void onItemBound(ReelItem item);
}
