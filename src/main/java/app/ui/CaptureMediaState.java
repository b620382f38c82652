package app.ui;

// What the capture screen records about the media being made: its replay mode and how often the view mode changed.
public final class CaptureMediaState {
    public String replayMode;
    public int viewModeChangeCount;
}
