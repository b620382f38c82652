package app.ui;

// Told when the user starts and stops dragging the music scrubber, with the position under the focus box.
public interface ScrubberHost {
    void onScrubStart();

    void onScrubEnd(int positionMs);
}
