package app.ui;

// The state of one cell of the live reels grid: its reduced visibility, when its error was first shown, and whether an error covers it.
public final class ReelState {
    public boolean reducedVisibility;
    public long errorShownAt = -1L;
    public boolean covered;
}
