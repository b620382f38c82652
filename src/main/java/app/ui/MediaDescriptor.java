package app.ui;

// The photo being edited as the story editor sees it: its music and whether it may replay.
public final class MediaDescriptor {
    public long musicId;
    public long musicIdOverride;
    public boolean canReplay;

    public long getMusicIdOverride() {
        return this.musicIdOverride;
    }
}
