package app.ui;

// Listens to the story viewer's reel loads.
public interface ReelLoadListener {
    default void onReelLoaded() {
    }
}
