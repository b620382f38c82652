package app.ui;

// Tracks a long-press scrub through a story video: where playback stood when it began, and the drag so far.
public final class ScrubController {
    public boolean scrubbing;
    public int startPosition;
    public float startX;
    public float offset;
}
