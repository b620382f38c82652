package app.ui;

/** Told where the fast scrubber moves the clip's start in the track, while the user drags it. */
public interface FastScrubberHost {
    void onScrubStarted();

    void onScrubbed(int startTimeMs);

    void onScrubFinished(int startTimeMs);
}
