package app.ui;

// The state of a scrub through a story video: whether one is running, where it started, how far it was dragged and the position it seeks to.
public final class ReelScrubState {
    public boolean isScrubbing;
    public int targetPositionMs;
    public float startPosition;
    public float dragDistance;
}
