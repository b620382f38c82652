package app.ui;

// Told that a reel it shows has changed.
public interface ReelChangeListener {
    void onReelChanged(ReelModel reel);
}
