package app.ui;

// The playback settings a story video is posted with: where it starts, its volume and whether it is muted.
public final class MediaSettings {
    public final int seekPosition;
    public final int volume;
    public final boolean muted;

    public MediaSettings(int seekPosition, int volume, boolean muted) {
        this.seekPosition = seekPosition;
        this.volume = volume;
        this.muted = muted;
    }
}
