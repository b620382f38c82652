package app.ui;

// What the capture screen records about the media being made: its replay mode, view mode and how often it changed, and whether the asset picker shows.
public final class CaptureMediaState {
    public String replayMode;
    public int viewModeChangeCount;
    public String displayMode;
    public boolean showAssetPicker;
}
