package app.ui;

// A photo just captured or imported, waiting in the composer.
public class CaptureDraft extends MediaRecord {
    public boolean isImported;
    public String musicId;
    public String musicIdOverride;
    public boolean canReplay;

    public String getMusicIdOverride() {
        return this.musicIdOverride;
    }
}
