package app.ui;

// How long a capture's text layer was edited: how many edits, when the current one began and ended, and whether it runs.
public final class TextLayerTiming {
    public int count;
    public long startTime;
    public long endTime;
    public boolean running;
}
